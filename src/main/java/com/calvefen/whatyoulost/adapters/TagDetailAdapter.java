/*
 * Binds a list of AttribbuteValue entries to rows of two texts, the name as a heading and its
 * value beside it. onCreateViewHolder inflates each row once, and the ViewHolder caches both text
 * views for every later bind.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.AttribbuteValue;

import java.util.List;

/**
 * Shows each attribute of a case or tag as a heading and value pair.
 */
public class TagDetailAdapter extends RecyclerView.Adapter<TagDetailAdapter.ViewHolder> {
    private List<AttribbuteValue> attributeData;

    private Context context;

    public TagDetailAdapter(Context con, List<AttribbuteValue> attributeData) {
        context = con;
        this.attributeData = attributeData;
    }

    @Override
    public TagDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tagdetailadapter, parent, false);
        return new TagDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TagDetailAdapter.ViewHolder holder, final int position) {
        // A colon is appended to the name, e.g. "Colour" shows as "Colour:".
        holder.attributeHeading.setText(attributeData.get(position).getAttributeName() + ":");
        // The attribute's value goes into the view named attributeName, and a null value shows as
        // empty text.
        holder.attributeName.setText(attributeData.get(position).getAttributeValue());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so changes show only after the adapter is
        // notified.
        return attributeData.size();
    }

    /**
     * Keeps the heading and value views of a row, looked up once when it is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView attributeHeading, attributeName;

        ViewHolder(View itemView) {
            super(itemView);
            attributeHeading = itemView.findViewById(R.id.attributeheading);
            attributeName = itemView.findViewById(R.id.attributeName);
        }

    }

}

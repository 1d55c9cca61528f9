/*
 * Shows attribute pairs as rows: a heading text with the attribute name and a colon, and a second
 * text with the attribute value. The constructor casts the Context to ReplaceFragments, so the
 * Context must implement that interface or construction throws ClassCastException.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.tagLIstedModel.ListedAttributeValue;

import java.util.List;

public class ListedTagDetailAdapter extends RecyclerView.Adapter<ListedTagDetailAdapter.ViewHolder> {
    private List<ListedAttributeValue> attributeData;
    int pos;
    ReplaceFragments replaceFragments;

    private Context context;

    public ListedTagDetailAdapter(Context con, List<ListedAttributeValue> attributeData) {
        context = con;
        // Held by reference; row count and text both read this list, so positions stay within
        // range.
        this.attributeData = attributeData;
        replaceFragments = (ReplaceFragments) con;
    }

    @Override
    public ListedTagDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tagdetailadapter, parent, false);
        ListedTagDetailAdapter.ViewHolder viewHolder = new ListedTagDetailAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ListedTagDetailAdapter.ViewHolder holder, final int position) {
        // Example: name "Colour" and value "Red" show as "Colour:" and "Red".
        holder.attributeHeading.setText(attributeData.get(position).getAttributeName() + ":");
        holder.attributeName.setText(attributeData.get(position).getAttributeValue());
    }

    @Override
    public int getItemCount() {
        // Number of items
        return attributeData.size();
    }

    public int getPos() {
        return pos;
    }

    /**
     * Contract for receiving a ProductModelList item through onExhibitionClick.
     */
    public interface Callback {
        void onExhibitionClick(ProductModelList item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView attributeHeading, attributeName;

        ViewHolder(View itemView) {
            super(itemView);
            // The ids attributeheading and attributeName must exist in the tagdetailadapter
            // layout, or findViewById returns null and binding fails.
            attributeHeading = itemView.findViewById(R.id.attributeheading);
            attributeName = itemView.findViewById(R.id.attributeName);
        }

    }

}

/*
 * Turns each MyListedTagList entry into one RecyclerView row. onCreateViewHolder inflates the row
 * layout and caches its views in a ViewHolder, and onBindViewHolder fills those views from the
 * entry at that position. The list passed in is kept as given, so the row count follows whatever
 * data holds when getItemCount is called. A change to the list shows only after the adapter is
 * notified.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.tag.MyListedTagList;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.List;

/**
 * The user's purchased tags: image, name, size, order number and whether a belonging is listed on
 * the tag. MytagView opens a row's details on tap.
 */
public class MyListedItemAdapter extends RecyclerView.Adapter<MyListedItemAdapter.ViewHolder> {
    /**
     * Used only for the Glide load in onBindViewHolder.
     */
    private Context context;
    private List<MyListedTagList> data;

    public MyListedItemAdapter(Context context, List<MyListedTagList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyListedItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylisteditemadapter, parent, false);
        return new MyListedItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyListedItemAdapter.ViewHolder holder, int position) {
        MyListedTagList item = data.get(position);
        // The placeholder shows noimage until the image path has loaded.
        Glide.with(context).load(item.getVImagePath()).placeholder(R.drawable.noimage).into(holder.productImage);
        holder.propertyName.setText(item.getVName());
        holder.tagSize.setText(Validations.setTagSize(item.getTagSize()));
        holder.orderId.setText(Validations.setOrderNo(item.getVOrderNumber()));
        // Boolean.TRUE.equals treats a null bisAssign as not listed instead of failing on
        // unboxing, so null gives "Not listed" and true gives "Listed".
        holder.status.setText(Boolean.TRUE.equals(item.getBisAssign()) ? "Listed" : "Not listed");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding never searches the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView propertyName, tagSize, orderId, status;

        ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            propertyName = itemView.findViewById(R.id.propertyName);
            tagSize = itemView.findViewById(R.id.tagSize);
            orderId = itemView.findViewById(R.id.orderId);
            status = itemView.findViewById(R.id.status);
        }
    }
}

/*
 * Binds each TagOrderList entry to one order-line row. Glide loads the image with a noimage
 * placeholder. The size and money values go through Validations before display. The price line
 * uses one call with the quantity and unit price, and the line total uses a call with the total
 * alone.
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
import com.calvefen.whatyoulost.model.tag.TagOrderList;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.List;

/**
 * The tags of one order: image, name, category, size, quantity with unit price, and line total.
 */
public class TagOrderListAdapter extends RecyclerView.Adapter<TagOrderListAdapter.ViewHolder> {
    /**
     * Used only for the Glide load in onBindViewHolder.
     */
    private Context context;
    private List<TagOrderList> orderLists;

    public TagOrderListAdapter(Context context, List<TagOrderList> orderLists) {
        this.context = context;
        this.orderLists = orderLists;
    }

    @Override
    public TagOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tagorderlistadapter, parent, false);
        return new TagOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagOrderListAdapter.ViewHolder holder, int position) {
        // Fetched once per bind and reused for every field of the row.
        TagOrderList tag = orderLists.get(position);
        Glide.with(context).load(tag.getVImagePath()).placeholder(R.drawable.noimage).into(holder.productImage);
        holder.propertyName.setText(tag.getVName());
        holder.categoryName.setText(tag.getCategoryName());
        holder.tagSize.setText(Validations.setTagSize(tag.getTagSize()));
        // The two-argument form combines quantity and unit price into one label, while the
        // one-argument form below formats only the line total.
        holder.tagPrice.setText(Validations.setTotalPriceAndQuantity(tag.getQuantity(), tag.getMPrice()));
        holder.totalPrice.setText(Validations.setTotalPriceAndQuantity(tag.getTotalPrice()));
    }

    @Override
    public int getItemCount() {
        return orderLists.size();
    }

    /**
     * Caches the image and five text views of a row so binding never repeats the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView propertyName, categoryName, tagSize, tagPrice, totalPrice;

        ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            propertyName = itemView.findViewById(R.id.propertyName);
            categoryName = itemView.findViewById(R.id.categoryName);
            tagSize = itemView.findViewById(R.id.tagSize);
            tagPrice = itemView.findViewById(R.id.tagPrice);
            totalPrice = itemView.findViewById(R.id.totalPrice);
        }
    }
}

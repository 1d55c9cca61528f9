/*
 * Feeds a card stack with one card per product in the given list, each card holding only an image
 * loaded by Picasso.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Each card shows only the first image of its product, or the placeholder when it has none.
 */
public class CardStackAdapternew extends RecyclerView.Adapter<CardStackAdapternew.ViewHolder> {

    private Context context;
    private List<ProductModelList> category;
    /**
     * Public, and handed out by returnDataName as the same list object, so callers and this
     * adapter share one list.
     */
    public ArrayList<String> subcategoryData = new ArrayList<>();

    public CardStackAdapternew(Context context, List<ProductModelList> category) {
        this.context = context;
        this.category = category;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardstackadapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Requires getProductImages() to be non-null for every product, because isEmpty() is called on
     * it directly.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // No image or a null path sets the placeholder directly, and a load that fails shows it
        // through error().
        if (!category.get(position).getProductImages().isEmpty()
                && category.get(position).getProductImages().get(0).getVImagePath() != null) {
            Picasso.with(context)
                    .load(category.get(position).getProductImages().get(0).getVImagePath())
                    .error(R.drawable.noimage)
                    .into(holder.productimage);
        } else {
            holder.productimage.setImageResource(R.drawable.noimage);
        }
    }

    @Override
    public int getItemCount() {
        // One card per product, so the stack is exactly as long as the list.
        return category.size();
    }

    public ArrayList<String> returnDataName() {
        return subcategoryData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView productimage;

        ViewHolder(View itemView) {
            super(itemView);

            productimage = itemView.findViewById(R.id.productimage);
        }
    }
}

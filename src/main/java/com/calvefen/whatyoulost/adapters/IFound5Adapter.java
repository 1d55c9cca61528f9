/*
 * Shows image file names as pictures loaded with Glide, followed by one extra row that shows a
 * plus image. The count is one more than the list size, and onBindViewHolder uses position == size
 * to pick the extra row.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.network.RetrofitInstance;

import java.util.ArrayList;

public class IFound5Adapter extends RecyclerView.Adapter<IFound5Adapter.ViewHolder> {
    private ArrayList<String> IMAGES;
    private Context context;

    public IFound5Adapter(Context con, ArrayList<String> images) {
        context = con;
        IMAGES = images;
    }

    @Override
    public IFound5Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ifoundstep5adapter, parent, false);
        return new IFound5Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IFound5Adapter.ViewHolder holder, int position) {
        // the extra last item shows the "add" image instead of a product image
        if (position == IMAGES.size()) {
            // Both images are set in each branch, because a holder may be recycled between the
            // plus row and a picture row.
            holder.productIamge.setVisibility(View.GONE);
            holder.plusimage.setVisibility(View.VISIBLE);
        } else {
            holder.productIamge.setVisibility(View.VISIBLE);
            holder.plusimage.setVisibility(View.GONE);
            // The URL is RetrofitInstance's server base plus "LostFoundImage/" and the file name;
            // loading_animation shows while loading and on failure.
            Glide.with(context).load(RetrofitInstance.getServer("https://images.example/") + "LostFoundImage/" + IMAGES.get(position)).error(R.drawable.loading_animation).placeholder(R.drawable.loading_animation).into(holder.productIamge);
        }

    }

    @Override
    public int getItemCount() {
        // Example: three names give four rows, indexes 0 to 2 for pictures and 3 for the plus
        // image; an empty list gives a single plus row.
        return IMAGES.size() + 1;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productIamge;
        ImageView plusimage;

        ViewHolder(View itemView) {
            super(itemView);
            productIamge = itemView.findViewById(R.id.productimage);
            plusimage = itemView.findViewById(R.id.plusimage);
        }

    }


}

/*
 * Shows uploaded images as rows and loads each one with Picasso. The URL is the server base from
 * RetrofitInstance plus "LostFoundImage/" and the upload's getMessage value as the file name. The
 * row count equals the list size, with no extra row.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ImageUpload;
import com.calvefen.whatyoulost.network.RetrofitInstance;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ILoststep4Adapter extends RecyclerView.Adapter<ILoststep4Adapter.ViewHolder> {
    private ArrayList<ImageUpload> IMAGES;
    private Context context;

    public ILoststep4Adapter(Context context, ArrayList<ImageUpload> images) {
        this.context = context;
        // The list is kept by reference, so the owner must notify the adapter after changing it.
        IMAGES = images;
    }

    @Override
    public ILoststep4Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iloststepadapter, parent, false);
        return new ILoststep4Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ILoststep4Adapter.ViewHolder holder, int position) {

        // loading_animation serves as both the placeholder and the error image, so a failed load
        // keeps showing it.
        Picasso.with(context).load(RetrofitInstance.getServer("https://images.example/") + "LostFoundImage/" + IMAGES.get(position).getMessage()).error(R.drawable.loading_animation).placeholder(R.drawable.loading_animation).into(holder.productIamge);

    }

    @Override
    public int getItemCount() {
        return IMAGES.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productIamge;

        ViewHolder(View itemView) {
            super(itemView);
            productIamge = itemView.findViewById(R.id.productimage);
        }

    }


}

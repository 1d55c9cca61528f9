/*
 * Shows a list of rows whose text is a string resource id taken from titles. The row count comes
 * from images, so titles must have at least as many entries as images; this class uses images for
 * nothing else.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;

import java.util.ArrayList;

public class CorporateMainAdaptor extends RecyclerView.Adapter<CorporateMainAdaptor.ViewHolder> {

    private ArrayList<Integer> IMAGES;         // pass the images array
    private ArrayList<Integer> TITLE;
    private Context context;

    public CorporateMainAdaptor(Context context, ArrayList<Integer> images, ArrayList<Integer> titles) {
        // Pass the data when initializing the adapter
        this.context = context;
        IMAGES = images;
        TITLE = titles;
    }

    @Override
    public CorporateMainAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporatemainadapter, parent, false);
        return new CorporateMainAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorporateMainAdaptor.ViewHolder holder, int position) {

        // setText with an int treats the value as a string resource id, so each TITLE entry must
        // be an R.string value.
        holder.subscription_plan.setText(TITLE.get(position).intValue());

    }

    @Override
    public int getItemCount() {
        // Number of items
        return IMAGES.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subscription_plan;


        ViewHolder(View itemView) {
            super(itemView);
            // Binds to the view with id username in the row layout.
            subscription_plan = itemView.findViewById(R.id.username);
        }

    }

}

/*
 * Shows one card per banner entry, with a title, description, image, and either a buy button or a
 * coming-soon label. Picasso loads the banner image asynchronously from the entry's path.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.stateModel.BannerList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BenifitAdapter extends RecyclerView.Adapter<BenifitAdapter.ViewHolder> {

    private Context context;
    private List<BannerList> data;
    /**
     * The list is kept as given, not copied, so changes to it show only after the adapter is
     * notified.
     */
    public BenifitAdapter(Context context, List<BannerList>list)
    {
        this.context = context;
        this.data    = list;
    }
    @Override
    public BenifitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.benifitadapter, parent, false);
        return new BenifitAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BenifitAdapter.ViewHolder holder, int position) {
        // The title and description are set directly, and a null value leaves the TextView empty.
        holder.Heading.setText(data.get(position).getVTitel());
        holder.description.setText(data.get(position).getVDescription());
        // Each branch sets both views, so a recycled card never shows both or neither. When
        // getisComingSoon is true the coming-soon label shows and the buy button is gone.
        if(data.get(position).getisComingSoon())
        {
            holder.buyButton.setVisibility(View.GONE);
            holder.comingSoon.setVisibility(View.VISIBLE);
        }else
        {
            holder.comingSoon.setVisibility(View.GONE);
            holder.buyButton.setVisibility(View.VISIBLE);
        }

        // The noimage drawable shows until the banner loads. When a recycled row is bound again,
        // Picasso cancels the earlier request for this ImageView as the new one is made.
        Picasso.with(context).load(data.get(position).getVBannerPath())
                .placeholder(R.drawable.noimage)
                .into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The views are looked up once here, so binding a row does not call findViewById each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
       TextView Heading,description,comingSoon;
       Button buyButton;
       ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            buyButton        = itemView.findViewById(R.id.buyButton);
            comingSoon       = itemView.findViewById(R.id.comingSoon);
            Heading          = itemView.findViewById(R.id.heading);
            description      = itemView.findViewById(R.id.description);
            icon             = itemView.findViewById(R.id.icon);
        }
    }
}

/*
 * Lists a user's lost or found items, each with the category as its title, a status remark, a
 * product picture and two status-dependent controls. When an image is present, each bind loads it
 * with Picasso and hides the progress bar once loading ends, whether it succeeds or fails. The
 * claim button and schedule text are then shown or hidden by status type.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.MyLostnFound;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyFoundFragmentAdapter extends RecyclerView.Adapter<MyFoundFragmentAdapter.ViewHolder> {
    private Context context;
    private List<MyLostnFound> data;


    public MyFoundFragmentAdapter(Context con, List<MyLostnFound> data) {
        context = con;
        this.data = data;
    }

    @Override
    public MyFoundFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylostadapter, parent, false);
        MyFoundFragmentAdapter.ViewHolder viewHolder = new MyFoundFragmentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyFoundFragmentAdapter.ViewHolder holder, int position) {
        holder.productName.setText(data.get(position).getCategory());
        holder.status.setText(data.get(position).getVStatusRemarks());

        // A null image skips the network load: the progress bar is hidden and the noimage drawable
        // is shown at once.
        if (data.get(position).getProductImage() == null) {
            holder.progressBar.setVisibility(View.GONE);
            holder.productIamge.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        } else
            Picasso.with(context).load(String.valueOf(data.get(position).getProductImage())).error(R.drawable.noimage).into(holder.productIamge, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.progressBar.setVisibility(View.GONE);

                }
            });

        // claimType is shown for types 6 and 9 and hidden for all others. schedule is hidden for
        // types 9 and 1 and shown for all others.
        if (data.get(position).getVStatusType() == 6) {
            // Each branch sets both views, because a recycled holder keeps the previous row's
            // visibility. For example, type 6 shows both views and type 1 hides both.
            holder.schedule.setVisibility(View.VISIBLE);
            holder.claimType.setVisibility(View.VISIBLE);
        } else if (data.get(position).getVStatusType() == 9) {
            holder.schedule.setVisibility(View.GONE);
            holder.claimType.setVisibility(View.VISIBLE);
        } else if (data.get(position).getVStatusType() == 1) {
            holder.claimType.setVisibility(View.GONE);
            holder.schedule.setVisibility(View.GONE);
        } else {
            holder.claimType.setVisibility(View.GONE);
            holder.schedule.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Number of items
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView productName;
        TextView status;
        ImageView productIamge;
        Button claimType;
        TextView schedule;

        ViewHolder(View itemView) {
            super(itemView);
            // Ids are looked up once per holder; prograssIndicator and productImage must match the
            // names in the mylostadapter layout exactly.
            progressBar = itemView.findViewById(R.id.prograssIndicator);
            productName = itemView.findViewById(R.id.productname);
            status = itemView.findViewById(R.id.status);
            productIamge = itemView.findViewById(R.id.productImage);
            claimType = itemView.findViewById(R.id.claimType);
            schedule = itemView.findViewById(R.id.schedule);
        }

    }


}

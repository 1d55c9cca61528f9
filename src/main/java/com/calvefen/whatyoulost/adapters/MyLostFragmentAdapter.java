/*
 * Binds each MyLostnFound entry to a row with its category, status remarks, image with a loading
 * spinner, and a claim button. The image value decides the path. A null value goes straight to the
 * placeholder. Any other value is loaded by Picasso, whose callback hides the progress bar whether
 * the load succeeds or fails. The status type then picks the button label. The button's visibility
 * and label are set on every bind, because rows are recycled and could otherwise show a previous
 * entry's state.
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

/**
 * Lists the user's lost items with image, status and a claim button whose label follows the
 * status: MyLostFragment opens the chat for 6 and 9, the claim for 4 and the matches otherwise.
 */
public class MyLostFragmentAdapter extends RecyclerView.Adapter<MyLostFragmentAdapter.ViewHolder> {
    /**
     * Used for resources and for Picasso in onBindViewHolder.
     */
    private Context context;
    private List<MyLostnFound> data;


    public MyLostFragmentAdapter(Context con, List<MyLostnFound> data) {
        context = con;
        this.data = data;
    }

    @Override
    public MyLostFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylostadapter, parent, false);
        return new MyLostFragmentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyLostFragmentAdapter.ViewHolder holder, int position) {
        holder.productName.setText(data.get(position).getCategory());
        holder.status.setText(data.get(position).getVStatusRemarks());

        // A null image skips Picasso, so no callback would run. The spinner is therefore hidden
        // here, right away.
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

        // The owner does not schedule the handover, so schedule stays hidden on this list.
        holder.schedule.setVisibility(View.GONE);
        // Made visible on each bind rather than relying on the layout's default.
        holder.claimType.setVisibility(View.VISIBLE);
        // The status type is a boxed Integer and may be null. Each check tests null first, so null
        // falls through to "View Matches" instead of unboxing. For example, 9 gives "Chat", 4
        // gives "View Claim", and 2 or null gives "View Matches".
        Integer type = data.get(position).getVStatusType();
        if (type != null && (type == 6 || type == 9)) {
            holder.claimType.setText("Chat");
        } else if (type != null && type == 4) {
            holder.claimType.setText("View Claim");
        } else {
            holder.claimType.setText("View Matches");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds one row's views, found once when the row is inflated and reused on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView productName;
        TextView status;
        ImageView productIamge;
        Button claimType;
        TextView schedule;

        ViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.prograssIndicator);
            productName = itemView.findViewById(R.id.productname);
            status = itemView.findViewById(R.id.status);
            productIamge = itemView.findViewById(R.id.productImage);
            claimType = itemView.findViewById(R.id.claimType);
            schedule = itemView.findViewById(R.id.schedule);
        }

    }


}

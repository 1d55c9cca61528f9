/*
 * Builds a menu from ProfileItem entries with two row kinds. getItemViewType reports HEADER or
 * ITEM from each entry's isHeader flag, and onCreateViewHolder inflates the matching layout. Both
 * kinds share one ViewHolder, whose msgCount may be null when the inflated layout lacks that view.
 * The unread count is read from shared preferences on each bind, so notifying the adapter is
 * enough to refresh the badge.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ProfileItem;
import com.calvefen.whatyoulost.utility.Application;

import java.util.List;

/**
 * Profile menu: header items are section titles, the others are the rows Profile reacts to by
 * position. The item marked isLower ("My Chats") carries the unread message count.
 */
public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.ViewHolder> {
    /**
     * HEADER and ITEM are the view type ids that getItemViewType hands to onCreateViewHolder to
     * choose a layout.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private List<ProfileItem> menuList;
    private Context context;

    public ProfileItemAdapter(List<ProfileItem> menuList, Context context) {
        this.menuList = menuList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return menuList.get(position).isHeader ? HEADER : ITEM;
    }

    @Override
    public ProfileItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEADER ? R.layout.profileitemadapter_header : R.layout.profileitemadapter;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ProfileItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileItemAdapter.ViewHolder holder, int position) {
        holder.title.setText(menuList.get(position).getTitle());
        // findViewById returns null when a layout has no msgCount view; this check skips the badge
        // for such rows.
        if (holder.msgCount != null) {
            // Read on each bind with "" as the default, so a missing key hides the badge just as
            // "0" does. For example, "3" on the isLower item shows 3.
            String count = Application.shardPref.getString("MsgCount", "");
            if (menuList.get(position).isLower && !count.equals("") && !count.equals("0")) {
                holder.msgCount.setText(count);
                holder.msgCount.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly so a recycled row does not keep another item's badge.
                holder.msgCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, msgCount;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            msgCount = itemView.findViewById(R.id.msgCount);
        }
    }
}

/*
 * Shows a chat thread with three row kinds: a null entry becomes a loading row, a message whose
 * user id equals the "Key" value in shared preferences uses the chatadapter1 layout, and any other
 * message uses chatadapter. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder's class to fill in the name and
 * message text.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.chat.ChatModelData;
import com.calvefen.whatyoulost.utility.Application;

import java.util.List;

public class ChatItemAdapter extends RecyclerView.Adapter {

    private List<ChatModelData> data;
    Context context;
    /**
     * The three ids must stay distinct, since getItemViewType returns them and onCreateViewHolder
     * matches on them; any id other than the first two gets the loading layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_ITEM1 = 1;
    private final int VIEW_TYPE_LOADING = 2;

    public ChatItemAdapter(Context context, List<ChatModelData> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatadapter, parent, false);
            return new ItemViewHolder(view);

        } else if (viewType == VIEW_TYPE_ITEM1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chatadapter1, parent, false);
            return new ItemViewHolder1(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Dispatch is by holder class rather than view type, so it follows whatever holder
        // onCreateViewHolder returned.
        if (holder instanceof ChatItemAdapter.ItemViewHolder) {
            populateItemRows((ChatItemAdapter.ItemViewHolder) holder, position);
        } else if (holder instanceof ChatItemAdapter.LoadingViewHolder) {
            showLoadingView((ChatItemAdapter.LoadingViewHolder) holder, position);
        } else if (holder instanceof ChatItemAdapter.ItemViewHolder1) {
            populateItemRows1((ChatItemAdapter.ItemViewHolder1) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * The preference is read on every call. The null check comes first because getIUserId() is
     * called on the entry, and a non-null message also needs a non-null user id. Example: if "Key"
     * holds "42", a message from user 42 gets VIEW_TYPE_ITEM1.
     */
    public int getItemViewType(int position) {
        String key = Application.shardPref.getString("Key", "");
        if (data.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else if (data.get(position).getIUserId().equals(key)) {
            return VIEW_TYPE_ITEM1;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }


    /**
     * Holder for messages whose user id differs from the stored key; only userName and textMessage
     * are looked up.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView userName, messageDate, textMessage;
        RelativeLayout userlayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            textMessage = itemView.findViewById(R.id.textMessage);
        }
    }

    /**
     * Holder for messages whose user id matches the stored key.
     */
    private class ItemViewHolder1 extends RecyclerView.ViewHolder {
        TextView userName1, messageDate1, textMessage1;
        RelativeLayout userlayout1;

        public ItemViewHolder1(View itemView) {
            super(itemView);
            userName1 = itemView.findViewById(R.id.userName1);
            textMessage1 = itemView.findViewById(R.id.textMessage1);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void populateItemRows(ItemViewHolder itemViewHolder, int position) {

        itemViewHolder.textMessage.setText(data.get(position).getNMessage());

        // String.valueOf turns a null name into the text "null" instead of throwing.
        itemViewHolder.userName.setText(String.valueOf(data.get(position).getVName()));
    }

    private void populateItemRows1(ItemViewHolder1 itemViewHolder, int position) {

        itemViewHolder.textMessage1.setText(data.get(position).getNMessage());

        itemViewHolder.userName1.setText(String.valueOf(data.get(position).getVName()));

    }

    /**
     * Nothing is bound; the row shows whatever item_loading contains.
     */
    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed
    }
}

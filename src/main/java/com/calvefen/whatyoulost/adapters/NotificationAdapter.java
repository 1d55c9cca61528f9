/*
 * Binds each NotificationList entry to a row and styles it by its read state. The greeting name is
 * fixed at construction, so every row shows the same name. The read flag drives both the message
 * typeface and the row background. Each is set in both cases on every bind, so a recycled row does
 * not keep the style of an earlier entry.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.NotificationList;
import com.calvefen.whatyoulost.utility.Util;

import java.util.List;

/**
 * Notification rows: a greeting with the user's first name, the message and how long ago it came.
 * Unread rows are bold on a tinted background; the fragments mark a row read and notify it.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    private List<NotificationList> notificationList;
    /**
     * Set once in the constructor and used in every row's greeting; showing a different name needs
     * a new adapter.
     */
    private String name;

    public NotificationAdapter(Context context, List<NotificationList> notificationList, String name) {
        this.context = context;
        this.notificationList = notificationList;
        this.name = name;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notificationadapter, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, int position) {
        NotificationList item = notificationList.get(position);
        // With name "Ann", the title reads "Hi Ann,".
        holder.title.setText("Hi " + name + ",");
        holder.message.setText(item.getVMessage());
        // Util.parseDatefromServer is called only with a non-null value. A missing date clears the
        // text so a recycled row does not keep an old date.
        if (item.getdCreatedOn() != null) {
            holder.date.setText(Util.parseDatefromServer(item.getdCreatedOn()));
        } else {
            holder.date.setText("");
        }
        // A null read flag counts as unread, so that row shows bold on the tinted background.
        boolean read = Boolean.TRUE.equals(item.getBisRead());
        holder.message.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        // Both colours are set explicitly, so a row that becomes read returns to white.
        holder.itemView.setBackgroundColor(Color.parseColor(read ? "#FFFFFF" : "#E8F5E9"));
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, message, date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.date);
        }
    }
}

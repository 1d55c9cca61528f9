/*
 * Lists chat conversations, one row per ChatWindowModel, showing the chat name, the product name
 * on the second line and either a profile image or initials. A non-empty image path is loaded into
 * the image view with Picasso; a null or empty path hides the image and shows the first one or two
 * characters of the chat name instead.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.chat.ChatWindowModel;
import com.squareup.picasso.Picasso;

import java.util.List;

//Main window of chat

public class ChatWindowAdapter extends RecyclerView.Adapter<ChatWindowAdapter.ViewHolder> {

    private Context context;
    private List<ChatWindowModel> chatData;
    int pos;

    ReplaceFragments replaceFragments;

    public ChatWindowAdapter(Context context, List<ChatWindowModel> chatData) {
        this.context = context;
        this.chatData = chatData;

        // The cast requires the context passed in to implement ReplaceFragments, otherwise
        // construction throws ClassCastException.
        replaceFragments = (ReplaceFragments) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatwindow_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.userName.setText(chatData.get(position).getChatName());
        // The second line shows the product name, not a message.
        holder.lastMessage.setText(chatData.get(position).getProductName());

        // Both views' visibility is set in every branch because recycled rows may still carry the
        // other state.
        if (chatData.get(position).getVImagePath() != null) {

            if (!chatData.get(position).getVImagePath().equals("")) {

                holder.profileTextLayout.setVisibility(View.GONE);
                holder.userImage.setVisibility(View.VISIBLE);

                Picasso.with(context)
                        .load(chatData.get(position).getVImagePath())
                        .placeholder(R.drawable.noimage)
                        .into(holder.userImage);

            } else {
                holder.profileTextLayout.setVisibility(View.VISIBLE);
                holder.userImage.setVisibility(View.GONE);

                // Up to the first two characters of the name as initials
                final String chatName = chatData.get(position).getChatName();
                // Math.min keeps substring in range for short names. Example: "Alex" gives "Al"
                // and "J" gives "J"; a null chat name throws here.
                final String name = chatName.substring(0, Math.min(2, chatName.length()));

                holder.profileText.setText(name);
            }
        } else {
            holder.profileTextLayout.setVisibility(View.VISIBLE);
            holder.userImage.setVisibility(View.GONE);

            // Same initials rule as the empty-path branch above.
            final String chatName = chatData.get(position).getChatName();
            final String name = chatName.substring(0, Math.min(2, chatName.length()));

            holder.profileText.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return chatData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView profileText, userName, lastMessage;
        ImageView userImage;
        FrameLayout profileTextLayout;

        ViewHolder(View itemView) {
            super(itemView);

            profileText = itemView.findViewById(R.id.profileText);
            profileTextLayout = itemView.findViewById(R.id.profiletextLayout);
            userName = itemView.findViewById(R.id.userName);
            lastMessage = itemView.findViewById(R.id.lastMessge);
            userImage = itemView.findViewById(R.id.userImage);

        }
    }

    public int getPos() {
        return pos;
    }

}

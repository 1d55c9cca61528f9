/*
 * Shows a list of location strings as rows, one TextView per entry, filled from the list at the
 * same position. The constructor casts the given Context to ReplaceFragments, so the Context
 * passed in must implement that interface or construction throws ClassCastException.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;

import java.util.List;

public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ViewHolder> {
    private List<String> location;
    ReplaceFragments replaceFragments;
    int pos;
    private Context context;

    public ChipAdapter(Context con, List<String> location) {
        context = con;
        // The list is held by reference, so changes made to it by the owner appear only after a
        // notify call on this adapter.
        this.location = location;
        replaceFragments = (ReplaceFragments) con;
    }

    @Override
    public ChipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chipadapter, parent, false);
        ChipAdapter.ViewHolder viewHolder = new ChipAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChipAdapter.ViewHolder holder, final int position) {
        // Row count and text both come from location, so position always indexes it within range.
        holder.locationname.setText(location.get(position));
    }

    @Override
    public int getItemCount() {
        // Number of items
        return location.size();
    }

    public int getPos() {
        return pos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView locationname;

        ViewHolder(View itemView) {
            super(itemView);
            locationname = itemView.findViewById(R.id.locationname);
        }

    }

}

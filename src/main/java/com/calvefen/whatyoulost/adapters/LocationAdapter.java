/*
 * Shows place predictions as rows with a short name and a full description under it. Each row
 * reads the Prediction at its position: the main text of its structured formatting for the name,
 * and its description for the address line.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.location.Prediction;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    /**
     * This empty default is replaced in the constructor by the list passed in.
     */
    List<Prediction> locationData = new ArrayList<>();
    int pos;
    private Context context;

    public LocationAdapter(Context con, List<Prediction> locationData) {
        context = con;
        this.locationData = locationData;
    }

    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_adapter, parent, false);
        LocationAdapter.ViewHolder viewHolder = new LocationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LocationAdapter.ViewHolder holder, final int position) {

        // getStructuredFormatting must be non-null for every prediction, since its main text is
        // read directly.
        holder.locationName.setText(locationData.get(position).getStructuredFormatting().getMainText());
        holder.locationAddress.setText(locationData.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // Number of items

        if (locationData.size() > 0)
            return (locationData.size());
        else
            return 0;


    }

    public int getPos() {
        return pos;
    }

    /**
     * Contract for receiving a ProductModelList item through onExhibitionClick.
     */
    public interface Callback {
        void onExhibitionClick(ProductModelList item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView locationName;
        TextView locationAddress;


        ViewHolder(View itemView) {
            super(itemView);

            locationName = itemView.findViewById(R.id.locationName);
            locationAddress = itemView.findViewById(R.id.locationAddress);
        }

    }

}

/*
 * Lists CategoryList entries as rows with a name and a radio button, and narrows them by a text
 * query. TITLE keeps the full list and TITLEFILTER the shown one; both start as the same list, and
 * rows, count and returnArrayData all read TITLEFILTER. Radio clicks are tracked through
 * lastCheckedRB and point, so picking a new row unchecks the button picked before.
 */
package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.CategoryList;

import java.util.ArrayList;
import java.util.List;

public class ChooseProperties extends RecyclerView.Adapter<ChooseProperties.ViewHolder>
        implements Filterable {
    int point;
    private List<CategoryList> TITLE;
    /**
     * Button and row index of the most recent click; lastCheckedRB is null until the first click.
     */
    private RadioButton lastCheckedRB = null;
    private Context context;
    private List<CategoryList> TITLEFILTER;

    public ChooseProperties(Context context, List<CategoryList> TITLE) {
        // Pass the data when initializing the adapter
        this.context = context;
        this.TITLE = TITLE;
        TITLEFILTER = TITLE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooseproperty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.propertyName.setText(TITLEFILTER.get(position).getVName());
        // The button is set from the model on every bind, because a recycled holder still carries
        // the previous row's checked state.
        if (TITLEFILTER.get(position).getchecked())
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton checkedRb = (RadioButton) v;
                // Clicking the same row again keeps its button checked, and clicking another row
                // unchecks the earlier one. For example, clicks on row 2 then row 5 leave only row
                // 5 checked. These clicks do not change the model's getchecked flag.
                if (lastCheckedRB != null) {
                    if (point == position)
                        lastCheckedRB.setChecked(true);
                    else
                        lastCheckedRB.setChecked(false);
                }
                lastCheckedRB = checkedRb;
                point = position;

            }
        });
    }

    @Override
    public int getItemCount() {
        return TITLEFILTER.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread, so the shown list changes only in publishResults. An
                // empty query restores the full list.
                List<CategoryList> filtered;
                if (charSequence.toString().isEmpty()) {
                    filtered = TITLE;
                } else {

                    ArrayList<CategoryList> filteredList = new ArrayList<>();


                    for (int j = 0; j < TITLE.size(); j++) {

                        // if the existing elements contains the search input
                        String name = TITLE.get(j).getVName();
                        // The match is a case-insensitive substring test: the query "bl" keeps
                        // "Black" and "Blue" but drops "Red".
                        if (name.toLowerCase().contains(charSequence.toString().toLowerCase())) {

                            // adding the element to filtered list
                            filteredList.add(TITLE.get(j));
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws every row; filtering never changes TITLE
                // itself.
                TITLEFILTER = (ArrayList<CategoryList>) filterResults.values;
                ChooseProperties.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the shown list itself, so after a query it holds only the matching entries.
     */
    public List<CategoryList> returnArrayData() {
        // returns the currently filtered data
        return TITLEFILTER;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView propertyName;
        RadioButton radioButton;

        ViewHolder(View itemView) {
            super(itemView);
            propertyName = itemView.findViewById(R.id.propertyname);
            radioButton = itemView.findViewById(R.id.radioButton);
        }

    }


}

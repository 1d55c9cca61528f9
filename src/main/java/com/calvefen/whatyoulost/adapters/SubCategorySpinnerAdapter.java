package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvefen.whatyoulost.model.SubCategoryList;

import java.util.List;

/**
 * Spinner of one attribute's values, shown by attributeValue (index 0 is the "SELECT ..."
 * prompt). Every view carries the row index of its RecyclerView row as an Integer tag, which the
 * selection listeners read.
 */
public class SubCategorySpinnerAdapter extends ArrayAdapter<SubCategoryList> {
    private int textViewResourceId;
    private int rowIndex;

    public SubCategorySpinnerAdapter(Activity context, int resource, int textViewResourceId, List<SubCategoryList> objects) {
        super(context, resource, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(super.getDropDownView(position, convertView, parent), position);
    }

    private View bind(View view, int position) {
        ((TextView) view.findViewById(textViewResourceId)).setText(getItem(position).getAttributeValue());
        view.setTag(rowIndex);
        return view;
    }
}

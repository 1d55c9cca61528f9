package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calvefen.whatyoulost.model.tag.TagQuantity;

import java.util.List;

/**
 * Quantity spinner of a cart or shop row; each entry shows its label. Every view carries the row
 * index of its RecyclerView row as an Integer tag, which AddToCartAdapter reports with the new
 * quantity.
 */
public class TagQuantitySpinnerAdapter extends ArrayAdapter<TagQuantity> {
    private int rowIndex;

    public TagQuantitySpinnerAdapter(Activity context, int resource, int textViewResourceId, List<TagQuantity> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setTag(rowIndex);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        view.setTag(rowIndex);
        return view;
    }
}

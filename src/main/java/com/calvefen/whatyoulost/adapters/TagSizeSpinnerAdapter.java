/*
 * Shows TagSizeList items in a Spinner by their vName. ArrayAdapter inflates or reuses each row,
 * and bind then writes the item's vName into that row's TextView, both for the closed spinner and
 * for its drop-down rows.
 */
package com.calvefen.whatyoulost.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvefen.whatyoulost.model.tag.TagSizeList;

import java.util.List;

/**
 * Spinner of a tag's sizes, shown by name.
 */
public class TagSizeSpinnerAdapter extends ArrayAdapter<TagSizeList> {
    /**
     * The id of the TextView inside each row layout that bind fills. The layout must contain a
     * view with this id, because bind casts the lookup result without checking it.
     */
    private int textViewResourceId;

    public TagSizeSpinnerAdapter(Activity context, int resource, int textViewResourceId, List<TagSizeList> objects) {
        super(context, resource, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Works on the view ArrayAdapter already prepared, so only the text changes. getItem(position)
     * must hold an item, since its vName is read directly.
     */
    private View bind(View view, int position) {
        ((TextView) view.findViewById(textViewResourceId)).setText(getItem(position).getVName());
        return view;
    }
}

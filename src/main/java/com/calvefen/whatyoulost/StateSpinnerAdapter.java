/*
 * Binds a list of StateDataList entries to a spinner by handing everything to ArrayAdapter, which
 * shows each entry's toString() in the given text view.
 */
package com.calvefen.whatyoulost;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.calvefen.whatyoulost.model.StateDataList;

import java.util.List;

/**
 * Spinner of the states of the delivery address form.
 */
public class StateSpinnerAdapter extends ArrayAdapter<StateDataList> {

    /**
     * resource is the row layout, and textViewResourceId is the TextView inside it that
     * ArrayAdapter fills.
     */
    public StateSpinnerAdapter(Activity context, int resource, int textViewResourceId, List<StateDataList> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}

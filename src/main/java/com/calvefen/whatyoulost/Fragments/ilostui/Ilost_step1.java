/*
 * Collects one or more places where an item was lost. Tapping the card opens SearchActivity, and
 * its result adds an address and a name to two parallel lists; the chip list shows the names. A
 * tap on a chip removes that entry from both lists. Next checks that at least one address is
 * present and hands the address list to ILostStep2 through the host activity, which must implement
 * ReplaceFragments.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChipAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.userInterFace.activitys.SearchActivity;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;

import java.util.ArrayList;

/**
 * First step of the lost-item flow: the places where the item was lost, picked through
 * SearchActivity and shown as chips (a tap removes one). Next passes the addresses to ILostStep2.
 */
public class Ilost_step1 extends Fragment {

    /**
     * Request code that marks SearchActivity's result in onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int LOCATION_DATA = 5;
    View view;
    View cardView;
    RecyclerView tagview;
    Toolbar toolbar;
    ReplaceFragments replaceFragments;
    private ChipAdapter chipAdapter;
    // Addresses (commas removed) and their display names, parallel by index.
    private ArrayList<String> locationArray = new ArrayList<>();
    private ArrayList<String> locationname = new ArrayList<>();

    public Ilost_step1() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept, so coming back keeps the chips.
        if (view != null) {
            // Runs again on a return because the host's toolbar is shared with other screens, and
            // Privacy, for one, hides it.
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ilost_step1, container, false);
        // The cast throws ClassCastException when the host activity does not implement
        // ReplaceFragments, and every later step goes through this reference.
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        cardView = view.findViewById(R.id.cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAutoCompleteLayout();
            }
        });
        view.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextStep();
            }
        });
        tagview = view.findViewById(R.id.tagview);
        setupRecyclerView();
        return view;
    }

    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void moveNextStep() {
        if (checkValidations()) {
            // Only the addresses go forward; the display names stay on this screen.
            replaceFragments.replaceFragmentWithArgument(new ILostStep2(), locationArray);
        }
    }

    public void openAutoCompleteLayout() {
        // Disabled until the result arrives, so SearchActivity cannot be opened twice.
        cardView.setEnabled(false);
        startActivityForResult(new Intent(getActivity(), SearchActivity.class), LOCATION_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search adds nothing but still reaches the line that re-enables the card.
        if (requestCode == LOCATION_DATA && resultCode == Activity.RESULT_OK) {
            // Commas are removed before trimming, so "12, Main St, Town " becomes "12 Main St
            // Town".
            locationArray.add(data.getExtras().getString("locationaddress").replace(",", "").trim());
            locationname.add(data.getExtras().getString("locationname").trim());
            // The adapter was built on locationname itself, so a notify is enough to show the new
            // chip.
            chipAdapter.notifyDataSetChanged();
        }
        cardView.setEnabled(true);
    }

    public boolean checkValidations() {
        // An empty list blocks Next with a toast; a single address is enough to pass.
        if (locationArray.size() <= 0) {
            Toast.makeText(getActivity(), "Enter address", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void setupRecyclerView() {
        // One column, so the chips stack one per row.
        tagview.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        chipAdapter = new ChipAdapter(getActivity(), locationname);
        tagview.setAdapter(chipAdapter);
        tagview.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), tagview, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Both lists lose the same index, so they stay aligned.
                locationArray.remove(position);
                locationname.remove(position);
                chipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
}

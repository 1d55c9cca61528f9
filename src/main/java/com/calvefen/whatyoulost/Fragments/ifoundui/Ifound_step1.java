/*
 * First step of the found-item report: it collects one or more places where the item was found.
 * Tapping the card opens SearchActivity, and each returned place adds its address to locationArray
 * and its name to locationname; the names show as removable chips. Moving on requires at least one
 * location and passes the address list to IFoundStep2 through the host activity. The inflated view
 * is kept, so returning to this step keeps the chips.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChipAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.userInterFace.activitys.SearchActivity;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;

import java.util.ArrayList;

public class Ifound_step1 extends Fragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayoutManager layoutManager;
    RecyclerView tagview;
    /**
     * Parallel lists: the address and the name at the same index belong to one place, and every
     * add and remove touches both.
     */
    private ArrayList<String> locationArray = new ArrayList<>();
    private ArrayList<String> locationname = new ArrayList<>();
    private ChipAdapter chipAdapter;
    Toolbar toolbar;
    ReplaceFragments replaceFragments;
    /**
     * Last values returned from SearchActivity.
     */
    private String selectedAddress = null;
    private String selectedName = null;
    /**
     * Kept across onCreateView calls, so the same view and its chips are reused.
     */
    View view;
    /**
     * Request code for SearchActivity results.
     */
    private static final int LOCATION_DATA=5;
    @BindView(R.id.cardView)
    CardView cardView;



    int AUTOCOMPLETE_REQUEST_CODE = 1;
    public Ifound_step1() {
        // Required empty public constructor
    }
    public static Ifound_step1 newInstance(String param1, String param2) {
        Ifound_step1 fragment = new Ifound_step1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a reused view only the toolbar is set up again; the binding and the adapter already
        // exist.
        if(view!=null){
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ifound_step1, container, false);
        ButterKnife.bind(this, view);
        Places.initialize(getActivity(),"YOUR_PLACES_API_KEY");
        Places.createClient(getActivity());
        // The host must implement ReplaceFragments; it supplies the toolbar and handles fragment
        // switching.
        replaceFragments = (ReplaceFragments)getActivity();
        setupToolbar();
        tagview = view.findViewById(R.id.tagview);
        // Set up the tagged interface
        setupRecyclerView();
        return view;
    }

    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        // getToolbar may return null, so visibility is set only when a toolbar is present.
        if(toolbar!=null) {
            toolbar.setVisibility(View.VISIBLE);
        }

    }



    @OnClick(R.id.nextButton)
    public void moveNextStep(){
        if(checkValidations()){
            // Only the addresses are passed on; the names stay in this fragment.
            replaceFragments.replaceFragmentWithArgument(new IFoundStep2(),locationArray);
        }
    }

    @OnClick(R.id.cardView)
    public void openAutoCompleteLayout(){
        // Disabled while SearchActivity is open so a second tap cannot launch it twice;
        // onActivityResult enables it again for any result.
        cardView.setEnabled(false);
        Intent intent = new Intent(getActivity(),SearchActivity.class);
        startActivityForResult(intent, LOCATION_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOCATION_DATA) {
                selectedName = data.getExtras().getString("locationname");
                selectedAddress = data.getExtras().getString("locationaddress");
                // Commas are removed, so "12 Main Street, Springfield" becomes "12 Main Street
                // Springfield"; the value is then trimmed when it is stored.
                selectedAddress = selectedAddress.replace(",","");
            }
            // Both lists grow together, so chip positions match address positions.
            locationArray.add(selectedAddress.trim());
            locationname.add(selectedName.trim());
            chipAdapter.notifyDataSetChanged();
        }
        cardView.setEnabled(true);
    }
    public boolean checkValidations(){
        boolean valid = true;
        // An empty list shows a toast and blocks the move to the next step.
        if(locationArray.size()<=0){
            valid = false;
            Toast.makeText(getActivity(), "Enter address", Toast.LENGTH_LONG).show();
        }
        return valid;
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        // One chip per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        tagview.setLayoutManager(gridLayoutManager);
        // The chips display the names, and notifyDataSetChanged after each edit refreshes them.
        chipAdapter = new ChipAdapter(getActivity(), locationname);
        tagview.setAdapter(chipAdapter);
        tagview.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), tagview, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Tapping a chip removes that location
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

/*
 * Third step of the found-item flow: it loads the chosen category's attributes into a one-column
 * list whose adapter shares the spinnerData list. The view is inflated once and kept, so going
 * back keeps the rows and the choices, and data is requested only on the first inflation. Next
 * reads the adapter's chosen ids and names, checks that every row has one, and passes them with
 * the earlier steps' location and category to IFoundStep5.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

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
import com.calvefen.whatyoulost.adapters.ChooseSubCategory;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.SubCategoryModel;
import com.calvefen.whatyoulost.network.DataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Third step of the found-item flow: one value for every attribute of the chosen category. Next
 * passes everything to IFoundStep5, with the category id as a String and no images yet.
 */
public class IFoundStep3 extends Fragment {

    View view;
    ReplaceFragments replaceFragments;
    RecyclerView plans;
    Toolbar toolbar;
    /**
     * Shared by reference with the adapter; the data callback appends to it and then notifies the
     * adapter.
     */
    List<SubCategoryModel> spinnerData = new ArrayList<>();
    ArrayList<String> locationName = new ArrayList<>();
    ArrayList<String> subCategoryName = new ArrayList<>();
    /**
     * Overwritten with the adapter's picks on each validation, then passed on unchanged.
     */
    ArrayList<String> subCategoryId = new ArrayList<>();
    ChooseSubCategory mAdapter;
    String categoryName;
    /**
     * getInt returns 0 when the argument is missing, so the request then asks for category "0".
     */
    int categoryId;

    public IFoundStep3() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The location names chosen in earlier steps, passed on to the next step unchanged.
            locationName = getArguments().getStringArrayList("locationName");
            categoryName = getArguments().getString("categoryName");
            categoryId = getArguments().getInt("categoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept, so coming back keeps the loaded rows and choices.
        if (view != null) {
            // The toolbar and menu item are shown again on every return, since the screens in
            // between may change them.
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ifound_step3, container, false);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        view.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfound5();
            }
        });
        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        // A span of 1 makes the grid a single-column list.
        plans.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mAdapter = new ChooseSubCategory(getActivity(), spinnerData);
        plans.setAdapter(mAdapter);
        // Requested only on first inflation; a kept view skips this, so the rows aren't added
        // twice.
        getSubCategoryData();
        return view;
    }

    private void getSubCategoryData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<SubCategoryModel>>() {
            @Override
            public void onDataSuccess(List<SubCategoryModel> subCategoryModel) {
                // A null or empty answer leaves no rows, and validation then passes, because 0 < 0
                // is false.
                if (subCategoryModel != null && subCategoryModel.size() > 0) {
                    spinnerData.addAll(subCategoryModel);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getSubCategoryData(String.valueOf(categoryId));
    }

    public void openIfound5() {
        if (checkValidations()) {
            // IFoundActivity's seven-argument overload is the one that stores "categoryId" as a
            // String and fills "imageArray", as IFoundStep5 reads them.
            replaceFragments.replaceFragmentWithAllData(new IFoundStep5(), locationName, String.valueOf(categoryId),
                    categoryName, subCategoryName, subCategoryId, new ArrayList<String>());
        }
    }

    public boolean checkValidations() {
        // Refreshes the fields openIfound5 sends, so it must run before they are passed on.
        subCategoryId = mAdapter.returnDataId();
        subCategoryName = mAdapter.returnDataName();
        // Every attribute row needs a chosen value.
        if (subCategoryName.size() < spinnerData.size()) {
            // E.g. 4 attribute rows with 3 chosen gives 3 < 4, so the toast shows and nothing is
            // passed on.
            Toast.makeText(getActivity(), "Please Choose Attributes", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        // The host's menu item is shown on this screen too, not only the toolbar.
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}

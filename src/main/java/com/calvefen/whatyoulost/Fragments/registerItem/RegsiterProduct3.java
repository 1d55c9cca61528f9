/*
 * Third step of product registration: shows a one-column list of sub-category rows for the
 * category passed in, loads them through DataService, and moves on to RegisterProduct4 once the
 * adapter reports a choice for every row. onCreate reads the location list, category id and
 * category name from the arguments. onCreateView inflates the layout once, binds the list to
 * spinnerData through ChooseSubCategory and starts the fetch. The fetch callback appends to
 * spinnerData, which is the same list the adapter holds, and then notifies the adapter. On next,
 * checkValidations copies the adapter's chosen ids and names into fields, and these are forwarded
 * along with the original arguments.
 */
package com.calvefen.whatyoulost.Fragments.registerItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChooseSubCategory;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.SubCategoryModel;
import com.calvefen.whatyoulost.network.DataService;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class RegsiterProduct3 extends Fragment {

    /**
     * Filled from the locationName argument and passed unchanged to the next step.
     */
    ArrayList<String> tagId = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ReplaceFragments replaceFragments;
    ChooseSubCategory mAdapter;

    int categoryId;
    String categoryName;
    View view;

    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;


    ArrayList<String> subCategoryName = new ArrayList<>();
    ArrayList<String> subCategoryId = new ArrayList<>();

    RecyclerView plans;
    List<SubCategoryModel> spinnerData;
    LinearLayoutManager layoutManager;

    private MenuItem menuCart, menuNotification, menuProfile;
    private Menu toolbarMenu;

    public RegsiterProduct3()
    {
        spinnerData = new ArrayList<>();
    }

    public static RegsiterProduct3 newInstance(String param1, String param2) {
        RegsiterProduct3 fragment = new RegsiterProduct3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but this key is absent, getStringArrayList returns null and tagId
            // becomes null. With no arguments at all, the empty list, 0 and null defaults stay in
            // place.
            tagId = getArguments().getStringArrayList("locationName");
            categoryId = getArguments().getInt("categoryId");
            categoryName = getArguments().getString("categoryName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so when the fragment's view is recreated the
        // existing list and its loaded rows are returned as they are. Only the toolbar is set up
        // again, and no new fetch is made.
        if(view != null)
        {
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_registerproduct_step3, container, false);
        ButterKnife.bind(this, view);

        // This must be set before setupToolbar, which reads the toolbar, menu and bottom
        // navigation from the activity. The cached-view path relies on it having been set on the
        // first pass.
        replaceFragments = (ReplaceFragments) getActivity();

        setupToolbar();

        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        // A grid with a span count of 1 lays the rows out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(mLayoutManager);

        mAdapter = new ChooseSubCategory(getActivity(), spinnerData);
        plans.setAdapter(mAdapter);

        getSubCategoryData();

        return view;
    }

    private void getSubCategoryData() {
        DataService dataService = new DataService(getActivity());
        // A null or empty response leaves spinnerData and the list unchanged, and so does a
        // failure.
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<SubCategoryModel>>() {
            @Override
            public void onDataSuccess(List<SubCategoryModel> dataModel) {
                if (dataModel != null && dataModel.size() > 0) {
                  spinnerData.addAll(dataModel);
                  mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The category id is sent as a string, so 7 becomes "7".
        dataService.getSubCategoryData(String.valueOf(categoryId));
    }

    @OnClick(R.id.nextButton)
    public void openRegisterProduct4() {
        // Validation must run first, because it refreshes subCategoryName and subCategoryId from
        // the adapter before they are passed on.
        if (checkValidations()) {
            replaceFragments.replaceFragmentWithAllData(new RegisterProduct4(), tagId, categoryId, categoryName, subCategoryName, subCategoryId);
        }
    }

    /**
     * Passes only when the adapter reports at least one chosen name per loaded row. It also stores
     * the id and name lists that openRegisterProduct4 forwards. Example: 3 rows with 2 chosen shows the
     * toast and returns false.
     */
    public boolean checkValidations() {
        boolean result = true;
        subCategoryId = mAdapter.returnDataId();
        subCategoryName = mAdapter.returnDataName();

        if (subCategoryName.size() < spinnerData.size()) {
            result = false;
            Toast.makeText(getActivity(), "Please Choose All  Attribute", Toast.LENGTH_LONG).show();
        }
        return result;
    }

    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbarMenu = replaceFragments.getMenu();



        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        // The cart, profile and notification items are shown and the bottom navigation is hidden
        // while this step is on screen.
        if (toolbarMenu != null) {
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(true);
        }
        if (bottomNavigationViewEx != null)
            bottomNavigationViewEx.setVisibility(View.GONE);
    }
}

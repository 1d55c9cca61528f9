/*
 * Third step of reporting a lost item: fetches the sub categories of the category passed in its
 * arguments and lists them in a RecyclerView through ChooseSubCategory, then on the next button
 * hands location names, category and the chosen sub category names and IDs to ILostStep4. The
 * adapter is built over spinnerData before the request, and the reply is appended to that same
 * list so a single notify refreshes the rows. As in ILostStep2, the view is kept and reused, so
 * the fetch happens once per fragment instance.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.os.Bundle;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.List;

public class ILostStep3 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View view;
    ReplaceFragments replaceFragments;
    RecyclerView plans;
    /**
     * Shared with the adapter: rows appear by adding to this list, not by replacing it.
     */
    List<SubCategoryModel> spinnerData = new ArrayList<>();
    LinearLayoutManager layoutManager;
    ArrayList<String> locationName = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Filled from the adapter in checkValidations just before the step passes them on.
     */
    ArrayList<String> subCategoryName = new ArrayList<>();
    ArrayList<String> subCategoryId = new ArrayList<>();
    ChooseSubCategory mAdapter;
    String categoryName;
    int categoryId;
    public ILostStep3() {
        // Required empty public constructor
    }

    public static ILostStep3 newInstance(String param1, String param2) {
        ILostStep3 fragment = new ILostStep3();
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
            locationName = getArguments().getStringArrayList("locationName");
            categoryName = getArguments().getString("categoryName");
            // Bundle.getInt gives 0 when the key is absent, and 0 is then the id sent with the
            // request.
            categoryId = getArguments().getInt("categoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(view!=null){
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ilost_step3, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();

        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager= new LinearLayoutManager(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(gridLayoutManager);

        mAdapter = new ChooseSubCategory(getActivity(),spinnerData);
        plans.setAdapter(mAdapter);

        getSubCategoryData();
        return view;
    }

    private void getSubCategoryData() {
        DataService dataService=new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<SubCategoryModel>>() {
            @Override
            public void onDataSuccess(List<SubCategoryModel> subCategoryModel) {
                if(subCategoryModel!=null){
                    // A null or empty reply leaves the list as it was.
                    if(subCategoryModel.size()>0){
                        spinnerData.addAll(subCategoryModel);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The category id goes to the request as its decimal string, e.g. 12 becomes "12".
        dataService.getSubCategoryData(String.valueOf(categoryId));
    }

    @OnClick(R.id.nextButton)
    public void openIlost4(){
        if(checkValidations()){
            replaceFragments.replaceFragmentWithAllData(new ILostStep4(),locationName,categoryId,categoryName,subCategoryName,subCategoryId);
        }
    }

    public boolean checkValidations() {
        boolean status=true;
        // Reads the current choices from the adapter on every call, so changes made since the last
        // attempt are picked up.
        subCategoryId=mAdapter.returnDataId();
        subCategoryName=mAdapter.returnDataName();
        // Every sub category needs a chosen name: with 3 rows and 2 choices the step stops with a
        // message; with no rows, 0 is not below 0 and it passes.
        if(subCategoryName.size()< spinnerData.size())
        {
            Toast.makeText(getActivity(), "Please Choose Attributes", Toast.LENGTH_LONG).show();
            status=false;
        }
        return status;
    }

    /**
     * Called on the reuse path too, so the toolbar is shown each time the step returns.
     */
    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}

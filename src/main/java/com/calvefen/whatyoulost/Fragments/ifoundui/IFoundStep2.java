/*
 * Second step of the finder flow. It loads categories from the server into a list, filters that
 * list as the user types, and allows exactly one category to be chosen. It then passes the
 * location names from its arguments, together with the chosen id and name, to IFoundStep3. The
 * fields position, itemId and itemName hold the selection. TitleArray starts as the server list
 * and is replaced by the adapter's list on each tap. The inflated view is kept in a field, so when
 * the view is recreated the same view is returned and the list, filter text and selection are kept
 * without fetching again.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ChooseProperties;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.CategoryList;
import com.calvefen.whatyoulost.model.CategoryModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class IFoundStep2 extends Fragment {
    /**
     * newInstance writes these keys, but onCreate reads only "locationName".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Toolbar toolbar;
    View view;
    @BindView(R.id.category)
    EditText search;
    RecyclerView plans;
    LinearLayoutManager layoutManager;
    ReplaceFragments replaceFragments;
    ChooseProperties mAdapter;
    private List<CategoryList> TitleArray = new ArrayList<>();
    int position;
    String itemName;
    ArrayList<String> locationName = new ArrayList<>();
    int itemId;

    public static IFoundStep2 newInstance(String param1, String param2) {
        IFoundStep2 fragment = new IFoundStep2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public IFoundStep2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is set on the host activity's window, so it stays in effect after this fragment
        // leaves unless something else resets it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (getArguments() != null) {
            // A missing key makes getStringArrayList return null, which replaces the empty default
            // list.
            locationName = getArguments().getStringArrayList("locationName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            // Returning the cached view skips binding and the fetch; the toolbar is set up again
            // because the host may have changed it. replaceFragments still holds the activity from
            // the first creation.
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ifound_step2, container, false);
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with one column lays the rows out as a vertical list.
        GridLayoutManager llm = new GridLayoutManager(getActivity(),1);
        plans.setLayoutManager(llm);
        // mAdapter is created only when the reply arrives; until then the filter listener does
        // nothing.
        getCategoryData();
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Single selection: the previously checked item is unchecked before the new one is
                // checked. position starts at 0, so row 0 is the first "previous" row. The items
                // are compared, as a filter may show another item at the same position.
                if (TitleArray.get(IFoundStep2.this.position) != mAdapter.returnArrayData().get(position)) {
                    TitleArray.get(IFoundStep2.this.position).setchecked(false);
                }
                // Re-read from the adapter so the check, id and name come from the list actually
                // shown, possibly filtered. The tapped position indexes that list.
                TitleArray = mAdapter.returnArrayData();
                TitleArray.get(position).setchecked(true);
                mAdapter.notifyDataSetChanged();
                // Saving the position lets the next tap find this row and uncheck it; the position
                // refers to the list as filtered at the time of the tap.
                IFoundStep2.this.position = position;
                // openIfound3 sends these values. A non-null itemName means a choice has been
                // made.
                itemId = TitleArray.get(position).getId();
                itemName = TitleArray.get(position).getVName();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the categories load is not applied when they arrive.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }

    private void getCategoryData() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<CategoryModel>() {
            @Override
            public void onDataSuccess(CategoryModel response) {
                if (response != null) {
                    if (response.getStatus()) {
                        // A false status shows the server's message and leaves the list without an
                        // adapter.
                        TitleArray = response.getCategory();
                        mAdapter = new ChooseProperties(getActivity(), TitleArray);
                        plans.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getCategoryData();
    }

    @OnClick(R.id.buttonNext)
    public void openIfound3() {
        // With no tap yet, itemName is null, so a toast appears and no navigation happens.
        if (checkValidations())
            replaceFragments.replaceFragmentwithCategory(new IFoundStep3(), locationName, itemId, itemName);
    }

    public boolean checkValidations() {
        boolean valid = true;

        // Only itemName is checked; itemId stays 0 until a row is tapped.
        if (itemName == null) {
            Toast.makeText(getActivity(), "Please Choose Some Category", Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }

    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}

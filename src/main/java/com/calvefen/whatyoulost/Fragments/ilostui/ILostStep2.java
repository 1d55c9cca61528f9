/*
 * Second step of reporting a lost item: loads the category list from the server into a
 * single-selection RecyclerView, filters it as the user types into the category field, and on the
 * next button passes the chosen category with the location names from its arguments to ILostStep3.
 * The view is built once and kept in a field, so coming back to this fragment reuses the list,
 * selection and search text and only resets the toolbar. Selection is tracked in position,
 * itemName and itemId, which the touch listener updates and checkValidations reads.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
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

public class ILostStep2 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View view;
    private View privoiuosClick;
    @BindView(R.id.category)
    EditText search;

    /**
     * arrayList to store all the Data.
     */
    private List<CategoryList> TitleArray = new ArrayList<>();
    private List<CategoryList> categoryListWithAll = new ArrayList<>();

    LinearLayoutManager layoutManager;
    ReplaceFragments replaceFragments;
    ChooseProperties mAdapter;
    /**
     * Replaced by the arguments' list in onCreate and forwarded untouched to the next step.
     */
    ArrayList<String> locationName = new ArrayList<>();
    /**
     * position is the index last marked checked, starting at 0; itemId and itemName hold that
     * entry's values for the next step.
     */
    int itemId, position;
    String itemName;
    int point;
    private RadioButton lastCheckedRB = null;
    Toolbar toolbar;
    RecyclerView plans;

    public ILostStep2() {
        // Required empty public constructor
    }

    public static ILostStep2 newInstance(String param1, String param2) {
        ILostStep2 fragment = new ILostStep2();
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass is returned as is, so the category request and
        // listeners are not set up twice; only the toolbar is shown again.
        if(view!=null){
            setupToolbar();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_ilost_step2, container, false);
        ButterKnife.bind(this, view);

        replaceFragments = (ReplaceFragments) getActivity();
        setupToolbar();
        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // One span makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(gridLayoutManager);


        getCategoryData();

        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Clears the mark on the previously chosen index before switching to the adapter's
                // list. Example: with position 0 and a tap at 3, entry 0 is unchecked, entry 3 is
                // checked, and position, itemName and itemId move to entry 3.
                if (ILostStep2.this.position != position) {
                    TitleArray.get(ILostStep2.this.position).setchecked(false);
                }
                // From here on TitleArray is the list the adapter hands back, and the tapped index
                // is applied to it.
                TitleArray = mAdapter.returnArrayData();
                // Checked value setting to recyler view list
                TitleArray.get(position).setchecked(true);
                mAdapter.notifyDataSetChanged();
                ILostStep2.this.position = position;
                itemName = TitleArray.get(position).getVName();
                itemId = TitleArray.get(position).getId();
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
                // The adapter is created in the same step that fills TitleArray, so this check
                // keeps typing that happens before the server reply from reaching an adapter that
                // does not exist yet.
                if (TitleArray.size() > 0) {
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }


    /**
     * Registers the reply handler before starting the request. A reply with a true status replaces
     * TitleArray and installs a new adapter over it; a false status shows the server's message; a
     * null reply or a failure changes nothing.
     */
    private void getCategoryData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<CategoryModel>() {
            @Override
            public void onDataSuccess(final CategoryModel categoryModel) {
                if (categoryModel != null) {
                    if (categoryModel.getStatus()) {
                        TitleArray = categoryModel.getCategory();
                        mAdapter = new ChooseProperties(getActivity(), TitleArray);
                        plans.setAdapter(mAdapter);
                        // categoryListWithAll holds the fetched list with an "All" entry at index 0, so 5
                        // categories give 6 entries. Every successful load appends to it again.
                        categoryListWithAll.addAll(categoryModel.getCategory());
                        categoryListWithAll.add(0, new CategoryList(0, "All"));
                    } else {
                        Toast.makeText(getActivity(), categoryModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getCategoryData();
    }

    @OnClick(R.id.nextButton)
    public void openIlost3() {
        // Moves on only once a category has been tapped.
        if (checkValidations()) {
            replaceFragments.replaceFragmentwithCategory(new ILostStep3(), locationName, itemId, itemName);
        }
    }


    public boolean checkValidations() {
        boolean status = true;
        // itemName is only set by a tap in the list, so it stays null until the user picks a
        // category.
        if (itemName == null) {
            Toast.makeText(getActivity(), "Please Choose Some Category", Toast.LENGTH_LONG).show();
            status = false;
        }
        return status;
    }


    /**
     * Runs on every onCreateView, including the reuse path, so the toolbar and menu items come
     * back each time this step is shown.
     */
    private void setupToolbar() {
        toolbar = replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

}

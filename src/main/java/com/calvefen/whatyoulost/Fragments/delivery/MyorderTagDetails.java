/*
 * Shows the details of one tag order. onCreate reads a parcelable list stored under "data" in the
 * arguments. onCreateView copies the first entry's tag order items into the list the adapter shows
 * and writes that entry's order id, total price and formatted date into the bound text views. The
 * inflated view is kept in a field, so when the view is created again the method only re-hides the
 * activity toolbar and bottom navigation and returns the same view, without rebinding or
 * reloading.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.TagOrderListAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.tag.TagOrderList;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.calvefen.whatyoulost.utility.Util;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class MyorderTagDetails extends Fragment {


    @BindView(R.id.tagOrderList)
    RecyclerView tagOrderList;
    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.orderDate)
    TextView orderDate;
    /**
     * Root view kept across view recreation, so the layout is inflated and filled once per
     * fragment instance.
     */
    View view;

    private TagOrderListAdapter mAdapter;
    /**
     * Order entries taken from the arguments; only index 0 is read.
     */
    private ArrayList<MyOrderList> data = new ArrayList<>();
    /**
     * Items shown by the adapter, filled in place from the first order's tag order list.
     */
    private List<TagOrderList> orderLists = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.toolbar)
    Toolbar customToolbar;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public MyorderTagDetails() {
        // Required empty public constructor
    }


    public static MyorderTagDetails newInstance(String param1, String param2) {
        MyorderTagDetails fragment = new MyorderTagDetails();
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
            // Replaces the empty default list and becomes null if no "data" key exists, a case
            // onCreateView checks.
            data = getArguments().getParcelableArrayList("data");

        }
    }


    ReplaceFragments replaceFragments;

    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path: view is left over from an earlier onCreateView, so binding and data loading
        // are skipped; replaceFragments still holds the value set on the first pass.
        if (view != null) {
            setUpToolbar();
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_myorder_tag_details, container, false);
            ButterKnife.bind(this, view);
            replaceFragments = (ReplaceFragments) getActivity();
            setUpToolbar();
            setUpRecyclerView(view);
            // Rows are added only if the first order has tag items, but the header fields are
            // filled whenever data has at least one entry.
            if (data != null && data.size() > 0) {
                if (data.get(0).getTagOrderList().size() > 0) {
                    orderLists.addAll(data.get(0).getTagOrderList());
                    mAdapter.notifyDataSetChanged();
                }
                setUpDataInView(data);
            }
            ImageView backButton = customToolbar.findViewById(R.id.backPressed);
            backButton.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
            return view;
        }

    }

    private void setUpToolbar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }

    private void setUpDataInView(ArrayList<MyOrderList> data) {

        orderId.setText(data.get(0).getOrderId());
        // Converts the total to a double through its string form and prefixes the rupee sign; a
        // value whose string form is 250 shows as " ₹ 250.0".
        totalPrice.setText(" \u20B9 " + Double.parseDouble(String.valueOf(data.get(0).getMTotalPrice())));
        orderDate.setText(Util.parseDateToddMMyyyytext(data.get(0).getCCreatedDate()));
    }


    /**
     * orderLists is handed to the adapter here, which is why this must run before onCreateView
     * adds rows and calls notifyDataSetChanged.
     */
    private void setUpRecyclerView(View view) {

        tagOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        tagOrderList.setLayoutManager(gridLayoutManager);
        mAdapter = new TagOrderListAdapter(getActivity(), orderLists);
        tagOrderList.setAdapter(mAdapter);
        tagOrderList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), tagOrderList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

}

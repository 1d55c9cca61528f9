/*
 * Shows the user's orders in a single-column list and opens a tag detail screen for a tapped
 * order. The first onCreateView inflates and binds the layout, sets up the list, and asks
 * DataService once for the orders using the stored "Key". The view is cached, so later calls only
 * hide the activity toolbar again and return the same view without fetching again. orderList is
 * shared with MyOrderAdapter: a successful non-empty reply is appended to it, while an empty list
 * or a false status shows the no-data text instead.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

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

import com.calvefen.whatyoulost.Fragments.delivery.MyorderTagDetails;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.MyOrderAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.MyOrderModel;
import com.calvefen.whatyoulost.model.tag.TagOrderList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListenerSingleClick;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyOrder extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Cached layout; while it is non-null, onCreateView returns it rather than inflating and
     * fetching again.
     */
    View view;

    /**
     * Found with findViewById in setUpRecyclerView rather than through the binding.
     */
    RecyclerView plans;
    LinearLayoutManager layoutManager;
    @BindView(R.id.myOrderDataText)
    TextView noDataText;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    /**
     * The same list object is given to the adapter, so it must be changed in place for
     * notifyDataSetChanged to show new rows.
     */
    ArrayList<MyOrderList> orderList=new ArrayList<>();
    /**
     * Refilled with the tapped order's tags on each tap.
     */
    ArrayList<TagOrderList> tagOrderLists=new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar customToolbar;
    private MyOrderAdapter mAdapter;

    public MyOrder() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyOrder.
     */
    public static MyOrder newInstance(String param1, String param2) {
        MyOrder fragment = new MyOrder();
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
        // On a return to this screen the cached view is reused, so the toolbar is hidden again but
        // the orders are not reloaded.
        if(view!=null){
            showToolBar();
            return view;
        }

        view=inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.bind(this,view);
        replaceFragments=(ReplaceFragments)getActivity();
        showToolBar();
        setUpRecyclerView(view);
        getMyOrder();

        return view;
    }

    private void setUpRecyclerView(View view) {
        plans=view.findViewById(R.id.recyclerView);
        // Tells RecyclerView that its own size does not change when the adapter's contents change.
        plans.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity());
        // A span count of 1 places every order on its own full-width row.
        GridLayoutManager recyclerLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(recyclerLayoutManager);

        mAdapter=new MyOrderAdapter(getActivity(),orderList);
        plans.setAdapter(mAdapter);
        plans.addOnItemTouchListener(new RecyclerTouchListenerSingleClick(getActivity(), plans, new RecyclerTouchListenerSingleClick.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // tagOrderLists is emptied and refilled with the tapped order's tags on every tap.
                // Only the tapped order is handed to MyorderTagDetails, which shows the first.
                if(tagOrderLists.size()>0)
                    tagOrderLists.clear();

                tagOrderLists.addAll(orderList.get(position).getTagOrderList());
                // subList(position, position + 1) holds just the tapped order; for example,
                // position 2 gives a one-element list with orderList index 2. It is copied into a
                // new ArrayList because subList is only a view onto orderList.
                replaceFragments.replaceFragmentForOderList(new MyorderTagDetails(),new ArrayList<>(orderList.subList(position, position + 1)));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void showToolBar() {
        // The activity toolbar may be null; only a non-null toolbar is hidden.
        toolbar=replaceFragments.getToolbar();
        if(toolbar!= null)
            toolbar.setVisibility(View.GONE);

        ImageView backPressed=customToolbar.findViewById(R.id.backPressed);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void getMyOrder() {
        DataService dataService=new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MyOrderModel>() {
            @Override
            public void onDataSuccess(MyOrderModel myOrderModel) {
                // A null reply changes nothing on screen; a false status or zero orders switches
                // to the no-data text.
                if(myOrderModel!= null) {
                    if (myOrderModel.getStatus()) {
                        if (myOrderModel.getGetOrders().size() > 0) {
                            // Appends rather than replacing, then tells the adapter that the whole
                            // data set changed.
                            orderList.addAll(myOrderModel.getGetOrders());
                            mAdapter.notifyDataSetChanged();
                        }else
                            hideLayout();

                    }else
                        hideLayout();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // Sends the stored "Key" preference, falling back to "" when it is absent.
        dataService.getMyOrder(Application.shardPref.getString("Key",""));
    }

    /**
     * Swaps the list for the no-data text.
     */
    public void hideLayout(){
        noDataText.setVisibility(View.VISIBLE);
        plans.setVisibility(View.GONE);
    }



}

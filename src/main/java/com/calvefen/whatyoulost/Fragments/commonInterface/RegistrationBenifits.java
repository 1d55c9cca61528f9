/*
 * Lists registration benefit banners from the server in a one-column RecyclerView and scrolls to a
 * position given by the "key" argument. onCreate turns that argument into scrollPosition, and
 * onCreateView binds views, builds the adapter over bannerLists, starts the request and adjusts
 * the host toolbar and bottom navigation. When data arrives, the shared list is refilled in place
 * and the view scrolls to scrollPosition. The home button either returns to HomeFragment inside
 * HomeActivity or starts HomeActivity and finishes the current activity.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.HomeFragment;
import com.calvefen.whatyoulost.Fragments.dialoge.ProgressDialog;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.BenifitAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.stateModel.BannerList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class RegistrationBenifits extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    RecyclerView plans;
    BottomNavigationViewEx bottomNavigationViewEx;
    private BenifitAdapter mAdapter;
    /**
     * Shared with mAdapter and refilled in place by the server callback, so the adapter always
     * reads this same list object.
     */
    private List<BannerList> bannerLists = new ArrayList<BannerList>();
    private ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * Kept as a string and parsed only when data arrives; "0" means the top of the list.
     */
    String scrollPosition;
    public RegistrationBenifits() {
        // Required empty public constructor
    }

    public static RegistrationBenifits newInstance(String param1, String param2) {
        RegistrationBenifits fragment = new RegistrationBenifits();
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
            // A missing bundle, a null key and an empty key all fall back to "0"; a key of "3"
            // scrolls to the fourth banner once loaded.
            if(getArguments().getString("key")!=null && !getArguments().getString("key").equals("")){
                scrollPosition=getArguments().getString("key");
            }else{
                scrollPosition="0";
            }
        }else{
            scrollPosition="0";

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration_benifits, container, false);
        ButterKnife.bind(this, view);
        // The host must implement ReplaceFragments, since the buy handler and setUptoolBar both
        // call it.
        replaceFragments=(ReplaceFragments) getActivity();
        setUpRecyclerView(view);
        getHomeDataFromServer();
        setUptoolBar();
        return view;
    }
    private void setUpRecyclerView(View view) {
        // Looked up with findViewById because this fragment's binding class binds only the home
        // button.
        plans = view.findViewById(R.id.recyclerView);
        plans.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        plans.setLayoutManager(gridLayoutManager);
        mAdapter = new BenifitAdapter(getContext(), bannerLists);
        plans.setAdapter(mAdapter);
        plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // A row tap attaches a listener to that row's buy button, which then opens
                // BuyProtection; position is not read, so every row's button leads to the same
                // screen.
                view.findViewById(R.id.buyButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replaceFragments.replaceFragment(new BuyProtection());
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    private void setUptoolBar() {
        // Shows the toolbar and menu item but hides the bottom navigation, touching each view only
        // if the host returns one.
        bottomNavigationViewEx=replaceFragments.getBottomnav();
        toolbar=replaceFragments.getToolbar();
        replaceFragments.showMenuItem();
        if(toolbar!=null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if(bottomNavigationViewEx!=null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.home)
    public void openHome() {
        // Compares the activity's simple class name: inside HomeActivity it asks the host to go
        // back to a new HomeFragment, otherwise it starts HomeActivity with extra "corporate" set
        // to "2" and finishes the current activity.
        if(getActivity().getClass().getSimpleName().equals("HomeActivity")) {
            replaceFragments.removeFragmentFromStack(new HomeFragment(), "", "");
        }else{
            Intent intent=new Intent(getActivity(),HomeActivity.class);
            intent.putExtra("corporate","2");
            startActivity(intent);
            getActivity().finish();
        }
    }
    private void getHomeDataFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<BannerList>>() {
            @Override
            public void onDataSuccess(List<BannerList> homeDataModels) {
                if (homeDataModels != null) {
                    if (homeDataModels.size() > 0) {
                        // A null or empty response leaves the previous banners in place and does
                        // not scroll.
                        bannerLists.clear();
                        bannerLists.addAll(homeDataModels);
                        mAdapter.notifyDataSetChanged();
                        // Scrolls only after the adapter holds the new rows, so a position beyond
                        // the old list size can still be reached.
                        plans.scrollToPosition(Integer.parseInt(scrollPosition));
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getHomeDataFromServer();
    }
}

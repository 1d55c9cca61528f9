/*
 * Shows the user's lost-item list in a single-column grid and sends taps on its rows to other
 * screens through the host activity. onCreateView inflates the layout once and keeps it in `view`,
 * so coming back to the fragment only re-applies the toolbar. On first creation it binds views,
 * casts the activity to ReplaceFragments, builds the RecyclerView and starts a fetch. Both fetch
 * methods refill myLostData in place and then attach the adapter built on that list. onResume runs
 * the background fetch each time the fragment resumes, and every request sends the "Key" string
 * held in shared preferences.
 */
package com.calvefen.whatyoulost.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.Fragments.MyLostnFound.ClaimProductDetails;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.MyLostFragmentAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MyLostnFound;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class MyLostFragment extends Fragment {
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  RecyclerView plans;
  private MyLostFragmentAdapter mAdapter;
  LinearLayoutManager layoutManager;
  View view;

  Toolbar toolbar;
  BottomNavigationViewEx bottomNavigationViewEx;
  ReplaceFragments replaceFragments;
  @BindView(R.id.nodataText)
  TextView noDataText;
  private LocalBroadcastManager mgr;

  private SharedPreferences.Editor session;

  /**
   * Backing list shared with the adapter and the click handlers. It is cleared and refilled rather
   * than replaced, so the adapter built over this same object sees the new rows, and a tapped
   * position indexes into it.
   */
  List<MyLostnFound> myLostData = new ArrayList<>();
  public MyLostFragment() {
  }
  public static MyLostFragment newInstance(String param1, String param2) {
    MyLostFragment fragment = new MyLostFragment();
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
    // Reuse the already inflated view when coming back to this fragment
    if (view != null) {
      // Another screen may have changed the shared bars in the meantime, so they are set again
      // even when the saved view is reused. For example, PlusButtonFragment hides the toolbar.
      showToolBar();
      return view;
    }
    view = inflater.inflate(R.layout.fragment_my_lost, container, false);
    ButterKnife.bind(this, view);
    // The host activity must implement ReplaceFragments or this cast throws. It has to be set
    // before showToolBar and the click handlers, which all call through it.
    replaceFragments = (ReplaceFragments) getActivity();
    showToolBar();
    // The recycler and adapter must exist before the fetch starts, because its success callback
    // uses plans and mAdapter.
    setUpRecyclerView(view);
    getMyLostData();
    return view;
  }
  private void setUpRecyclerView(View v) {
    plans = v.findViewById(R.id.recyclerView);
    plans.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(getActivity());
    // A span count of 1 lays the items out in one column, and this manager is the one attached to
    // the list.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
    plans.setLayoutManager(gridLayoutManager);

    mAdapter = new MyLostFragmentAdapter(getActivity(), myLostData);

    // When a row is tapped, click listeners are set on that row's claim button and on its layout.
    // Each listener captures the tapped position to look up the item later.
    plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
        plans, new RecyclerTouchListener.ClickListener() {
      @Override
      public void onClick(View view, final int position) {
        Button claimBtn = view.findViewById(R.id.claimType);
        claimBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The target screen is chosen by status type. Status 6 or 9 opens ChatFragment keyed
            // by the claim id, so status 9 with claim id 12 passes "12". Status 4 opens
            // ClaimProductDetails with the item ID. Any other status opens ProductScreen with the
            // ID as a string.
            if(myLostData.get(position).getVStatusType() == 6 || myLostData.get(position).getVStatusType() == 9){
              replaceFragments.replaceFragmentWithkey(new ChatFragment(),
                  String.valueOf(myLostData.get(position).getIClaimId()), "chatFragment");
            }else if(myLostData.get(position).getVStatusType() == 4 ) {
              replaceFragments.replaceFragmentWithkey(new ClaimProductDetails(),
                  myLostData.get(position).getID(), "success");
            }else {
              replaceFragments.replaceFragmentWithkey(new ProductScreen(),
                  String.valueOf(myLostData.get(position).getID()), "productScreen");
            }
          }
        });

        LinearLayout layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // A tap on the row body opens ProductDetails for that item whatever its status.
            replaceFragments.replaceFragmentWithkey(new ProductDetails(), myLostData.get(position).getID(), "success");
          }
        });
      }

      @Override
      public void onLongClick(View view, int position) {

      }
    }));

   }

  /**
   * Initial fetch through a DataService given the activity. A null list is shown as a "No
   * Internet" toast, and an empty list reveals noDataText. A non-empty list replaces the old rows.
   */
  private void getMyLostData(){
    DataService dataService = new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<List<MyLostnFound>>() {
      @Override
      public void onDataSuccess(List<MyLostnFound> myLostnFoundList) {
        if (myLostnFoundList != null) {
          if (myLostnFoundList.size() > 0) {
            if (myLostData.size() > 0) {
              myLostData.clear();
            }
            myLostData.addAll(myLostnFoundList);
              // Setting the adapter after the refill makes the RecyclerView read the new contents
              // of myLostData.
              plans.setAdapter(mAdapter);
          } else {
            noDataText.setVisibility(View.VISIBLE);
          }
        } else {
          Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onDataFailiure() {

      }
    });
    // The key is read from shared preferences and is empty if none is stored. OtpVerification
    // writes it under "Key" after sign-up succeeds.
    dataService.getMyLostData( Application.shardPref.getString("Key", ""), "1");
  }
  /**
   * Takes the toolbar and bottom navigation from the host, sets the status bar colour and menu
   * item, and then makes both bars visible. The null checks allow a host that returns neither bar.
   */
  private void showToolBar() {
    toolbar = replaceFragments.getToolbar();
    bottomNavigationViewEx = replaceFragments.getBottomnav();
    replaceFragments.updateStatusBarColor("#0C864F");
    replaceFragments.showMenuItem();
    if (toolbar != null) {
      LinearLayout logoLayout = toolbar.findViewById(R.id.logoLayout);
      if (logoLayout != null) {
        logoLayout.setVisibility(View.VISIBLE);
      }
      toolbar.setVisibility(View.VISIBLE);
    }
    if (bottomNavigationViewEx != null) {
      bottomNavigationViewEx.setVisibility(View.VISIBLE);
    }
  }
  /**
   * Works like getMyLostData but uses the no-argument DataService and the background request. It
   * also hides noDataText when items arrive, so an earlier empty message disappears once data
   * exists.
   */
  private void getMyLostDatabackground(){
    DataService dataService = new DataService();
    dataService.setOnServerListener(new DataService.ServerResponseListner<List<MyLostnFound>>() {
      @Override
      public void onDataSuccess(List<MyLostnFound> myLostnFoundList) {
        if (myLostnFoundList != null) {
          if (myLostnFoundList.size() > 0) {
            noDataText.setVisibility(View.GONE);
            if (myLostData != null) {
              myLostData.clear();
            }
            myLostData.addAll(myLostnFoundList);
            plans.setAdapter(mAdapter);
          } else {
            noDataText.setVisibility(View.VISIBLE);
          }
        } else {
          Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onDataFailiure() {

      }
    });
    dataService.getMyLostDataBackground( Application.shardPref.getString("Key", ""), "1");
  }
  /**
   * onResume follows onCreateView, so the first display starts both fetches. Each later resume
   * refreshes the list.
   */
  @Override
  public void onResume() {
    super.onResume();
    getMyLostDatabackground();
  }
}

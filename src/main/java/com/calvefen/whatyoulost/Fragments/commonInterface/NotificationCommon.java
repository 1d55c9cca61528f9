/*
 * Shows the user's notifications in a one-column RecyclerView and opens the screen each
 * notification points to. onCreateView binds views, styles the host activity's toolbar, builds the
 * adapter over the shared notificationList and then requests notifications with the stored "Key"
 * preference. Tapping a row marks it read locally and through a separate server call, then parses
 * its redirect URL to pick the next fragment. The host activity must implement ReplaceFragments,
 * because it is cast to that type and used for toolbar access and navigation.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.NotificationAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.NotificationIsReadInput;
import com.calvefen.whatyoulost.model.NotificationList;
import com.calvefen.whatyoulost.model.Notificationmodel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class NotificationCommon extends Fragment {
    /**
     * Filled by NotificationCommon_ViewBinding when ButterKnife.bind runs; it is null before that
     * call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView notification;
    LinearLayoutManager layoutManager;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    private static final Integer[] TITLE = {R.string.ifound,R.string.ifound,R.string.ifound};
    private String mParam1;
    private String mParam2;
    private NotificationAdapter notificationAdapter;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    NotificationInput notificationInput;
    /**
     * Row positions from click callbacks index straight into this list, so it must stay in step
     * with what the adapter shows.
     */
    List<NotificationList>notificationList=new ArrayList<>();
    BottomNavigationViewEx bottomBar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public NotificationCommon() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings as fragment arguments so they survive recreation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static NotificationCommon newInstance(String param1, String param2) {
        NotificationCommon fragment = new NotificationCommon();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the host activity does not implement
        // ReplaceFragments, and setToolBottomBar on the next line depends on it.
        replaceFragments=(ReplaceFragments) getActivity();
        setToolBottomBar();
        notification.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity());
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        final GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),1);
        notification.setLayoutManager(gridLayoutManager);
        // The adapter shares the notificationList instance. Server results refill that list, not
        // swapped in, so the adapter sees them once notified.
        notificationAdapter=new NotificationAdapter(getActivity(),notificationList, Application.shardPref.getString("Name",""));
        notification.setAdapter(notificationAdapter);
        notification.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), notification, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The read flag is flipped and the row redrawn before the server call, so the UI
                // updates at once; rows already marked read send no request.
                if (!notificationList.get(position).getBisRead()) {
                    notificationList.get(position).setBisRead(true);
                    notificationAdapter.notifyItemChanged(position);
                    makeIsReadtrue(notificationList.get(position).getId());
                }
                if (notificationList.get(position).getRedirectUrl() != null) {
                    // The redirect URL is split on '-': the first part picks the screen and the
                    // second part is passed on as the key. For example, "Inbox-42" opens
                    // ChatFragment with key "42", and any prefix other than the two checked falls
                    // back to ProductDetails.
                    String[] arr = notificationList.get(position).getRedirectUrl().split("-");
                    String screenName = arr[0];
                    if (screenName.equalsIgnoreCase("LostreviewSearch")) {
                        replaceFragments.replaceFragmentWithkey(new ProductScreen(), arr[1], "");
                    } else if(screenName.equalsIgnoreCase("Inbox")){
                        replaceFragments.replaceFragmentWithkey(new ChatFragment(), arr[1], "");
                    }else{
                        replaceFragments.replaceFragmentWithkey(new ProductDetails(), arr[1], "");

                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Built before the request because getNotificationFromServer reads this field; the "Key"
        // preference defaults to an empty string.
        notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        getNotificationFromServer();
        return view;
    }

    /**
     * Sends the stored key and the notification id converted to a string; the reply changes no
     * state here, and the failure callback does nothing.
     */
    private void makeIsReadtrue(Integer id) {
        NotificationIsReadInput isReadInput=new NotificationIsReadInput(Application.shardPref.getString("Key",""),String.valueOf(id));
        DataService dataService=new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if(mainModel!=null){
                    mainModel.getStatus();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.makeNotificationReadTrue(isReadInput);
    }

    /**
     * Shows the host toolbar, recolours it and restyles its count badge only when a toolbar is
     * returned; hideMenuItem is called in either case.
     */
    private void setToolBottomBar() {
        toolbar=replaceFragments.getToolbar();
        if(toolbar!=null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_green));
            TextView count=toolbar.findViewById(R.id.count);
            count.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
            count.setTextColor(getResources().getColor(R.color.black));
        }
        replaceFragments.hideMenuItem();
    }
    /**
     * Rows are replaced only when the status is true and the data is non-empty, so a view made
     * again on coming back shows each notification once.
     */
    private void getNotificationFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<Notificationmodel>() {
            @Override
            public void onDataSuccess(Notificationmodel notificationmodel) {
                if (notificationmodel != null) {
                    if (notificationmodel.getStatus()){
                        if (notificationmodel.getData().size() > 0) {
                            // Clearing before addAll makes the shared list mirror the latest
                            // response instead of growing with each load, and notifyDataSetChanged
                            // then redraws all rows.
                            notificationList.clear();
                            notificationList.addAll(notificationmodel.getData());
                            notificationAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // Results come back only through the listener registered above, so that listener has to be
        // set before this call.
        dataService.getNotificationFromServer(notificationInput);
    }

}

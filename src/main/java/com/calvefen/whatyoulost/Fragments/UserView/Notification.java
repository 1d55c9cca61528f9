/*
 * Shows the user's notifications in a list that is fetched from the server once and kept with the
 * fragment's view. On the first onCreateView the fragment binds views, takes the host activity as
 * ReplaceFragments, hides the host bars, builds the list, builds the request from the stored "Key"
 * and starts the fetch. Later calls reuse the saved view and only hide the bars again. Tapping an
 * item marks it read, both locally and on the server, then opens another fragment chosen from the
 * item's redirect URL. A local receiver for the "refresh" action is registered in onStart and
 * removed in onStop.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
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

public class Notification extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView notification;

    @BindView(R.id.toolbar)
    Toolbar customToolbar;

    @BindView(R.id.noNotification)
    TextView noNotification;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Backs the adapter. getNotificationFromServer appends to it, and the click handler reads from
     * it by adapter position.
     */
    List<NotificationList> notificationList = new ArrayList<>();

    ReplaceFragments replaceFragments;
    LinearLayoutManager layoutManager;

    BottomNavigationViewEx bottomBar;
    Toolbar toolbar;

    /**
     * Root view saved across onCreateView calls, so returning to this fragment keeps the loaded
     * list instead of inflating and fetching again.
     */
    View view;

    private NotificationAdapter notificationAdapter;

    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    NotificationInput notificationInput;

    private static final Integer[] TITLE = {
            R.string.ifound,
            R.string.ifound,
            R.string.ifound
    };

    public Notification() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings into the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static Notification newInstance(String param1, String param2) {
        Notification fragment = new Notification();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (view != null) {
            // Reuse path: the host bars are hidden again, but nothing is re-bound or reloaded.
            setToolBottomBar();
            return view;
        } else {

            view = inflater.inflate(R.layout.fragment_notification, container, false);
            ButterKnife.bind(this, view);
            // This cast must come before setToolBottomBar, which calls through replaceFragments.
            // The host activity has to implement ReplaceFragments, or the cast throws
            // ClassCastException.
            replaceFragments = (ReplaceFragments) getActivity();
            ImageView backPressed = customToolbar.findViewById(R.id.backPressed);
            backPressed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            setToolBottomBar();

            setUpRecyclerView();

            // Must be built before getNotificationFromServer, which sends this object as its
            // request.
            notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));

            getNotificationFromServer();

            return view;
        }
    }

    private void setUpRecyclerView() {

        notification.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A grid with a span count of 1 lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        notification.setLayoutManager(gridLayoutManager);

        // The list passed here is still empty. Items arrive later through addAll, followed by
        // notifyDataSetChanged.
        notificationAdapter = new NotificationAdapter(getActivity(), notificationList, Application.shardPref.getString("Name", ""));
        notification.setAdapter(notificationAdapter);

        notification.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), notification, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Only unread items trigger an update. The flag is set locally and the row is
                // redrawn before the server call, so tapping the same item again sends nothing.
                if (!notificationList.get(position).getBisRead()) {
                    notificationList.get(position).setBisRead(true);
                    notificationAdapter.notifyItemChanged(position);
                    makeIsReadtrue(notificationList.get(position).getId());
                }

                // Redirect URL has the form "<type>-<key>"
                if (notificationList.get(position).getRedirectUrl() != null) {
                    // For example, "Inbox-42" splits into type "Inbox" and key "42". Only the text
                    // between the first and second dash is passed on as the key.
                    String[] notificationType = notificationList.get(position).getRedirectUrl().split("-");
                    String type = notificationType[0];
                    // Types are matched ignoring case. LostreviewSearch opens ProductScreen, Inbox
                    // opens ChatFragment, and CaseDetails or any other type opens ProductDetails.
                    // Each gets the key and an empty third argument.
                    if (type.equalsIgnoreCase("LostreviewSearch")) {
                        replaceFragments.replaceFragmentWithkey(new ProductScreen(), notificationType[1], "");
                    } else if (type.equalsIgnoreCase("Inbox")) {
                        ChatFragment chatFragment = new ChatFragment();
                        replaceFragments.replaceFragmentWithkey(chatFragment, notificationType[1], "");
                    } else if (type.equalsIgnoreCase("CaseDetails")) {
                        replaceFragments.replaceFragmentWithkey(new ProductDetails(), notificationType[1], "");
                    } else {
                        replaceFragments.replaceFragmentWithkey(new ProductDetails(), notificationType[1], "");
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }


    /**
     * Tells the server that notification id is read. The response status is read but not acted on,
     * and on failure the local flag stays true.
     */
    private void makeIsReadtrue(Integer id) {
        NotificationIsReadInput notificationIsReadInput = new NotificationIsReadInput(Application.shardPref.getString("Key", ""), String.valueOf(id));
        DataService dataService = new DataService();
        // The listener is attached before the request is issued, so the response has somewhere to
        // go.
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    boolean status = mainModel.getStatus();
                }

            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.makeNotificationReadTrue(notificationIsReadInput);
    }

    private void getNotificationFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<Notificationmodel>() {
            @Override
            public void onDataSuccess(Notificationmodel notificationmodel) {
                if (notificationmodel != null) {
                    boolean status = notificationmodel.getStatus();
                    if (status) {
                        // A successful response with items is appended to the shared list. An
                        // empty one shows the noNotification text instead. A null model or a false
                        // status leaves the screen unchanged.
                        if (notificationmodel.getData().size() > 0) {
                            notificationList.addAll(notificationmodel.getData());
                            notificationAdapter.notifyDataSetChanged();
                        } else {
                            noNotification.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });

        dataService.getNotificationFromServer(notificationInput);
    }

    private void setToolBottomBar() {
        // Hides the host's bottom bar and toolbar while this screen is open. Each one is
        // null-checked because the host may return null for it.
        replaceFragments.updateStatusBarColor("#0C864F");
        bottomBar = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            // The host toolbar is recoloured dark green even though it stays hidden here.
            toolbar.setBackgroundColor(getResources().getColor(R.color.dark_green));
        }
    }

    /**
     * Sends a "refresh" action through the local broadcast manager, the same action that
     * mMessageReceiver is registered for.
     */
    private void refreshRecyclerView() {
        Intent intent = new Intent("refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private LocalBroadcastManager mgr;

    /**
     * Its onReceive is empty, so a "refresh" broadcast currently has no effect on this fragment.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The manager is fetched here so that onStop, which always follows onStart, has it when
        // unregistering. The receiver is active only while the fragment is started.
        mgr = LocalBroadcastManager.getInstance(getContext());
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("refresh"));

    }
    @Override
    public void onStop() {
        super.onStop();
        mgr.unregisterReceiver(mMessageReceiver);
    }

}

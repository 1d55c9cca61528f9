/*
 * Lists the records returned for the session key stored under "Key" in a one-column grid, and lets
 * each row open a chat, pick a delivery time or open the item's details. The view is inflated once
 * and cached, so later calls to onCreateView only reapply the host's toolbar, status bar and
 * bottom navigation through the activity, which must implement ReplaceFragments. getMyFoundData
 * loads rows on first inflation and getMyFoundDataBackground reloads them on every resume; both
 * refill myFoundData in place, the list the adapter was built on. A picked delivery time is posted
 * together with the row's claim id by scheduleTimeOnServer.
 */
package com.calvefen.whatyoulost.Fragments.MyLostnFound;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.MyFoundFragmentAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.MyLostnFound;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyFoundFragment extends Fragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Cached root view; once set, onCreateView returns it as is instead of inflating again, so the
     * adapter and its listeners are set up only once per fragment instance.
     */
    View view;
    RecyclerView plans;
    ReplaceFragments replaceFragments;
    /**
     * Loaders clear and refill this list in place and then notify mAdapter, which was constructed
     * with it; row clicks also read items from it by position.
     */
    List<MyLostnFound> myFoundData = new ArrayList<>();
    LinearLayoutManager layoutManager;
    @BindView(R.id.noDataFound)
    TextView noDataFound;
    private MyFoundFragmentAdapter mAdapter;
    private Menu toolbarMenu;
    private MenuItem menuCart;
    private MenuItem menuNotification;
    private MenuItem menuProfile;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    private SharedPreferences.Editor session;
    private LocalBroadcastManager mgr;
    /**
     * Last time picked in the schedule dialog, held in the yyyy-MM-dd HH:mm text form that is sent
     * to the server.
     */
    private String stringdate;
    private Date date1;

    public MyFoundFragment() {

    }

    public static MyFoundFragment newInstance(String param1, String param2) {
        MyFoundFragment fragment = new MyFoundFragment();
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

       // Later calls keep the instance fields from the first inflation, so only the host chrome is
       // shown again.
       if (view != null)
        {
            showToolBar();
            return view;
        }
        else {
            view = inflater.inflate(R.layout.fragment_my_found, container, false);
            // The cast throws ClassCastException if the host activity does not implement
            // ReplaceFragments; it must run before showToolBar, which reads this field.
            replaceFragments = (ReplaceFragments) getActivity();
            ButterKnife.bind(this, view);
            showToolBar();
            plans = view.findViewById(R.id.recyclerView);
            plans.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            // With one column the grid lays rows out like a vertical list; plans uses this grid
            // manager, not the LinearLayoutManager stored in layoutManager.
            int numberOfColumns = 1;
            final GridLayoutManager manager = new GridLayoutManager(getActivity(), numberOfColumns);
            plans.setLayoutManager(manager);
            mAdapter = new MyFoundFragmentAdapter(getActivity(), myFoundData);
            plans.setAdapter(mAdapter);
            // Listeners on a row's claim button, schedule text and layout are attached when the
            // touch helper reports a click on that row, and each captures that row's position to
            // look up its item in myFoundData.
            plans.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), plans, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(final View view, final int position) {
                    Button claimType = view.findViewById(R.id.claimType);
                    claimType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens ChatFragment with the row's claim id, converted to text, as
                            // the key.
                            replaceFragments.replaceFragmentWithkey(new ChatFragment(), String.valueOf(myFoundData.get(position).getIClaimId()), "chatFragment");
                        }
                    });
                    TextView schedule = view.findViewById(R.id.schedule);

                    schedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            scheduleDeliveryonServer(String.valueOf(myFoundData.get(position).getIClaimId()));
                        }
                    });

                    LinearLayout layout = view.findViewById(R.id.layout);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens ProductDetails with the row's ID passed as the key.
                            replaceFragments.replaceFragmentWithkey(new ProductDetails(), myFoundData.get(position).getID(), "success");
                        }
                    });

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
            // Runs only on first inflation; onResume then calls getMyFoundDataBackground as well,
            // so the first display issues two loads.
            getMyFoundData();

            return view;
        }



    }

    /**
     * Shows a date-time picker as a child fragment, opening on its calendar view; on OK the chosen
     * date is formatted and sent with claimId through scheduleTimeOnServer, and cancel does
     * nothing.
     */
    private void scheduleDeliveryonServer(final String claimId) {
        final SwitchDateTimeDialogFragment dateTimeFragment = (SwitchDateTimeDialogFragment) SwitchDateTimeDialogFragment.newInstance(
                "Schedule Delivery",
                "ok",
                "Cancel"
        );


        dateTimeFragment.startAtCalendarView();
        // The setter declares a checked exception for formats the dialog rejects; it is caught and
        // ignored, so the dialog still opens.
        try {
            dateTimeFragment.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {

        }
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                // No locale is given, so the device default locale and time zone apply; the result
                // is year-month-day, a space, then hour:minute on a 24-hour clock, the same
                // pattern given to the dialog.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                stringdate = formatter.format(date);

                // MeetingScheduleMobile is passed through as the action name for
                // DataService.scheduleDelivery.
                scheduleTimeOnServer("MeetingScheduleMobile", claimId, stringdate);

                Toast.makeText(getActivity(), "         " + date.toLocaleString() + "    " + String.valueOf(MyFoundFragment.this.date1) + "    " + stringdate + "        " + date.getYear(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNegativeButtonClick(Date date) {

                // Do nothing
            }
        });
        dateTimeFragment.show(getChildFragmentManager(), "dialog_time");
    }
    /**
     * Makes the host chrome visible for this screen: the status bar color, the logo inside the
     * toolbar, the toolbar, the bottom navigation and the cart, notification and user menu items.
     * Each host view is null-checked, but within a menu that exists all three item ids are
     * expected to be present.
     */
    private void showToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#0C864F");
        toolbarMenu = replaceFragments.getMenu();
        if (toolbar != null) {
            LinearLayout logo = toolbar.findViewById(R.id.logoLayout);
            if (logo != null) {
                logo.setVisibility(View.VISIBLE);
            }

            toolbar.setVisibility(View.VISIBLE);
        }

        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
        }

        if (toolbarMenu != null)
        {
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(true);

        }
    }

    /**
     * Fetches the list with the key stored under "Key" in Application.shardPref and "0" as the
     * second argument. A non-empty result replaces myFoundData and refreshes the adapter; an empty
     * one only shows noDataFound and leaves rows already in the list; a null model shows a
     * no-connection toast, and onDataFailiure does nothing.
     */
    private void getMyFoundData() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<MyLostnFound>>() {
            @Override
            public void onDataSuccess(List<MyLostnFound> model) {
                if (model != null) {

                    if (model.size() > 0) {
                        if (myFoundData.size() > 0) {
                            myFoundData.clear();
                        }
                        myFoundData.addAll(model);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.getMyLostData(Application.shardPref.getString("Key", ""), "0");
    }


    /**
     * Same request made through DataService's no-argument constructor and getMyLostDataBackground.
     * Unlike getMyFoundData it hides noDataFound when rows arrive, clears the list on an empty
     * result so old rows disappear, and shows the toast only while the fragment has an activity.
     */
    private void getMyFoundDataBackground() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<MyLostnFound>>() {
            @Override
            public void onDataSuccess(List<MyLostnFound> model) {
                if (model != null) {

                    if (model.size() > 0) {
                        noDataFound.setVisibility(View.GONE);
                        if (myFoundData.size() > 0) {
                            myFoundData.clear();
                        }
                        myFoundData.addAll(model);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        myFoundData.clear();
                        mAdapter.notifyDataSetChanged();
                        noDataFound.setVisibility(View.VISIBLE);
                    }

                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.getMyLostDataBackground(Application.shardPref.getString("Key", ""), "0");
    }

    /**
     * Posts the trimmed action and time with the claim id and session key; a true status shows
     * "done", a false one shows nothing, and a null model shows the no-connection toast.
     */
    private void scheduleTimeOnServer(String action, String claimId, String time) {

        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                if (model != null) {

                    if (model.getStatus()) {
                        Toast.makeText(getActivity(), "done", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });

        dataService.scheduleDelivery(action.trim(), claimId, time.trim(), Application.shardPref.getString("Key", ""));
    }



    /**
     * Reloads on every resume, including the first, so the cached view shows fresh data each time
     * the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMyFoundDataBackground();
    }

}

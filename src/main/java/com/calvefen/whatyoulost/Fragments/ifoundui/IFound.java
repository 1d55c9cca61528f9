/*
 * Home screen of the finder flow. It shows badge counts for notifications, cart and messages,
 * stored as strings in Application.shardPref, and sends taps to the scanner, IFoundActivity,
 * notifications, profile or cart through the host's ReplaceFragments. setCountUsingSession copies
 * the stored counts into the badges and then sets their visibility. Between onStart and onStop, a
 * local receiver on "chatMsg" reloads the counts. Opening notifications with a non-zero badge asks
 * the server to reset the counter; on success it stores 0, refreshes the badges and broadcasts
 * "chatMsg" so other listeners refresh as well.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvefen.whatyoulost.Fragments.ScannerFragment;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.IFoundActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class IFound extends Fragment {

    BottomNavigationViewEx bottomNavigationViewEx;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    private LocalBroadcastManager mgr;
    private SharedPreferences.Editor session;

    /**
     * Both parameters are ignored and the arguments bundle stays empty.
     */
    public static IFound newInstance(String param1, String param2) {
        IFound fragment = new IFound();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.notificationCount)
    TextView notificationCount;
    @BindView(R.id.cartCount)
    TextView cartCount;
    @BindView(R.id.msgCount)
    TextView msgCount;

    public IFound() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ifound, container, false);
        // The badge fields must be bound before setCountUsingSession writes to them.
        ButterKnife.bind(this, view);
        replaceFragments = (ReplaceFragments) getActivity();
        setupToolBar();
        setCountUsingSession();
        return view;
    }

    /**
     * A missing key leaves that badge's text as laid out. A stored empty string shows blank and
     * stays visible, because only "0" hides a badge. The key "MsgCount" must match the one written
     * by saveMsgCountInSession.
     */
    private void setCountUsingSession() {
        if (Application.shardPref.contains("notificationCount")) {
            notificationCount.setText(Application.shardPref.getString("notificationCount", ""));
        }
        if (Application.shardPref.contains("cartCount")) {
            cartCount.setText(Application.shardPref.getString("cartCount", ""));

        }    if (Application.shardPref.contains("MsgCount")) {
            msgCount.setText(Application.shardPref.getString("MsgCount", ""));

        }
        setBadgeVisibility();
    }

    private void setupToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        // The colour string carries an alpha byte of 91 in hex before the black RGB value.
        replaceFragments.updateStatusBarColor("#91000000");
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        if (bottomNavigationViewEx != null)
            bottomNavigationViewEx.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.barcode_scanner)
    public void openbarCodeScanner() {
        replaceFragments.replaceFragment(new ScannerFragment());
    }

    @OnClick(R.id.iLost)
    public void openIFoundActivity() {
        Intent intent = new Intent(getActivity(), IFoundActivity.class);
        intent.putExtra("activity", "ifound");
        startActivity(intent);
    }

    @OnClick(R.id.backButton)
    public void backPressedButton() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.notifications)
    public void openNotificationFragment() {
        // The reset request is skipped when the badge already shows "0". The Notification screen
        // opens right away, without waiting for the reply.
        if (!notificationCount.getText().toString().equals("0"))
            NotificationUpdateCounter();
        replaceFragments.replaceFragment(new Notification());

    }

    @OnClick(R.id.profile)
    public void openUserPanel() {
        // Only the stored value is zeroed; this screen's badge picks up the 0 the next time
        // setCountUsingSession runs.
        saveMsgCountInSession(0);
        replaceFragments.replaceFragment(new Profile());
    }    private void saveMsgCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("MsgCount", String.valueOf(count));
        session.apply();
    }

    // Badges showing "0" are hidden
    private void setBadgeVisibility() {

        if (notificationCount != null) {
            if (notificationCount.getText().toString().equals("0")) {
                notificationCount.setVisibility(View.GONE);
            } else {
                notificationCount.setVisibility(View.VISIBLE);
            }
        }
        if (cartCount != null) {
            if (cartCount.getText().toString().equals("0")) {
                cartCount.setVisibility(View.GONE);
            } else {
                cartCount.setVisibility(View.VISIBLE);
            }
        }
        if (msgCount != null) {
            if (msgCount.getText().toString().equals("0")) {
                msgCount.setVisibility(View.GONE);
            } else {
                msgCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every "chatMsg" broadcast needs extras holding a "type" value; switching on a null type
     * throws. Other types are ignored. This fragment also receives its own broadcast from
     * NotificationUpdateCounter and refreshes a second time.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getExtras().getString("type");
            switch (type) {
                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "cartCount":
                    setCountUsingSession();
                    break;

            }
        }
    };

    /**
     * Shows the intent's "count" extra on the notification badge only, then updates badge
     * visibility.
     */
    private void setCount(Intent intent) {
        String count = intent.getExtras().getString("count");
        notificationCount.setText(count);

        setBadgeVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(getContext());
        // Registered here and unregistered in onStop, so counts are reloaded only while the
        // fragment is started. onStop relies on mgr being set here.
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));
    }

    @Override
    public void onStop() {
        super.onStop();
        mgr.unregisterReceiver(mMessageReceiver);
    }

    private void NotificationUpdateCounter() {

        // Sends the stored "Key" value, or "" if it is absent.
        NotificationInput notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel response) {


                if (response != null) {
                    // Only a true status clears the counter; a false status or a failure leaves
                    // the badge unchanged.
                    if (response.getStatus()) {
                        saveNotificationCountInSession(0);
                        setCountUsingSession();
                        Intent intent = new Intent("chatMsg");
                        intent.putExtra("type", "notificationCount");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.notificationUpdateCounter(notificationInput);
    }

    /**
     * Saved as a string to match the getString reads in setCountUsingSession.
     */
    private void saveNotificationCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }

    @OnClick(R.id.cart)
    public void openCart() {
        replaceFragments.replaceFragment(new AddToCart());
    }
}

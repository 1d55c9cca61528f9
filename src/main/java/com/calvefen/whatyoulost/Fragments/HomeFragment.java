/*
 * Runs the app's home screen: a banner carousel filled from the server, a custom toolbar with
 * notification, cart, profile and chat icons, count badges, and a one-time tutorial. The host
 * activity must implement ReplaceFragments, which supplies the shared toolbar and bottom
 * navigation and performs all screen changes. Badge counts and the tutorial flag live in
 * Application.shardPref under the keys "notificationCount", "cartCount", "MsgCount" and
 * "TutorialVisibility". The save methods write these keys, and setCountUsingSession reads them
 * back into the badges. A local "chatMsg" broadcast tells the fragment to re-read them, but only
 * between onStart and onStop, while the receiver is registered.
 */
package com.calvefen.whatyoulost.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.RegistrationBenifits;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.SlidingImage_AdapterHome;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.stateModel.BannerList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Keys under which newInstance stores its two string parameters in the arguments bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bound by ButterKnife only when the view is first inflated; setUpCustomToolbar later looks up
     * the same ids in the same view and reassigns the same objects.
     */
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.notificationCount)
    TextView notificationCount;
    @BindView(R.id.cartCount)
    TextView cartCount;
    /**
     * Not bound by ButterKnife; it is set only in setUpCustomToolbar, so that method must run
     * before setCountUsingSession reads or writes this badge.
     */
    TextView msgCount;
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    BottomNavigationViewEx bottomNavigationViewEx;
    FrameLayout profile;
    ImageView notification;
    ImageView cart;
    /**
     * Root view kept after the first inflation, so later onCreateView calls return the same
     * hierarchy instead of rebuilding it.
     */
    View view;
    private SharedPreferences.Editor session;
    private LocalBroadcastManager mgr;
    private Application application;

    /**
     * The adapter is given this same list, so appending to it and then calling
     * notifyDataSetChanged is what updates the carousel.
     */
    List<BannerList> bannerLists = new ArrayList<>();
    /**
     * Static, so one value is shared by all instances and kept across fragment recreation;
     * onPageSelected keeps it equal to the shown page.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    CirclePageIndicator indicator;
    private TextView pagerDescription;
    private SlidingImage_AdapterHome slidingImage_adapter;
    Animation animation;
    private static final String SHOWCASE_ID = "92";

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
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
        // Reuse path: binding, the adapter and the server fetch are skipped. The activity toolbar,
        // bottom navigation and badge counts are reapplied because other screens may have changed
        // them.
        if (view != null) {
            setUpToolBar();
            setUpCustomToolbar(view);
            setCountUsingSession();
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            // Cast throws ClassCastException if the host activity does not implement
            // ReplaceFragments.
            replaceFragments = (ReplaceFragments) getActivity();
            application = (Application) getActivity().getApplicationContext();

            // Order matters: setUpViewpager creates slidingImage_adapter before the fetch whose
            // callback uses it, and setUpCustomToolbar assigns msgCount before
            // setCountUsingSession reads it.
            setUpToolBar();
            setUpCustomToolbar(view);
            setUpViewpager(view);
            getHomeDataFromServer();
            setCountUsingSession();

            // The tutorial appears only when the flag exists and is true; a missing key counts as
            // false, and finishing the sequence writes false.
            if (Application.shardPref.contains("TutorialVisibility") && Application.shardPref.getBoolean("TutorialVisibility", false)) {
                showTutorials();
            }
            return view;
        }
    }

    /**
     * Shows one target on the add button first; clicking that target starts a six-step sequence
     * covering three bottom-navigation items and the profile, notification and cart icons. Every
     * step is non-cancelable, so only target clicks move it on.
     */
    private void showTutorials() {
        final TapTargetSequence sequence = new TapTargetSequence(getActivity())
                .targets(
                        TapTarget.forView(bottomNavigationViewEx.findViewById(R.id.found), "My iFound", "The found  items uploaded by you are saved here").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).cancelable(false).tintTarget(true),
                        TapTarget.forView(bottomNavigationViewEx.findViewById(R.id.ilost), "My iLost", "The lost items uploaded by you are saved here").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).cancelable(false).tintTarget(false),
                        TapTarget.forView(bottomNavigationViewEx.findViewById(R.id.mytag), "My Tag", "Scan the tag and list your new item").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).cancelable(false),
                        TapTarget.forView(profile, "Profile", "Information about you & for you, and option for owner and finder to connect and chat for the item.").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).targetRadius(30).cancelable(false),
                        TapTarget.forView(notification, "Notification", "Receive all the highlights and reminders here").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).targetRadius(30).cancelable(false),
                        TapTarget.forView(cart, "Cart", "Purchase QR-code embedded iFound Tags, stickers and cards to protect your products").outerCircleColor(R.color.gray70).targetCircleColor(R.color.white).targetRadius(30).cancelable(false)

                ).listener(new TapTargetSequence.Listener() {
                    // Once the whole sequence has been shown, the tutorial is not shown again
                    @Override
                    public void onSequenceFinish() {
                        setTutorialCountInSession(false);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                    }
                });
        // Only onTargetClick starts the sequence; outer-circle clicks and dismissals do nothing
        // extra.
        TapTargetView.showFor(getActivity(),
                TapTarget.forView(
                        bottomNavigationViewEx.findViewById(R.id.add),
                        "Plus sign (iFound and iLost)",
                        "Upload a\u2018found\u2019 product or a \u2018lost\u2019 product"
                ).cancelable(false).outerCircleColor(R.color.gray70).targetCircleColor(R.color.white) // Specify a color for the target circle
                ,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        sequence.start();
                    }

                    @Override
                    public void onOuterCircleClick(TapTargetView view) {
                        super.onOuterCircleClick(view);
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {

                    }
                });

    }

    /**
     * Fetches banners asynchronously through DataService. A null or empty result leaves the
     * carousel unchanged, and failure is ignored. Each successful response is appended to
     * bannerLists rather than replacing it.
     */
    private void getHomeDataFromServer() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<List<BannerList>>() {
            @Override
            public void onDataSuccess(List<BannerList> data) {
                if (data != null && data.size() > 0) {
                    bannerLists.addAll(data);
                    slidingImage_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getHomeDataFromServer();
    }

    /**
     * Hides the activity toolbar, which this screen replaces with its own, and shows the bottom
     * navigation. The status bar color is semi-transparent black in #AARRGGBB form. The null
     * checks cover a host that returns no toolbar or no navigation view.
     */
    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#91000000");
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.VISIBLE);
        }
    }

    private void setUpViewpager(View view) {
        // Looked up by hand because the indicator field has no @BindView.
        indicator = view.findViewById(R.id.indicator);

        slidingImage_adapter = new SlidingImage_AdapterHome(getActivity(), bannerLists);

        mPager.setAdapter(slidingImage_adapter);
        indicator.setViewPager(mPager);

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                mPager.setCurrentItem(currentPage++, true);

            }
        };

        // After setViewPager, the indicator receives the pager's page events and forwards them to
        // this listener, which keeps currentPage in sync with swipes.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                currentPage = pos;
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // The transformer runs for each visible page on every scroll frame. Each run restarts the
        // shared fade-in animation on the page's description and sets the click listener again.
        // Every page layout must contain the description and buyProtection ids, or these lookups
        // return null.
        mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                pagerDescription = page.findViewById(R.id.description);
                pagerDescription.startAnimation(animation);

                TextView buyProtection = page.findViewById(R.id.buyProtection);

                buyProtection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key passed on is the current page index as a string; for example,
                        // page 2 gives "2".
                        replaceFragments.replaceFragmentWithkey(new RegistrationBenifits(), String.valueOf(mPager.getCurrentItem()), "");
                    }
                });
            }
        });

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Wires the toolbar icons to navigation. The profile click first broadcasts "chatMsg" with
     * type "getchatmessage" before opening Profile. This fragment's own receiver handles that
     * broadcast by refreshing its badges.
     */
    private void setUpCustomToolbar(View view) {

        cart = view.findViewById(R.id.addCart);
        notification = view.findViewById(R.id.notification);
        profile = view.findViewById(R.id.profile);

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server counter is reset only when the badge is not exactly "0"; an empty
                // badge with no stored count still triggers the reset.
                if (!notificationCount.getText().toString().equals("0")) {
                    NotificationUpdateCounter();
                }
                replaceFragments.replaceFragment(new Notification());

            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragments.replaceFragment(new AddToCart());
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("chatMsg");
                intent.putExtra("type", "getchatmessage");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                replaceFragments.replaceFragment(new Profile());
            }
        });

        cartCount = view.findViewById(R.id.cartCount);
        notificationCount = view.findViewById(R.id.notificationCount);
        msgCount = view.findViewById(R.id.msgCount);
    }

    /**
     * Counts are stored as strings so setCountUsingSession can put them straight into the badges;
     * for example, 3 is stored as "3".
     */
    private void saveMsgCountInSession(Integer msgCount) {
        session = Application.shardPref.edit();
        session.putString("MsgCount", String.valueOf(msgCount));
        session.apply();
    }

    /**
     * Overwrites a badge only when its key exists; a missing key leaves the text from the layout
     * or the previous refresh.
     */
    private void setCountUsingSession() {
        if (Application.shardPref.contains("notificationCount")) {
            notificationCount.setText(Application.shardPref.getString("notificationCount", ""));
        }
        if (Application.shardPref.contains("cartCount")) {
            cartCount.setText(Application.shardPref.getString("cartCount", ""));
        }
        if (Application.shardPref.contains("MsgCount")) {
            msgCount.setText(Application.shardPref.getString("MsgCount", ""));
        }
        setBadgeVisibility();
    }

    /**
     * A badge is hidden only when its text is exactly "0"; empty text or "00" stays visible.
     */
    private void setBadgeVisibility() {
        if (notificationCount.getText().toString().equals("0")) {
            notificationCount.setVisibility(View.GONE);
        } else {
            notificationCount.setVisibility(View.VISIBLE);
        }
        if (cartCount.getText().toString().equals("0")) {
            cartCount.setVisibility(View.GONE);
        } else {
            cartCount.setVisibility(View.VISIBLE);
        }
        if (msgCount.getText().toString().equals("0")) {
            msgCount.setVisibility(View.GONE);
        } else {
            msgCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the user's stored "Key" (empty if absent) to the server to reset the notification
     * counter. On a true status it stores 0, re-reads the badges, which hides the notification
     * badge, and broadcasts "chatMsg" with type "notificationCount" so other receivers refresh. On
     * failure the stored count is left unchanged.
     */
    private void NotificationUpdateCounter() {

        NotificationInput input = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                if (model != null && model.getStatus()) {
                    saveNotificationCountInSession(0);
                    setCountUsingSession();
                    Intent intent = new Intent("chatMsg");
                    intent.putExtra("type", "notificationCount");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.notificationUpdateCounter(input);
    }

    private void saveNotificationCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }

    /**
     * Reached through the binding's debounced click listener on R.id.chat; setUpChat is called on
     * the Application before Freshchat shows the conversation list.
     */
    @OnClick(R.id.chat)
    public void openFreshDeskChat() {
        if (application != null) {
            application.setUpChat();
        }
        Freshchat.showConversations(getActivity());
    }

    /**
     * All three known types do the same thing, re-reading the badges from preferences, and any
     * other type is ignored. Each "chatMsg" broadcast must carry a "type" extra: a missing extras
     * bundle throws when getString is called, and a missing "type" makes the switch throw
     * NullPointerException on a null string.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getExtras().getString("type");
            switch (type) {
                case "cartCount":
                    setCountUsingSession();
                    break;
                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "getchatmessage":
                    setCountUsingSession();
                    break;
            }

        }
    };

    /**
     * Registering here and unregistering in onStop limits badge refreshes to when the fragment is
     * started; the reuse path in onCreateView re-reads counts to cover broadcasts sent while it
     * was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(getContext());
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMessageReceiver != null) {
            mgr.unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * Called with false when the tutorial sequence finishes, so the check in onCreateView skips
     * the tutorial afterwards.
     */
    private void setTutorialCountInSession(boolean show) {
        session = Application.shardPref.edit();
        session.putBoolean("TutorialVisibility", show);
        session.apply();
    }
}

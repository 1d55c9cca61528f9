/*
 * Hosts one fragment container, R.id.fragment, and moves between screens for the bottom bar, the
 * toolbar badges and every ReplaceFragments callback that the hosted fragments invoke.
 * Notification, cart and message counts are stored as strings in Application.shardPref. They reach
 * the toolbar badges through setCountUsingSession, either straight from server callbacks or
 * through "chatMsg" local broadcasts, which the receiver hears only between onStart and onStop.
 * onCreate starts SignalR, routes the launch intent to a first screen, builds the toolbar and
 * bottom bar, and then asks the server for the cart and notification counts. Profile edits go from
 * openOtpDialoge to isOtpVerified, then updatadataonserver, which closes the OTP dialog and opens
 * EditProfile on success.
 */
package com.calvefen.whatyoulost.userInterFace.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvefen.whatyoulost.Fragments.HomeFragment;
import com.calvefen.whatyoulost.Fragments.MyLostFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.MyFoundFragment;
import com.calvefen.whatyoulost.Fragments.MyLostnFound.ProductDetails;
import com.calvefen.whatyoulost.Fragments.PlusButtonFragment;
import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatFragment;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
import com.calvefen.whatyoulost.Fragments.dialoge.ContactUsDialoge;
import com.calvefen.whatyoulost.Fragments.dialoge.FullScreenImage;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetail;
import com.calvefen.whatyoulost.Fragments.ilostui.ProductScreen;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.fragments.commonInterface.AttributeChange;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.NotificationCount;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.calvefen.whatyoulost.model.cartModel.CartCount;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.network.SignalRService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.NotificationHelper;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the callback target for the OTP dialog (isOtpVerified) and the contact dialog
 * (isClickPressed), so those dialogs drive navigation through this activity.
 */
public class HomeActivity extends AppCompatActivity implements ReplaceFragments, OtpVerify.SomeInterface
        , ContactUsDialoge.ClickInterface {
    /**
     * Set only in onCreateOptionsMenu, so it is null until the menu has been created; hideMenuItem
     * and showMenuItem check for that.
     */
    Menu toolbarMenu;
    BottomNavigationViewEx bottombar;
    private Toolbar toolbar;
    /**
     * Many navigation methods reassign both manager and transaction, so transaction holds only the
     * most recently started transaction.
     */
    FragmentManager manager;
    FragmentTransaction transaction;
    AttributeChange attributeChangeDialog;
    private OtpVerify otpScreen;
    NotificationInput notificationInput;
    /**
     * These badge views come from the menu action views and stay null until onCreateOptionsMenu
     * runs, which is why setCountUsingSession and setBadgeVisibility test for null.
     */
    private TextView notificationCountText, profileCount;
    private TextView cartCountText;
    private MenuItem menuCart, menuProfile, menuNotification;
    private LocalBroadcastManager mgr;
    /**
     * True only during the 2000 ms after a back press on the home tab with an empty back stack; a
     * second press in that window leaves the app.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * These three tab fragments are created once and reused on every tab switch, whereas the add
     * tab and the notification routes create a new fragment each time.
     */
    MyLostFragment myLostFragment = new MyLostFragment();
    MyFoundFragment myFoundFragment = new MyFoundFragment();
    MytagView mytagView = new MytagView();
    HomeFragment homeFragment = new HomeFragment();
    private final Context mContext = this;
    private Application application;
    /**
     * Reassigned by each save method; every write is committed with apply().
     */
    private SharedPreferences.Editor session;
    String corporate = "2";
    private NotificationHelper mNotificationUtils;
    private SignalRService mService;
    private boolean mBound = false;


    /**
     * The order matters: manager must be set before onNewIntent, which reads it, and the count
     * requests run last so their callbacks can find the badge views if the menu exists by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
         // This overwrites the "2" default. When the intent has no "corporate" extra, corporate
         // becomes null.
         corporate = getIntent().getStringExtra("corporate");
        // Keeps the soft keyboard hidden when the screen first appears, even if a hosted fragment
        // has a focused input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        application = (Application) getApplicationContext();
        // The SignalR connection starts on every creation; the receiver later restarts it when a
        // "getConnectionStatus" broadcast carries "1".
        application.startSignalR();
        mNotificationUtils = new NotificationHelper(this);
        manager = getSupportFragmentManager();
        // A recreated activity keeps the screen its fragment manager restored.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
        setupToolbar();
        setBottomBar();
        // The cart count comes back through a listener, so the badge updates only when the
        // response arrives, not during onCreate.
        getCartCountFromServer();
        // The field keeps a request built from the stored "Key"; the background task builds its
        // own request from the same value, which it receives as strings[0].
        notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        LoadDataInBackground loadDataInBackground = new LoadDataInBackground();
        loadDataInBackground.execute(Application.shardPref.getString("Key", ""));

    }


    /**
     * Copies each stored count into its badge only when the preference key exists and the badge
     * view exists. A missing key leaves the badge's current text in place. For example, a stored
     * cartCount of "3" shows "3", and a stored "0" later hides the badge.
     */
    private void setCountUsingSession() {

        if (Application.shardPref.contains("notificationCount"))
            if (notificationCountText != null)
                notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        if (Application.shardPref.contains("cartCount"))
            if (cartCountText != null)
                cartCountText.setText(Application.shardPref.getString("cartCount", ""));
        if (Application.shardPref.contains("MsgCount"))
            if (profileCount != null)
                profileCount.setText(Application.shardPref.getString("MsgCount", "0"));

        // Runs after the texts are set, because visibility depends on the final text being "0".
        setBadgeVisibility();
    }

    /**
     * Asks the server for the cart quantity for the stored "Key". On a response whose status is
     * true it stores the quantity, refreshes the badges and notifies listeners; a failure or false
     * status leaves the stored count unchanged.
     */
    private void getCartCountFromServer() {
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<CartCount>() {
            @Override
            public void onDataSuccess(CartCount response) {
                if (response != null && response.getStatus()) {
                    saveCartCountInSession(response.getQuantity());
                    setCountUsingSession();
                    // HomeFragment's badge reads the new count on this broadcast, as after a purchase.
                    LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(new Intent("chatMsg").putExtra("type", "cartCount"));
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.getCartCountFromServer(Application.shardPref.getString("Key", ""));

    }

    /**
     * Uses a white-tinted left arrow as the up icon and sends navigation clicks through
     * onBackPressed, so the toolbar arrow gets the same Payment confirmation and double-back
     * handling as the hardware back key.
     */
    private void setupToolbar() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_left_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_green)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Replaces the notification, cart and user items with custom badge layouts. Taps on those
     * layouts are handled by the click listeners set below. The badge TextViews found here are the
     * ones every later count update writes to.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenu = menu;
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.editprofile, menu);
        MenuItem menuItemNotification = menu.findItem(R.id.notification);
        MenuItem menuItemCart = menu.findItem(R.id.cart);
        MenuItem menuItemProfile = menu.findItem(R.id.user);

        MenuItemCompat.setActionView(menuItemCart, R.layout.cartbadge);
        MenuItemCompat.setActionView(menuItemNotification, R.layout.notificationbadge);
        MenuItemCompat.setActionView(menuItemProfile, R.layout.profilebadge);

        RelativeLayout notificationmsg = (RelativeLayout) MenuItemCompat.getActionView(menuItemNotification);
        RelativeLayout cartbadge = (RelativeLayout) MenuItemCompat.getActionView(menuItemCart);
        RelativeLayout profilemsg = (RelativeLayout) MenuItemCompat.getActionView(menuItemProfile);

        profileCount = profilemsg.findViewById(R.id.msgCount);
        // With no stored "MsgCount" this shows empty text, which setBadgeVisibility leaves visible
        // because only the exact text "0" hides a badge.
        profileCount.setText(Application.shardPref.getString("MsgCount", ""));

        notificationCountText = notificationmsg.findViewById(R.id.count);
        notificationCountText.setText(Application.shardPref.getString("notificationCount",""));
        notificationCountText.setTextColor(getResources().getColor(R.color.black));
        notificationCountText.setBackground(this.getResources().getDrawable(R.drawable.buttonbackgroundwhite));

        cartCountText = cartbadge.findViewById(R.id.count);
        cartCountText.setTextColor(getResources().getColor(R.color.black));
        cartCountText.setBackground(this.getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText.setText(Application.shardPref.getString("cartCount", ""));

        setCountUsingSession();


        notificationmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server reset is sent for any text other than "0", including empty text, for
                // example "5" or "".
                if (!notificationCountText.getText().toString().equals("0")) {
                    NotificationUpdateCounter();
                }
                // Checking the current fragment avoids stacking a second Notification screen on
                // the back stack when one is already shown.
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (!(currentFragment instanceof Notification)) {
                    replaceFragment(new Notification());
                }

            }
        });
        cartbadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (!(currentFragment instanceof AddToCart)) {
                    replaceFragment(new AddToCart());
                }
            }
        });
        profilemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two badges, the profile badge always pushes a new Profile, even
                // when Profile is already on screen.
                setCountUsingSession();

                replaceFragment(new Profile());
            }
        });

        setBadgeVisibility();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Hides a badge only when its text is exactly "0"; any other text, including empty text, is
     * shown. For example, "0" becomes GONE, while "12" and "" become VISIBLE.
     */
    private void setBadgeVisibility() {
        if (notificationCountText != null) {
            if (notificationCountText.getText().toString().equals("0")) {
                notificationCountText.setVisibility(View.GONE);
            } else {
                notificationCountText.setVisibility(View.VISIBLE);
            }
        }

        if (cartCountText != null) {
            if (cartCountText.getText().toString().equals("0")) {
                cartCountText.setVisibility(View.GONE);
            } else {
                cartCountText.setVisibility(View.VISIBLE);
            }
        }

        if (profileCount != null) {
            if (profileCount.getText().toString().equals("0")) {
                profileCount.setVisibility(View.GONE);
            } else {
                profileCount.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The notification branch resets the counter and reports the item as handled without changing
     * screens. The user branch pushes Profile unless it is already shown. The cart branch pushes
     * AddToCart and then returns whatever super returns.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            if (!notificationCountText.getText().toString().equals("0")) {
                NotificationUpdateCounter();
            }
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (currentFragment instanceof Notification) {

            } else {
            }
            return true;
        } else if (item.getItemId() == R.id.user) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (currentFragment instanceof Profile) {

            } else {

                replaceFragment(new Profile());
            }
            return true;
        } else if (item.getItemId() == R.id.cart) {
            replaceFragment(new AddToCart());
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Tells the server that notifications were seen. On success the local count is stored as 0,
     * and the refresh then hides the notification badge. On failure the stored count is unchanged.
     */
    private void NotificationUpdateCounter() {

        NotificationInput request = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel response) {

                if (response != null && response.getStatus()) {
                    saveNotificationCountInSession(0);
                    setCountUsingSession();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.notificationUpdateCounter(request);

    }

    /**
     * Requires an intent whose extras hold a "connectionStatus" string, because switching on a
     * null String throws NullPointerException. Only "1" restarts SignalR; "0", "2", "3" and any
     * other value do nothing.
     */
    private void getHubConnectionStatus(Intent intent) {
        String connectionStatus = intent.getExtras().getString("connectionStatus");
        switch (connectionStatus) {
            case "0":break;
            case "1":  application.startSignalR();break;
            case "2": break;
            case "3": break;
        }
    }


    /**
     * Replaces the container without adding to the back stack, so a tab screen becomes the root
     * and back from it reaches the tab and exit logic in onBackPressed.
     */
    private void initFragment(Fragment fragment) {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }



    /**
     * Configures the bottom bar's look, with a larger icon and extra top margin for the item at
     * index 2, then maps each item to its tab fragment.
     */
    private void setBottomBar() {
        bottombar = findViewById(R.id.bottombar);
        bottombar.enableAnimation(false);

        bottombar.enableShiftingMode(false);
        bottombar.enableItemShiftingMode(false);
        bottombar.setTextSize(11f);
        // Selecting item 0 here happens before the listener is attached, so it does not load a
        // fragment; onCreate's first screen comes from onNewIntent instead.
        bottombar.setCurrentItem(0);
        Typeface fonts = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        bottombar.setTypeface(fonts);
        bottombar.setIconSizeAt(2, 20f, 20f);
        bottombar.setIconMarginTop(2, BottomNavigationViewEx.dp2px(this, 15f));
        bottombar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.ilost:
                        initFragment(myLostFragment);
                        break;
                    case R.id.found:
                        initFragment(myFoundFragment);
                        break;
                    case R.id.mytag:
                        initFragment(mytagView);
                        break;
                    case R.id.home:
                        initFragment(homeFragment);
                        break;
                    case R.id.add:
                        initFragment(new PlusButtonFragment());
                        break;
                }
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
    }


    /**
     * Adds the swap to the back stack under "sd", so back returns to the previous screen.
     */
    @Override
    public void replaceFragment(Fragment fragment) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("sd");
        transaction.commit();
    }

    /**
     * Unlike the other replace methods, this one does not add to the back stack. The cast requires
     * the list to be an ArrayList; any other List implementation throws ClassCastException.
     */
    @Override
    public void replaceFragmentWithData(Fragment fragment, List<ProductModelList> products, String key) {

        Bundle b = new Bundle();
        b.putParcelableArrayList("productDetail", (ArrayList<? extends Parcelable>) products);
        b.putString("tagId", key);
        fragment.setArguments(b);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    /**
     * Passes the location names under "locationName" and records the swap on the back stack under
     * "Lost", as the following replace methods also do.
     */
    @Override
    public void replaceFragmentWithArgument(Fragment fragment, ArrayList<String> location) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putStringArrayList("locationName", location);
        fragment.setArguments(b);

        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    /**
     * Stores the category id as an int under "categoryId"; replaceFragmentWithkey stores a String
     * under the same key, so the receiving fragment must use the matching getter.
     */
    @Override
    public void replaceFragmentwithCategory(Fragment fragment, ArrayList<String> location, int id, String value) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putStringArrayList("locationName", location);
        b.putString("categoryName", value);
        b.putInt("categoryId", id);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    /**
     * Same as replaceFragmentwithCategory, plus two parallel lists of subcategory names and ids.
     */
    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> location, int id, String value, ArrayList<String> subcategoryName, ArrayList<String> subcategoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putStringArrayList("locationName", location);
        b.putString("categoryName", value);
        b.putInt("categoryId", id);
        b.putStringArrayList("subcategoryName", subcategoryName);
        b.putStringArrayList("subcategoryId", subcategoryId);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    /**
     * The receiving fragment reads "key" and a String "categoryId". onNewIntent uses this method
     * to push detail and chat screens with an id from a notification.
     */
    @Override
    public void replaceFragmentWithkey(Fragment fragment, String key, String value) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("categoryId", value);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    /**
     * The dialog is tagged with AttributeChange's class name in the support fragment manager.
     */
    @Override
    public void openDialogeFragment(Fragment fragment, String key, String value) {

        // Always shows a new AttributeChange and keeps it in attributeChangeDialog, which is the
        // only dialog hideDialoge can dismiss.
        attributeChangeDialog = new AttributeChange();
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("categoryId", value);
        attributeChangeDialog.setArguments(b);
        attributeChangeDialog.show(getSupportFragmentManager(), AttributeChange.class.getName());

    }


    @Override
    public void hideDialoge() {
        // Requires openDialogeFragment to have run first; otherwise attributeChangeDialog is null.
        attributeChangeDialog.dismiss();
    }


    /**
     * Lets hosted fragments change the shared toolbar directly.
     */
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public BottomNavigationViewEx getBottomnav() {
        return bottombar;
    }

    /**
     * Returns null until onCreateOptionsMenu has run.
     */
    @Override
    public Menu getMenu() {
        return toolbarMenu;
    }


    /**
     * Does nothing before the menu exists; otherwise hides the cart, notification and user items,
     * reassigning the three menu item fields each time.
     */
    @Override
    public void hideMenuItem() {
        if (toolbarMenu != null) {
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(false);
            menuNotification.setVisible(false);
            menuProfile.setVisible(false);
        }

    }

    /**
     * Mirror of hideMenuItem that makes the same three items visible again.
     */
    @Override
    public void showMenuItem() {
        if (toolbarMenu != null) {
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(true);
            menuNotification.setVisible(true);
            menuProfile.setVisible(true);
        }
    }



    /**
     * With back stack entries, back pops the top screen, except on Payment, where a confirmation
     * dialog comes first. With an empty stack, a tab other than home jumps to item 0, which the
     * bar listener turns into a fragment swap. On the home tab it applies the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (manager.getBackStackEntryCount() > 0) {

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (currentFragment instanceof Payment) {
                addToCart();
            } else {
                super.onBackPressed();
            }
        } else {
            if (R.id.home != bottombar.getSelectedItemId()) {
                bottombar.setCurrentItem(0);
            } else {
                // A second press within 2000 ms sends a HOME intent, which puts the task in the
                // background instead of finishing it. For example, presses at 0 s and 1.5 s leave
                // the app, while presses at 0 s and 2.5 s only show the toast twice.
                if (doubleBackToExitPressedOnce) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Clears the flag 2000 ms after each first press, so the window resets.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);

            }
        }
    }

    /**
     * Called by OtpVerify with the outcome. Only true starts the profile upload, and the argument
     * is returned unchanged.
     */
    @Override
    public boolean isOtpVerified(boolean verify) {
        if (verify) {
            updatadataonserver();
        }
        return verify;
    }

    /**
     * The dialog cannot be cancelled by the user; it closes through hideotpDialoge, which uses the
     * otpScreen reference stored here.
     */
    @Override
    public void openOtpDialoge(String phoneNumber) {

        otpScreen = new OtpVerify();
        Bundle b = new Bundle();
        b.putString("phone", phoneNumber);
        otpScreen.setArguments(b);
        otpScreen.setCancelable(false);
        otpScreen.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    /**
     * popBackStack is queued before the commit, so the whole back stack is cleared first and the
     * new fragment then replaces the container without a back stack entry, which makes it the new
     * root screen.
     */
    @Override
    public void removeFragmentFromStack(Fragment fragment, String key, String value) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("categoryId", value);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    /**
     * Opens TagDetail for one product, passing it under "productDetail" and the case id under
     * "ilostcaseid", with a back stack entry.
     */
    @Override
    public void onExhibitionClick(ProductModelList productModelList, String caseId) {
        TagDetail detail = new TagDetail();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putParcelable("productDetail", productModelList);
        b.putString("ilostcaseid", caseId);
        detail.setArguments(b);
        transaction.replace(R.id.fragment, detail);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    /**
     * Shows the images full screen starting at the given position; the list goes under the key
     * "phone", which FullScreenImage must read under that same key.
     */
    @Override
    public void onshowImageDialoge(ArrayList<ProductImage> image, int position) {

        FullScreenImage fullScreenImage = new FullScreenImage();
        Bundle b = new Bundle();
        b.putParcelableArrayList("phone", image);
        b.putInt("position", position);
        fullScreenImage.setArguments(b);
        fullScreenImage.setCancelable(false);
        fullScreenImage.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        fullScreenImage.show(getSupportFragmentManager(), "image");
    }

    /**
     * Passes a single shipping address to the target fragment under "address".
     */
    @Override
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList address) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putParcelable("address", address);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    /**
     * Calls the framework back behaviour directly, skipping the Payment confirmation and the
     * double-press exit in this class's onBackPressed.
     */
    @Override
    public void onBackPressedfromfragment() {
        super.onBackPressed();
    }

    /**
     * Requires openOtpDialoge to have run first so that otpScreen is set.
     */
    public void hideotpDialoge() {
        otpScreen.dismiss();
    }


    /**
     * Sends the profile fields stored in preferences, with the fixed date as the fallback when no
     * "Dob" is stored. A true status closes the OTP dialog and pushes EditProfile; a false status
     * closes it and shows the server's message. A null response or a failure leaves the dialog
     * open.
     */
    private void updatadataonserver() {

        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse response) {
                if (response != null) {
                    if (response.getStatus()) {
                        hideotpDialoge();
                        replaceFragmentWithkey(new EditProfile(), "edit", "edit");
                    } else {
                        hideotpDialoge();
                        Toast.makeText(HomeActivity.this, response.getMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.updateProfileData(Application.shardPref.getString("Email", ""), Application.shardPref.getString("Password", ""),
                Application.shardPref.getString("Name", ""),
                Application.shardPref.getString("Phone", ""),
                Application.shardPref.getString("Gender", ""),
                Application.shardPref.getString("Dob", "08/08/1996"),
                Application.shardPref.getString("Key", ""),
                Application.shardPref.getString("lastName", ""));

    }

    /**
     * doInBackground only starts the request and returns null at once; the count is handled later
     * in the listener, and no onPostExecute is defined.
     */
    public class LoadDataInBackground extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            String token = strings[0];
            NotificationInput notificationInput = new NotificationInput(token);

            DataService service = new DataService();
            service.setOnServerListener(new DataService.ServerResponseListner<NotificationCount>() {
                @Override
                public void onDataSuccess(NotificationCount response) {

                    if (response != null && response.getStatus()) {
                        saveNotificationCountInSession(response.getCount());
                        setCountUsingSession();
                        // Broadcasts type "notificationCount" on "chatMsg", which makes this
                        // activity's own receiver refresh the badges again and also informs any
                        // other listeners.
                        sendMessageToActivity(String.valueOf(response.getCount()));
                    }
                }

                @Override
                public void onDataFailiure() {

                }
            });
            service.getNotificationCount(notificationInput);
            return null;
        }
    }

    /**
     * Both branches refresh the badges from stored counts in the same way, whether or not the chat
     * screen is showing.
     */
    private void checkCountSetCondition() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (currentFragment instanceof ChatFragment) {
            setCountUsingSession();
        } else {
            setCountUsingSession();
        }
    }


    /**
     * Registers on the application context's LocalBroadcastManager; onStop unregisters it, so
     * "chatMsg" broadcasts sent while the activity is stopped do not reach it.
     */
    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(Application.getContext());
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
     * Each "chatMsg" broadcast must carry a "type" extra, because a null type makes the switch
     * throw NullPointerException. Count types refresh the badges, "getConnectionStatus" forwards
     * to getHubConnectionStatus, and unknown types are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getExtras().getString("type");
            switch (type) {
                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "getchatmessage":
                    checkCountSetCondition();
                    break;
                case "cartCount":
                    setCountUsingSession();
                    break;
                case "getConnectionStatus":
                    getHubConnectionStatus(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The contact dialog's button acts as a back press; the returned value is always false.
     */
    @Override
    public boolean isClickPressed(boolean value) {
        onBackPressed();
        return false;
    }

    /**
     * Counts are stored as text, for example 4 becomes "4", and a null Integer becomes "null"
     * because String.valueOf takes the Object overload.
     */
    private void saveNotificationCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }

    private void saveCartCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("cartCount", String.valueOf(count));
        session.apply();
    }

    private void saveMsgCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("MsgCount", String.valueOf(count));
        session.apply();
    }

    /**
     * The count text travels in the "count" extra with type "notificationCount".
     */
    private void sendMessageToActivity(String count) {
        Intent intent = new Intent("chatMsg");
        intent.putExtra("count", count);
        intent.putExtra("type", "notificationCount");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Asks the user to confirm leaving Payment. YES runs the framework back behaviour, which pops
     * Payment from the back stack; Cancel only closes the dialog, and the dialog cannot be
     * dismissed any other way.
     */
    public void addToCart() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

// Setting Alert Dialog Title

        alertDialog.setTitle("Cancel payment");

// Setting Alert Dialog Message
        alertDialog.setMessage("Are you sure you want to cancel the payment");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HomeActivity.super.onBackPressed();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

// Showing Alert Message
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();


        // Button colours are set after show(), because AlertDialog.getButton returns null before
        // the dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_green));
    }

    /**
     * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", for example "#00FF00", and throws
     * IllegalArgumentException for other text. Below API 21 the call does nothing.
     */
    @Override
    public void updateStatusBarColor(String color) {// Color must be in hexadecimal fromat

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Shows the no-connection dialog. Retry rebuilds the current fragment but does not dismiss the
     * dialog.
     */
    @Override
    public void showDialoge() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_dialoge);
        View view = dialog.findViewById(R.id.retry);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                refreshFrament();
            }
        });
        dialog.show();
    }

    /**
     * Detaching and reattaching in one transaction destroys and recreates the current fragment's
     * view, so it reloads its data. A fragment must be present in the container.
     */
    @Override
    public void refreshFrament() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        FragmentTransaction fragTransaction = fm.beginTransaction();
        fragTransaction.detach(currentFragment);
        fragTransaction.attach(currentFragment);
        fragTransaction.commit();
    }

    /**
     * Passes the order list to the target fragment under "data" and adds a back stack entry.
     */
    @Override
    public void replaceFragmentForOderList(Fragment fragment, ArrayList<MyOrderList> list) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", list);
        fragment.setArguments(b);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }


    /**
     * Routes by the "clickType" extra. Inbox and chatMessage push ChatFragment with the "id" extra
     * unless a chat is already showing. The three detail types push their screen with that id. Any
     * other or missing type just shows HomeFragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra("clickType");
            if (type != null) {
                if (type.equals("Inbox")) {
                    Fragment currentFragment = manager.findFragmentById(R.id.fragment);
                    if (!(currentFragment instanceof ChatFragment)) {
                        // Two commits in sequence: HomeFragment becomes the root without a back
                        // stack entry, then the target is pushed with one, so back from the target
                        // lands on HomeFragment.
                        initFragment(new HomeFragment());
                        replaceFragmentWithkey(new ChatFragment(), intent.getStringExtra("id"), "");
                    }
                } else if (type.equals("CaseProductDetails")) {

                    initFragment(new HomeFragment());
                    replaceFragmentWithkey(new ProductDetails(), intent.getStringExtra("id"), "");
                } else if (type.equals("MeetingReject")) {

                    initFragment(new HomeFragment());
                    replaceFragmentWithkey(new ProductDetails(), intent.getStringExtra("id"), "");
                } else if (type.equals("LostreviewSearch")) {

                    initFragment(new HomeFragment());
                    replaceFragmentWithkey(new ProductScreen(), intent.getStringExtra("id"), "");
                }else if (type.equals("chatMessage")) {
                    Fragment currentFragment =  getSupportFragmentManager().findFragmentById(R.id.fragment);
                    if (!(currentFragment instanceof ChatFragment)) {
                        initFragment(new HomeFragment());
                        replaceFragmentWithkey(new ChatFragment(), intent.getStringExtra("id"), "");
                    }
                } else {
                    initFragment(new HomeFragment());
                }
            } else {
                initFragment(new HomeFragment());
            }
        }

        // Clears the shown notification through NotificationHelper whenever an intent is routed,
        // including the launch intent from onCreate.
        mNotificationUtils.cancelNotification();


    }

    /**
     * Sends the stored "Key" and "firebase_token" to the server; the response status is read but
     * has no effect on state.
     */
    private void saveTokenOnServer() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel response) {
                if (response != null) {
                    boolean status = response.getStatus();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.SaveTokenOnServer(Application.shardPref.getString("Key", ""), Application.shardPref.getString("firebase_token", ""));
    }

    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> loactionList, String locationId, String categoryName, ArrayList<String> subCategoryNameList, ArrayList<String> subCategoryIdList, ArrayList<String> attributeList) {

    }




}

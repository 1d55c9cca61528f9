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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
import com.calvefen.whatyoulost.Fragments.dialoge.ContactUsDialoge;
import com.calvefen.whatyoulost.Fragments.dialoge.FullScreenImage;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
import com.calvefen.whatyoulost.Fragments.ifoundui.Ifound_step1;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetail;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.fragments.commonInterface.AttributeChange;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.MyOrderList;
import com.calvefen.whatyoulost.model.NotificationInput;
import com.calvefen.whatyoulost.model.ProductImage;
import com.calvefen.whatyoulost.model.ProductModelList;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the OtpVerify and ContactUsDialoge callback target, so those dialogs report back
 * through isOtpVerified and isClickPressed.
 */
public class IFoundActivity extends AppCompatActivity implements ReplaceFragments, OtpVerify.SomeInterface, ContactUsDialoge.ClickInterface {
    Toolbar toolbar;
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Set by openDialogeFragment and dismissed by hideDialoge; each open replaces the previous
     * reference.
     */
    private AttributeChange attributeChangeDialog;
    /**
     * Set by openOtpDialoge and dismissed in hideotpDialoge once the server accepts the profile
     * update.
     */
    private OtpVerify otpScreen;
    /**
     * Null until onCreateOptionsMenu runs; hideMenuItem and showMenuItem do nothing while it is
     * null.
     */
    private Menu toolbarMenu;
    private MenuItem menuCart;
    private MenuItem menuNotification;
    private MenuItem menuProfile;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Bound in onCreateOptionsMenu; setBadgeVisibility reads notificationCountText and
     * cartCountText without null checks, so it must not run before the menu exists.
     */
    private TextView notificationCountText, cartCountText, profileCount;
    private SharedPreferences.Editor session;
    private LocalBroadcastManager mgr;
    String actionName;
    /**
     * Kept so getHubConnectionStatus can call startSignalR.
     */
    private Application application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_found);
        // The cast throws ClassCastException unless the app's application object is this
        // Application type.
        application = (Application) getApplicationContext();

        setupToolbar();                 //find toolbar and set up. toolbar basic information
        // Parsed by Color.parseColor inside updateStatusBarColor, so it must be a valid colour
        // string such as "#0C864F".
        updateStatusBarColor("#0C864F");
        // Committed without addToBackStack, so Ifound_step1 is the root. Back with an empty stack
        // finishes the activity. manager is read by onBackPressed. A recreated activity keeps the
        // screen its fragment manager restored.
        manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            initFragment(new Ifound_step1());
        }
    }

    private void setupToolbar() {
        Drawable previousIcon;

        previousIcon = getResources().getDrawable(R.drawable.ic_left_arrow);
        // Tints the back arrow white so it shows against the dark green action bar set below.
        previousIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        if (getIntent() != null) {
            // Null when the launching intent has no "activity" extra.
            actionName = getIntent().getStringExtra("activity");
        }
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Title text is hidden; fragments use getToolbar to change the toolbar themselves.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_green)));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(previousIcon);
        // The navigation click is routed through onBackPressed rather than finish, so the Payment
        // cancel prompt and back stack popping also apply to the arrow.
        toolbar.setNavigationIcon(previousIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Kept for getMenu, hideMenuItem and showMenuItem.
        this.toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.editprofile, menu);

        final MenuItem notificationMenuItem = menu.findItem(R.id.notification);
        final MenuItem cartMenuItem = menu.findItem(R.id.cart);
        final MenuItem profileMenuItem = menu.findItem(R.id.user);
        // Each item is replaced by a badge layout; taps on a custom action view do not reach
        // onOptionsItemSelected, which is why each badge gets its own click listener below.
        MenuItemCompat.setActionView(cartMenuItem, R.layout.cartbadge);
        MenuItemCompat.setActionView(notificationMenuItem, R.layout.notificationbadge);
        MenuItemCompat.setActionView(profileMenuItem, R.layout.profilebadge);

        RelativeLayout notificationBadge = (RelativeLayout) MenuItemCompat.getActionView(notificationMenuItem);

        RelativeLayout cartBadge = (RelativeLayout) MenuItemCompat.getActionView(cartMenuItem);

        RelativeLayout profileBadge = (RelativeLayout) MenuItemCompat.getActionView(profileMenuItem);
        // The profile badge uses R.id.msgCount while the other two layouts use R.id.count.
        profileCount = profileBadge.findViewById(R.id.msgCount);
        // An absent key yields empty text, which is not "0", so setBadgeVisibility leaves the
        // badge visible with no number.
        profileCount.setText(Application.shardPref.getString("MsgCount", ""));

        notificationCountText = notificationBadge.findViewById(R.id.count);
        notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        notificationCountText.setTextColor(getResources().getColor(R.color.black));
        notificationCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));

        cartCountText = cartBadge.findViewById(R.id.count);
        cartCountText.setTextColor(getResources().getColor(R.color.black));
        cartCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText.setText(Application.shardPref.getString("cartCount", ""));

        // All three badge views are bound by now, so setCountUsingSession and setBadgeVisibility
        // can use them.
        setCountUsingSession();
        notificationBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server reset is requested only when there is something to clear; on success
                // NotificationUpdateCounter stores "0", which hides the badge.
                if (!notificationCountText.getText().toString().equals("0")) {
                    NotificationUpdateCounter();//updateing on server
                }
                // Skipping the replace when Notification is already shown avoids rebuilding the
                // same screen.
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof Notification)) {
                    replaceFragment(new Notification());
                }
            }
        });

        cartBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the notification badge, so tapping the cart while AddToCart is
                // shown does nothing.
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AddToCart))
                    replaceFragment(new AddToCart());
            }
        });

        profileBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other badges there is no current-fragment check, so each tap replaces
                // the screen with a fresh Profile.
                setCountUsingSession();
                replaceFragment(new Profile());
            }
        });
        setBadgeVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The count is stored as a string; a null Integer becomes the text "null" through
     * String.valueOf. apply updates the in-memory prefs at once and writes to disk in the
     * background.
     */
    private void saveMsgCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("MsgCount", String.valueOf(count));
        session.apply();
    }

    /**
     * Must run after onCreateOptionsMenu has bound notificationCountText and cartCountText. Only
     * profileCount is null-checked. A key that is absent leaves that badge's current text
     * unchanged.
     */
    private void setCountUsingSession() {
        // Before onCreateOptionsMenu there are no badges; it fills them from the prefs itself.
        if (notificationCountText == null) {
            return;
        }

        // contains() keeps a missing key from blanking a badge that already shows a value.
        if (Application.shardPref.contains("notificationCount"))
            notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));

        if (Application.shardPref.contains("cartCount"))
            cartCountText.setText(Application.shardPref.getString("cartCount", ""));

        if (Application.shardPref.contains("MsgCount")) {
            if (profileCount != null) //profile count
                profileCount.setText(Application.shardPref.getString("MsgCount", "0"));
        }
        setBadgeVisibility();
    }

    /**
     * A badge is hidden only when its text is exactly "0"; "", "00" or "null" stay visible.
     */
    private void setBadgeVisibility() {
        if (notificationCountText.getText().toString().equals("0"))
            notificationCountText.setVisibility(View.GONE);
        else
            notificationCountText.setVisibility(View.VISIBLE);

        if (cartCountText.getText().toString().equals("0"))
            cartCountText.setVisibility(View.GONE);
        else
            cartCountText.setVisibility(View.VISIBLE);

        if (profileCount != null) {
            if (profileCount.getText().toString().equals("0"))
                profileCount.setVisibility(View.GONE);
            else
                profileCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles selections that arrive as menu item clicks rather than badge taps. Here
        // Notification is replaced even if already shown, and the cart id is not matched, so it
        // falls through to super.
        if (item.getItemId() == R.id.notification) {
            if (!notificationCountText.getText().toString().equals("0")) {
                NotificationUpdateCounter();
            }
            replaceFragment(new Notification());
            return true;
        } else if (item.getItemId() == R.id.user) {
            replaceFragment(new Profile());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No addToBackStack, so the fragment becomes the container's root and back from it finishes
     * the activity.
     */
    private void initFragment(Fragment f) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, f);
        transaction.commit();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public Menu getMenu() {
        return toolbarMenu;
    }

    @Override
    public void hideMenuItem() {
        if (toolbarMenu != null) {
            // The items are looked up again on every call rather than cached from
            // onCreateOptionsMenu.
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(false);
            menuNotification.setVisible(false);
            menuProfile.setVisible(false);
        }
    }

    @Override
    public BottomNavigationViewEx getBottomnav() {
        //we dont have bottom navigatio view in this activity so return null here..
        return null;
    }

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

    @Override
    public void replaceFragment(Fragment f)
    {
        // Clears the back stack, then shows f as its only entry. The pop is enqueued before the
        // commit, so it runs first. Example: root R with entries A and B; replaceFragment(C) pops
        // back to R, then R→C is recorded, and back returns to R.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, f);
        manager.popBackStack(null, manager.POP_BACK_STACK_INCLUSIVE);
        transaction.addToBackStack("sd");
        transaction.commit();
    }

    @Override
    public void replaceFragmentForOderList(Fragment f, ArrayList<MyOrderList> orderList) {
        // Pushes onto the existing back stack without clearing it, so back returns to the previous
        // screen.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        // The receiving fragment reads the list under "data".
        bundle.putParcelableArrayList("data", orderList);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }


    @Override
    public void replaceFragmentWithData(Fragment f, List<ProductModelList> products, String tagId) {

        Bundle bundle = new Bundle();
        // The cast requires products to be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) products);
        bundle.putString("tagId", tagId);
        f.setArguments(bundle);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, f);
        // Not added to the back stack, so back cannot return to the screen this one replaced.
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithArgument(Fragment f, ArrayList<String> list) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();

        // Stored under "locationName"; the category variants below reuse the same key.
        bundle.putStringArrayList("locationName", list);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentwithCategory(Fragment f, ArrayList<String> list, int categoryId, String categoryName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName", list);
        bundle.putString("categoryName", categoryName);
        // Stored as an int here, unlike the String overload further down.
        bundle.putInt("categoryId", categoryId);

        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithAllData(Fragment f, ArrayList<String> list, int categoryId, String categoryName, ArrayList<String> subCategoryName,
                                           ArrayList<String> subCategoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName", list);
        bundle.putString("categoryName", categoryName);
        bundle.putInt("categoryId", categoryId);
        // Subcategory names and ids go in two parallel lists.
        bundle.putStringArrayList("subcategoryName", subCategoryName);
        bundle.putStringArrayList("subcategoryId", subCategoryId);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithAllData(Fragment f, ArrayList<String> list, String categoryId, String categoryName, ArrayList<String> subCategoryName,
                                           ArrayList<String> subCategoryId, ArrayList<String> categoryImage) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName", list);
        bundle.putString("categoryName", categoryName);
        // This overload stores categoryId as a String, while the int overload stores it as an
        // int. The receiving fragment must read it with the matching getter.
        bundle.putString("categoryId", categoryId);
        bundle.putStringArrayList("subcategoryName", subCategoryName);
        bundle.putStringArrayList("subcategoryId", subCategoryId);

        // The category images go in an extra "imageArray" list that the int overload does not set.
        bundle.putStringArrayList("imageArray", categoryImage);
        f.setArguments(bundle);

        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }


    @Override
    public void replaceFragmentWithkey(Fragment f, String key, String idName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        // The "key" and "categoryId" keys match those used by openDialogeFragment and
        // removeFragmentFromStack, so a target fragment can be opened by any of the three.
        bundle.putString("key", key);
        bundle.putString("categoryId", idName);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void openDialogeFragment(Fragment f, String key, String idName) {
        // Always shows a new AttributeChange dialog with the key and id as arguments; the fragment
        // argument is not what gets shown.
        attributeChangeDialog = new AttributeChange();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("categoryId", idName);
        attributeChangeDialog.setArguments(bundle);
        attributeChangeDialog.show(getSupportFragmentManager(), AttributeChange.class.getName());
    }

    /**
     * Valid only after openDialogeFragment has created attributeChangeDialog.
     */
    @Override
    public void hideDialoge() {
        attributeChangeDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Relies on manager having been set in onCreate. Payment only gets the
        // cancel prompt when it sits above a back stack entry; as the root it exits directly.
        if (manager.getBackStackEntryCount() > 0) {
            // The check is against the fragment currently in the container, not the back stack
            // entry being popped.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof Payment) {
                showCancelDialog();
            } else {
                // Pops the top back stack entry, or finishes the activity when the stack is empty.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isOtpVerified(boolean check) {
        // OtpVerify reports its result here; only true starts the upload. The input is returned
        // unchanged.
        if (check) {
            //send details to server
            updatadataonserver();
        }
        return check;
    }

    @Override
    public void openOtpDialoge(String phone) {
        otpScreen = new OtpVerify();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        otpScreen.setArguments(bundle);
        // Back or an outside tap cannot dismiss it, so it stays until hideotpDialoge runs after a
        // successful update.
        otpScreen.setCancelable(false);
        otpScreen.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void removeFragmentFromStack(Fragment fragment, String key, String idName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("categoryId", idName);
        fragment.setArguments(bundle);

        transaction.replace(R.id.fragment, fragment);
        manager.popBackStack(null, manager.POP_BACK_STACK_INCLUSIVE);

        transaction.commit();
    }

    @Override
    public void onExhibitionClick(ProductModelList product, String id) {
        // Opens TagDetail with the product under "productDetail" and the case id under
        // "ilostcaseid", on top of the back stack.
        TagDetail f = new TagDetail();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", product);
        bundle.putString("ilostcaseid", id);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void onshowImageDialoge(ArrayList<ProductImage> productImage, int position) {
        FullScreenImage fullScreenImage = new FullScreenImage();
        Bundle bundle = new Bundle();
        // The image list travels under the key "phone"; FullScreenImage must read it with that
        // key.
        bundle.putParcelableArrayList("phone", productImage);
        bundle.putInt("position", position);
        fullScreenImage.setArguments(bundle);
        // Not cancelable, so FullScreenImage has to dismiss itself.
        fullScreenImage.setCancelable(false);
        fullScreenImage.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList address) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void onBackPressedfromfragment() {
        // Calls the base implementation directly, so fragments using this skip the Payment cancel
        // prompt in onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void updateStatusBarColor(String color) {// Color must be in hexadecimal fromat
        // Below Lollipop the status bar is left unchanged. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    @Override
    public void showDialoge() {
        // A new dialog is built on every call; retry re-creates the current fragment through
        // refreshFrament.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_dialoge);
        dialog.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFrament();
            }
        });
        dialog.show();
    }

    @Override
    public void refreshFrament() {
        // Detaching and re-attaching the same fragment destroys and rebuilds its view, so
        // onCreateView runs again while the instance and its arguments are kept.
        FragmentManager fragMan = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        FragmentTransaction fragTransaction = fragMan.beginTransaction();
        fragTransaction.detach(fragment);
        fragTransaction.attach(fragment);
        fragTransaction.commit();
    }

    public void hideotpDialoge() {
        // Throws NullPointerException if openOtpDialoge was never called.
        otpScreen.dismiss();
    }

    private void updatadataonserver() {
        DataService dataService = new DataService(this);

        dataService.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse output) {
                // A true status closes the OTP dialog and opens EditProfile with "edit" as both
                // key and id; otherwise the server's message is shown in a toast.
                if (output.getStatus()) {
                    hideotpDialoge();//closing otp dialoge
                    replaceFragmentWithkey(new EditProfile(), "edit", "edit");
                } else {
                    Toast.makeText(IFoundActivity.this, output.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onDataFailiure() {

            }
        });

        // Sends the profile fields saved in shared prefs; a missing key is sent as an empty
        // string, except Dob, which has its own default.
        dataService.updateProfileData(Application.shardPref.getString("Email", ""), Application.shardPref.getString("Password", ""), Application.shardPref.getString("Name", ""), Application.shardPref.getString("Phone", ""), Application.shardPref.getString("Gender", ""), Application.shardPref.getString("Dob", "08/08/1996"), Application.shardPref.getString("Key", ""), Application.shardPref.getString("lastName", ""));
    }


    /**
     * Dispatches on the "type" extra. The three count types re-read all badges from prefs instead
     * of using any value in the intent. The intent must carry extras and a "type", because
     * switching on a null String throws NullPointerException. Unknown types are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getExtras().getString("type")) {
                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "cartCount":
                    setCountUsingSession();
                    break;
                case "getchatmessage":
                    setCountUsingSession();
                    break;
                case "getConnectionStatus":
                    getHubConnectionStatus(intent);
                    break;
            }
        }

    };

    /**
     * Sets the notification badge straight from the intent's "count" extra, bypassing the prefs.
     */
    private void setCount(Intent intent) {
        String value = intent.getExtras().getString("count");
        notificationCountText.setText(value);
        setBadgeVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        // LocalBroadcastManager keeps one instance per process, so broadcasts sent through
        // getInstance(this) in sendMessageToActivity reach this receiver.
        mgr = LocalBroadcastManager.getInstance(Application.getContext());
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Balances the registration in onStart, so badges are not updated while the activity is
        // stopped.
        if (mMessageReceiver != null) {
            mgr.unregisterReceiver(mMessageReceiver);
        }
    }

    private void NotificationUpdateCounter() {
        // The request carries the user key saved in prefs, or an empty string when it is absent.
        NotificationInput notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel output) {
                // On a true status the stored notification count becomes "0" and the badges are
                // re-read, which hides the notification badge. apply makes the new value visible
                // to getString at once.
                if (output != null) {
                    if (output.getStatus()) {
                        saveNotificationCountInSession(0);
                        setCountUsingSession();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.notificationUpdateCounter(notificationInput);
    }

    private void saveNotificationCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }

    /**
     * Same string format as the other save methods, under "cartCount".
     */
    private void saveCartCountInSession(Integer count) {
        session = Application.shardPref.edit();
        session.putString("cartCount", String.valueOf(count));
        session.apply();
    }

    private void sendMessageToActivity(String count) {
        // The receiver treats type "notificationCount" as a cue to re-read prefs, so the "count"
        // extra is not what it displays.
        Intent intent = new Intent("chatMsg");
        intent.putExtra("count", count);
        intent.putExtra("type", "notificationCount");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * dialog display on screen when user back
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IFoundActivity.this);
        builder.setTitle("Cancel payment");
        builder.setMessage("Are you sure you want to cancel the payment");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Calls the base method directly; going through this class's onBackPressed would
                // show the same prompt again.
                IFoundActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        final AlertDialog alert = builder.create();
        // Not cancelable, so the user must pick YES or Cancel.
        alert.setCancelable(false);
        alert.show();


        // AlertDialog creates its buttons only when shown, so the colours can be set only after
        // show().
        Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);

        buttonNegative.setTextColor(getResources().getColor(R.color.red));
        buttonPositive.setTextColor(getResources().getColor(R.color.dark_green));
    }

    @Override
    public boolean isClickPressed(boolean check) {
        // ContactUsDialoge's click is routed through onBackPressed, so the Payment prompt still
        // applies; the return value is always false.
        onBackPressed();
        return false;
    }

    private void getHubConnectionStatus(Intent intent) {
        String connectionStatus = intent.getExtras().getString("connectionStatus");
        // Throws NullPointerException if "connectionStatus" is missing. "1" starts SignalR through
        // the Application, "0" does nothing and any other value is ignored.
        switch (connectionStatus) {
            case "0":
                break;
            case "1":
                application.startSignalR();
                break;
        }
    }
}

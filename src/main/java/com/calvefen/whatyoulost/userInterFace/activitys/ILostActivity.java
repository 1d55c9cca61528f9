/*
 * Hosts the lost-item flow in one fragment container, starting with Ilost_step1, and carries out
 * navigation for its fragments by swapping screens into R.id.fragment with argument bundles, most
 * of them pushed onto the back stack. It also runs the toolbar badges for notifications, cart and
 * messages. Their counts live as strings in Application.shardPref, are copied into the badge views
 * once the options menu exists, and are re-read whenever a local "chatMsg" broadcast arrives
 * between onStart and onStop. OTP verification triggers a profile update request, and a successful
 * reply opens EditProfile. Backing out of Payment asks for confirmation first.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.calvefen.whatyoulost.Fragments.commonInterface.NotificationCommon;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
import com.calvefen.whatyoulost.Fragments.dialoge.ContactUsDialoge;
import com.calvefen.whatyoulost.Fragments.dialoge.FullScreenImage;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
import com.calvefen.whatyoulost.Fragments.ifoundui.TagDetail;
import com.calvefen.whatyoulost.Fragments.ilostui.Ilost_step1;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.fragments.OpenDialogFragment;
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
 * Fragments reach navigation, toolbar and dialog helpers through ReplaceFragments, and the OTP and
 * contact dialogs report back through the two nested interfaces.
 */
public class ILostActivity extends AppCompatActivity implements ReplaceFragments, OtpVerify.SomeInterface, ContactUsDialoge.ClickInterface {
    /**
     * Reassigned to getSupportFragmentManager() before each transaction, and onBackPressed reads
     * its back stack count.
     */
    FragmentManager manager;
    /**
     * Holds only the most recently begun transaction; each navigation method begins and commits
     * its own.
     */
    FragmentTransaction transaction;
    Toolbar toolbar;
    private MenuItem menuProfile, menuCart, menuNotification;
    /**
     * These stay null until onCreateOptionsMenu runs, so any badge update must wait for the menu.
     */
    private TextView notificationCountText, cartCountText, profileCount;
    private OtpVerify otpScreen;
    Menu toolbarMenu;
    private LocalBroadcastManager mgr;
    /**
     * Editor reused by the save helpers; each use calls apply(), which updates the in-memory prefs
     * at once, so a read right after sees the new value.
     */
    private SharedPreferences.Editor session;
    /**
     * Kept so hideDialoge can dismiss the same instance that openDialogeFragment showed.
     */
    private AttributeChange attributeChangeDialog;
    String actionName;
    private boolean doubleBackToExitPressedOnce = false;
    private Application application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilost);
        // The keyboard overlays the window instead of resizing or panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setupToolbar();
        // The cast requires the manifest's application class to be this Application type;
        // startSignalR is later called on it.
        application = (Application) getApplicationContext();
        // Color.parseColor takes a six-digit hex string as fully opaque.
        updateStatusBarColor("#0C864F");
        // manager is read by onBackPressed, so it is assigned here before any back press can
        // arrive. A recreated activity keeps the screen its fragment manager restored.
        manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            initFragment(new Ilost_step1());
        }
    }

    private void setupToolbar() {
        Drawable backbutton = getResources().getDrawable(R.drawable.ic_left_arrow);
        // SRC_ATOP tints the arrow's visible pixels white while keeping its shape.
        backbutton.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        if (getIntent() != null) {
            actionName = getIntent().getStringExtra("activity");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_green)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(backbutton);
        toolbar.setNavigationIcon(backbutton);
        // Toolbar back routes through onBackPressed, so the Payment confirmation also guards the
        // arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.editprofile, menu);
        MenuItem notification = menu.findItem(R.id.notification);
        MenuItem cart = menu.findItem(R.id.cart);
        MenuItem user = menu.findItem(R.id.user);
        // Giving each item a custom action view means taps land on the layout listeners set below
        // rather than the default item view.
        MenuItemCompat.setActionView(cart, R.layout.cartbadge);
        MenuItemCompat.setActionView(notification, R.layout.notificationbadge);
        MenuItemCompat.setActionView(user, R.layout.profilebadge);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(notification);
        RelativeLayout cartlayout = (RelativeLayout) MenuItemCompat.getActionView(cart);
        RelativeLayout userlayout = (RelativeLayout) MenuItemCompat.getActionView(user);
        profileCount = userlayout.findViewById(R.id.msgCount);
        // An absent key yields empty text, which setBadgeVisibility treats as non-zero, so that
        // badge stays visible though blank.
        profileCount.setText(Application.shardPref.getString("MsgCount", ""));
        notificationCountText = badgeLayout.findViewById(R.id.count);
        notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        notificationCountText.setTextColor(getResources().getColor(R.color.black));
        notificationCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText = cartlayout.findViewById(R.id.count);
        cartCountText.setTextColor(getResources().getColor(R.color.black));
        cartCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText.setText(Application.shardPref.getString("cartCount", ""));
        // Needs notificationCountText and cartCountText, which are only assigned above, so counts
        // can be refreshed only after this menu exists.
        setCountUsingSession();
        badgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server reset is only sent while the badge shows something other than "0";
                // its success handler writes "0" and hides the badge.
                if (!notificationCountText.getText().toString().equals("0")) {
                    NotificationUpdateCounter();
                }
                // Checking the fragment currently in the container stops repeated taps from
                // stacking duplicate Notification screens.
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof Notification)) {
                    replaceFragment(new Notification());
                }
            }
        });
        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AddToCart)) {
                    replaceFragment(new AddToCart());
                }
            }
        });
        userlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile is replaced and pushed on every tap, with no duplicate check, so each
                // tap adds a back stack entry.
                setCountUsingSession();
                replaceFragment(new Profile());
            }
        });

        setBadgeVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void replaceFragmentForOderList(Fragment fragment, ArrayList<MyOrderList> data) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("data", data);
        fragment.setArguments(arg);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Reached when the framework dispatches the item itself; this path opens
        // NotificationCommon, whereas the badge layout opens Notification.
        if (menuItem.getItemId() == R.id.notification) {
            if (!notificationCountText.getText().toString().equals("0")) {
                NotificationUpdateCounter();
            }
            replaceFragment(new NotificationCommon());
        } else if (menuItem.getItemId() == R.id.user) {
            replaceFragment(new Profile());
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }


    /**
     * Nothing is added to the back stack here, so the first screen sits at the bottom, and a back
     * press with zero entries falls to the default handling.
     */
    private void initFragment(Fragment fragment) {
        Log.d("ILostActivity", "initFragment: " + fragment.getClass().getName());
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // The fragment is registered under tag "ilost1" and placed into the container in one
        // commit.
        transaction.add(fragment, "ilost1");
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();

    }

    private void saveMsgCountInSession(Integer msgNotificationCount) {
        session = Application.shardPref.edit();
        // Counts are stored as strings because every badge reads them with getString and compares
        // the text to "0".
        session.putString("MsgCount", String.valueOf(msgNotificationCount));
        session.apply();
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
            menuCart = toolbarMenu.findItem(R.id.cart);
            menuProfile = toolbarMenu.findItem(R.id.user);
            menuNotification = toolbarMenu.findItem(R.id.notification);
            menuCart.setVisible(false);
            menuNotification.setVisible(false);
            menuProfile.setVisible(false);
        }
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
    public void replaceFragment(Fragment fragment) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("sd");
        transaction.commit();

    }

    //set value for cartCount,MessageNotification
    private void setCountUsingSession() {
        // Before onCreateOptionsMenu there are no badges; it fills them from the prefs itself.
        if (notificationCountText == null) {
            return;
        }

        // Only keys already present overwrite the badge text; a missing key leaves what
        // onCreateOptionsMenu set.
        if (Application.shardPref.contains("notificationCount")) {
            notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        }
        if (Application.shardPref.contains("cartCount")) {
            cartCountText.setText(Application.shardPref.getString("cartCount", ""));
        }
        if (Application.shardPref.contains("MsgCount")) {
            if (profileCount != null) {
                profileCount.setText(Application.shardPref.getString("MsgCount", "0"));
            }
        }
        setBadgeVisibility();

    }

    @Override
    public void replaceFragmentWithData(Fragment fragment, List<ProductModelList> images, String key) {

        Bundle b = new Bundle();
        // The copy is needed because a Bundle stores Parcelable lists only as ArrayList, while
        // callers may pass any List.
        b.putParcelableArrayList("images", new ArrayList<>(images));
        b.putString("tagId", key);
        fragment.setArguments(b);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public void replaceFragmentWithArgument(Fragment fragment, ArrayList<String> locationName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putStringArrayList("locationName", locationName);
        fragment.setArguments(arg);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentwithCategory(Fragment fragment, ArrayList<String> locationName, int id, String categoryName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putStringArrayList("locationName", locationName);
        arg.putString("categoryName", categoryName);
        // Here "categoryId" is stored as an int, but replaceFragmentWithkey stores the same key as
        // a String, so the receiving fragment must read it with the matching getter.
        arg.putInt("categoryId", id);
        fragment.setArguments(arg);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }


    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationName, int id, String categoryName, ArrayList<String> subCategoryName, ArrayList<String> subCategoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putStringArrayList("locationName", locationName);
        arg.putString("categoryName", categoryName);
        arg.putInt("categoryId", id);
        arg.putStringArrayList("subcategoryName", subCategoryName);
        arg.putStringArrayList("subcategoryId", subCategoryId);
        fragment.setArguments(arg);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithkey(Fragment fragment, String key, String ilost) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putString("key", key);
        // The second argument goes under "categoryId" as a String.
        arg.putString("categoryId", ilost);
        fragment.setArguments(arg);
        // The fragment tag and the back stack entry name are both "product", so getActiveFragment
        // can find this fragment by the entry's name.
        transaction.replace(R.id.fragment, fragment, "product");
        transaction.addToBackStack("product");
        transaction.commit();
    }

    public OpenDialogFragment getActiveFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        // Takes the name of the top back stack entry and looks up a fragment tagged with it. In
        // this class only replaceFragmentWithkey uses the same string for both, so that is the
        // path on which the lookup finds a fragment. With an empty stack the result is null.
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        // The cast requires the found fragment to implement OpenDialogFragment, or a
        // ClassCastException is thrown.
        return (OpenDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void openDialogeFragment(Fragment fragment, String key, String ilost) {
        attributeChangeDialog = new AttributeChange();
        Bundle arg = new Bundle();
        arg.putString("key", key);
        arg.putString("categoryId", ilost);
        attributeChangeDialog.setArguments(arg);
        // Results of the attribute dialog go to the top product fragment; the listener may be null
        // when the back stack is empty.
        attributeChangeDialog.setListener(getActiveFragment());
        attributeChangeDialog.show(getSupportFragmentManager(), AttributeChange.class.getName());

    }

    @Override
    public void hideDialoge() {
        // attributeChangeDialog is set only by openDialogeFragment, so this must follow it.
        attributeChangeDialog.dismiss();
    }

    @Override
    public void onExhibitionClick(ProductModelList model, String ilostcaseid) {
        TagDetail fragment = new TagDetail();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", model);
        bundle.putString("ilostcaseid", ilostcaseid);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public void onshowImageDialoge(ArrayList<ProductImage> image, int position) {
        FullScreenImage fragment = new FullScreenImage();
        Bundle argument = new Bundle();
        argument.putParcelableArrayList("phone", image);
        argument.putInt("position", position);
        fragment.setArguments(argument);
        fragment.setCancelable(false);
        // Not cancelable, so only the image dialog itself can close it. It is shown under the same
        // tag that openOtpDialoge uses.
        fragment.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList data) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle argument = new Bundle();
        argument.putParcelable("address", data);
        fragment.setArguments(argument);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }


    @Override
    public void onBackPressedfromfragment() {
        // Skips this class's Payment check and goes straight to the default back handling, so
        // fragments using it bypass the cancel confirmation.
        super.onBackPressed();
    }


    @Override
    public void updateStatusBarColor(String color) {// Color must be in hexadecimal fromat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    @Override
    public void showDialoge() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_dialoge);
        dialog.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current screen through refreshFrament.
                refreshFrament();
            }
        });
        dialog.show();
    }

    @Override
    public void refreshFrament() {
        FragmentManager fragManager = getSupportFragmentManager();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        // Detaching and re-attaching in one commit destroys and rebuilds the current fragment's
        // view, re-running its view setup. A fragment must be in the container, since detach needs
        // a non-null fragment.
        fragTransaction.detach(currentFragment);
        fragTransaction.attach(currentFragment);
        fragTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (manager.getBackStackEntryCount() > 0) {
            // Only when Payment is on screen and something is stacked does back open a
            // confirmation; in every other case it goes to the default handling.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof Payment) {
                showCancelDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean isOtpVerified(boolean isVerified) {
        if (isVerified) {
            updatadataonserver();
        }
        return isVerified;
    }

    @Override
    public void openOtpDialoge(String phone) {
        otpScreen = new OtpVerify();
        Bundle argument = new Bundle();
        argument.putString("phone", phone);
        otpScreen.setArguments(argument);
        // Not cancelable, so the dialog stays until hideotpDialoge dismisses it after a successful
        // update.
        otpScreen.setCancelable(false);
        otpScreen.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void removeFragmentFromStack(Fragment fragment, String key, String ilost) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle arg = new Bundle();
        arg.putString("key", key);
        arg.putString("categoryId", ilost);
        fragment.setArguments(arg);
        transaction.replace(R.id.fragment, fragment);
        // popBackStack is queued before this transaction is committed, so every stacked entry is
        // removed first and the replacement then runs. It is not added to the back stack, so the
        // new fragment becomes the root screen and back from it goes to the default handling.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }


    /**
     * Dismisses the instance created by openOtpDialoge, which must have run first.
     */
    public void hideotpDialoge() {
        otpScreen.dismiss();
    }

    private void updatadataonserver() {
        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse responce) {
                if (responce != null) {
                    // A true status closes the OTP dialog and opens EditProfile with "edit" for
                    // both values. A false status shows the server's message as a toast. A null
                    // reply or a failure changes nothing, so the OTP dialog stays open.
                    if (responce.getStatus()) {
                        hideotpDialoge();
                        replaceFragmentWithkey(new EditProfile(), "edit", "edit");
                    } else {
                        Toast.makeText(ILostActivity.this, responce.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        // Every profile field is read from the stored prefs; missing fields are sent as empty
        // strings, except "Dob", which falls back to a fixed default date.
        service.updateProfileData(Application.shardPref.getString("Email", ""),
                Application.shardPref.getString("Password", ""),
                Application.shardPref.getString("Name", ""),
                Application.shardPref.getString("Phone", ""),
                Application.shardPref.getString("Gender", ""),
                Application.shardPref.getString("Dob", "08/08/1996"),
                Application.shardPref.getString("Key", ""),
                Application.shardPref.getString("lastName", ""));
    }


    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(Application.getContext());
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));
    }

    @Override
    public void onStop() {
        // Uses the manager obtained in onStart, which the lifecycle always runs before onStop.
        super.onStop();
        if (mMessageReceiver != null) {
            mgr.unregisterReceiver(mMessageReceiver);
        }
    }

    private void setBadgeVisibility() {
        // Only the exact text "0" hides a badge, so empty text keeps it shown. Both notification
        // and cart views must already exist; callers reach this only after onCreateOptionsMenu has
        // assigned them.
        if (notificationCountText.getText().toString().equals("0")) {
            notificationCountText.setVisibility(View.GONE);
        } else {
            notificationCountText.setVisibility(View.VISIBLE);
        }
        if (cartCountText.getText().toString().equals("0")) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
        }
        if (profileCount != null) {
            if (profileCount.getText().toString().equals("0")) {
                profileCount.setVisibility(View.GONE);
            } else {
                profileCount.setVisibility(View.VISIBLE);
            }
        }

    }

    private void NotificationUpdateCounter() {
        // The request is identified by the stored "Key" pref, or an empty string if it is absent.
        NotificationInput notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel responce) {
                if (responce != null) {
                    if (responce.getStatus()) {
                        // Saving 0 then re-reading the prefs stores "0" and hides the notification
                        // badge. A failed or false reply leaves the stored count alone.
                        saveNotificationCountInSession(0);
                        setCountUsingSession();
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
     * Stores "notificationCount" as a string; for example 0 becomes "0", which is the text
     * setBadgeVisibility hides on.
     */
    private void saveNotificationCountInSession(Integer msgNotificationCount) {
        session = Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(msgNotificationCount));
        session.apply();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each broadcast must carry a "type" extra, since switching on a null String throws
            // NullPointerException. Types not listed are ignored.
            String type = intent.getExtras().getString("type");
            // The three count types all just re-read every count from the prefs, which whoever
            // sent the broadcast is expected to have updated.
            switch (type) {
                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "cartCount":
                    setCountUsingSession();
                    break;
                case "getchatmessage":
                    setCountUsingSession();
                    break;
                // Connection updates carry a separate "connectionStatus" extra, read by
                // getHubConnectionStatus.
                case "getConnectionStatus":
                    getHubConnectionStatus(intent);
                    break;
            }
        }
    };

    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel payment");
        builder.setMessage("Are you sure you want to cancel the payment");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Calls the activity's default back handling directly, because onBackPressed here
                // would show this dialog again while Payment is still on screen.
                ILostActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Not cancelable, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // Buttons exist only after show(), so their colors are set afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_green));
    }

    @Override
    public boolean isClickPressed(boolean isPressed) {
        onBackPressed();
        // Always returns false whatever isPressed is, after running the same back handling as the
        // hardware key.
        return false;
    }
    private void getHubConnectionStatus(Intent intent) {
        String connectionStatus = intent.getExtras().getString("connectionStatus");
        // Only the value "1" starts SignalR; any other value is ignored, and a missing extra
        // throws on the switch.
        switch (connectionStatus) {
            case "1":
                application.startSignalR();
                break;
        }
    }

    @Override
    public BottomNavigationViewEx getBottomnav() {
        return null;
    }

    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationName, String categoryName, String categoryId, ArrayList<String> subCategoryName, ArrayList<String> subCategoryId, ArrayList<String> extra) {
    }
}

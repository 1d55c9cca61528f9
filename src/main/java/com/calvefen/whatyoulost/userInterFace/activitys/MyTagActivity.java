/*
 * Hosts the user's tag, profile, cart and notification screens in one fragment container
 * (R.id.fragment) and serves as the ReplaceFragments host that those fragments call to navigate.
 * Each navigation method packs its arguments into a Bundle and swaps the container.
 * replaceFragment and replaceFragmentWithData commit with no back stack entry, while most other
 * navigation methods push an entry named "Lost" so that back returns to the previous screen. The
 * toolbar badges for notification and cart counts are read from Application.shardPref and re-read
 * when a local "chatMsg" broadcast arrives while the activity is started. The OTP and attribute
 * dialogs are kept in fields so later calls can dismiss them, and a verified OTP triggers a
 * profile upload that opens EditProfile when it succeeds.
 */
package com.calvefen.whatyoulost.userInterFace.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calvefen.whatyoulost.Fragments.UserView.MytagView;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.commonInterface.NotificationCommon;
import com.calvefen.whatyoulost.Fragments.dialoge.ContactUsDialoge;
import com.calvefen.whatyoulost.Fragments.dialoge.FullScreenImage;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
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

public class MyTagActivity extends AppCompatActivity implements ReplaceFragments , OtpVerify.SomeInterface, ContactUsDialoge.ClickInterface{
    Toolbar toolbar;
    /**
     * Overwritten by every navigation call, so these fields only ever hold the most recent manager
     * and transaction, which are not reused after commit.
     */
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Stays null until onCreateOptionsMenu runs, so hideMenuItem, showMenuItem and getMenu depend
     * on the menu having been created.
     */
    Menu toolbarMenu;
    /**
     * The badge text views live inside the menu action views, so they stay null until
     * onCreateOptionsMenu inflates the badge layouts.
     */
    private TextView notificationCountText;
    /**
     * Set by openOtpDialoge and dismissed by hideotpDialoge once the profile update succeeds.
     */
    private OtpVerify otpScreen;
    private AttributeChange attributeChangeDialog;
    private SharedPreferences.Editor session;
    /**
     * Assigned in onStart and used in onStop, so the receiver is registered only between those two
     * callbacks.
     */
    private LocalBroadcastManager mgr;
    private  TextView cartCountText;
    /**
     * Looked up again from toolbarMenu on each hideMenuItem or showMenuItem call.
     */
    private MenuItem menuCart, menuNotification, menuProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tag);
        setupToolbar();
        // The first screen is committed without a back stack entry, so pressing back from it
        // finishes the activity. A recreated activity keeps the screen its fragment manager
        // restored.
        if (savedInstanceState == null) {
            replaceFragment(new MytagView());
        }


    }


    private void setupToolbar(){
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_left_arrow);
        // SRC_ATOP keeps the arrow's shape and alpha but paints it in the white tint.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_green)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The arrow is set on both the action bar and the toolbar, and its click goes to
        // onBackPressed, so it acts like the system back key rather than navigating to a parent
        // activity.
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTagActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that hideMenuItem and showMenuItem, which fragments may call later, can reach
        // the items.
        toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.editprofile, menu);
        MenuItem menuItemNotification = menu.findItem(R.id.notification);
        MenuItem menuItemCart = menu.findItem(R.id.cart);
        // With custom action views set, taps on these items land on the badge layouts, and the
        // click listeners below handle them.
        MenuItemCompat.setActionView(menuItemCart, R.layout.cartbadge);
        MenuItemCompat.setActionView(menuItemNotification, R.layout.notificationbadge);

        RelativeLayout notificationCount = (RelativeLayout) MenuItemCompat.getActionView(menuItemNotification);
        RelativeLayout cartCount = (RelativeLayout) MenuItemCompat.getActionView(menuItemCart);
        notificationCountText = notificationCount.findViewById(R.id.count);

        // An absent key shows an empty badge, and setBadgeVisibility keeps empty text visible
        // because only the exact text "0" hides a badge.
        notificationCountText.setText(Application.shardPref.getString("notificationCount",""));
        notificationCountText.setTextColor(getResources().getColor(R.color.black));
        notificationCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText = cartCount.findViewById(R.id.count);
        cartCountText.setTextColor(getResources().getColor(R.color.black));
        cartCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText.setText(Application.shardPref.getString("cartCount",""));

        // notificationCountText and cartCountText must be assigned before this call, because both
        // it and setBadgeVisibility read them.
        setCountUsingSession();



        notificationCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server counter is reset only when the badge shows something other than "0".
                // The Notification screen opens either way, without a back stack entry.
                if(!notificationCountText.getText().toString().equals("0")){
                    NotificationUpdateCounter();
                }
                replaceFragment(new Notification());
            }
        });

        cartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking the fragment currently in the container stops a second AddToCart from
                // being created while the cart is already showing.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);

                if (!(fragment instanceof AddToCart)) {
                    replaceFragment(new AddToCart());
                }
            }
        });


        setBadgeVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Copies both stored counts into the badges and leaves a badge unchanged when its key is
     * absent. onCreateOptionsMenu must have run first, since notificationCountText and
     * cartCountText are assigned there.
     */
    private void setCountUsingSession() {
        // Before onCreateOptionsMenu there are no badges; it fills them from the prefs itself.
        if (notificationCountText == null) {
            return;
        }


        // A count is copied only when its key exists. For example, after
        // saveNotificationCountInSession(0) the key holds "0", so the badge text becomes "0" and
        // is then hidden.
        if(Application.shardPref.contains("notificationCount")) {
            notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        }
        if(Application.shardPref.contains("cartCount")) {
            cartCountText.setText(Application.shardPref.getString("cartCount", ""));

        }

        setBadgeVisibility();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification menu item opens NotificationCommon, while the badge click listener
        // opens Notification. Both reset the counter first when the badge is not "0".
        if(item.getItemId()==R.id.notification){
            if(!notificationCountText.getText().toString().equals("0")){
                NotificationUpdateCounter();
            }
            replaceFragment(new NotificationCommon());
            return true;
        }
        else if(item.getItemId()==R.id.user){
            replaceFragment(new Profile());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public Menu getMenu() {
        return toolbarMenu;
    }

    /**
     * This screen has no bottom navigation, so callers receive null and must check for it.
     */
    @Override
    public BottomNavigationViewEx getBottomnav() {
        return null;
    }


    @Override
    public void hideMenuItem() {
        // Calls made before the menu exists are ignored, and the items keep their inflated
        // visibility.
        if(toolbarMenu !=null ){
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
        if(toolbarMenu !=null ){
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
        // No back stack entry is added, so back does not return to the screen being replaced.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment,fragment);
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithData(Fragment fragment, List<ProductModelList> images,String tagId) {
        Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList of Parcelable items; any other List
        // implementation throws ClassCastException here.
        args.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) images);
        args.putString("tagId",tagId);
        fragment.setArguments(args);
        // Like replaceFragment, this commit adds no back stack entry.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment,fragment);
        transaction.commit();
    }

    @Override
    public void replaceFragmentForOderList(Fragment fragment, ArrayList<MyOrderList> data) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data",data);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        // Every push uses the same name "Lost", so entries differ only by order, and back returns
        // to the screen that was replaced.
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public void replaceFragmentWithArgument(Fragment fragment, ArrayList<String> data) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName",data);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentwithCategory(Fragment fragment, ArrayList<String> locationName, int categoryId, String cattegoryName) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName",locationName);
        bundle.putString("categoryName",cattegoryName);
        bundle.putInt("categoryId",categoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationNames, String categoryName, String subcategoryName, ArrayList<String> keys, ArrayList<String> name, ArrayList<String> subCategoryName) {

    }

    @Override
    public void replaceFragmentWithAllData(Fragment fragment, ArrayList<String> locationNames, int categoryId, String categoryName, ArrayList<String> subcategoryName, ArrayList<String> subcategoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName",locationNames);
        bundle.putString("categoryName",categoryName);
        bundle.putInt("categoryId",categoryId);
        bundle.putStringArrayList("subcategoryName",subcategoryName);
        bundle.putStringArrayList("subcategoryId",subcategoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithkey(Fragment fragment, String key,String categoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("categoryId",categoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void openDialogeFragment(Fragment fragment, String key, String categoryId) {
        // The fragment argument is not used; AttributeChange is always shown. It is kept in
        // attributeChangeDialog so hideDialoge can dismiss it.
        attributeChangeDialog = new AttributeChange();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("categoryId",categoryId);
        attributeChangeDialog.setArguments(bundle);
        attributeChangeDialog.show(getSupportFragmentManager(), AttributeChange.class.getName());
    }

    @Override
    public void hideDialoge() {
        // openDialogeFragment must have run first, or attributeChangeDialog is null.
        attributeChangeDialog.dismiss();
    }

    @Override
    public boolean isOtpVerified(boolean isVerify) {
        // Only a successful verification starts the profile upload; the flag is returned to the
        // dialog unchanged.
        if (isVerify){
            updatadataonserver();
        }
        return isVerify;
    }

    @Override
    public void openOtpDialoge(String phone) {
        otpScreen = new OtpVerify();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        otpScreen.setArguments(args);
        // Because it is not cancelable, back presses and outside taps do not close it;
        // hideotpDialoge closes it after the upload succeeds.
        otpScreen.setCancelable(false);
        otpScreen.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void removeFragmentFromStack(Fragment fragment, String key, String categoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("key",key);
        bundle.putString("categoryId",categoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        // popBackStack is queued before commit and the queue runs in order, so every entry is
        // popped first and the new fragment then fills the container with an empty back stack.
        manager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    @Override
    public void onExhibitionClick(ProductModelList data, String caseId) {
        // Always shows TagDetail with the product and case id, pushed so that back returns to the
        // list.
        TagDetail tagDetail = new TagDetail();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", data);
        bundle.putString("ilostcaseid", caseId);
        tagDetail.setArguments(bundle);
        transaction.replace(R.id.fragment,tagDetail);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void onshowImageDialoge(ArrayList<ProductImage> images, int position) {
        FullScreenImage imageFullScreen = new FullScreenImage();
        Bundle args = new Bundle();
        args.putParcelableArrayList("phone",images);
        args.putInt("position", position);
        imageFullScreen.setArguments(args);
        // setCancelable(false) stops back presses and outside taps from closing the image viewer.
        imageFullScreen.setCancelable(false);
        imageFullScreen.show(getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList list) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address",list);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment,fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void onBackPressedfromfragment() {
        // Runs the default back handling, which pops the top back stack entry or finishes the
        // activity when there is none.
        super.onBackPressed();
    }


    @Override
    public void updateStatusBarColor(String color){// Color must be in hexadecimal fromat
        // setStatusBarColor exists only from API 21, and the flag lets the window draw the bar
        // background so the color shows. Color.parseColor accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException on unknown strings.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }




    @Override
    public void showDialoge() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_dialoge);
        dialog.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Retry re-creates the view of the fragment currently in the container.
                    refreshFrament();
            }
        });

        dialog.show();
    }

    @Override
    public void refreshFrament() {
        FragmentManager fragManager = getSupportFragmentManager();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        FragmentTransaction currentTransaction = fragManager.beginTransaction();
        // Detaching and re-attaching in one transaction destroys and rebuilds the fragment's view,
        // so its onCreateView runs again. A fragment must be in R.id.fragment, since
        // findFragmentById returns null when the container is empty.
        currentTransaction.detach(currentFragment);
        currentTransaction.attach(currentFragment);
        currentTransaction.commit();
    }

    @Override
    public boolean isClickPressed(boolean button) {
        // The button value is ignored: any call goes back and returns false.
        onBackPressed();
        return false;
    }

    public void hideotpDialoge() {
        // openOtpDialoge must have run first, otherwise otpScreen is null.
        otpScreen.dismiss();
    }

    private void updatadataonserver(){
        // Sends the profile values stored in shared preferences. A missing key sends an empty
        // string, except Dob, which falls back to a fixed default.
        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse data) {
                // A true status closes the OTP dialog and pushes EditProfile with key and
                // categoryId both "edit". A false status or a failed request leaves the dialog
                // open.
                if (data.getStatus()){
                    hideotpDialoge();
                    replaceFragmentWithkey(new EditProfile(), "edit", "edit");
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        service.updateProfileData(Application.shardPref.getString("Email",""),Application.shardPref.getString("Password", ""),
                Application.shardPref.getString("Name",""),Application.shardPref.getString("Phone",""),Application.shardPref.getString("Gender",""),
                Application.shardPref.getString("Dob","08/08/1996"),Application.shardPref.getString("Key",""),
                Application.shardPref.getString("lastName",""));
    }



    private void setCount(Intent intent) {

        String data = intent.getExtras().getString("count");
        notificationCountText.setText(data);
        setBadgeVisibility();
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //call your activity's method that updates the UI
            String data = intent.getExtras().getString("type");
            // Both recognised types re-read every count from shared preferences, so the sender
            // must save the new value before broadcasting. Other types are ignored.
            switch (data){
                case "notificationCount": setCountUsingSession();
                    break;

                case  "cartCount": setCountUsingSession();
                    break;


            }

        }
    };



    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(Application.getContext());
        // Broadcasts sent while the activity is stopped are not received, because the receiver is
        // removed in onStop.
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));

    }

    @Override
    public void onStop() {
super.onStop();
        mgr.unregisterReceiver(mMessageReceiver);
    }

    private void setBadgeVisibility() {


        // Only the exact text "0" hides a badge; for example "3" or an empty text stays visible.
        if(notificationCountText.getText().toString().equals("0")){
            notificationCountText.setVisibility(View.GONE);
        }
        else {
            notificationCountText.setVisibility(View.VISIBLE);}

        if(cartCountText.getText().toString().equals("0")){
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
        }
    }

    private void NotificationUpdateCounter() {
        // Sends the stored Key to the server, or an empty string when none is stored.
        NotificationInput input = new NotificationInput(Application.shardPref.getString("Key",""));
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                // On success the stored count becomes "0" and setCountUsingSession hides the
                // notification badge. A failure leaves the count as it was.
                if(data.getStatus()){

                    saveNotificationCountInSession(0);
                    setCountUsingSession();

                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.notificationUpdateCounter(input);
    }

    private void saveNotificationCountInSession(Integer count) {
        // Stored as text because the badges and their "0" check work on strings. apply writes to
        // disk in the background but updates the in-memory preferences at once, so the read in
        // setCountUsingSession sees the new value.
        session =  Application.shardPref.edit();
        session.putString("notificationCount", String.valueOf(count));
        session.apply();
    }
}

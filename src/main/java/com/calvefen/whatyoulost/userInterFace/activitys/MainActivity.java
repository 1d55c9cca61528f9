/*
 * Hosts the app's single fragment container and toolbar, and implements the navigation callbacks
 * that fragments and dialogs call through ReplaceFragments, OtpVerify.SomeInterface and
 * ContactUsDialoge.ClickInterface. Most navigation methods build an argument Bundle, swap the
 * fragment in R.id.fragment and push a back-stack entry, which onBackPressed later inspects to
 * choose between a confirm dialog, a normal pop or a two-press exit. Toolbar badges for
 * notifications, cart and messages read their counts as strings from Application.shardPref, and
 * they are refreshed when a local "chatMsg" broadcast arrives while the activity is started. The
 * OTP flow starts with openOtpDialoge, continues with isOtpVerified, which uploads profile fields
 * from the prefs, and on success dismisses the dialog and opens EditProfile.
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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

import com.calvefen.whatyoulost.Fragments.FirstFragment;
import com.calvefen.whatyoulost.Fragments.OtpVerification;
import com.calvefen.whatyoulost.Fragments.UserView.Notification;
import com.calvefen.whatyoulost.Fragments.UserView.Profile;
import com.calvefen.whatyoulost.Fragments.commonInterface.AddToCart;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.delivery.Payment;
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

public class MainActivity extends AppCompatActivity implements ReplaceFragments, OtpVerify.SomeInterface,
        ContactUsDialoge.ClickInterface {
    FragmentManager manager;
    /**
     * Set by openDialogeFragment and dismissed by hideDialoge, so hideDialoge needs an earlier
     * openDialogeFragment call.
     */
    private AttributeChange attributeChangeDialog;
    /**
     * Set by openOtpDialoge and dismissed by hideotpDialoge after a successful profile upload.
     */
    private OtpVerify otpScreen;
    FragmentTransaction transaction;
    private MenuItem menuNotification, menuCart, menuProfile;
    /**
     * These badge views stay null until onCreateOptionsMenu runs, which is why
     * setCountUsingSession and the menu helpers check before touching them.
     */
    private TextView notificationCountText, profileCount, cartCountText;
    private Menu toolbarMenu;
    private SharedPreferences.Editor session;
    private Application application;
    private LocalBroadcastManager mgr;
    /**
     * True for two seconds after a back press with an empty back stack; a second press inside that
     * window sends the user to the home screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (Application) this.getApplicationContext();
       setupToolbar();
        // manager is read by onBackPressed. A recreated activity keeps the screen its fragment
        // manager restored.
        manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            // initFragment adds no back-stack entry, so the first screen leaves the count at zero
            // and a back press from it takes the two-press exit path.
            initFragment(new FirstFragment());
        }
     }

    /**
     * Replaces the container content without recording it, so this screen acts as a root that back
     * cannot return past.
     */
    public void initFragment(Fragment fragment) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        // This entry is named "sd" while the other navigation methods use "Lost"; this class never
        // pops by name, so the name only labels the entry.
        transaction.addToBackStack("sd");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithArgument(Fragment fragment, ArrayList<String> location) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        // The same key names recur across these methods, so a target fragment finds "locationName"
        // whichever method opened it.
        bundle.putStringArrayList("locationName", location);
        //set Fragmentclass Arguments
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithAllData(Fragment f, ArrayList<String> location, int catId, String categoryName, ArrayList<String> subCategoryName, ArrayList<String> subCategoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName", location);
        bundle.putString("categoryName", categoryName);
        // categoryId is stored as an int here but as a String by replaceFragmentWithkey, so a
        // target must read it with the getter that matches the method used.
        bundle.putInt("categoryId", catId);
        bundle.putStringArrayList("subcategoryName", subCategoryName);
        bundle.putStringArrayList("subcategoryId", subCategoryId);
        f.setArguments(bundle);
        transaction.replace(R.id.fragment, f);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithAllData(Fragment f, ArrayList<String> location, String caseId, String email, ArrayList<String> city, ArrayList<String> state, ArrayList<String> country) {
    }

    @Override
    public void replaceFragmentForOderList(Fragment fragment, ArrayList<MyOrderList> list) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        //set Fragmentclass Arguments
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void replaceFragmentwithCategory(Fragment fragment, ArrayList<String> location, int catId, String email) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("locationName", location);
        // The email parameter is stored under "categoryName", so a target reading that key
        // receives whatever the caller passed as email.
        bundle.putString("categoryName", email);
        bundle.putInt("categoryId", catId);
        //set Fragmentclass Arguments
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public void replaceFragmentWithData(Fragment fragment, List<ProductModelList> productModel, String key) {
        Bundle b = new Bundle();
        // The cast requires productModel to actually be an ArrayList; any other List
        // implementation throws ClassCastException here.
        b.putParcelableArrayList("images", (ArrayList<? extends Parcelable>) productModel);
        b.putString("tagId", key);
        fragment.setArguments(b);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // No addToBackStack here, so the replaced screen is not recorded and back does not return
        // to it.
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void replaceFragmentWithkey(Fragment fragment, String key, String categoryId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void openDialogeFragment(Fragment fragment, String key, String categoryId) {
        // A new AttributeChange dialog is built on every call and kept in the field so hideDialoge
        // dismisses this exact instance; a second call before hiding overwrites the reference.
        attributeChangeDialog = new AttributeChange();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("categoryId", categoryId);
        attributeChangeDialog.setArguments(bundle);
        attributeChangeDialog.show(this.getSupportFragmentManager(), AttributeChange.class.getName());
    }

    @Override
    public void hideDialoge() {
        attributeChangeDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Entries exist only for screens pushed with addToBackStack; with none left, control falls
        // through to the two-press exit logic below.
        if (manager.getBackStackEntryCount() >= 1) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
            // OTP and payment screens ask before leaving; their Yes buttons call the superclass
            // back handling directly, skipping this override so the dialog is not shown again.
            if (currentFragment instanceof OtpVerification) {
                showbackOption();

            } else if (currentFragment instanceof Payment) {
                addToCart();
            } else {
                super.onBackPressed();
            }
            // Returning here keeps a normal pop from also arming the exit flag.
            return;
        }

        // The HOME intent only moves the app to the background; the activity is not finished, and
        // the flag and toast below still run on this press.
        if (doubleBackToExitPressedOnce) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The handler clears the flag after 2000 ms: a press at 0 s arms it, a press at 1.5 s goes
        // home, but a press at 2.5 s only arms it again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    private void setupToolbar() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_left_arrow);
        // SRC_ATOP tints the arrow white while keeping its shape.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setNavigationIcon(upArrow);
        // Routing the toolbar arrow through onBackPressed makes it follow the same confirm and
        // exit rules as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so hideMenuItem, showMenuItem and getMenu can reach the items; it stays null until
        // the system calls this method.
        toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.editprofile, menu);
        MenuItem menuItemNotification = menu.findItem(R.id.notification);
        MenuItem menuItemCart = menu.findItem(R.id.cart);
        MenuItem menuItemProfile = menu.findItem(R.id.user);
        // The badge layouts replace the items' default buttons, so taps on them are handled by the
        // click listeners set below.
        MenuItemCompat.setActionView(menuItemCart, R.layout.cartbadge);
        MenuItemCompat.setActionView(menuItemNotification, R.layout.notificationbadge);
        MenuItemCompat.setActionView(menuItemProfile, R.layout.profilebadge);
        RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(menuItemNotification);
        RelativeLayout relativeLayoutCart = (RelativeLayout) MenuItemCompat.getActionView(menuItemCart);
        RelativeLayout relativeLayoutProfile = (RelativeLayout) MenuItemCompat.getActionView(menuItemProfile);

        profileCount = relativeLayoutProfile.findViewById(R.id.msgCount);
        // Badge text comes straight from the stored string, and setBadgeVisibility hides a badge
        // only when that text is exactly "0".
        profileCount.setText(Application.shardPref.getString("MsgCount", ""));
        notificationCountText = relativeLayout.findViewById(R.id.count);
        notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        notificationCountText.setTextColor(getResources().getColor(R.color.black));
        notificationCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText = relativeLayoutCart.findViewById(R.id.count);
        cartCountText.setTextColor(getResources().getColor(R.color.black));
        cartCountText.setBackground(getResources().getDrawable(R.drawable.buttonbackgroundwhite));
        cartCountText.setText(Application.shardPref.getString("cartCount", ""));
        setCountUsingSession();
        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The server reset is requested only while the badge shows a nonzero count, and
                // Notification is not pushed again when it is already on screen, which avoids
                // duplicate back-stack entries.
                if (!notificationCountText.getText().toString().equals("0")) {
                    NotificationUpdateCounter();
                }
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (!(f instanceof Notification)) {
                    replaceFragment(new Notification());
                }

            }
        });
        relativeLayoutCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (!(f instanceof AddToCart)) {
                    replaceFragment(new AddToCart());
                }
            }
        });
        relativeLayoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two badges, a profile tap always pushes a new Profile, even
                // when one is already shown.
                setCountUsingSession();
                replaceFragment(new Profile());
            }
        });
        setBadgeVisibility();
        return super.onCreateOptionsMenu(menu);
    }

    private void saveMsgCountInSession(Integer count) {
        session = Application.shardPref.edit();
        // Counts are saved as strings, so 3 becomes "3", matching how the badges read them; apply
        // writes in the background.
        session.putString("MsgCount", String.valueOf(count));
        session.apply();
    }

    private void setCountUsingSession() {
        // Before onCreateOptionsMenu there are no badges; it fills them from the prefs itself.
        if (notificationCountText == null) {
            return;
        }
        // The contains checks leave a badge's current text alone when its key was never written.
        if (Application.shardPref.contains("notificationCount")) {
            notificationCountText.setText(Application.shardPref.getString("notificationCount", ""));
        }
        if (Application.shardPref.contains("cartCount")) {
            cartCountText.setText(Application.shardPref.getString("cartCount", ""));
        }
        if (Application.shardPref.contains("MsgCount"))
            if(profileCount!=null)
                profileCount.setText(Application.shardPref.getString("MsgCount", "0"));
        setBadgeVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            // Uses the same reset-then-open logic as the badge listener, but pushes Notification
            // even if it is already shown.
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
        // Both helpers do nothing until the menu has been created.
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
    public boolean isOtpVerified(boolean isVerified) {
        // The argument is returned unchanged; the profile upload starts only when it is true.
        if (isVerified) {
            updatadataonserver();
        }

        return isVerified;
    }

    @Override
    public void openOtpDialoge(String phone) {
        otpScreen = new OtpVerify();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        otpScreen.setArguments(bundle);
        // Not cancelable, so back or an outside tap cannot close it; it closes through
        // hideotpDialoge.
        otpScreen.setCancelable(false);
        otpScreen.show(this.getSupportFragmentManager(), OtpVerify.class.getName());

    }

    @Override
    public void removeFragmentFromStack(Fragment fragment, final String allData, String caseId) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("key", allData);
        bundle.putString("categoryId", caseId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        // popBackStack is queued before the commit, so when the queue runs the whole back stack is
        // cleared first and the replace lands as a new root with no entry, leaving back on the
        // exit path.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    @Override
    public void onExhibitionClick(ProductModelList productModel, final String icaseId) {

        // Opens TagDetail with the tapped product and case id, recorded under "Lost" so back
        // returns to the list.
        Fragment fragment = new TagDetail();
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productDetail", productModel);
        bundle.putString("ilostcaseid", icaseId);
        //set Fragmentclass Arguments
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();

    }

    @Override
    public void onshowImageDialoge(ArrayList<ProductImage> image, int position) {
        FullScreenImage fullScreenImage = new FullScreenImage();
        Bundle bundle = new Bundle();
        // FullScreenImage receives the images under "phone" and the starting index under
        // "position", and it is shown with OtpVerify's class name as its tag.
        bundle.putParcelableArrayList("phone", image);
        bundle.putInt("position", position);
        fullScreenImage.setArguments(bundle);
        fullScreenImage.setCancelable(false);
        fullScreenImage.show(this.getSupportFragmentManager(), OtpVerify.class.getName());
    }

    @Override
    public void replaceFragmentWithAddress(Fragment fragment, ShippingModelList address) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        //set Fragmentclass Arguments
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack("Lost");
        transaction.commit();
    }

    @Override
    public void onBackPressedfromfragment() {
        // Calls the superclass directly, so fragments pop without any confirm dialog or exit flag.
        super.onBackPressed();
    }

    @Override
    public void updateStatusBarColor(String color) {// Color must be in hexadecimal fromat
        // setStatusBarColor exists only from Lollipop on; Color.parseColor accepts strings such as
        // "#FF6600" and throws IllegalArgumentException for text it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                // Retry reloads the current fragment through refreshFrament.
                refreshFrament();
            }
        });
        dialog.show();
    }

    @Override
    public void refreshFrament() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        FragmentTransaction fragTransaction = fm.beginTransaction();
        // Detaching and reattaching in one transaction rebuilds the fragment's view, so its view
        // setup runs again; a fragment must be present in R.id.fragment.
        fragTransaction.detach(currentFragment);
        fragTransaction.attach(currentFragment);
        fragTransaction.commit();
    }

    @Override
    public BottomNavigationViewEx getBottomnav() {
        return null;
    }

    public void hideotpDialoge() {
        // Needs an earlier openOtpDialoge call, which set otpScreen.
        otpScreen.dismiss();
    }

    private void updatadataonserver() {
        DataService service = new DataService(this);
        service.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
            @Override
            public void onDataSuccess(ServerResponse dataList) {
                // A null response and onDataFailiure are both ignored; a true status closes the
                // OTP dialog and pushes EditProfile with "edit" as key and categoryId, while a
                // false status shows the server's message.
                if (dataList != null) {
                    if (dataList.getStatus()) {
                        hideotpDialoge();
                        replaceFragmentWithkey(new EditProfile(), "edit", "edit");

                    } else {
                        Toast.makeText(MainActivity.this, dataList.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // Every field is read from the prefs at call time, so the edited values must already be
        // saved there when the OTP is confirmed.
        service.updateProfileData(Application.shardPref.getString("Email", ""), Application.shardPref.getString("Password", ""), Application.shardPref.getString("Name", ""), Application.shardPref.getString("Phone", ""), Application.shardPref.getString("Gender", ""), Application.shardPref.getString("Dob", "08/08/1996"), Application.shardPref.getString("Key", ""),
                Application.shardPref.getString("lastName", ""));
    }

    private void setCount(Intent intent) {
        String countValue = intent.getExtras().getString("count");
        notificationCountText.setText(countValue);
        setBadgeVisibility();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The three count types all just reload every badge from the prefs; only
            // "getConnectionStatus" reads further extras, and every broadcast must carry a "type"
            // extra.
            switch (intent.getExtras().getString("type")) {

                case "notificationCount":
                    setCountUsingSession();
                    break;
                case "getchatmessage":
                    setCountUsingSession();
                    break;
                case "cartCount":
                    setCountUsingSession();
                    break;
                case "getConnectionStatus":
                    getHubConnectionStatus(intent);
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        mgr = LocalBroadcastManager.getInstance(Application.getContext());
        // The receiver is registered in onStart and removed in onStop, so broadcasts sent while
        // the activity is stopped are not received.
        mgr.registerReceiver(mMessageReceiver, new IntentFilter("chatMsg"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMessageReceiver != null)
            mgr.unregisterReceiver(mMessageReceiver);
    }

    private void setBadgeVisibility() {
        // Any text other than exactly "0", such as "12", shows the badge; the notification and
        // cart badges must exist, so this runs only after onCreateOptionsMenu.
        if (notificationCountText.getText().toString().equals("0"))
            notificationCountText.setVisibility(View.GONE);
        else {
            notificationCountText.setVisibility(View.VISIBLE);
        }
        if (cartCountText.getText().toString().equals("0"))
            cartCountText.setVisibility(View.GONE);
        else {
            cartCountText.setVisibility(View.VISIBLE);
        }
        if (profileCount != null) {
            if (profileCount.getText().toString().equals("0"))
                profileCount.setVisibility(View.GONE);
            else {
                profileCount.setVisibility(View.VISIBLE);
            }
        }
    }

    private void NotificationUpdateCounter() {
        // The user's stored "Key" names whose counter to reset; on a true status the saved count
        // becomes "0" and the refresh hides the badge, while a failure leaves the count unchanged.
        NotificationInput notificationInput = new NotificationInput(Application.shardPref.getString("Key", ""));
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    if (mainModel.getStatus()) {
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

    public void addToCart() {
        // Asks before leaving the Payment screen: Yes pops through the superclass back handling,
        // and Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel payment");
        builder.setMessage("Are you sure you want to cancel the payment");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // getButton returns the buttons only after show, so the colouring must follow
        // alertDialog.show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_green));
    }

    public void showbackOption() {

        // Same confirmation pattern as addToCart, used when leaving OtpVerification.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel Verification");
        builder.setMessage("Are you sure you want to cancel OTP verification");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_green));

    }

    @Override
    public boolean isClickPressed(boolean isClick) {
        // Runs the click through the full back handling above, then returns false whatever isClick
        // holds.
        onBackPressed();
        return false;
    }

    private void getHubConnectionStatus(Intent intent) {
        String connectionStatus = intent.getExtras().getString("connectionStatus");
        // restart the hub connection when the reported status is "1"
        switch (connectionStatus) {
            // Any other status value falls through and changes nothing.
            case "1":
                application.startSignalR();
                break;
        }
    }
}

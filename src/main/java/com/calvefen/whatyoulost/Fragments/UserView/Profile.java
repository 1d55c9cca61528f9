/*
 * Shows the signed-in user's profile screen: a capitalised name, a picture or two-letter initials,
 * and a fixed list of menu rows. Taps on those rows reach the host activity through
 * ReplaceFragments, which swaps in other screens. The name and image come from
 * Application.shardPref. The header is redrawn in onResume, so changes made on the edit screen
 * show on return. The log-out row asks for confirmation, then calls the server. Only a response
 * with a true status clears the stored session and restarts MainActivity in a fresh task.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.freshchat.consumer.sdk.Freshchat;
import com.calvefen.whatyoulost.Fragments.commonInterface.ChatWindow;
import com.calvefen.whatyoulost.Fragments.commonInterface.EditProfile;
import com.calvefen.whatyoulost.Fragments.profileoption.AddTestimonial;
import com.calvefen.whatyoulost.Fragments.profileoption.ContactUs;
import com.calvefen.whatyoulost.Fragments.profileoption.MyOrder;
import com.calvefen.whatyoulost.Fragments.profileoption.Privacy;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.adapters.ProfileItemAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.ProfileItem;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.RecyclerTouchListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a host activity that implements ReplaceFragments and an application context of type
 * Application; onCreateView casts both.
 */
public class Profile extends Fragment {

    View view;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    Application application;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.profileText)
    TextView profileText;
    @BindView(R.id.toolbar)
    Toolbar customToolbar;
    @BindView(R.id.profiletextLayout)
    FrameLayout profileLayout;
    /**
     * Set only inside the log-out success callback, where it removes the session keys.
     */
    private SharedPreferences.Editor session;

    /**
     * The order of entries here fixes the row positions that the click switch in onCreateView
     * relies on.
     */
    private List<ProfileItem> menuList = new ArrayList<>();

    /**
     * Both are filled from shared preferences only when a "Name" entry exists; otherwise they stay
     * null.
     */
    String name, imagePath;
    private String picturePath;
    private Uri mCropImageUri;
    List<String> profile = new ArrayList<>();
    private ProfileItemAdapter mAdapter;
    private RecyclerView recyclerView;
    ReplaceFragments replaceFragments;
    LinearLayoutManager layoutManager;

    /**
     * newInstance writes arguments under these keys, but nothing in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public Profile() {

    }

    /**
     * Stores both strings in the fragment's arguments Bundle, so the framework keeps them when it
     * recreates the fragment.
     */
    public static Profile newInstance(String param1, String param2) {
        Profile fragment = new Profile();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name stays null unless "Name" is stored. onCreateView reads the stored name itself.
        if (Application.shardPref.contains("Name")) {
            name = Application.shardPref.getString("Name", "");
            imagePath = Application.shardPref.getString("image", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before any @BindView field is used; setUpCustomToolBar reads customToolbar just
        // below.
        ButterKnife.bind(this, view);
        // Throws ClassCastException if the host activity does not implement ReplaceFragments;
        // setToolBar and every row tap depend on this reference.
        replaceFragments = (ReplaceFragments) getActivity();
        application = (Application) getActivity().getApplicationContext();

        // Depends on replaceFragments, so it must come after the cast above.
        setToolBar();


        setUpCustomToolBar();
        // Capitalises only the first character; for example, "river" becomes "R" + "iver" =
        // "River". substring(0, 1) expects a stored name of at least one character.
        String storedName = Application.shardPref.getString("Name", "");
        String firstLetter = storedName.substring(0, 1).toUpperCase();
        int strLength = storedName.length();
        String restLetters = storedName.substring(1, strLength);
        userName.setText(firstLetter + "" + restLetters);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // A one-column grid, so the rows lay out as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);

        // The listener receives the adapter position of the tapped row and maps it to an action.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // positions follow the order of the items built in prepareNavData()
                switch (position) {
                    // Positions 0, 5 and 10 are the items built with a true second argument, and
                    // position 5 is "Others". None of these has a case, so tapping them does
                    // nothing.
                    case 1:
                        replaceFragments.replaceFragment(new ChatWindow());
                        break;
                    case 2:
                        replaceFragments.replaceFragment(new MyOrder());
                        break;
                    case 3:
                        replaceFragments.replaceFragment(new AddTestimonial());
                        break;
                    case 4:
                        replaceFragments.replaceFragment(new MytagView());
                        break;
                    // Rows 6 and 7 open the same Privacy screen; only the page address passed as
                    // the key differs.
                    case 6:
                        replaceFragments.replaceFragmentWithkey(new Privacy(), "https://tagapp.example/Privacy/_PrivacyPartial", "");
                        break;
                    case 7:
                        replaceFragments.replaceFragmentWithkey(new Privacy(), "https://tagapp.example/Terms/_TermsPartial", "");
                        break;
                    case 8:
                        replaceFragments.replaceFragment(new ContactUs());
                        break;
                    // Row 9 is "Log Out". It shows a confirmation dialog first rather than logging
                    // out at once.
                    case 9:
                        logout();
                        break;
                    case 11:
                        openBrowser("https://www.facebook.com/tagapppage/");
                        break;
                    case 12:
                        openBrowser("https://instagram.com/tagapppage");
                        break;
                    case 13:
                        shareIntent();
                        break;

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Called after the layout manager is set, because it attaches the adapter to recyclerView.
        prepareNavData();
        return view;
    }

    /**
     * Wires the back arrow inside the fragment's own toolbar to the activity's back handling.
     */
    private void setUpCustomToolBar() {
        ImageView back = customToolbar.findViewById(R.id.backPressed);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app can handle the VIEW
     * intent.
     */
    public void openBrowser(String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        startActivity(browse);
    }

    /**
     * Chooses between the remote picture and text initials. The string "null" or an empty image
     * path counts as having no picture.
     */
    private void setName() {
        if (Application.shardPref.contains("Name")) {
            name = Application.shardPref.getString("Name", "");
            imagePath = Application.shardPref.getString("image", "");
        }
        // An empty path skips straight to the initials branch below.
        if (imagePath.length() > 0) {
            if (!imagePath.equals("null")) {
                profileImage.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.GONE);
                Glide.with(getActivity()).load(imagePath).placeholder(R.drawable.loading_animation).into(profileImage);
            } else {
                // Takes up to two characters; for example, "mo" gives "MO", and a one-letter name
                // "a" gives Math.min(2, 1) = 1, so "A".
                String customerName = name.substring(0, Math.min(2, name.length()));
                profileImage.setVisibility(View.GONE);
                profileLayout.setVisibility(View.VISIBLE);

                profileText.setText(customerName.toUpperCase());

            }
        } else {
            String customerName = name.substring(0, Math.min(2, name.length()));
            profileImage.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);

            profileText.setText(customerName.toUpperCase());
        }
    }

    /**
     * Rebuilds the 14 rows (positions 0–13) from scratch. Clearing first stops a second
     * onCreateView from appending duplicates to the retained list.
     */
    private void prepareNavData() {
        if (menuList != null) {
            menuList.clear();
        }

        ProfileItem item = new ProfileItem("My Information", true);
        menuList.add(item);

        ProfileItem item1 = new ProfileItem("My Chats", false, true);
        menuList.add(item1);

        ProfileItem item2 = new ProfileItem("My Orders");
        menuList.add(item2);

        ProfileItem item3 = new ProfileItem("Add Testimonial");
        menuList.add(item3);

        ProfileItem item4 = new ProfileItem("Listed Property");
        menuList.add(item4);

        ProfileItem item5 = new ProfileItem("Others", true);
        menuList.add(item5);

        ProfileItem item6 = new ProfileItem("Privacy Policy");
        menuList.add(item6);

        ProfileItem item7 = new ProfileItem("T & C");
        menuList.add(item7);

        ProfileItem item8 = new ProfileItem("Contact Us");
        menuList.add(item8);

        ProfileItem item9 = new ProfileItem("Log Out");
        menuList.add(item9);

        ProfileItem item10 = new ProfileItem("Social Media", true);
        menuList.add(item10);

        ProfileItem item11 = new ProfileItem("Follow us on Facebook");
        menuList.add(item11);
        ProfileItem item12 = new ProfileItem("Follow us on Instagram");
        menuList.add(item12);
        ProfileItem item13 = new ProfileItem("Share the App");
        menuList.add(item13);

        // A new adapter is built on every call, so the RecyclerView always shows the freshly
        // cleared list.
        mAdapter = new ProfileItemAdapter(menuList, getActivity());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The dialog is not cancelable, so the user has to press Logout or Cancel to leave it.
     */
    public void logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("LogOut");
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logoutUser();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Button colours are set after show() because AlertDialog.getButton returns null until the
        // dialog has been created.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Hides the activity's shared toolbar and bottom navigation while this screen is shown. Both
     * are null-checked because the host may not supply them.
     */
    private void setToolBar() {
        toolbar = replaceFragments.getToolbar();
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        replaceFragments.updateStatusBarColor("#0C864F");// Statusbar color change

        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshing here, not just in onCreateView, updates the picture and initials after a return
     * from EditProfile.
     */
    @Override
    public void onResume() {
        super.onResume();
        setName();
    }

    @OnClick(R.id.backPressed)
    public void pressedback() {
        getActivity().onBackPressed();
    }

    /**
     * Opens EditProfile through the host activity.
     */
    @OnClick(R.id.edit)
    public void openImageCrop() {
        replaceFragments.replaceFragment(new EditProfile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Sends the log-out request; all local cleanup waits for the server's reply.
     */
    private void logoutUser() {

        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel output) {
                // A null output or a false status leaves the session keys in place, and the user
                // stays signed in. A failure callback does nothing either.
                if (output != null)
                    if (output.getStatus()) {
                        // Removes each stored session field. apply() writes asynchronously, so the
                        // restart below does not wait for the disk write.
                        session = Application.shardPref.edit();
                        session.remove("Key");
                        session.remove("UserId");
                        session.remove("Email");
                        session.remove("Name");
                        session.remove("Gender");
                        session.remove("Password");
                        session.remove("Dob");
                        session.remove("lastName");
                        session.remove("Phone");
                        session.remove("image");
                        session.apply();
                        // The hub is stopped before MainActivity is relaunched.
                        application.stopHub();
                        // Started from the application, as the user may have left this screen
                        // before the answer came.
                        Intent intent = new Intent(application, MainActivity.class);
                        // NEW_TASK is required when starting from a non-activity context. Together
                        // with CLEAR_TASK, it removes the old back stack, so back cannot return to
                        // signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                        // getActivity() is null once the fragment is detached; the restart above
                        // does not depend on it.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The listener is registered before the request is sent, so the response cannot arrive
        // first. An empty key is sent if "Key" is absent.
        dataService.logoutUser(Application.shardPref.getString("Key",""));
    }

    /**
     * setUpChat runs only if onCreateView has already set application; the conversation list opens
     * either way.
     */
    @OnClick(R.id.freshChat)
    public void openFreshDeskChat(){
        if(application!=null){
            application.setUpChat();
        }
        Freshchat.showConversations(getActivity());
    }

    /**
     * Any exception while building or launching the share chooser is caught and ignored, leaving
     * the screen unchanged.
     */
    private void shareIntent() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "You Lost we Found");
            String shareLink = "https://tagapp.example/scantag/share";
            String shareName = "Let's bring your missing items to home \"";
            // The shared text is a newline, the message, a blank line, and then the link.
            share.putExtra(Intent.EXTRA_TEXT, "\n" + shareName + "\n\n" + shareLink);
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception ex) {

        }
    }
}

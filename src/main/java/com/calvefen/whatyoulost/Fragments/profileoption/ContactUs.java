/*
 * Contact screen with three routes to support. The first is a query form that is validated and
 * then sent through DataService with the user's stored name, last name, email and phone. The
 * second opens a Freshchat conversation, and the third opens an email chooser. When the view is
 * created, the fragment binds its views, hides the activity toolbar and the activity's cart,
 * profile and notification menu items, and wires its own back arrow. A successful reply opens a
 * non-cancelable ContactUsDialoge in the child fragment manager.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.Fragments.dialoge.ContactUsDialoge;
import com.calvefen.whatyoulost.Fragments.dialoge.OtpVerify;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContactUs extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.fquery)
    TextInputLayout fQuery;

    @BindView(R.id.query)
    EditText query;

    @BindView(R.id.toolbar)
    Toolbar customToolbar;


    /**
     * The host activity cast to ReplaceFragments in setUpToolbar; it supplies both the shared
     * toolbar and its menu.
     */
    ReplaceFragments replaceFragments;
    Toolbar toolbar;
    /**
     * Menu items of the activity's toolbar that are hidden while this screen shows.
     */
    private MenuItem menuNewFeed,menuProfile,menuCart;
    private Menu toolbarMenu;
    /**
     * Holds the most recently shown thank-you dialog.
     */
    private ContactUsDialoge alertDialoge;
    /**
     * Set in onCreateView from the activity's application context; it stays null until then.
     */
    private Application application;

    public ContactUs() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContactUs.
     */
    public static ContactUs newInstance(String param1, String param2) {
        ContactUs fragment = new ContactUs();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding comes first because setUpCustomToolbar reads customToolbar.
        ButterKnife.bind(this,view);
        setUpToolbar();
        setUpCustomToolbar();
        // The cast throws ClassCastException if the application context is not this app's
        // Application class.
        application=(Application)getActivity().getApplicationContext();
        return view;
    }

    private void setUpCustomToolbar() {
        ImageView backPressed=customToolbar.findViewById(R.id.backPressed);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void setUpToolbar(){
        replaceFragments=(ReplaceFragments)getActivity();
        toolbar=replaceFragments.getToolbar();

        if(toolbar != null){
            // The logo layout is made visible before the whole toolbar is hidden, so the logo
            // shows once the toolbar is made visible again.
            LinearLayout linearLayout=toolbar.findViewById(R.id.logoLayout);
            if(linearLayout!=null){
                linearLayout.setVisibility(View.VISIBLE);
            }
            toolbar.setVisibility(View.GONE);
        }


        // The menu may be null; the items are only looked up when it is not.
        toolbarMenu=replaceFragments.getMenu();

        if(toolbarMenu!= null){

            menuCart=toolbarMenu.findItem(R.id.cart);
            menuProfile=toolbarMenu.findItem(R.id.user);
            menuNewFeed=toolbarMenu.findItem(R.id.notification);

            // Each of the cart, user and notification ids must exist in the menu, because findItem
            // returns null for a missing id and setVisible would then fail.
            menuCart.setVisible(false);
            menuNewFeed.setVisible(false);
            menuProfile.setVisible(false);

        }
    }

    @OnClick(R.id.submit)
    public void sendMail(){
        // The query is only sent when the field is not empty.
        if(checkValidations()){
            setQueryOnServer();
        }
    }

    @OnClick(R.id.chat)
    public void openFreshDeskChat(){
        // application is null before onCreateView runs; chat setup is skipped in that case, but
        // showConversations is still called.
        if(application != null){
            application.setUpChat();
        }
       Freshchat.showConversations(getActivity());
    }

    @OnClick(R.id.mail)
    public void openMailScreen(){
        openGmailApplication();
    }

    private void openGmailApplication() {
        // A mailto URI with ACTION_SENDTO offers only apps that can send email. The subject is set
        // to "Query" and the body is left empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","support@company.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Query");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // Wrapping the intent in a chooser makes the user pick an app every time.
        startActivity(Intent.createChooser(emailIntent, "Choose"));
    }

    private void setQueryOnServer() {
        DataService service=new DataService(getContext());

        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                // isAdded guards the dialog: getChildFragmentManager throws once the fragment is
                // no longer attached. A null reply, a false status or a failure shows nothing.
                if(mainModel != null && mainModel.getStatus() && isAdded()){
                    showDialoge();
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // Each stored profile value falls back to "" when absent; the query text is read at the
        // time of sending.
        service.setQueryOnServer(Application.shardPref.getString("Name",""),Application.shardPref.getString("lastName",""),
                Application.shardPref.getString("Email",""),Application.shardPref.getString("Phone",""),query.getText().toString());
    }

    private void showDialoge() {
        alertDialoge = new ContactUsDialoge();
        Bundle args=new Bundle();
        args.putString("message", " Thank you for raising the query. Our team will get back to you shortly.");
        alertDialoge.setArguments(args);
        // Not cancelable, so neither a back press nor a touch outside dismisses the dialog.
        alertDialoge.setCancelable(false);
        // The child fragment manager ties the dialog to this fragment. The tag is OtpVerify's
        // class name. Once the app went to the background, the dialog shows when it returns.
        getChildFragmentManager().beginTransaction().add(alertDialoge, OtpVerify.class.getName()).commitAllowingStateLoss();
    }

    private boolean checkValidations() {
        boolean flag=true;
        Editable editable = query.getText();
        // An empty query turns on the error with please_rase_query and returns false.
        if(Validations.isEmpty(editable.toString())){
            fQuery.setErrorEnabled(true);
            fQuery.setError(getString(R.string.please_rase_query));
            flag=false;
        }
        return flag;
    }

    @OnTextChanged(R.id.query)
    public void removeError(){
        // Runs on every edit through the binding's TextWatcher, clearing the error as soon as the
        // user types.
        fQuery.setError(null);
        fQuery.setErrorEnabled(false);
    }



}

/*
 * Drives the sign-in screen: it checks the email and password fields, then logs in by email and
 * password, by Google or by Facebook, or asks the server to send a password-reset mail. Each path
 * goes through a DataService whose listener receives the server's model. On a positive status the
 * user details are written to the shared preferences, the stored key and a push token are sent to
 * the server, and HomeActivity replaces this activity. A social account the server does not accept
 * has its profile saved without a key and moves on to MobileNoFragment.
 */
package com.calvefen.whatyoulost.Fragments;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.Fragments.UserView.MobileNoFragment;
import com.calvefen.whatyoulost.Fragments.dialoge.ProgressDialog;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.fragments.dialoge.MailSendDialogue;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.LoginModel;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Needs a host activity that implements ReplaceFragments, since onCreateView casts the activity to
 * it and uses it both for the toolbar and for swapping fragments.
 */
public class LaunchFragment extends Fragment {

    Toolbar toolbar;
    /**
     * Built in onCreate with options that ask for the account email; its sign-in intent is started
     * in loginWithGoogle.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in activity; onActivityResult sends any other OK result to
     * the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 3;
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Made non-cancelable in onCreateView so the user cannot close it while a request runs; the
     * result callbacks close it instead.
     */
    ProgressDialog helpDialog;
    ReplaceFragments replaceFragments;
    /**
     * Editor of Application.shardPref, fetched again each time session data is written.
     */
    SharedPreferences.Editor session;
    @BindView(R.id.email)
    AppCompatEditText email;
    @BindView(R.id.password)
    AppCompatEditText password;
    Application application;
    @BindView(R.id.fpassword)
    TextInputLayout fpassword;
    @BindView(R.id.femail)
    TextInputLayout femail;
    /**
     * Created anew in Fblogin for each Facebook attempt and fed from onActivityResult, which is
     * how the Facebook SDK delivers its login result to the callback registered there.
     */
    private CallbackManager callbackManager;
    /**
     * Profile photo from the last Google or Facebook sign-in, passed to SignInWithSocial and
     * stored as text.
     */
    private Uri pic;
    public LaunchFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the fragment's arguments bundle, the usual way to give a fragment
     * data that survives re-creation by the system.
     */
    public static LaunchFragment newInstance(String param1, String param2) {
        LaunchFragment fragment = new LaunchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default sign-in, also requesting the email address
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The client needs the host activity, so it is built here rather than in the constructor.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_launch, container, false);

        // show the keyboard and resize the window for it
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binds email, password, fpassword, femail and the click and text handlers through
        // LaunchFragment_ViewBinding; every handler below relies on it.
        ButterKnife.bind(this, view);
        // The cast requires the app's context to be this app's Application class, whose
        // startSignalR is called after a login.
        application = (Application) getActivity().getApplicationContext();
        replaceFragments = (ReplaceFragments) getActivity();
        helpDialog = new ProgressDialog(getActivity());
        helpDialog.setCancelable(false);
        setUpBackButton(view);
        ButterKnife.bind(this, view);
        setUpToolBar();
        return view;
    }

    /**
     * Finds the back arrow inside the layout's own toolbar and makes it act like the system back
     * key.
     */
    private void setUpBackButton(View v) {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        ImageView backPressed = toolbar.findViewById(R.id.backPressed);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick(R.id.createaccount)
    public void createAccount() {
        replaceFragments.replaceFragment(new CreateAccount());
    }

    @OnClick(R.id.corporateAccount)
    public void openCorporateFragment() {
        Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.forgotPassword)
    public void openDialogue() {
        // A reset mail is only requested when the email field is non-empty and well formed.
        if(checkEmailValidations()) {
            forgotPassword();
        }
    }

    private void forgotPassword(){
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                // A null model is treated as a network failure; a false status shows the server's
                // own message.
                if (model != null) {
                    if (model.getStatus()) {
                        MailSendDialogue helpCenterDialog = new MailSendDialogue();
                        helpCenterDialog.show(getActivity().getSupportFragmentManager(), "HelpCenter");
                    } else {
                        Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        // The address is read when the request is sent, after validation has passed.
        dataService.forgotPassword(email.getText().toString());
    }

    @OnClick(R.id.facebooklogin)
    public void loginWithFacebook() {
        // Shown before the Facebook flow starts; onError or a non-OK activity result dismiss it.
        helpDialog.show();
        Fblogin();
    }

    @OnClick(R.id.googlelogin)
    public void loginWithGoogle() {
        helpDialog.show();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back through onActivityResult with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @OnClick(R.id.submit)
    public void openHomeActivity() {
        if (checkValidations()) {
            helpDialog.show();
            loginUser();
        }
    }

    /**
     * Sends the entered credentials; a positive status saves the session, registers the push token
     * and opens HomeActivity, then finishes the host activity so back does not return to this
     * screen.
     */
    private void loginUser() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<LoginModel>() {
            @Override
            public void onDataSuccess(LoginModel model) {
                if (model != null) {
                    if (model.getStatus()) {
                        // Must come before saveTokenOnServer, which reads the "Key" this call
                        // writes; apply updates the in-memory preferences at once, so that read
                        // sees the new key.
                        saveDataInSession(model);
                        saveTokenOnServer();
                        Intent homeActivity = new Intent(getActivity(), HomeActivity.class);
                        homeActivity.putExtra("corporate", "2");
                        startActivity(homeActivity);
                        helpDialog.dismiss();
                        getActivity().finish();
                    } else {
                        helpDialog.dismiss();
                        // Any false status is shown as a wrong password, whatever the server's
                        // message says.
                        Toast.makeText(getActivity(), "Invalid password", Toast.LENGTH_LONG).show();
                    }
                } else {
                    helpDialog.dismiss();
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
                helpDialog.dismiss();
            }
        });
        dataService.loginUser(email.getText().toString(), password.getText().toString());
    }

    /**
     * Writes the logged-in user's key and profile to Application.shardPref, sets date of birth and
     * gender to empty strings, resets the message count to "0" and turns the tutorial flag on,
     * then calls application.startSignalR.
     */
    private void saveDataInSession(LoginModel loginModel) {
        session = Application.shardPref.edit();
        session.putString("Key", loginModel.getKey());
        // The numeric ID is stored as text, so an ID of 42 becomes "42".
        session.putString("UserId", String.valueOf(loginModel.getDetails().getID()));
        session.putString("Name", loginModel.getDetails().getVName());
        session.putString("lastName", loginModel.getDetails().getVLastName());
        session.putString("Phone", loginModel.getDetails().getMobileNo());
        session.putString("Email", loginModel.getDetails().getEmailID());
        session.putString("image", String.valueOf(loginModel.getDetails().getVImagePath()));
        session.putString("Dob", "");
        session.putString("Gender", "");
        session.putBoolean("TutorialVisibility", true);
        session.putString("MsgCount", "0");
        session.apply();
        application.startSignalR();
    }

    //hide the activity's toolbar
    private void setUpToolBar() {
        // The activity's toolbar is hidden because this layout carries its own toolbar with a back
        // arrow.
        toolbar = replaceFragments.getToolbar();
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Checks every rule rather than stopping at the first, so all fields show their errors at
     * once; on the password field a later failing rule replaces the earlier message.
     */
    public boolean checkValidations() {
        boolean valid = true;

        //check for email
        if (Validations.isEmpty(email.getText().toString())) {
            femail.setErrorEnabled(true);
            femail.setError(getString(R.string.invalid_email_address));
            valid = false;
        }

        //check for password
        if (Validations.isEmpty(password.getText().toString())) {
            fpassword.setErrorEnabled(true);
            fpassword.setError(getString(R.string.invalid_password));
            valid = false;
        }

        //check for password length
        if (Validations.checkPasswordLength(password.getText().toString())) {
            fpassword.setErrorEnabled(true);
            fpassword.setError(getString(R.string.password_length));
            valid = false;
        }

        return valid;
    }

    /**
     * Both failing checks set the same message, so an empty address shows a single error.
     */
    public boolean checkEmailValidations() {
        boolean valid = true;

        //check for email
        if (Validations.isEmpty(email.getText().toString())) {
            femail.setErrorEnabled(true);
            femail.setError(getString(R.string.invalid_email_address));
            valid = false;
        }

        if (!Validations.isValidEmail(email.getText().toString())) {
            femail.setErrorEnabled(true);
            femail.setError(getString(R.string.invalid_email_address));
            valid = false;
        }

        return valid;
    }

    /**
     * Called on every edit of the field, so an error disappears as soon as the user types.
     */
    @OnTextChanged(R.id.email)
    public void removeEmailError() {
        femail.setError(null);
        femail.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.password)
    public void removePasswordError() {
        fpassword.setError(null);
        fpassword.setErrorEnabled(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled sign-in, only closes the progress dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } else {
                // Hands the result to the Facebook SDK, which then calls the callback registered
                // in Fblogin.
                callbackManager.onActivityResult(requestCode, resultCode, data);
                data.getExtras().toString();
            }
        } else {
            if (helpDialog != null) {
                helpDialog.dismiss();
            }
        }

    }

    /**
     * Only a successful result reaches SignInWithSocial, with empty strings for gender and last
     * name; any exception is swallowed.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();

                String name = acct.getDisplayName();
                String email = acct.getEmail();
                pic = acct.getPhotoUrl();

                SignInWithSocial(email, name, "", "", pic);

            }
        } catch (Exception ex) {
        }
    }


    /**
     * Logs out first so the Facebook login runs again even if a session exists, then asks for the
     * email permission; on success it fetches the user's data through a Graph me request before
     * signing in with the server.
     */
    private void Fblogin() {
        LoginManager.getInstance().logOut();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                String name = "";
                                String email = "";
                                String fname = "";
                                String gender = "";
                                String lname = "";
                                try {
                                    // First and last name and a 200 by 200 picture come from the
                                    // SDK's current profile, which may be null; email and gender
                                    // come from the Graph response, where optString yields an
                                    // empty string for a missing field, which SignInWithSocial
                                    // then rejects.
                                    Profile profile = Profile.getCurrentProfile();
                                    if(profile != null) {
                                        fname = profile.getFirstName();
                                        lname = profile.getLastName();
                                        pic = profile.getProfilePictureUri(200, 200);
                                    }
                                    email = object.optString("email");
                                    gender = object.optString("gender");
                                    name = fname;
                                    SignInWithSocial(email, name, gender, lname, pic);
                                } catch (Exception e) {
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                //fields to request from Facebook
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // Runs asynchronously; onCompleted is called when the response arrives.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                helpDialog.dismiss();
            }
        });
    }

    /**
     * Shown when a social account yields no email, since the server lookup in SignInWithSocial is
     * keyed by email alone.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage("Your account doesn\u2019t have valid email. Please try with another option");

        builder.setCancelable(false);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Looks the account up on the server by email. A positive status is a full login like
     * loginUser; any other status saves the social profile without a key and switches to
     * MobileNoFragment.
     */
    private void SignInWithSocial(String email, String name, String gender, String lastName, Uri pic) {
        // A null or empty email, for example a Facebook account without the email field, stops
        // here with an alert instead of a request.
        if (email == null || email.isEmpty()) {
            helpDialog.dismiss();
            showAlertDialog();
            return;
        }
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<LoginModel>() {
            @Override
            public void onDataSuccess(LoginModel model) {
                if (model != null) {
                    if (model.getStatus()) {
                        saveDataInSession(model);
                        saveTokenOnServer();
                        Intent homeActivity = new Intent(getActivity(), HomeActivity.class);
                        homeActivity.putExtra("corporate", "2");
                        startActivity(homeActivity);
                        helpDialog.dismiss();
                        getActivity().finish();
                    } else {
                        // When pic is null, String.valueOf stores the text "null" as the image.
                        saveDataInSessionWithOutLogin(email, name, gender, lastName, String.valueOf(pic));
                        helpDialog.dismiss();
                        replaceFragments.replaceFragment(new MobileNoFragment());
                    }
                } else {
                    helpDialog.dismiss();
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDataFailiure() {
                helpDialog.dismiss();
            }
        });
        dataService.LoginWithSocial(email);
    }

    /**
     * Writes only the profile fields; "Key" and "UserId" keep whatever values they already had.
     */
    private void saveDataInSessionWithOutLogin(String email, String name, String gender, String lastName, String pic) {
        session = Application.shardPref.edit();
        session.putString("Name", name);
        session.putString("Email", email);
        session.putString("Gender", gender);
        session.putString("lastName", lastName);

        session.putString("image", pic);
        session.putString("MsgCount", "0");
        session.apply();
    }

    /**
     * Sends the stored login key together with the "firebase_token" preference; a missing value is
     * sent as an empty string.
     */
    private void saveTokenOnServer() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel model) {
                if (model != null) {
                    if (model.getStatus()) {
                    }
                }
            }

            @Override
            public void onDataFailiure() {
            }
        });
        dataService.SaveTokenOnServer(Application.shardPref.getString("Key", ""), Application.shardPref.getString("firebase_token", ""));
    }
}

/*
 * Collects a phone number and starts OTP verification for it. An empty field shows an error on the
 * input layout, and any typing clears that error again. A non-empty number is first looked up on
 * the server, and a number already on record gets an error. Otherwise an OTP is requested; on a
 * "success" reply the number is saved to shared preferences under "Phone", and OtpVerification
 * replaces this screen with the number as its key. Server failures leave the screen as it is.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.Fragments.OtpVerification;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

public class MobileNoFragment extends Fragment {
    ReplaceFragments replaceFragments;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.phone)
    EditText phone_No;
    /**
     * Editor for the app-wide shared preferences, created fresh in saveDataInSession.
     */
    private SharedPreferences.Editor session;
    @BindView(R.id.fphone)
    TextInputLayout fphone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    public MobileNoFragment() {
        // Required empty public constructor
    }

    public static MobileNoFragment newInstance(String param1, String param2) {
        MobileNoFragment fragment = new MobileNoFragment();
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
        View view = inflater.inflate(R.layout.fragment_mobile_no, container, false);
        ButterKnife.bind(this, view);
        // The back arrow belongs to this fragment's own toolbar, so ButterKnife.bind must run
        // first to set toolbar.
        ImageView imageView = toolbar.findViewById(R.id.backPressed);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();

            }
        });

        // The host activity must implement ReplaceFragments, because the server callbacks navigate
        // through it.
        replaceFragments = (ReplaceFragments) getActivity();
        return view;
    }


    /**
     * Flow: validate, then check existence (verifyPhone), then request the code (getCode), then
     * save the phone and navigate.
     */
    @OnClick(R.id.sendCode)
    public void sendCode() {
        if (checkValidations()) {
         verifyPhone(phone_No.getText().toString());
        }
    }

    /**
     * Only emptiness is checked; any non-empty text passes and is sent exactly as typed.
     */
    public boolean checkValidations() {
        boolean isValid = true;
        if (Validations.isEmpty(phone_No.getText().toString())) {
            isValid = false;
            fphone.setErrorEnabled(true);
            fphone.setError(getString(R.string.please_enter_phone));

        }
        return isValid;
    }

    private void getCode() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
            @Override
            public void onDataSuccess(OtpModel result) {
                if (result != null)
                    if (result.getType().equals("success")) {
                        saveDataInSession();
                        // The number is read from the field again when the reply arrives, so the
                        // field's current text is what gets saved and passed on.
                        replaceFragments.replaceFragmentWithkey(new OtpVerification(), phone_No.getText().toString(), "otpVerification");
                    }

            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getcode(phone_No.getText().toString());


    }

    private void saveDataInSession() {
        session = Application.shardPref.edit();
        session.putString("Phone", phone_No.getText().toString());
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        session.apply();
    }

    @OnTextChanged(R.id.phone)
    public void removeError() {
        fphone.setError(null);
        fphone.setErrorEnabled(false);


    }


    private void verifyPhone(String phone) {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel result) {
                if (result != null) {

                    // A true status means the number is already registered. The error is shown
                    // without calling setErrorEnabled, since TextInputLayout turns error display
                    // on by itself for non-empty error text.
                    if (result.getStatus()) {
                        fphone.setError("Phone No. already exists");
                    } else {
                        getCode();
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The phone goes through verifyMail with an empty second argument. getCode runs only from
        // this reply, so the existence check always comes before the OTP request.
        dataService.verifyMail(phone, "");


    }
}

/*
 * Collects a new delivery address and sends it to the server. On first creation it inflates and
 * binds the form, prefills the name and alternate number from shared preferences, and wires its
 * listeners: leaving a filled pincode field looks up state and city, the radio group sets the
 * address type, and the checkbox copies the alternate number into mobile. Pressing submit runs
 * every field check, which also records the default-address choice, and only then uploads; a
 * successful upload goes back to the previous screen. Typing clears the matching field's error,
 * and the host's toolbar and bottom bar stay hidden while the form is shown.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.StateSpinnerAdapter;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.StateDataList;
import com.calvefen.whatyoulost.model.stateModel.StateModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddress extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    ReplaceFragments replaceFragments;
    BottomNavigationViewEx bottomNavigationViewEx;
    Toolbar toolbar;
    /**
     * Holds the inflated form across view recreations, so onCreateView can return the same tree
     * with its typed text and listeners intact.
     */
    View view;

    @BindView(R.id.toolbar)
    Toolbar customToolBar;
    @BindView(R.id.fname)
    TextInputLayout fname;
    @BindView(R.id.faddress)
    TextInputLayout faddress;
    @BindView(R.id.fcity)
    TextInputLayout fcity;
    @BindView(R.id.flandmark)
    TextInputLayout flandmark;
    @BindView(R.id.flocality)
    TextInputLayout flocality;
    @BindView(R.id.fstate)
    TextInputLayout fstate;
    @BindView(R.id.fAltrnate)
    TextInputLayout alternateNo;
    @BindView(R.id.fmobile)
    TextInputLayout fmobile;
    @BindView(R.id.addresstype)
    RadioGroup addresstype;
    @BindView(R.id.isDefault)
    CheckBox isDefault;
    @BindView(R.id.fpincode)
    TextInputLayout fpincode;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.landmark)
    EditText landMark;
    @BindView(R.id.locality)
    EditText locality;
    @BindView(R.id.alternateNo)
    EditText alternateNumber;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    List<StateDataList>stateDataLists = new ArrayList<>();
    String[] stateData;
    private StateSpinnerAdapter spinnerAdapter;
    int stateId;
    /**
     * Sent as the is-default flag; only checkValidations sets it from the isDefault checkbox, so
     * that method must run before the upload reads this field.
     */
    String isDefaultValue = "false";
    /**
     * Starts as "home", so submitting without touching the radio group sends a home address.
     */
    private String type = "home";




    public DeliveryAddress() {
        // Required empty public constructor
    }


    public static DeliveryAddress newInstance(String param1, String param2) {
        DeliveryAddress fragment = new DeliveryAddress();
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
        // Reuse the already inflated layout when coming back to this fragment
        if (view != null) {
            // On a later call the cached tree is returned without rebinding or adding listeners
            // again, which would attach duplicates. Only the host bars are hidden again, since
            // other screens, such as the chat list, make the toolbar visible.
            hideBottmBar();
        } else {
            view = inflater.inflate(R.layout.fragment_delivery_address, container, false);
            ButterKnife.bind(this, view);
            // The hosting activity must implement ReplaceFragments, and hideBottmBar below reads
            // this field, so it has to be set first.
            replaceFragments = (ReplaceFragments) getActivity();
            hideBottmBar();
            // The back arrow lives in the form's own toolbar, which stands in place of the host
            // toolbar that hideBottmBar hides.
            ImageView backPressedView = customToolBar.findViewById(R.id.backPressed);
            stateData= getResources().getStringArray(R.array.stateName);
            // Prefills the alternate number and the name from the values saved in shared
            // preferences under "Phone" and "Name".
            alternateNumber.setText(Application.shardPref.getString("Phone",""));
            name.setText(Application.shardPref.getString("Name",""));

            pincode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The lookup runs only when focus leaves a non-empty pincode field, so an edit
                    // triggers at most one request, sent when the user moves on.
                    if (!hasFocus) {
                        if (pincode.getText().toString().length() > 0) {
                            if (checkPinCodeField()) {
                                getStateAndCity();
                            }
                        }
                    }
                }
            });
            addresstype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Any id other than home or office leaves the previous type in place.
                    switch (checkedId) {
                        case R.id.home:
                            type = "home";
                            break;
                        case R.id.office:
                            type = "office";
                            break;
                        default:
                            break;
                    }
                }
            });

            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Ticking the box copies the alternate number into mobile and locks mobile,
                    // but only if the alternate number passes isValidMobile; otherwise
                    // checkMobileNo shows an error and the box is unticked.
                    if (isChecked) {
                        if (checkMobileNo()) {
                            mobile.setText(alternateNumber.getText().toString());
                            mobile.setEnabled(false);
                        }else {
                            // Unticking from here calls this listener again with isChecked false,
                            // which runs the else branch, so mobile is cleared and re-enabled.
                            checkbox.setChecked(false);
                        }
                    } else {
                        // Unticking clears mobile rather than restoring text typed before the box
                        // was ticked, so the user must enter the number again.
                        mobile.setText(null);
                        mobile.setEnabled(true);
                    }


                }
            });

            backPressedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

        }

        return view;

    }
    /**
     * Checks only the alternate number and sets an error on its input layout when it is invalid;
     * it never clears an error, which the text-changed handler does instead.
     */
    public boolean checkMobileNo() {
        boolean result = true;
        if (!Validations.isValidMobile(alternateNumber.getText().toString() )) {
            alternateNo.setErrorEnabled(true);
            alternateNo.setError(getString(R.string.please_enter_phone));
            result = false;
        }
        return result;
    }

    private void getStateAndCity() {
        DataService service = new DataService();
        service.setOnServerListener(new DataService.ServerResponseListner<StateModel>() {
            @Override
            public void onDataSuccess(StateModel data) {
                // A null response, a false status and a null payload all end the same way, with
                // the invalid-pincode error on the pincode field; a failure callback leaves the
                // form as it is.
                if(data != null){
                    if(data.getStatus()){
                        if(data.getData() != null){
                            setDataInView(data);
                        }else {
                            fpincode.setErrorEnabled(true);
                            fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                        }

                    }else {
                        fpincode.setErrorEnabled(true);
                        fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                    }
                }else{
                    fpincode.setErrorEnabled(true);
                    fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getStateAndCity(pincode.getText().toString());
    }

    private void setDataInView(StateModel data) {
        // The state field takes the state name and the city field takes the district. Setting the
        // city text also fires the city text-changed handler, which clears any city error.
        state.setText(data.getData().getState());
        city.setText(data.getData().getDistrict());


    }


    private void hideBottmBar() {
        // The host toolbar and bottom bar are hidden because the form has its own toolbar; each is
        // null-checked because the host may not supply it.
        bottomNavigationViewEx = replaceFragments.getBottomnav();
        toolbar = replaceFragments.getToolbar();
        replaceFragments.hideMenuItem();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (bottomNavigationViewEx != null) {
            bottomNavigationViewEx.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.submit)
    public void openAddress() {
        // Nothing is sent while any field fails, so the user sees every field error at once and
        // can submit again.
        if (checkValidations()) {
            uploadShippingAddress();
        }

    }

    private void uploadShippingAddress() {
        DataService dataService = new DataService(getActivity());

        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel data) {
                if (data != null) {
                    if (data.getStatus()) {
                        // On a true status the fragment leaves through the activity's back
                        // handling; a false status or a failure keeps the form open with the
                        // user's input.
                        getActivity().onBackPressed();

                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        String token = Application.shardPref.getString("Key","");
        // The argument order must match DataService.uploadShippingAddress. The alternate number
        // comes before locality, then mobile, and the type last: "true" for home, "false" for
        // office.
        dataService.uploadShippingAddress(token,name.getText().toString(),address.getText().toString(),state.getText().toString(),city.getText().toString(),pincode.getText().toString(),landMark.getText().toString(),alternateNumber.getText().toString(),locality.getText().toString(),isDefaultValue,mobile.getText().toString(),String.valueOf(type.equals("home")));
    }

    @OnTextChanged(R.id.name)
    public void removeNameError() {
        // Each text-changed handler clears both the message and the error slot of its input
        // layout, so a field stops showing an error as soon as the user types in it.
        fname.setError(null);
        fname.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.address)
    public void removeAddressError() {
        faddress.setError(null);
        faddress.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.mobile)
    public void removephoneError() {
        fmobile.setError(null);
        fmobile.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.alternateNo)
    public void removeAlternateNoError() {
        alternateNo.setError(null);
        alternateNo.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.pincode)
    public void removePincodeError() {
        fpincode.setError(null);
        fpincode.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.city)
    public void removecityError() {
        fcity.setError(null);
        fcity.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.landmark)
    public void removeclandmarkError() {
        flandmark.setError(null);
        flandmark.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.locality)
    public void removeLocalityError() {
        flocality.setError(null);
        flocality.setErrorEnabled(false);
    }

    private boolean checkPinCodeField() {
        boolean result = true;
        // Validations.isEmpty decides the result; when it reports empty, the pincode layout shows
        // the enter-pincode error and the lookup is skipped.
        if (Validations.isEmpty(pincode.getText().toString())) {
            fpincode.setErrorEnabled(true);
            fpincode.setError(getString(R.string.please_enter_pincode));
            result = false;
        }
        return result;
    }

    public boolean checkValidations() {
        // Every check runs even after one fails, so all invalid fields show their errors in one
        // pass, and result ends false if any check failed; for example, an empty name and a bad
        // mobile mark both fields.
        boolean result = true;

        if (!Validations.isValidMobile(mobile.getText().toString())) {
            fmobile.setErrorEnabled(true);
            fmobile.setError(getString(R.string.please_enter_phone));
            result = false;
        }
        if (Validations.isEmpty(name.getText().toString())) {
            fname.setErrorEnabled(true);
            fname.setError(getString(R.string.please_enter_username));
            result = false;
        }
        if (Validations.isEmpty(address.getText().toString())) {
            faddress.setErrorEnabled(true);
            faddress.setError(getString(R.string.please_enter_address));
            result = false;
        }
        if (Validations.isEmpty(city.getText().toString())) {
            fcity.setErrorEnabled(true);
            fcity.setError(getString(R.string.please_enter_city));
            result = false;
        }

        if (Validations.isEmpty(pincode.getText().toString())) {
            fpincode.setErrorEnabled(true);
            fpincode.setError(getString(R.string.please_enter_pincode));
            result = false;
        }

        if (!Validations.isValidMobile(alternateNumber.getText().toString())) {
            alternateNo.setErrorEnabled(true);
            alternateNo.setError(getString(R.string.please_enter_phone));
            result = false;
        }
        // Landmark and locality are required too, so the form cannot be submitted with either one
        // blank.
        if (Validations.isEmpty(landMark.getText().toString())) {
            flandmark.setError(getString(R.string.please_enter_landmark));
            flandmark.setErrorEnabled(true);
            result = false;
        }
        if (Validations.isEmpty(locality.getText().toString())) {
            flocality.setError(getString(R.string.please_enter_locality));
            flocality.setErrorEnabled(true);
            result = false;
        }

        // Stores the default flag as a string as a side effect of validation, so
        // uploadShippingAddress sends the checkbox state seen at this moment.
        if(isDefault.isChecked()){
            isDefaultValue = "true";
        } else {
            isDefaultValue = "false";
        }
        return result;


    }

}

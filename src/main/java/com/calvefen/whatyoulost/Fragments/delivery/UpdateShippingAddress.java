/*
 * Edits one saved shipping address that arrives as a parcelable in the fragment arguments.
 * onCreate reads the address. onCreateView binds the form, hides the activity's toolbar and bottom
 * navigation, and fills the fields. When focus leaves a non-empty pincode field, the server is
 * asked for the state and city. The submit button runs checkValidations and posts the form with
 * the address id only if every check passes, then shows a dialog whose OK returns to the previous
 * screen.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.ShippingModelList;
import com.calvefen.whatyoulost.model.StateDataList;
import com.calvefen.whatyoulost.model.stateModel.StateModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class UpdateShippingAddress extends Fragment {


    /**
     * The address being edited, read from the "address" argument in onCreate; the update request
     * sends its id.
     */
    ShippingModelList shippingModelList;
    /**
     * Holds "true" or "false" from the default checkbox and is set only in checkValidations, so it
     * stays null until that method runs.
     */
    private String isDefaultValue;
    List<StateDataList> stateDataLists = new ArrayList<>();
    private String message;
    /**
     * Either "home" or "office", kept in step with the radio group; updateShippingAddress turns it
     * into "true" for home and "false" otherwise.
     */
    private String type = "home";
    @BindView(R.id.locality)
    EditText locality;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.alternateNo)
    EditText alternateNumber;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.landmark)
    EditText landMark;
    @BindView(R.id.isDefault)
    CheckBox isDefault;
    @BindView(R.id.toolbar)
    Toolbar customToolBar;
    @BindView(R.id.faddress)
    TextInputLayout faddress;
    @BindView(R.id.fcity)
    TextInputLayout fcity;
    @BindView(R.id.fname)
    TextInputLayout fname;
    @BindView(R.id.fmobile)
    TextInputLayout fmobile;
    @BindView(R.id.fpincode)
    TextInputLayout fpincode;
    @BindView(R.id.fAltrnate)
    TextInputLayout alternateNo;
    @BindView(R.id.flocality)
    TextInputLayout flocality;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.addresstype)
    RadioGroup addresstype;
    @BindView(R.id.fstate)
    TextInputLayout fstate;

    /**
     * Activity-level views taken from ReplaceFragments in hideBottmBar and hidden while this form
     * is shown.
     */
    private BottomNavigationViewEx bottomNavigationViewEx;
    private Toolbar toolbar;

    @BindView(R.id.flandmark)
    TextInputLayout flandmark;
    private ReplaceFragments replaceFragments;


    public UpdateShippingAddress() {
        // Required empty public constructor
    }


    public static UpdateShippingAddress newInstance(String param1, String param2) {
        UpdateShippingAddress fragment = new UpdateShippingAddress();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The caller must put the address under the key "address" for the form to be filled.
            shippingModelList = getArguments().getParcelable("address");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_shipping_address, container, false);
        ButterKnife.bind(this, view);
        // The hosting activity must implement ReplaceFragments; hideBottmBar runs right after and
        // depends on this reference.
        replaceFragments = (ReplaceFragments) getActivity();
        hideBottmBar();
        ImageView backButton = customToolBar.findViewById(R.id.backPressed);
        pincode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires only when focus leaves a non-empty field, so one lookup is made per edit
                // rather than one per keystroke.
                if (!hasFocus && pincode.getText().toString().length() > 0) {
                    if (checkPinCodeField()) {
                        getStateAndCity();
                    }
                }
            }
        });

        // Registered before setDataInLayout, so when that method's check() call changes the
        // selection, this listener sets type to match the loaded address.
        addresstype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.home:
                        type = "home";
                        break;
                    case R.id.office:
                        type = "office";
                        break;
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        setDataInLayout(shippingModelList);

        return view;
    }

    /**
     * Copies the saved address into the form. Address and locality are trimmed, and landmark is
     * filled only when it is non-null and non-empty. The mobile field takes getVAlternateNumber1
     * and the alternate field takes getVAlternateNumber. A true getVAddressType selects home,
     * false selects office, and getBisDefault sets the checkbox.
     */
    private void setDataInLayout(ShippingModelList shippingModelList) {
        pincode.setText(shippingModelList.getVPincode());
        address.setText(shippingModelList.getVBillingAddress().trim());
        state.setText(shippingModelList.getVState());
        city.setText(shippingModelList.getVCity());
        locality.setText(shippingModelList.getVLocalityTown().trim());
        mobile.setText(shippingModelList.getVAlternateNumber1());
        if (shippingModelList.getVLandmark() != null && shippingModelList.getVLandmark().length() > 0)
            landMark.setText(shippingModelList.getVLandmark().trim());
        name.setText(shippingModelList.getVBillingName());
        alternateNumber.setText(shippingModelList.getVAlternateNumber());
        if (shippingModelList.getVAddressType()){
            addresstype.check(R.id.home);
        } else {
            addresstype.check(R.id.office);
        }
        if (shippingModelList.getBisDefault()){
            isDefault.setChecked(true);
        } else {
            isDefault.setChecked(false);
        }

    }

    /**
     * Flags only an empty pincode and returns true otherwise; checking whether the code is real is
     * left to the server lookup in getStateAndCity.
     */
    private boolean checkPinCodeField() {
        boolean valid = true;
        if (Validations.isEmpty(pincode.getText().toString())) {
            fpincode.setErrorEnabled(true);
            fpincode.setError(getString(R.string.please_enter_pincode));
            valid = false;
        }
        return valid;
    }


    /**
     * A null response, a false status or missing data each mark the pincode as invalid. A network
     * failure leaves the form as it was. Only a response with data overwrites the state and city
     * fields.
     */
    private void getStateAndCity() {
        DataService dataService = new DataService();
        dataService.setOnServerListener(new DataService.ServerResponseListner<StateModel>() {
            @Override
            public void onDataSuccess(StateModel stateModel) {
                if (stateModel != null) {
                    if (stateModel.getStatus()) {
                        if (stateModel.getData() != null) {
                            setDataInView(stateModel);
                        } else {
                            fpincode.setErrorEnabled(true);
                            fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                        }
                    } else {
                        fpincode.setErrorEnabled(true);
                        fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                    }
                } else {
                    fpincode.setErrorEnabled(true);
                    fpincode.setError(getString(R.string.please_enter_Valid_pincode));
                }

            }

            @Override
            public void onDataFailiure() {

            }
        });
        dataService.getStateAndCity(pincode.getText().toString());
    }

    /**
     * The district from the lookup goes into the city field.
     */
    private void setDataInView(StateModel stateModel) {
        state.setText(stateModel.getData().getState());
        city.setText(stateModel.getData().getDistrict());
    }

    /**
     * Asks the activity to hide its menu item, then hides its toolbar and bottom bar when they
     * exist; this form uses its own toolbar from the layout instead.
     */
    private void hideBottmBar() {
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


    /**
     * checkValidations must run before the request because it sets isDefaultValue, which the
     * request sends.
     */
    @OnClick(R.id.open_address)
    public void openAddress() {
        if (checkValidations()) {
            updateShippingAddress();

        }
    }

    /**
     * Only a non-null response with a true status shows the success dialog. A false status or a
     * failure shows nothing, and the user stays on the form.
     */
    private void updateShippingAddress() {
        DataService dataService = new DataService(getActivity());
        dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel mainModel) {
                if (mainModel != null) {
                    if (mainModel.getStatus()) {
                        message = "Address updated successfully";
                        AlertBox(message);
                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        // The argument order must match DataService.updateShippingAddress: key, name, address,
        // state, city, pincode, landmark, alternate, locality, default flag, id, mobile, and the
        // type: "true" for home, "false" for office.
        dataService.updateShippingAddress(Application.shardPref.getString("Key", ""), name.getText().toString(),
                address.getText().toString(), state.getText().toString(), city.getText().toString(),
                pincode.getText().toString(), landMark.getText().toString(), alternateNumber.getText().toString(),
                locality.getText().toString(),  isDefaultValue, String.valueOf(shippingModelList.getId()), mobile.getText().toString(),
                String.valueOf(type.equals("home")));
    }


    /**
     * Each text-change handler clears its field's error and turns off the error area as the user
     * types, so a message disappears as soon as the field is edited.
     */
    @OnTextChanged(R.id.name)
    public void removeNameError() {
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


    /**
     * Every check runs with no early return, so all field errors appear together. It also sets
     * isDefaultValue to "true" when the checkbox is ticked and to "false" when it is not.
     */
    public boolean checkValidations() {
        boolean valid = true;

        // The alternate number is checked further down with this same isValidMobile rule.
        if (!Validations.isValidMobile(mobile.getText().toString())) {
            fmobile.setErrorEnabled(true);
            fmobile.setError(getString(R.string.please_enter_phone));
            valid = false;
        }


        if (Validations.isEmpty(name.getText().toString())) {
            fname.setErrorEnabled(true);
            fname.setError(getString(R.string.please_enter_username));
            valid = false;
        }

        if (Validations.isEmpty(address.getText().toString())) {
            faddress.setErrorEnabled(true);
            faddress.setError(getString(R.string.please_enter_address));
            valid = false;
        }

        if (Validations.isEmpty(city.getText().toString())) {
            fcity.setErrorEnabled(true);
            fcity.setError(getString(R.string.please_enter_city));
            valid = false;
        }

        if (Validations.isEmpty(pincode.getText().toString())) {
            fpincode.setErrorEnabled(true);
            fpincode.setError(getString(R.string.please_enter_pincode));
            valid = false;
        }

        if (!Validations.isValidMobile(alternateNumber.getText().toString())) {
            alternateNo.setErrorEnabled(true);
            alternateNo.setError(getString(R.string.please_enter_phone));
            valid = false;
        }

        // Landmark is required here, even though setDataInLayout leaves the field blank when the
        // saved address has none.
        if (Validations.isEmpty(landMark.getText().toString())) {
            flandmark.setError(getString(R.string.please_enter_landmark));
            flandmark.setErrorEnabled(true);
            valid = false;
        }
        if (Validations.isEmpty(locality.getText().toString())) {
            flocality.setError(getString(R.string.please_enter_locality));
            flocality.setErrorEnabled(true);
            valid = false;
        }
        if (isDefault.isChecked()){
            isDefaultValue = "true";
        } else {
            isDefaultValue = "false";
        }
        return valid;
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it closes the dialog and calls
     * onBackPressed to leave this form.
     */
    public void AlertBox(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanks_dialoge);
        dialog.setCancelable(false);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(message);
        Button ok = dialog.findViewById(R.id.ok);
        // if button is clicked, close the custom dialog
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        });

        dialog.show();

    }
}

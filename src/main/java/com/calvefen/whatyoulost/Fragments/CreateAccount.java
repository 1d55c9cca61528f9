/*
 * Runs the sign-up form: it binds the name, last name, email, password, phone, gender and
 * birth-date inputs, checks email and phone with the server as each field loses focus, and on
 * submit checks every field locally before asking the server to send a code to the phone. When the
 * server answers with a "success" type, the profile fields go into the shared preferences and an
 * OtpVerification screen replaces this one through the hosting activity's ReplaceFragments. The
 * gender string, the shared calendar and the preferences editor are fields because listeners that
 * run later read or write them. ButterKnife binding has to finish before any listener or
 * validation touches the views.
 */
package com.calvefen.whatyoulost.Fragments;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.MainActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class CreateAccount extends Fragment {

  //gender
   String gender ="";
  @BindView(R.id.name)
  AppCompatEditText name;
  @BindView(R.id.dateOfBirth)
  TextView dateOfBirth;
  DatePickerDialog datePickerDialog;
  /**
   * Shared by the date dialog and updateDateOfBirth: setCalanderToTextView creates it, the dialog
   * callback writes the picked day into it, and updateDateOfBirth formats it.
   */
  Calendar myCalendar;
  @BindView(R.id.email)
  AppCompatEditText email;
  @BindView(R.id.password)
  AppCompatEditText password;
  @BindView(R.id.phone)
  AppCompatEditText phone;
  @BindView(R.id.fname)
  TextInputLayout fname;
  @BindView(R.id.femail)
  TextInputLayout femail;
  @BindView(R.id.fpassword)
  TextInputLayout fpassword;
  @BindView(R.id.fphone)
  TextInputLayout fphone;
  @BindView(R.id.myRadioGroup)
  RadioGroup genderGroup;
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  @BindView(R.id.lastname)
  EditText lastName;
  @BindView(R.id.lname)
  TextInputLayout lname;
  /**
   * Editor taken again from Application.shardPref on each save and then applied, so no edits are
   * held between saves.
   */
  SharedPreferences.Editor session;

    /**
     * The hosting activity cast to ReplaceFragments, so that activity must implement the
     * interface; used for the toolbar and for the move to OTP verification.
     */
    ReplaceFragments replaceFragments;
    Toolbar toolbar;

    public CreateAccount() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2; the
     * fragment can also be built directly with the empty constructor.
     */
    public static  CreateAccount newInstance(String param1, String param2) {
        CreateAccount fragment = new CreateAccount();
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
        View view = inflater.inflate(R.layout.fragment_create_account, container,
                false);
        // Shows the keyboard and resizes the window so that the long form can scroll above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before any use of the bound fields below, which stay null until this call.
        ButterKnife.bind(this, view);
      // Phone checks run when the field loses focus: an empty field is left alone, an invalid
      // number gets a local error, and a valid one is sent to the server to see if it is already
      // registered.
      phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (!hasFocus) {
            if(phone.getText().toString().length()>0){
              if (Validations.isValidMobile(phone.getText().toString())) {
                verifyPhone(phone.getText().toString());
              }
              else {
                fphone.setErrorEnabled(true);
                fphone.setError(getString(R.string.please_enter_phone));
              }
            }

          }
        }
      });

     // Same focus-out pattern as the phone field, using email format rules and verifyEmail.
     email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
           if(email.getText().toString().length()>0){
             if(Validations.isValidEmail(email.getText().toString())){
               verifyEmail(email.getText().toString());
             }
              else {
               femail.setErrorEnabled(true);
               femail.setError(getString(R.string.invalid_email_address));
             }
           }

           }
      }
    });
      // Assigned before setUpToolBar, which reads it.
      replaceFragments= (ReplaceFragments) getActivity();
      // The gender string starts empty and changes only here; checkValidations rejects the form
      // until one of these three ids is checked, and the chosen text is saved to the session as
      // is.
      genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                  // checkedId is the RadioButton selected
                  switch(checkedId) {
                        case R.id.male:
                              gender ="Male";
                              break;
                        case R.id.female:
                              gender ="Female";
                              break;
                        case R.id.transgender:
                              gender ="transgender";
                              break;
                  }
            }});

      setUpBackButton(view);
      setUpToolBar();
      return view;


    }

  /**
   * Called through the debounced click listener on the submit button; the server is asked for a
   * code only when every local check passes.
   */
  @OnClick(R.id.submit)
  public void openOtpFragment(){
    if(checkValidations())
    {
      getCode();
    }
  }
  private void verifyEmail(String email)
  {
    DataService dataService =new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
      @Override
      public void onDataSuccess(MainModel model) {

        // A null model is treated as a network failure, while a false status means the address is
        // free and nothing changes.
        if(model!=null){
          if(model.getStatus()==true){






            try{
             // The text is cleared before the error is set because setText fires the email text
             // watcher, which calls removeEmailError; the other order would wipe the new error at
             // once.
             CreateAccount.this.email.setText("");
              femail.setErrorEnabled(true);
              femail.setError(getString(R.string.Email_AlreadyExist));
            }
            catch (Exception e){}
          }
        }
        else
        {
          Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();

        }

      }
      @Override
      public void onDataFailiure() {

      }});
    // The email goes in the second argument with an empty first argument; verifyPhone makes the
    // same call with the two swapped.
    dataService.verifyMail("",email);
  }

  private void verifyPhone(String phone)
  {
    DataService dataService =new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
      @Override
      public void onDataSuccess(MainModel model) {
        if(model!=null){
          if(model.getStatus()==true){
           try {
             // Cleared first for the same reason as in verifyEmail, since the phone text watcher
             // clears fphone's error.
             CreateAccount.this.phone.setText("");
              fphone.setErrorEnabled(true);
              fphone.setError(getString(R.string.Phone_No_AlreadyExist));
            }
           catch (Exception e){}

          }
        }
        else
        {
          Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();

        }
      }
      @Override
      public void onDataFailiure() {

      }});
    dataService.verifyMail(phone,"");
  }

  @OnClick(R.id.dateOfBirth)
    public void openCalander(){
        setCalanderToTextView();
    }
    /**
     * Builds a new calendar on every open, so the dialog always starts from the current day.
     */
    private void setCalanderToTextView() {
        myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateOfBirth();

            }
        };

        // Day, month and year are read before the calendar is moved back, so the dialog opens on
        // today even though the limit set below is earlier.
        DatePickerDialog  mDatePickerDialog=  new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Dialog,date, year, month, day);
        // Moves the shared calendar back nine years to form the latest date that can be picked;
        // opening on the 10th of a month in year N makes the 10th of that month in year N minus 9
        // the limit.
        myCalendar.add(Calendar.YEAR,-9);
        // The earliest selectable date comes from getDate.
        mDatePickerDialog.getDatePicker().setMinDate(getDate().getTimeInMillis());
        mDatePickerDialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
        mDatePickerDialog.show();

    }

    /**
     * Month numbers in Calendar start at zero and the leading zero in 07 makes an octal literal,
     * which here still equals 7; time of day stays as at the call.
     */
    public Calendar getDate(){
        final Calendar c = Calendar.getInstance();
        c.set(1947, 07, 15);
        return c;
    }

    /**
     * The US-locale MM/dd/yyyy pattern always yields digits, such as 03/07/2001, so a picked date
     * can never equal the lowercase placeholder that checkValidations tests for.
     */
    private void updateDateOfBirth() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dateOfBirth.setText(sdf.format(myCalendar.getTime()));

    }
    /**
     * Hides the activity's shared toolbar; this screen shows its own toolbar from its layout
     * instead.
     */
    private void setUpToolBar() {
        toolbar = replaceFragments.getToolbar();
        toolbar.setVisibility(View.GONE);

    }
    /**
     * The back arrow lives in the layout's own toolbar and forwards to the activity's back
     * handling, which requires the host to be a MainActivity.
     */
    private void setUpBackButton(View view) {
        Toolbar toolbars = view.findViewById(R.id.toolbar);
        ImageView imageView = toolbars.findViewById(R.id.backPressed);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).onBackPressed();
            }
        });

    }
  /**
   * Every check runs without stopping early so that all failing fields show their errors together.
   * The three password checks share fpassword, so when several fail the last one set, the length
   * message, is the one shown. checkPasswordLength returning true counts as a failure here.
   */
  public boolean checkValidations(){
    Boolean valid =true;
    if (!Validations.isValidEmail(email.getText().toString())) {
      femail.setErrorEnabled(true);
      femail.setError(getString(R.string.invalid_email_address));
      valid =false;
    }
    if(Validations.isEmpty(password.getText().toString())){
      fpassword.setErrorEnabled(true);
      fpassword.setError(getString(R.string.invalid_password));
      valid =false;
    }
    if(gender.equals("")){
      Toast.makeText(getActivity(), "Please select gender", Toast.LENGTH_LONG).show();
      valid =false;
    }
    if (!Validations.isValidPassword(password.getText().toString())) {
      fpassword.setErrorEnabled(true);
      fpassword.setError(getString(R.string.passwordContains));
      valid =false;
    }
    if(Validations.isEmpty(name.getText().toString())){
      fname.setErrorEnabled(true);
      fname.setError(getString(R.string.please_enter_username));
      valid =false;
    }
    if (Validations.checkPasswordLength(password.getText().toString())) {
      fpassword.setErrorEnabled(true);
      fpassword.setError(getString(R.string.password_length));
      valid =false;
    }
    if (!Validations.isValidMobile(phone.getText().toString())) {
      fphone.setErrorEnabled(true);
      fphone.setError(getString(R.string.please_enter_phone));
      valid =false;
    }
    // Compares against the lowercase placeholder the layout is expected to show before a date is
    // chosen.
    if(dateOfBirth.getText().toString().equals("mm/dd/yyyy")){
      Toast.makeText(getActivity(), "Please select DOB", Toast.LENGTH_LONG).show();
      valid =false;
    }
    if(Validations.isEmpty(lastName.getText().toString())){
      lname.setErrorEnabled(true);
      lname.setError(getString(R.string.please_enter_lastname));
      valid =false;
    }

    return valid;
  }

  /**
   * These handlers run on every keystroke through the watchers from the binding class, clearing
   * the error as soon as the user edits the field.
   */
  @OnTextChanged(R.id.name)
  public void removeNameError() {
    fname.setError(null);
    fname.setErrorEnabled(false);
  }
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
  @OnTextChanged(R.id.phone)
  public void removePhoneError() {
    fphone.setError(null);
    fphone.setErrorEnabled(false);
  }
  @OnTextChanged(R.id.lastname)
  public void removeLastNameError() {
    lname.setError(null);
    lname.setErrorEnabled(false);
  }


  /**
   * Stores the response key as text under "Key"; String.valueOf turns a null key into the text
   * "null".
   */
  private void saveDataInSession(ServerResponse serverResponse){
    session = Application.shardPref.edit();
    session.putString("Key", String.valueOf(serverResponse.getKey()));
    session.apply();
  }
  /**
   * Writes the entered profile under fixed keys and sets "MsgCount" to "0"; the password is left
   * out.
   */
  private void saveRawDataInSession(){
    session = Application.shardPref.edit();
    session.putString("Email", email.getText().toString());
    session.putString("Gender",gender);
    session.putString("Dob", dateOfBirth.getText().toString());
    session.putString("Name", name.getText().toString());
    session.putString("lastName", lastName.getText().toString());
    session.putString("Phone", phone.getText().toString());
    session.putString("MsgCount", "0");
    session.apply();
  }

  /**
   * Asks the server to send a code to the typed phone number. A null response shows the offline
   * toast; any type other than "success" does nothing.
   */
  private void getCode() {
    DataService dataService=new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
      @Override
      public void onDataSuccess(OtpModel serverResponse) {
        if(serverResponse!=null){
          if(serverResponse.getType().equals("success")){
            saveRawDataInSession();
            OtpVerification otpVerification = new OtpVerification();
            // The phone number and the "otpVerification" tag are handed to the activity, which
            // performs the screen change.
            replaceFragments.replaceFragmentWithkey(otpVerification,phone.getText().toString(),"otpVerification");
            // The password goes to the OTP screen in its arguments, never into the stored session.
            otpVerification.getArguments().putString("Password", password.getText().toString());
          }
        }
        else
        {
          Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
      }
      @Override
      public void onDataFailiure() {

      }
    });
    dataService.getcode(phone.getText().toString());

  }



}

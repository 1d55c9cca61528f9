/*
 * Confirms a phone number with a one-time code, then creates the account and opens HomeActivity.
 * The phone number comes from the "key" argument. On each view creation two CountDownTimers start:
 * a 30-second resend cooldown and a 120-second expiry countdown that sets otpHitType in its last
 * ten seconds. Verifying runs checkValidations, then verifyOtp, and on a "success" reply
 * createUser. On success, createUser stores the session key, sends the push token and finishes the
 * activity. The progress dialog is dismissed on every failure path. Resend requests a fresh code
 * through getCode when otpHitType is set, and otherwise calls resendCodeFromServer.
 */
package com.calvefen.whatyoulost.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.calvefen.whatyoulost.Fragments.dialoge.ProgressDialog;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.model.ServerResponse;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;
import com.calvefen.whatyoulost.utility.Application;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpVerification extends Fragment {
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  @BindView(R.id.pinlayout)
  RelativeLayout otpLayout;

  @BindView(R.id.otp_view)
  PinView otpVerification;

  @BindView(R.id.resendCode)
  Button resendCode;
   @BindView(R.id.expirecode)
  TextView expirecode;

  /**
   * phone_no stays null when there are no arguments, and is then passed unchanged to verifyOtp,
   * resendCode and getcode.
   */
  String phone_no, className;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  ReplaceFragments replaceFragments;
  SharedPreferences.Editor session;
   /**
    * Cooldown timer for the resend button. Both it and expiryTimer are cancelled in onDestroy.
    */
   CountDownTimer cTimer = null;
  ProgressDialog progressDialog;
   // Set once the OTP is about to expire, so that resending requests a fresh code
   private boolean otpHitType = false;
  private CountDownTimer expiryTimer = null;

  public OtpVerification() {
    // Required empty public constructor
  }
  public static OtpVerification newInstance(String param1, String param2) {
    OtpVerification fragment = new OtpVerification();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    className = getActivity().getClass().getName();
    if (getArguments() != null) {
      phone_no= getArguments().getString("key");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_otp_verification, container, false);
    ButterKnife.bind(this, view);
    progressDialog= new ProgressDialog(getActivity());
    // This is the fragment's own bound toolbar, not the host's, and its back icon hands control to
    // the activity's back handling.
    ImageView backPressed = toolbar.findViewById(R.id.backPressed);
    backPressed.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });

      replaceFragments = (ReplaceFragments) getActivity();
      // Both timers restart every time the view is created.
      startTimer();
      startTimerForOtpExpire();
      expirecode.setVisibility(View.VISIBLE);
    return view;
  }
  /**
   * Returns the last standalone four-digit number in message, or "" when there is none. For
   * example, "code 1234 ref 5678" gives "5678", while "12345" gives no match because of the word
   * boundaries.
   */
  private String parseCode(String message) {
    Pattern p = Pattern.compile("\\b\\d{4}\\b");
    Matcher m = p.matcher(message);
    String code = "";
    while (m.find()) {
      code = m.group(0);
    }
    return code;
  }
  /**
   * The dialog is shown before validation, so it is dismissed here when validation fails.
   * Otherwise the server callbacks dismiss it.
   */
  @OnClick(R.id.vertifyOtp)
    public void openHomeActivity(){
    if (progressDialog != null) {
      progressDialog.show();
    }
    if(checkValidations()){
    verifyOtp();
    } else if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  private void verifyOtp() {
    DataService dataService = new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
      @Override
      public void onDataSuccess(OtpModel otpModel) {
        if (otpModel != null) {
          // Only the exact type "success" goes on to createUser, which leaves the dialog showing
          // until its own reply arrives.
          if(otpModel.getType().equals("success")){
            createUser();
          } else {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            Toast.makeText(getActivity(),"Otp not Valid",Toast.LENGTH_SHORT).show();
          }
        } else {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
        }
      }

      @Override
      public void onDataFailiure() {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
    // The code is read from the PinView at the moment of the call.
    dataService.verifyOtp(phone_no, otpVerification.getText().toString());
  }

  /**
   * Registers the account after the code is accepted. On a true status it saves the session, sends
   * the push token, opens HomeActivity and finishes this activity. On a false status it shows the
   * server's message. Note that getArguments() must be non-null here.
   */
  private void createUser() {
    DataService dataService = new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<ServerResponse>() {
      @Override
      public void onDataSuccess(ServerResponse serverResponse) {
        if (serverResponse != null) {
          if (serverResponse.getStatus()) {
            // The session is saved first because saveTokenOnServer reads "Key" back from
            // preferences. apply() updates the in-memory preferences at once, so that read sees
            // the new value.
            saveDataInSession(serverResponse);
            saveTokenOnServer();
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("corporate","2");
            startActivity(intent);
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            // Finishing the host activity keeps the back button from returning to this screen.
            getActivity().finish();
          } else {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            Toast.makeText(getActivity(),serverResponse.getMessage(),Toast.LENGTH_LONG).show();
          }
        } else {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
        }
      }
      @Override
      public void onDataFailiure() {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
    // Profile fields come from shared preferences, the password from the arguments that sign-up
    // gave this screen. Any that are missing are sent as empty strings.
    dataService. createUser(Application.shardPref.getString("Email", ""), getArguments().getString("Password", ""), Application.shardPref.getString("Name", ""),
        phone_no, Application.shardPref.getString("Gender", ""), Application.shardPref.getString("Dob", ""), Application.shardPref.getString("lastName", ""), Application.shardPref.getString("image", ""));
  }
  /**
   * Stores the server key under "Key", which MyLostFragment and saveTokenOnServer read.
   */
  private void saveDataInSession(ServerResponse serverResponse) {
    session = Application.shardPref.edit();
    session.putString("Key", String.valueOf(serverResponse.getKey()));
    session.putBoolean("TutorialVisibility", true);
    session.apply();
  }

  /**
   * Only checks that the code is non-empty, using Validations.isEmpty, and shows a toast when it
   * is. Length and digits are not checked.
   */
  public boolean checkValidations() {
    boolean check = false;
    if (Validations.isEmpty(otpVerification.getText().toString())) {
      Toast.makeText(getActivity(), "Please enter Otp", Toast.LENGTH_SHORT).show();
    } else {
      check = true;
    }
    return check;
  }
   void startTimer() {
    // Runs 30 seconds with one-second ticks and shows the whole seconds left, so 29500 ms shows
    // "29". The button stays disabled throughout and is re-enabled as "Resend Code" when the timer
    // finishes.
    cTimer = new CountDownTimer(30000, 1000) {
      public void onTick(long millisUntilFinished) {
        resendCode.setEnabled(false);
        resendCode.setText(String.valueOf((millisUntilFinished / 1000)));
      }
      public void onFinish() {
        expirecode.setVisibility(View.VISIBLE);
        resendCode.setEnabled(true);
        resendCode.setText("Resend Code");

      }
    };
    cTimer.start();
  }
  void startTimerForOtpExpire() {
    // Runs 120 seconds. Once the seconds left drop to 10 or fewer, otpHitType is set, so 9800 ms
    // gives 9 and sets it. The flag stays set after the timer finishes, so a resend from then on
    // goes through getCode.
    expiryTimer = new CountDownTimer(120000, 1000) {
      public void onTick(long millisUntilFinished) {

        int sec = (int) (millisUntilFinished / 1000);
        if (sec <= 10){
          otpHitType=true;
        }
        expirecode.setText(Validations.stringForTimeinSecond(sec));
      }
      public void onFinish() {
        expirecode.setText("Your Otp Expired ");
      }

    };
    expiryTimer.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelTimer();
  }
    /**
     * Cancels both timers. The null checks cover a fragment destroyed before onCreateView started
     * them.
     */
    void cancelTimer(){
    if (cTimer != null) {
      cTimer.cancel();
    }
    if (expiryTimer != null) {
      expiryTimer.cancel();
    }
  }
  @OnClick(R.id.resendCode)
  public void resendCode(){
    if (otpHitType) {
      getCode();
    } else{
      resendCodeFromServer();
    }
  }

  /**
   * Any non-null reply restarts only the 30-second cooldown. The expiry timer and otpHitType are
   * left as they were.
   */
  private void resendCodeFromServer() {
    DataService dataService = new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
      @Override
      public void onDataSuccess(MainModel mainModel) {
        if (mainModel != null) {
          {
            if (cTimer != null) {
              cTimer.cancel();
            }
            startTimer();
            expirecode.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onDataFailiure() {
      }
    });
    dataService.resendCode(phone_no);
  }

  /**
   * Sends the stored session key and the firebase_token preference, using an empty string for
   * either one that is missing.
   */
  private void saveTokenOnServer() {
    DataService dataService = new DataService();
    dataService.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
      @Override
      public void onDataSuccess(MainModel mainModel) {
        if (mainModel != null) {
          boolean chk = mainModel.getStatus();
        }
      }
      @Override
      public void onDataFailiure() {
      }
    });
    dataService.SaveTokenOnServer(Application.shardPref.getString("Key", ""),Application.shardPref.getString("firebase_token", ""));
  }
  /**
   * Asks for a fresh code. On "success" it clears otpHitType and restarts both timers, so the
   * expiry countdown begins again at 120 seconds. A reply with another type changes nothing, and a
   * null reply shows "No Internet".
   */
  private void getCode() {
    DataService dataService = new DataService(getActivity());
    dataService.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
      @Override
      public void onDataSuccess(OtpModel otpModel) {
        if (otpModel != null) {
          if(otpModel.getType().equals("success")){
            otpHitType=false;
            if (cTimer != null) {
              cancelTimer();
            }
            startTimer();
            startTimerForOtpExpire();
            expirecode.setVisibility(View.VISIBLE);
          }
        } else {
          Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onDataFailiure() {
      }
    });
    dataService.getcode(phone_no);
  }
}

/*
 * A dialog that takes a one-time code for the phone number passed in the "phone" argument, sends
 * it to the server and reports the result to the host activity through SomeInterface. Two
 * countdown timers start when the dialog is created. A 30-second one keeps the resend button
 * disabled and shows the seconds left. A 120-second one shows how long the code has left and sets
 * otpHitType once 10 or fewer seconds remain. The resend button uses that flag to choose between
 * resendCodeFromServer and getCode. The host activity must implement both SomeInterface and
 * ReplaceFragments, because onCreateDialog casts it to each.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.interfaces.ReplaceFragments;
import com.calvefen.whatyoulost.model.MainModel;
import com.calvefen.whatyoulost.model.OtpModel;
import com.calvefen.whatyoulost.network.DataService;
import com.calvefen.whatyoulost.utility.Validations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpVerify extends DialogFragment {

    /**
     * cTimer controls the resend button and expireTimer controls the expiry label; cancelTimer
     * stops both.
     */
    private CountDownTimer cTimer, expireTimer;
    private Button verifyOtp, reSendCode;
    String phone_no;
    ReplaceFragments replaceFragments;
    private PinView otpVerification;


    @BindView(R.id.expirecode)
    TextView expirecode;
    SomeInterface someInterface;
    /**
     * Stays false until the expiry timer reaches 10 seconds or less, and only a successful getCode
     * sets it back to false.
     */
    private boolean otpHitType = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the activity does not implement SomeInterface.
        someInterface = (SomeInterface) getActivity();
        View view = getActivity().getLayoutInflater().inflate(R.layout.otpverify_dialogue, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            phone_no = getArguments().getString("phone");
        }
        replaceFragments = (ReplaceFragments) getActivity();
        otpVerification = view.findViewById(R.id.otp_view);
        reSendCode = view.findViewById(R.id.resendCode);
        verifyOtp = view.findViewById(R.id.vertifyOtp);
        startTimer();       startTimerForOtpExpire();
        expirecode.setVisibility(View.VISIBLE);

        verifyOtp.setOnClickListener(v -> {
            verifyOtp();
        });
        reSendCode.setOnClickListener(v -> {

            // For example, with 8 seconds of the code left the flag is true, so a fresh code is
            // requested with getCode; earlier taps go to resendCodeFromServer.
            if (otpHitType)
            {
                getCode();

            }
            else {
                resendCodeFromServer();

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    void startTimerForOtpExpire() {
        // Runs for 120000 ms and ticks every 1000 ms. Integer division turns 10999 ms into 10,
        // which sets the flag. The timer only ever sets the flag to true.
        expireTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                long secondTime = (millisUntilFinished / 1000);
                if (secondTime <= 10) {
                    otpHitType = true;
                }
                // Passes the whole seconds left to the Validations helper, which produces the
                // label text.
                expirecode.setText(Validations.stringForTimeinSecond((int) secondTime));
            }

            public void onFinish() {
                expirecode.setText("Your Otp Expired ");
            }
        };
        expireTimer.start();
    }



    /**
     * Sends the phone number and the typed PIN. Only a non-null reply reaches the host: a type of
     * "success" reports true and any other type reports false. A failure reports nothing.
     */
    private void verifyOtp() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
            @Override
            public void onDataSuccess(OtpModel response) {

                if (response != null) {
                    if (response.getType().equals("success")) {
                        someInterface.isOtpVerified(true);

                    } else {
                        someInterface.isOtpVerified(false);

                    }
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.verifyOtp(phone_no,otpVerification.getText().toString());
    }

    /**
     * Returns the last standalone four-digit run in the message, or "" if there is none. For "code
     * 1234 ref 5678" it returns "5678".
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

    void startTimer() {
        // Ticks every 1000 ms for 30 seconds and disables the button on each tick; 15500 ms left
        // shows "15".
        cTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                reSendCode.setEnabled(false);
                long secondTime = (millisUntilFinished / 1000);
                reSendCode.setText(String.valueOf(secondTime));
            }

            public void onFinish() {
                reSendCode.setEnabled(true);
                reSendCode.setText("Resend Code");
            }
        };
        cTimer.start();
    }

    /**
     * Null checks let this run even if a timer was never created.
     */
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
        if (expireTimer != null)
            expireTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write to this dialog's views once it is destroyed.
        cancelTimer();
    }

    /**
     * Any non-null reply restarts only the 30-second button timer; the expiry timer and otpHitType
     * are left unchanged.
     */
    private void resendCodeFromServer() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<MainModel>() {
            @Override
            public void onDataSuccess(MainModel response) {

                if (response != null) {
                    // The old timer is cancelled first so two timers do not both write to the
                    // button.
                    if (cTimer != null)
                        cTimer.cancel();
                    startTimer();
                    expirecode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.resendCode(phone_no);
    }

    /**
     * Only a "success" reply resets the flag and restarts both timers, and cancelTimer stops the
     * running pair so they do not overlap the new ones. A null reply shows a toast.
     */
    private void getCode() {
        DataService service = new DataService(getActivity());
        service.setOnServerListener(new DataService.ServerResponseListner<OtpModel>() {
            @Override
            public void onDataSuccess(OtpModel response) {
                if (response != null) {
                    if (response.getType().equals("success")) {
                        otpHitType = false;
                        if (cTimer != null) {
                            cancelTimer();
                        }
                        startTimer();    startTimerForOtpExpire();
                        expirecode.setVisibility(View.VISIBLE);
                    }
                } else
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataFailiure() {

            }
        });
        service.getcode(phone_no);
    }

    @OnClick(R.id.close)
    public void closeDialoge() {
        dismiss();
    }

    /**
     * The host receives the verification result; this dialog ignores the returned boolean.
     */
    public interface SomeInterface {
        public boolean isOtpVerified(boolean isOtpVerified);
    }
}

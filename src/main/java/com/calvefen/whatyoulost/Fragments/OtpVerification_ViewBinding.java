/*
 * Connects OtpVerification's bound fields and its two click handlers to views in the inflated
 * layout when ButterKnife.bind runs. Each lookup throws if the id is missing or the view has the
 * wrong type. resendCode is both a field and a click target, so its view is fetched once, cast for
 * the field and given the listener. unbind clears the fields, detaches both listeners and may run
 * only once.
 */
package com.calvefen.whatyoulost.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.calvefen.whatyoulost.R;

public class OtpVerification_ViewBinding implements Unbinder {
  private OtpVerification target;

  /**
   * Both click views are kept here so that unbind can remove their listeners.
   */
  private View viewResendCode;

  private View viewVerifyOtp;

  public OtpVerification_ViewBinding(final OtpVerification target, View source) {
    this.target = target;

    View view;
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.pinlayout, "field 'otpLayout'", RelativeLayout.class);
    target.otpVerification = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otpVerification'", PinView.class);
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'resendCode' and method 'resendCode'");
    target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", Button.class);
    viewResendCode = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls resendCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.expirecode = Utils.findRequiredViewAsType(source, R.id.expirecode, "field 'expirecode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // vertifyOtp is bound only for its click method and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.vertifyOtp, "method 'openHomeActivity'");
    viewVerifyOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHomeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    OtpVerification target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpLayout = null;
    target.otpVerification = null;
    target.resendCode = null;
    target.expirecode = null;
    target.toolbar = null;

    viewResendCode.setOnClickListener(null);
    viewResendCode = null;
    viewVerifyOtp.setOnClickListener(null);
    viewVerifyOtp = null;
  }
}

/*
 * Connects LaunchFragment to its inflated layout: the constructor looks up each required view,
 * stores the field-bound ones on the fragment, and attaches text watchers and click listeners that
 * call the fragment's annotated handlers. Every view that gets a listener is also kept in a field
 * here so unbind can detach the listener and clear the fragment's view fields. unbind may run only
 * once; a second call throws.
 */
package com.calvefen.whatyoulost.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class LaunchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LaunchFragment target;

  private View viewEmail;

  private TextWatcher viewEmailTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewCreateAccount;

  private View viewCorporateAccount;

  private View viewForgotPassword;

  private View viewFacebookLogin;

  private View viewGoogleLogin;

  private View viewSubmit;

  public LaunchFragment_ViewBinding(final LaunchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a missing
    // view surfaces at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'removeEmailError'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", AppCompatEditText.class);
    viewEmail = view;
    // Only onTextChanged does anything: each edit clears the email field's error.
    viewEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeEmailError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'removePasswordError'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", AppCompatEditText.class);
    viewPassword = view;
    viewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removePasswordError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    // The layouts only receive error messages, so no listener is attached and no view is kept for
    // unbinding.
    target.fpassword = Utils.findRequiredViewAsType(source, R.id.fpassword, "field 'fpassword'", TextInputLayout.class);
    target.femail = Utils.findRequiredViewAsType(source, R.id.femail, "field 'femail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.createaccount, "method 'createAccount'");
    viewCreateAccount = view;
    // ButterKnife's debouncing listener drops clicks that follow too quickly on the first, so a
    // double tap on a button runs its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.corporateAccount, "method 'openCorporateFragment'");
    viewCorporateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCorporateFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'openDialogue'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDialogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebooklogin, "method 'loginWithFacebook'");
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "method 'loginWithGoogle'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithGoogle();
      }
    });
    // Submit runs the email and password login after validation.
    view = Utils.findRequiredView(source, R.id.submit, "method 'openHomeActivity'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHomeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    LaunchFragment target = this.target;
    // target is cleared right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding on to the destroyed view hierarchy.
    target.email = null;
    target.password = null;
    target.fpassword = null;
    target.femail = null;

    ((TextView) viewEmail).removeTextChangedListener(viewEmailTextWatcher);
    // Each watcher and listener is removed before its view is dropped, so the views no longer call
    // into the fragment.
    viewEmailTextWatcher = null;
    viewEmail = null;
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;
    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewCorporateAccount.setOnClickListener(null);
    viewCorporateAccount = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

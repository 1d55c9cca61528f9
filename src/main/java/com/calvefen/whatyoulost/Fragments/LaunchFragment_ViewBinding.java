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
  private LaunchFragment target;

  private View view7f0a00f1;

  private TextWatcher view7f0a00f1TextWatcher;

  private View view7f0a0222;

  private TextWatcher view7f0a0222TextWatcher;

  private View view7f0a00ba;

  private View view7f0a00b4;

  private View view7f0a011a;

  private View view7f0a0101;

  private View view7f0a017f;

  private View view7f0a02b1;

  public LaunchFragment_ViewBinding(final LaunchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'removeEmailError'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", AppCompatEditText.class);
    view7f0a00f1 = view;
    view7f0a00f1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a00f1TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'removePasswordError'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", AppCompatEditText.class);
    view7f0a0222 = view;
    view7f0a0222TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0222TextWatcher);
    target.fpassword = Utils.findRequiredViewAsType(source, R.id.fpassword, "field 'fpassword'", TextInputLayout.class);
    target.femail = Utils.findRequiredViewAsType(source, R.id.femail, "field 'femail'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.createaccount, "method 'createAccount'");
    view7f0a00ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.corporateAccount, "method 'openCorporateFragment'");
    view7f0a00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCorporateFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'openDialogue'");
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDialogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebooklogin, "method 'loginWithFacebook'");
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlelogin, "method 'loginWithGoogle'");
    view7f0a017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'openHomeActivity'");
    view7f0a02b1 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.fpassword = null;
    target.femail = null;

    ((TextView) view7f0a00f1).removeTextChangedListener(view7f0a00f1TextWatcher);
    view7f0a00f1TextWatcher = null;
    view7f0a00f1 = null;
    ((TextView) view7f0a0222).removeTextChangedListener(view7f0a0222TextWatcher);
    view7f0a0222TextWatcher = null;
    view7f0a0222 = null;
    view7f0a00ba.setOnClickListener(null);
    view7f0a00ba = null;
    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a017f.setOnClickListener(null);
    view7f0a017f = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
  }
}

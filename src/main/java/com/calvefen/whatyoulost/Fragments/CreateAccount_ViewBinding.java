package com.calvefen.whatyoulost.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class CreateAccount_ViewBinding implements Unbinder {
  private CreateAccount target;

  private View view7f0a0114;

  private View view7f0a0118;

  private TextWatcher view7f0a0118TextWatcher;

  private View view7f0a0117;

  private TextWatcher view7f0a0117TextWatcher;

  private View view7f0a011e;

  private TextWatcher view7f0a011eTextWatcher;

  private View view7f0a0120;

  private TextWatcher view7f0a0120TextWatcher;

  private View view7f0a0128;

  private TextWatcher view7f0a0128TextWatcher;

  private View view7f0a01c4;

  @UiThread
  public CreateAccount_ViewBinding(final CreateAccount target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dateOfBirth, "field 'dateOfBirth' and method 'openCalander'");
    target.dateOfBirth = Utils.castView(view, R.id.dateOfBirth, "field 'dateOfBirth'", TextView.class);
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalander();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", AppCompatEditText.class);
    view7f0a0118 = view;
    view7f0a0118TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0118TextWatcher);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'removeEmailError'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", AppCompatEditText.class);
    view7f0a0117 = view;
    view7f0a0117TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeEmailError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0117TextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'removePasswordError'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", AppCompatEditText.class);
    view7f0a011e = view;
    view7f0a011eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removePasswordError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a011eTextWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'removePhoneError'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", AppCompatEditText.class);
    view7f0a0120 = view;
    view7f0a0120TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removePhoneError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0120TextWatcher);
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    target.femail = Utils.findRequiredViewAsType(source, R.id.femail, "field 'femail'", TextInputLayout.class);
    target.fpassword = Utils.findRequiredViewAsType(source, R.id.fpassword, "field 'fpassword'", TextInputLayout.class);
    target.fphone = Utils.findRequiredViewAsType(source, R.id.fphone, "field 'fphone'", TextInputLayout.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'genderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.lastname, "field 'lastName' and method 'removeLastNameError'");
    target.lastName = Utils.castView(view, R.id.lastname, "field 'lastName'", EditText.class);
    view7f0a0128 = view;
    view7f0a0128TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeLastNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0128TextWatcher);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'openOtpFragment'");
    view7f0a01c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOtpFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOfBirth = null;
    target.name = null;
    target.email = null;
    target.password = null;
    target.phone = null;
    target.fname = null;
    target.femail = null;
    target.fpassword = null;
    target.fphone = null;
    target.genderGroup = null;
    target.lastName = null;
    target.lname = null;

    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    ((TextView) view7f0a0118).removeTextChangedListener(view7f0a0118TextWatcher);
    view7f0a0118TextWatcher = null;
    view7f0a0118 = null;
    ((TextView) view7f0a0117).removeTextChangedListener(view7f0a0117TextWatcher);
    view7f0a0117TextWatcher = null;
    view7f0a0117 = null;
    ((TextView) view7f0a011e).removeTextChangedListener(view7f0a011eTextWatcher);
    view7f0a011eTextWatcher = null;
    view7f0a011e = null;
    ((TextView) view7f0a0120).removeTextChangedListener(view7f0a0120TextWatcher);
    view7f0a0120TextWatcher = null;
    view7f0a0120 = null;
    ((TextView) view7f0a0128).removeTextChangedListener(view7f0a0128TextWatcher);
    view7f0a0128TextWatcher = null;
    view7f0a0128 = null;
    view7f0a01c4.setOnClickListener(null);
    view7f0a01c4 = null;
  }
}

/*
 * Hooks the CreateAccount fragment to its layout: it finds each required view by id, casts it into
 * the fragment's fields, and wires debounced click listeners and text watchers that call the
 * fragment's handlers. Each view that gets a listener, and each watcher, is kept in a field so
 * that unbind can detach exactly those listeners and null every reference afterwards. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may run only
 * once.
 */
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
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreateAccount target;

  private View viewDateOfBirth;

  private View viewName;

  private TextWatcher viewNameTextWatcher;

  private View viewEmail;

  private TextWatcher viewEmailTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewPhone;

  private TextWatcher viewPhoneTextWatcher;

  private View viewLastName;

  private TextWatcher viewLastNameTextWatcher;

  private View viewSubmit;

  @UiThread
  public CreateAccount_ViewBinding(final CreateAccount target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dateOfBirth, "field 'dateOfBirth' and method 'openCalander'");
    target.dateOfBirth = Utils.castView(view, R.id.dateOfBirth, "field 'dateOfBirth'", TextView.class);
    viewDateOfBirth = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so one tap opens one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalander();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", AppCompatEditText.class);
    viewName = view;
    // Only onTextChanged does work; it fires on every edit, including programmatic setText calls
    // from the fragment.
    viewNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'removeEmailError'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", AppCompatEditText.class);
    viewEmail = view;
    viewEmailTextWatcher = new TextWatcher() {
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
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'removePhoneError'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", AppCompatEditText.class);
    viewPhone = view;
    viewPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
    // Error wrappers and the radio group get no listeners here, so they are found and cast in one
    // step and no view reference is kept.
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    target.femail = Utils.findRequiredViewAsType(source, R.id.femail, "field 'femail'", TextInputLayout.class);
    target.fpassword = Utils.findRequiredViewAsType(source, R.id.fpassword, "field 'fpassword'", TextInputLayout.class);
    target.fphone = Utils.findRequiredViewAsType(source, R.id.fphone, "field 'fphone'", TextInputLayout.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'genderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.lastname, "field 'lastName' and method 'removeLastNameError'");
    target.lastName = Utils.castView(view, R.id.lastname, "field 'lastName'", EditText.class);
    viewLastName = view;
    viewLastNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewLastNameTextWatcher);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", TextInputLayout.class);
    // The submit button is not stored in the fragment; it is only bound to openOtpFragment.
    view = Utils.findRequiredView(source, R.id.submit, "method 'openOtpFragment'");
    viewSubmit = view;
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

    // Listeners are removed from the kept views so that the views no longer call the fragment
    // after unbinding.
    viewDateOfBirth.setOnClickListener(null);
    viewDateOfBirth = null;
    ((TextView) viewName).removeTextChangedListener(viewNameTextWatcher);
    viewNameTextWatcher = null;
    viewName = null;
    ((TextView) viewEmail).removeTextChangedListener(viewEmailTextWatcher);
    viewEmailTextWatcher = null;
    viewEmail = null;
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;
    ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
    viewPhoneTextWatcher = null;
    viewPhone = null;
    ((TextView) viewLastName).removeTextChangedListener(viewLastNameTextWatcher);
    viewLastNameTextWatcher = null;
    viewLastName = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

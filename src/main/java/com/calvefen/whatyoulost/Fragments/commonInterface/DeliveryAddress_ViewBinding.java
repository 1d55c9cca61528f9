/*
 * Binds a DeliveryAddress screen's views to its fields and event methods, and later undoes that
 * binding. The constructor finds each view by id under the source view and stores it on the
 * target. Eight edit fields get TextWatchers that call the target's matching error-clearing method
 * on every text change. The submit view gets a debounced click listener that calls openAddress.
 * unbind must run once afterwards: it clears the target's view fields and detaches every listener,
 * and a second call throws.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class DeliveryAddress_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that bindings
   * were already cleared.
   */
  private DeliveryAddress target;

  /**
   * Each view/watcher pair keeps the exact view a watcher was added to, so unbind can remove that
   * same watcher instance; views bound without a listener are not kept here.
   */
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View alternateNoView;
  private TextWatcher alternateNoTextWatcher;
  private View cityView;
  private TextWatcher cityTextWatcher;
  private View pincodeView;
  private TextWatcher pincodeTextWatcher;
  private View addressView;
  private TextWatcher addressTextWatcher;
  private View landmarkView;
  private TextWatcher landmarkTextWatcher;
  private View localityView;
  private TextWatcher localityTextWatcher;
  private View mobileView;
  private TextWatcher mobileTextWatcher;
  private View submitView;

  /**
   * Lookups run in order and write straight into the target, so if one required id is missing and
   * the lookup fails, fields and watchers bound before it stay in place.
   */
  public DeliveryAddress_ViewBinding(final DeliveryAddress target, View source) {
    this.target = target;

    // Reused for each id that needs both a target field and a listener.
    View view;
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    target.faddress = Utils.findRequiredViewAsType(source, R.id.faddress, "field 'faddress'", TextInputLayout.class);
    target.fstate = Utils.findRequiredViewAsType(source, R.id.fstate, "field 'fstate'", TextInputLayout.class);
    target.alternateNo = Utils.findRequiredViewAsType(source, R.id.fAltrnate, "field 'alternateNo'", TextInputLayout.class);
    target.fcity = Utils.findRequiredViewAsType(source, R.id.fcity, "field 'fcity'", TextInputLayout.class);
    target.fpincode = Utils.findRequiredViewAsType(source, R.id.fpincode, "field 'fpincode'", TextInputLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // View is also needed to attach and later detach the watcher; the description string names
    // both the field and the method so a lookup failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    // onTextChanged fires on every edit, so typing "abc" calls removeNameError three times; the
    // other two callbacks do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removeNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The field is alternateNumber while the layout wrapper bound earlier is alternateNo; the
    // watcher calls removeAlternateNoError.
    view = Utils.findRequiredView(source, R.id.alternateNo, "field 'alternateNumber' and method 'removeAlternateNoError'");
    target.alternateNumber = Utils.castView(view, R.id.alternateNo, "field 'alternateNumber'", EditText.class);
    alternateNoView = view;
    alternateNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removeAlternateNoError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(alternateNoTextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'removecityError'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", EditText.class);
    cityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removecityError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.pincode, "field 'pincode' and method 'removePincodeError'");
    target.pincode = Utils.castView(view, R.id.pincode, "field 'pincode'", EditText.class);
    pincodeView = view;
    pincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removePincodeError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pincodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'removeAddressError'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", EditText.class);
    addressView = view;
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removeAddressError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    // The state field is bound without a watcher, unlike the other edit fields, so editing it
    // clears no error.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.flandmark = Utils.findRequiredViewAsType(source, R.id.flandmark, "field 'flandmark'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.landmark, "field 'landMark' and method 'removeclandmarkError'");
    target.landMark = Utils.castView(view, R.id.landmark, "field 'landMark'", EditText.class);
    landmarkView = view;
    landmarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removeclandmarkError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(landmarkTextWatcher);
    // The radio group and the two checkboxes below are only stored; no listener is attached to
    // them here.
    target.addresstype = Utils.findRequiredViewAsType(source, R.id.addresstype, "field 'addresstype'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.locality, "field 'locality' and method 'removeLocalityError'");
    target.locality = Utils.castView(view, R.id.locality, "field 'locality'", EditText.class);
    localityView = view;
    localityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removeLocalityError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(localityTextWatcher);
    target.flocality = Utils.findRequiredViewAsType(source, R.id.flocality, "field 'flocality'", TextInputLayout.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", CheckBox.class);
    // The toolbar comes from R.id.toolbar and is stored in customToolBar.
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'removephoneError'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", EditText.class);
    mobileView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.removephoneError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    target.fmobile = Utils.findRequiredViewAsType(source, R.id.fmobile, "field 'fmobile'", TextInputLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Submit is bound only to a method, so no target field receives it; submitView is kept just so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'openAddress'");
    submitView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls openAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAddress();
      }
    });
  }

  /**
   * Clears the target's view fields first, then detaches each text watcher from the view it was
   * added to, then removes the click listener.
   */
  @Override
  public void unbind() {
    DeliveryAddress target = this.target;
    // Calling unbind twice, or after a failed clear, throws here instead of dereferencing null
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call fails the check above.
    this.target = null;

    // After these assignments the target holds no view references; any of its code that reads
    // these fields after unbind will see null.
    target.fname = null;
    target.faddress = null;
    target.fstate = null;
    target.alternateNo = null;
    target.fcity = null;
    target.fpincode = null;
    target.name = null;
    target.alternateNumber = null;
    target.city = null;
    target.pincode = null;
    target.address = null;
    target.state = null;
    target.flandmark = null;
    target.landMark = null;
    target.addresstype = null;
    target.locality = null;
    target.flocality = null;
    target.isDefault = null;
    target.customToolBar = null;
    target.mobile = null;
    target.fmobile = null;
    target.checkbox = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    // The remove call above needs both the stored view and its watcher, so both are nulled only
    // after it; nulling first would leave the watcher attached and still calling into the target.
    nameTextWatcher = null;
    nameView = null;
    ((TextView) alternateNoView).removeTextChangedListener(alternateNoTextWatcher);
    alternateNoTextWatcher = null;
    alternateNoView = null;
    ((TextView) cityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityView = null;
    ((TextView) pincodeView).removeTextChangedListener(pincodeTextWatcher);
    pincodeTextWatcher = null;
    pincodeView = null;
    ((TextView) addressView).removeTextChangedListener(addressTextWatcher);
    addressTextWatcher = null;
    addressView = null;
    ((TextView) landmarkView).removeTextChangedListener(landmarkTextWatcher);
    landmarkTextWatcher = null;
    landmarkView = null;
    ((TextView) localityView).removeTextChangedListener(localityTextWatcher);
    localityTextWatcher = null;
    localityView = null;
    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;

    // Replacing the listener with null stops submit from calling openAddress on a target whose
    // fields are now cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

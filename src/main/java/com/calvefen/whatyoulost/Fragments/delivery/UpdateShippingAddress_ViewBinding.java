/*
 * Wires the views of an UpdateShippingAddress screen to its fields and listeners. The constructor
 * looks up each view by id in source and stores it on the target. It hooks seven text inputs so
 * that every edit calls the target's matching error-clearing method, and it hooks the submit
 * button to openAddress. The binding keeps each watched view with its watcher so that unbind can
 * detach exactly the listeners it added. Build it once after the layout is inflated and call
 * unbind once when the views go away, because a second unbind throws.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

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

public class UpdateShippingAddress_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private UpdateShippingAddress target;

  /**
   * Each View and TextWatcher pair is kept so that unbind can pass removeTextChangedListener the
   * same watcher instance that was added.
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

  private View mobileView;

  private TextWatcher mobileTextWatcher;

  /**
   * Held so that unbind can clear the submit button's click listener; no target field holds this
   * view.
   */
  private View submitView;

  /**
   * The lookups throw IllegalStateException, quoting the description string, when an id is missing
   * from source or the view is not of the requested class. A layout change that drops or retypes
   * one of these ids therefore fails here rather than later in the target.
   */
  public UpdateShippingAddress_ViewBinding(final UpdateShippingAddress target, View source) {
    this.target = target;

    View view;
    // The TextInputLayout wrappers are only looked up and stored; none of them gets a listener in
    // this binding.
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    target.faddress = Utils.findRequiredViewAsType(source, R.id.faddress, "field 'faddress'", TextInputLayout.class);
    target.fstate = Utils.findRequiredViewAsType(source, R.id.fstate, "field 'fstate'", TextInputLayout.class);
    // The names cross over here: field alternateNo holds the layout with id fAltrnate, while the
    // EditText with id alternateNo is stored further down in field alternateNumber.
    target.alternateNo = Utils.findRequiredViewAsType(source, R.id.fAltrnate, "field 'alternateNo'", TextInputLayout.class);
    target.fcity = Utils.findRequiredViewAsType(source, R.id.fcity, "field 'fcity'", TextInputLayout.class);
    target.fpincode = Utils.findRequiredViewAsType(source, R.id.fpincode, "field 'fpincode'", TextInputLayout.class);
    // findRequiredView and castView are called separately so that the same view object can fill
    // the field and also receive the watcher.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    // Only onTextChanged forwards, so removeNameError runs on every change to the text, whether
    // typed or set from code; the other two callbacks are empty.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The id alternateNo, the field alternateNumber and the method removeAlternateNoError all
    // differ, so renaming any one of them must be matched here.
    view = Utils.findRequiredView(source, R.id.alternateNo, "field 'alternateNumber' and method 'removeAlternateNoError'");
    target.alternateNumber = Utils.castView(view, R.id.alternateNo, "field 'alternateNumber'", EditText.class);
    alternateNoView = view;
    alternateNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeAlternateNoError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(alternateNoTextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'removecityError'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", EditText.class);
    cityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removecityError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.pincode, "field 'pincode' and method 'removePincodeError'");
    target.pincode = Utils.castView(view, R.id.pincode, "field 'pincode'", EditText.class);
    pincodeView = view;
    pincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removePincodeError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pincodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'removeAddressError'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", EditText.class);
    addressView = view;
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeAddressError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    // state and locality are plain EditTexts with no watcher, so editing them clears no error
    // through this binding.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.flandmark = Utils.findRequiredViewAsType(source, R.id.flandmark, "field 'flandmark'", TextInputLayout.class);
    // The id landmark maps to field landMark and method removeclandmarkError, and the spelling
    // must match the target exactly.
    view = Utils.findRequiredView(source, R.id.landmark, "field 'landMark' and method 'removeclandmarkError'");
    target.landMark = Utils.castView(view, R.id.landmark, "field 'landMark'", EditText.class);
    landmarkView = view;
    landmarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeclandmarkError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(landmarkTextWatcher);
    target.addresstype = Utils.findRequiredViewAsType(source, R.id.addresstype, "field 'addresstype'", RadioGroup.class);
    target.locality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'locality'", EditText.class);
    target.flocality = Utils.findRequiredViewAsType(source, R.id.flocality, "field 'flocality'", TextInputLayout.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", CheckBox.class);
    // The Toolbar with id toolbar is stored as customToolBar.
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'removephoneError'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", EditText.class);
    mobileView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removephoneError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    target.fmobile = Utils.findRequiredViewAsType(source, R.id.fmobile, "field 'fmobile'", TextInputLayout.class);
    // The submit button fills no field; it is looked up only for its click hook.
    view = Utils.findRequiredView(source, R.id.submit, "method 'openAddress'");
    submitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, and this state is shared by every such listener. A quick double tap
    // therefore calls openAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before anything else, so a second call
    // fails at the check below instead of touching released views.
    UpdateShippingAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the target holding no view references after unbind; target code
    // that reads them afterwards gets null.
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

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    // The watcher is removed on the line above before the references are dropped. Each anonymous
    // watcher captured target, so a watcher left attached would keep calling the target's error
    // methods on later text changes.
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
    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;

    // Clearing the click listener also drops the reference to target held by the anonymous
    // listener.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

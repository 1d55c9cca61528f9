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

/**
 * Binds UpdateShippingAddress's fields and listeners to views found under source; unbind() undoes
 * every step. The target is held only until unbind, so a second unbind fails fast.
 */
public class UpdateShippingAddress_ViewBinding implements Unbinder {
  private UpdateShippingAddress target;

  private View view7f0a01e8;

  /**
   * Each watcher is kept beside its view so unbind can remove this exact instance;
   * removeTextChangedListener matches by identity, and a new watcher would not be found.
   */
  private TextWatcher view7f0a01e8TextWatcher;

  private View view7f0a0051;

  private TextWatcher view7f0a0051TextWatcher;

  private View view7f0a0094;

  private TextWatcher view7f0a0094TextWatcher;

  private View view7f0a022b;

  private TextWatcher view7f0a022bTextWatcher;

  private View view7f0a0048;

  private TextWatcher view7f0a0048TextWatcher;

  private View view7f0a01a7;

  private TextWatcher view7f0a01a7TextWatcher;

  private View view7f0a01db;

  private TextWatcher view7f0a01dbTextWatcher;

  private View view7f0a02b1;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws here, and the quoted
   * text names the field or method in the message.
   */
  public UpdateShippingAddress_ViewBinding(final UpdateShippingAddress target, View source) {
    this.target = target;

    View view;
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    target.faddress = Utils.findRequiredViewAsType(source, R.id.faddress, "field 'faddress'", TextInputLayout.class);
    target.fstate = Utils.findRequiredViewAsType(source, R.id.fstate, "field 'fstate'", TextInputLayout.class);
    // alternateNo holds the TextInputLayout with id fAltrnate; the EditText with id alternateNo
    // goes into alternateNumber below.
    target.alternateNo = Utils.findRequiredViewAsType(source, R.id.fAltrnate, "field 'alternateNo'", TextInputLayout.class);
    target.fcity = Utils.findRequiredViewAsType(source, R.id.fcity, "field 'fcity'", TextInputLayout.class);
    target.fpincode = Utils.findRequiredViewAsType(source, R.id.fpincode, "field 'fpincode'", TextInputLayout.class);
    // One view serves both the field and the watcher, so it is found once, cast for the field, and
    // also kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    view7f0a01e8 = view;
    view7f0a01e8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every text change, including setText from code, so filling the field
        // programmatically also clears its error.
        target.removeNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01e8TextWatcher);
    view = Utils.findRequiredView(source, R.id.alternateNo, "field 'alternateNumber' and method 'removeAlternateNoError'");
    target.alternateNumber = Utils.castView(view, R.id.alternateNo, "field 'alternateNumber'", EditText.class);
    view7f0a0051 = view;
    view7f0a0051TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0051TextWatcher);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'removecityError'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", EditText.class);
    view7f0a0094 = view;
    view7f0a0094TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0094TextWatcher);
    view = Utils.findRequiredView(source, R.id.pincode, "field 'pincode' and method 'removePincodeError'");
    target.pincode = Utils.castView(view, R.id.pincode, "field 'pincode'", EditText.class);
    view7f0a022b = view;
    view7f0a022bTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a022bTextWatcher);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'removeAddressError'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", EditText.class);
    view7f0a0048 = view;
    view7f0a0048TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a0048TextWatcher);
    // state, unlike the other address inputs, gets no watcher, so editing it triggers no
    // error-clearing call.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.flandmark = Utils.findRequiredViewAsType(source, R.id.flandmark, "field 'flandmark'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.landmark, "field 'landMark' and method 'removeclandmarkError'");
    target.landMark = Utils.castView(view, R.id.landmark, "field 'landMark'", EditText.class);
    view7f0a01a7 = view;
    view7f0a01a7TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a01a7TextWatcher);
    // These views are bound as fields only, with no listeners to detach later.
    target.addresstype = Utils.findRequiredViewAsType(source, R.id.addresstype, "field 'addresstype'", RadioGroup.class);
    target.locality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'locality'", EditText.class);
    target.flocality = Utils.findRequiredViewAsType(source, R.id.flocality, "field 'flocality'", TextInputLayout.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", CheckBox.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'removephoneError'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", EditText.class);
    view7f0a01db = view;
    view7f0a01dbTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a01dbTextWatcher);
    target.fmobile = Utils.findRequiredViewAsType(source, R.id.fmobile, "field 'fmobile'", TextInputLayout.class);
    // submit is bound only to a method, so it has no target field to null in unbind. The debounced
    // listener drops clicks until the main thread runs its posted reset, so a fast double tap
    // calls openAddress once.
    view = Utils.findRequiredView(source, R.id.submit, "method 'openAddress'");
    view7f0a02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a repeated unbind throw instead of running again on
    // already-released views.
    UpdateShippingAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on.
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

    ((TextView) view7f0a01e8).removeTextChangedListener(view7f0a01e8TextWatcher);
    // The watcher is dropped only after the removal above, which needs this same instance.
    view7f0a01e8TextWatcher = null;
    view7f0a01e8 = null;
    ((TextView) view7f0a0051).removeTextChangedListener(view7f0a0051TextWatcher);
    view7f0a0051TextWatcher = null;
    view7f0a0051 = null;
    ((TextView) view7f0a0094).removeTextChangedListener(view7f0a0094TextWatcher);
    view7f0a0094TextWatcher = null;
    view7f0a0094 = null;
    ((TextView) view7f0a022b).removeTextChangedListener(view7f0a022bTextWatcher);
    view7f0a022bTextWatcher = null;
    view7f0a022b = null;
    ((TextView) view7f0a0048).removeTextChangedListener(view7f0a0048TextWatcher);
    view7f0a0048TextWatcher = null;
    view7f0a0048 = null;
    ((TextView) view7f0a01a7).removeTextChangedListener(view7f0a01a7TextWatcher);
    view7f0a01a7TextWatcher = null;
    view7f0a01a7 = null;
    ((TextView) view7f0a01db).removeTextChangedListener(view7f0a01dbTextWatcher);
    view7f0a01dbTextWatcher = null;
    view7f0a01db = null;

    // Removing the click listener releases the anonymous listener, which holds a reference to
    // target.
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
  }
}

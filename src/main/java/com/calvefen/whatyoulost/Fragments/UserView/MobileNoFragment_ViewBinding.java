/*
 * Wires MobileNoFragment's bound views. It fills the phone field, its input layout and the
 * toolbar, forwards text changes to removeError and forwards sendCode clicks to sendCode. unbind
 * detaches the watcher and the click listener and clears the fields, so the fragment holds no
 * bound views afterward.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class MobileNoFragment_ViewBinding implements Unbinder {
  private MobileNoFragment target;

  /**
   * The phone view and its watcher are kept so that unbind can remove exactly this watcher.
   */
  private View viewPhone;

  private TextWatcher viewPhoneTextWatcher;

  private View viewSendCode;

  public MobileNoFragment_ViewBinding(final MobileNoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone_No' and method 'removeError'");
    // One lookup serves both the field and the text listener; the cast throws if the view is not
    // an EditText.
    target.phone_No = Utils.castView(view, R.id.phone, "field 'phone_No'", EditText.class);
    viewPhone = view;
    // Only onTextChanged does any work, so every edit clears the phone error.
    viewPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeError();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
    target.fphone = Utils.findRequiredViewAsType(source, R.id.fphone, "field 'fphone'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "method 'sendCode'");
    viewSendCode = view;
    // Debounced, so a rapid second tap does not start a second verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
  }

  @Override
  public void unbind() {
    MobileNoFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_No = null;
    target.fphone = null;
    target.toolbar = null;

    ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
    viewPhoneTextWatcher = null;
    viewPhone = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}

/*
 * Wires the views of an EditProfile layout into that fragment's fields and event methods,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view in the
 * source view, casts it and stores it on the target. It then attaches debounced click listeners or
 * text watchers that call the fragment's methods. The listened views and watcher objects are kept
 * in private fields, so unbind can detach exactly the instances that were added. unbind clears
 * target first, so a second call throws IllegalStateException instead of touching already cleared
 * fields.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class EditProfile_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private EditProfile target;

  private View dateOfBirthView;

  /**
   * Watcher instances are kept rather than recreated because removeTextChangedListener only
   * removes the same object that was added.
   */
  private TextWatcher nameTextWatcher;

  private View nameView;

  private TextWatcher lastNameTextWatcher;

  private View lastNameView;

  private TextWatcher emailTextWatcher;

  private View emailView;

  private View deleteImageView;

  private TextWatcher phoneTextWatcher;

  private View phoneView;

  private View profileImageView;

  private View profileLayoutView;

  private View updateView;

  private View editProfileView;

  /**
   * Each required lookup throws, with its description string in the message, when the id is
   * missing from source, so every id below must exist in the inflated layout.
   */
  public EditProfile_ViewBinding(EditProfile target, View source) {
    this.target = target;

    View view;
    // This one view serves both a field and a click method, so it is looked up once, cast to
    // TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.dateOfBirth, "field 'dateOfBirth' and method 'openCalander'");
    target.dateOfBirth = Utils.castView(view, R.id.dateOfBirth, "field 'dateOfBirth'", TextView.class);
    dateOfBirthView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // openCalander once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalander();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'removeNameError'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", EditText.class);
    nameView = view;
    // Only onTextChanged does work, so any edit to the name field calls removeNameError; the
    // before and after hooks are left empty.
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
    // fname is the wrapping TextInputLayout, bound without a listener; the EditText and its layout
    // are separate fields on the target.
    target.fname = Utils.findRequiredViewAsType(source, R.id.fname, "field 'fname'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.lastname, "field 'lastName' and method 'removeLastNameError'");
    target.lastName = Utils.castView(view, R.id.lastname, "field 'lastName'", EditText.class);
    lastNameView = view;
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeLastNameError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    target.lname = Utils.findRequiredViewAsType(source, R.id.lname, "field 'lname'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'removeEmailError'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", EditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    target.femail = Utils.findRequiredViewAsType(source, R.id.femail, "field 'femail'", TextInputLayout.class);
    // A click on the delete image calls removeProfileImage; the same view is also stored as the
    // deleteImage field.
    view = Utils.findRequiredView(source, R.id.deleteImage, "field 'deleteImage' and method 'removeProfileImage'");
    target.deleteImage = Utils.castView(view, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'removePhoneError'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", EditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removePhoneError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    target.fphone = Utils.findRequiredViewAsType(source, R.id.fphone, "field 'fphone'", TextInputLayout.class);
    // The profile image and the profile text layout both lead to image changing, but through
    // different target methods: openImageChangeUi here and openImageChange below.
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'openImageChangeUi'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageChangeUi();
      }
    });
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'genderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.profiletextLayout, "field 'profileLayout' and method 'openImageChange'");
    target.profileLayout = Utils.castView(view, R.id.profiletextLayout, "field 'profileLayout'", FrameLayout.class);
    profileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageChange();
      }
    });
    target.profileText = Utils.findRequiredViewAsType(source, R.id.profileText, "field 'profileText'", TextView.class);
    // update and editprofile are bound for clicks only, so no target field receives them and the
    // description string names only the method.
    view = Utils.findRequiredView(source, R.id.update, "method 'changeProfileData'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProfileData();
      }
    });
    view = Utils.findRequiredView(source, R.id.editprofile, "method 'openImageChangeFromEditProfile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageChangeFromEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfile target = this.target;
    // Checking target and nulling it before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the target, so the fragment no longer holds these
    // views after unbinding.
    target.dateOfBirth = null;
    target.name = null;
    target.fname = null;
    target.lastName = null;
    target.lname = null;
    target.email = null;
    target.femail = null;
    target.deleteImage = null;
    target.phone = null;
    target.fphone = null;
    target.profileImage = null;
    target.genderGroup = null;
    target.profileLayout = null;
    target.profileText = null;

    // Listeners are detached from the stored views before the references are dropped; the TextView
    // casts match the ones used when the watchers were added.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
  }
}

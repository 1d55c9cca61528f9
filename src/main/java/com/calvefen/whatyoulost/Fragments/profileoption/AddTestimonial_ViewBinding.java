/*
 * Connects AddTestimonial to its inflated layout. The constructor finds each required view by id
 * and stores it in the fragment's fields. It attaches a TextWatcher that calls removeError on
 * every change and a debouncing click listener on the add button that calls addTestimonial. unbind
 * undoes all of this once and clears the fragment's fields.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class AddTestimonial_ViewBinding implements Unbinder {
  private AddTestimonial target;

  /**
   * Kept so that unbind can remove this exact watcher from this exact view.
   */
  private View testimonialView;
  private TextWatcher testimonialTextWatcher;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View add;

  @UiThread
  public AddTestimonial_ViewBinding(final AddTestimonial target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and it puts the quoted description into the error message.
    target.fTestimonial = Utils.findRequiredViewAsType(source, R.id.ftestimonial, "field 'fTestimonial'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.testimonial, "field 'testimonial' and method 'removeError'");
    target.testimonial = Utils.castView(view, R.id.testimonial, "field 'testimonial'", EditText.class);
    testimonialView = view;
    testimonialTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(testimonialTextWatcher);
    // Binds the fragment's own toolbar; setUpToolbar later finds the back arrow inside it.
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'addTestimonial'");
    add = view;
    // A debouncing listener ignores a click that comes right after another, so a quick double tap
    // does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTestimonial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTestimonial target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fTestimonial = null;
    target.testimonial = null;
    target.customToolbar = null;

    ((TextView) testimonialView).removeTextChangedListener(testimonialTextWatcher);
    testimonialTextWatcher = null;
    testimonialView = null;

    // Clearing the listener drops the reference the button held to the fragment.
    add.setOnClickListener(null);
    add = null;
  }
}

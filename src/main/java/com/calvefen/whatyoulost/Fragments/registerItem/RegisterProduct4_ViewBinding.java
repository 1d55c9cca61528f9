/*
 * Connects RegisterProduct4 to its inflated layout. The constructor looks up each view by id,
 * fills four fragment fields and attaches listeners, and unbind undoes all of it. Clicks on
 * openGallery and saveProduct call openGallery and openProductFragment, and each edit of
 * describeItem calls removeError. The three views that carry listeners are kept in fields so
 * unbind can detach exactly the listeners the constructor added.
 */
package com.calvefen.whatyoulost.Fragments.registerItem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class RegisterProduct4_ViewBinding implements Unbinder {
  private RegisterProduct4 target;

  private View viewOpenGallery;

  private View viewDescribeItem;

  private TextWatcher textWatcher;

  private View viewSaveProduct;

  public RegisterProduct4_ViewBinding(final RegisterProduct4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than later. castView then checks that the view is a TextView before it is stored in
    // the field.
    view = Utils.findRequiredView(source, R.id.openGallery, "field 'openGallary' and method 'openGallery'");
    target.openGallary = Utils.castView(view, R.id.openGallery, "field 'openGallary'", TextView.class);
    viewOpenGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.describeItem, "field 'describeItem' and method 'removeError'");
    target.describeItem = Utils.castView(view, R.id.describeItem, "field 'describeItem'", EditText.class);
    viewDescribeItem = view;
    // Only onTextChanged does any work, so removeError runs on every keystroke, paste or deletion
    // in describeItem.
    textWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(textWatcher);
    target.fDescribe = Utils.findRequiredViewAsType(source, R.id.fdescribe, "field 'fDescribe'", TextInputLayout.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    // saveProduct has no fragment field. The view is kept only so that unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.saveProduct, "method 'openProductFragment'");
    viewSaveProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductFragment();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterProduct4 target = this.target;
    // Clearing target before touching the views makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openGallary = null;
    target.describeItem = null;
    target.fDescribe = null;
    target.wordCount = null;

    viewOpenGallery.setOnClickListener(null);
    viewOpenGallery = null;
    ((TextView) viewDescribeItem).removeTextChangedListener(textWatcher);
    textWatcher = null;
    viewDescribeItem = null;
    viewSaveProduct.setOnClickListener(null);
    viewSaveProduct = null;
  }
}

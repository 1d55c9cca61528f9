/*
 * Binds Payment's toolbar field to the view with id toolbar in the inflated layout and fails if
 * that view is missing or of another type; unbind clears the field again.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class Payment_ViewBinding implements Unbinder {
  private Payment target;

  @UiThread
  public Payment_ViewBinding(Payment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Payment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

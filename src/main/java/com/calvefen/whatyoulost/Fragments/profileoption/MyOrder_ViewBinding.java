/*
 * Binds MyOrder's no-data text and its own toolbar from the inflated layout into the fragment's
 * fields. unbind clears both fields and can be called only once.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class MyOrder_ViewBinding implements Unbinder {
  private MyOrder target;

  @UiThread
  public MyOrder_ViewBinding(MyOrder target, View source) {
    this.target = target;

    target.noDataText = Utils.findRequiredViewAsType(source, R.id.myOrderDataText, "field 'noDataText'", TextView.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrder target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataText = null;
    target.customToolbar = null;
  }
}

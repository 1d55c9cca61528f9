/*
 * Binds MyFoundFragment's noDataFound to the required TextView with that id under the given root,
 * and on unbind clears it; a second unbind throws IllegalStateException because the first one
 * nulls the target.
 */
package com.calvefen.whatyoulost.Fragments.MyLostnFound;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class MyFoundFragment_ViewBinding implements Unbinder {
  private MyFoundFragment target;

  public MyFoundFragment_ViewBinding(MyFoundFragment target, View source) {
    this.target = target;

    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.noDataFound, "field 'noDataFound'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataFound = null;
  }
}

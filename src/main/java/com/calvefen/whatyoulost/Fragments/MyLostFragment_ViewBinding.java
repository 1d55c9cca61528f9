/*
 * Binds MyLostFragment's noDataText to the nodataText view when ButterKnife.bind runs, and clears
 * it on unbind. The lookup throws if that id is missing or is not a TextView. A second unbind
 * throws IllegalStateException.
 */
package com.calvefen.whatyoulost.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class MyLostFragment_ViewBinding implements Unbinder {
  private MyLostFragment target;

  public MyLostFragment_ViewBinding(MyLostFragment target, View source) {
    this.target = target;

    target.noDataText = Utils.findRequiredViewAsType(source, R.id.nodataText, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataText = null;
  }
}

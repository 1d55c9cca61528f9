/*
 * Assigns the five views of MyorderTagDetails from its layout in the constructor and nulls them
 * again in unbind. Each lookup fails with an exception naming the field if its id is missing or
 * has the wrong type. unbind throws IllegalStateException on a second call, because the first call
 * clears the target reference.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class MyorderTagDetails_ViewBinding implements Unbinder {
  private MyorderTagDetails target;

  public MyorderTagDetails_ViewBinding(MyorderTagDetails target, View source) {
    this.target = target;

    target.tagOrderList = Utils.findRequiredViewAsType(source, R.id.tagOrderList, "field 'tagOrderList'", RecyclerView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDate'", TextView.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyorderTagDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagOrderList = null;
    target.orderId = null;
    target.totalPrice = null;
    target.orderDate = null;
    target.customToolbar = null;
  }
}

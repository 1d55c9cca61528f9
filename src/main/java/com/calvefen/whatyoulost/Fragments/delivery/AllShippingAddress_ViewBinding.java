/*
 * Connects AllShippingAddress to its inflated layout. The constructor looks up the toolbar into
 * customToolBar and wires the add and submit views to addNewAddress and changeDefaultAddress
 * through click listeners that filter rapid repeat clicks. unbind clears all of these. Lookups use
 * findRequired calls, so a layout missing any of the three ids fails at bind time.
 */
package com.calvefen.whatyoulost.Fragments.delivery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class AllShippingAddress_ViewBinding implements Unbinder {
  private AllShippingAddress target;

  private View addAddressView;

  private View submitView;

  public AllShippingAddress_ViewBinding(final AllShippingAddress target, View source) {
    this.target = target;

    View view;
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.addAddress, "method 'addNewAddress'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'changeDefaultAddress'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDefaultAddress();
      }
    });
  }

  /**
   * May run only once: a second call throws because target was nulled on the first. Clearing the
   * listeners lets both views drop their reference to the fragment.
   */
  @Override
  public void unbind() {
    AllShippingAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolBar = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

/**
 * Binds three counter TextViews and six click targets of IFound. Each clickable view is kept in a
 * field so unbind can detach its listener.
 */
public class IFound_ViewBinding implements Unbinder {
  private IFound target;

  private View view7f0a011d;

  private View view7f0a0201;

  private View view7f0a005e;

  private View view7f0a0202;

  private View view7f0a0304;

  private View view7f0a01df;

  public IFound_ViewBinding(final IFound target, View source) {
    this.target = target;

    View view;
    // Each required view must exist in the layout with this type, or binding throws.
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notificationCount, "field 'notificationCount'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'cartCount'", TextView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    // foundtagButton opens the barcode scanner; notfoundtagButton opens openIFoundActivity.
    view = Utils.findRequiredView(source, R.id.foundtagButton, "method 'openbarCodeScanner'");
    view7f0a011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openbarCodeScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.notfoundtagButton, "method 'openIFoundActivity'");
    view7f0a0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIFoundActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressedButton'");
    view7f0a005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressedButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'openNotificationFragment'");
    view7f0a0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotificationFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'openUserPanel'");
    view7f0a0304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserPanel();
      }
    });
    // The view with id more calls openCart.
    view = Utils.findRequiredView(source, R.id.more, "method 'openCart'");
    view7f0a01df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCart();
      }
    });
  }

  @Override
  public void unbind() {
    IFound target = this.target;
    // unbind may be called once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops IFound from holding views after they are unbound.
    target.notificationCount = null;
    target.cartCount = null;
    target.msgCount = null;

    // Each listener captures target, so removing it drops that reference.
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
    view7f0a0201.setOnClickListener(null);
    view7f0a0201 = null;
    view7f0a005e.setOnClickListener(null);
    view7f0a005e = null;
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
    view7f0a0304.setOnClickListener(null);
    view7f0a0304 = null;
    view7f0a01df.setOnClickListener(null);
    view7f0a01df = null;
  }
}

/*
 * Binds IFound's three counter TextViews and attaches click handlers to six views, each calling
 * one method on the fragment. The constructor must receive the inflated layout, and unbind
 * detaches the handlers and nulls the fields.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class IFound_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IFound target;

  private View viewFoundtagButton;

  private View viewNotfoundtagButton;

  private View viewBack;

  private View viewNotification;

  private View viewUser;

  private View viewMore;

  public IFound_ViewBinding(final IFound target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id or the view is not a TextView.
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notificationCount, "field 'notificationCount'", TextView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'cartCount'", TextView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msgCount, "field 'msgCount'", TextView.class);
    // The found-tag button opens the barcode scanner, while the no-tag button below opens the
    // found-report flow.
    view = Utils.findRequiredView(source, R.id.foundtagButton, "method 'openbarCodeScanner'");
    viewFoundtagButton = view;
    // Each tap goes through a debouncing listener, so a repeat tap that arrives before the
    // listener is re-enabled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openbarCodeScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.notfoundtagButton, "method 'openIFoundActivity'");
    viewNotfoundtagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIFoundActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressedButton'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressedButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'openNotificationFragment'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotificationFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'openUserPanel'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserPanel();
      }
    });
    // The view with id more calls openCart.
    view = Utils.findRequiredView(source, R.id.more, "method 'openCart'");
    viewMore = view;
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
    // A second unbind throws IllegalStateException instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationCount = null;
    target.cartCount = null;
    target.msgCount = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    viewFoundtagButton.setOnClickListener(null);
    viewFoundtagButton = null;
    viewNotfoundtagButton.setOnClickListener(null);
    viewNotfoundtagButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}

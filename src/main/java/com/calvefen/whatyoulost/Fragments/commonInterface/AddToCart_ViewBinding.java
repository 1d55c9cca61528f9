/*
 * ButterKnife binding for AddToCart. The constructor finds each annotated view in the inflated
 * layout, assigns it to the matching fragment field, and wires the buy, change, buyProtection and
 * freshChat views to their handler methods. unbind clears those fields and detaches the listeners.
 * It must run after the fragment's layout is inflated, because every lookup is required.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class AddToCart_ViewBinding implements Unbinder {
  private AddToCart target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View buyButtonView;
  private View changeView;
  private View buyProtectionView;
  private View freshChatView;

  public AddToCart_ViewBinding(AddToCart target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type, and the quoted description appears in the message.
    target.cartItems = Utils.findRequiredViewAsType(source, R.id.cartItems, "field 'cartItems'", RecyclerView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.noItem, "field 'itemText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.amountPaypal = Utils.findRequiredViewAsType(source, R.id.amountPaypal, "field 'amountPaypal'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // R.id.buy is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.buy, "field 'buyNow' and method 'buyTag'");
    target.buyNow = Utils.castView(view, R.id.buy, "field 'buyNow'", Button.class);
    buyButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a fast double tap calls buyTag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buyTag();
      }
    });
    target.aboveLayout = Utils.findRequiredViewAsType(source, R.id.aboveLayout, "field 'aboveLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.lowerLayout, "field 'bottomLayout'", LinearLayout.class);
    target.noItemLayout = Utils.findRequiredViewAsType(source, R.id.noItemLayout, "field 'noItemLayout'", RelativeLayout.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shippingAddress, "field 'shippingAddress'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.addressType = Utils.findRequiredViewAsType(source, R.id.addressType, "field 'addressType'", TextView.class);
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
    // change, buyProtection and freshChat only trigger methods and have no matching field.
    view = Utils.findRequiredView(source, R.id.change, "method 'openDeliveryAddress'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openDeliveryAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyProtection, "method 'openProtectionPage'");
    buyProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProtectionPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.freshChat, "method 'openFreshDeskChat'");
    freshChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFreshDeskChat();
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target has already been cleared.
   */
  @Override
  public void unbind() {
    AddToCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItems = null;
    target.itemText = null;
    target.price = null;
    target.amountPaypal = null;
    target.amount = null;
    target.totalPrice = null;
    target.buyNow = null;
    target.aboveLayout = null;
    target.bottomLayout = null;
    target.noItemLayout = null;
    target.shippingAddress = null;
    target.userPhone = null;
    target.userName = null;
    target.addressType = null;
    target.customToolBar = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbind.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    buyProtectionView.setOnClickListener(null);
    buyProtectionView = null;
    freshChatView.setOnClickListener(null);
    freshChatView = null;
  }
}

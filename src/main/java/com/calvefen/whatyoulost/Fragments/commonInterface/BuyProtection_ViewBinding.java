/*
 * ButterKnife binding for BuyProtection. The constructor looks up each required view by id in the
 * inflated layout, casts it, and assigns it to the fragment's field. It also routes clicks on the
 * addToCart view to openCartPage. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class BuyProtection_ViewBinding implements Unbinder {
  private BuyProtection target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View goToCartView;

  public BuyProtection_ViewBinding(final BuyProtection target, View source) {
    this.target = target;

    View view;
    target.protectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.protectionRecyclerview, "field 'protectionRecyclerView'", RecyclerView.class);
    target.noTag = Utils.findRequiredViewAsType(source, R.id.noTag, "field 'noTag'", TextView.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.belowlayout, "field 'belowLayout'", LinearLayout.class);
    // Throws if the id is missing from the layout; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.addToCart, "field 'goToCartPage' and method 'openCartPage'");
    target.goToCartPage = Utils.castView(view, R.id.addToCart, "field 'goToCartPage'", TextView.class);
    goToCartView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not open the cart page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCartPage();
      }
    });
  }

  @Override
  public void unbind() {
    BuyProtection target = this.target;
    // A second call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protectionRecyclerView = null;
    target.noTag = null;
    target.belowLayout = null;
    target.goToCartPage = null;

    goToCartView.setOnClickListener(null);
    goToCartView = null;
  }
}

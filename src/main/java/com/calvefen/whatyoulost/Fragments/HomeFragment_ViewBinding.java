/*
 * Binds HomeFragment's annotated views: the constructor finds each required view by id in source
 * and assigns it to the fragment's package-private fields. It also attaches a debounced click
 * listener on the chat view that calls openFreshDeskChat. unbind clears those fields and the
 * listener.
 */
package com.calvefen.whatyoulost.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View chatView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has the wrong type.
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cartCount, "field 'cartCount'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.notificationCount = Utils.findRequiredViewAsType(source, R.id.notificationCount, "field 'notificationCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chat, "method 'openFreshDeskChat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFreshDeskChat();
      }
    });
  }

  @Override
  public void unbind() {
    final HomeFragment target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartCount = null;
    target.mPager = null;
    target.notificationCount = null;

    chatView.setOnClickListener(null);
    chatView = null;
  }
}

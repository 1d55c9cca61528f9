/*
 * Connects ProductDescription's successStories view to its openSuccessStories handler when
 * ButterKnife.bind(this, view) runs in onCreateView. unbind detaches that click listener and drops
 * both references.
 */
package com.calvefen.whatyoulost.fragments.corporatefragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ProductDescription_ViewBinding implements Unbinder {
  private ProductDescription target;

  private View viewSuccessStories;

  @UiThread
  public ProductDescription_ViewBinding(ProductDescription target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no successStories view, and the message names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.successStories, "method 'openSuccessStories'");
    viewSuccessStories = view;
    // DebouncingOnClickListener drops repeat taps arriving before the previous click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSuccessStories();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSuccessStories.setOnClickListener(null);
    viewSuccessStories = null;
  }
}

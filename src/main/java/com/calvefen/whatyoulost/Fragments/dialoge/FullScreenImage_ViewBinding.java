/*
 * Hooks the close, next and previous buttons in a FullScreenImage layout to that dialog's
 * hideViewPager method and its two page handlers. Each view is found by id, kept in a field, and
 * given a debouncing click listener that forwards to target. unbind takes the listeners off again
 * and can run only once.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class FullScreenImage_ViewBinding implements Unbinder {
  private FullScreenImage target;

  private View viewCloseZoom;

  private View viewNextPage;

  private View viewPrevPage;

  public FullScreenImage_ViewBinding(final FullScreenImage target, View source) {
    this.target = target;

    View view;
    // A missing id aborts binding with an IllegalStateException whose message quotes the
    // description string.
    view = Utils.findRequiredView(source, R.id.closeZoom, "method 'hideViewPager'");
    viewCloseZoom = view;
    // A click is ignored while an earlier click's re-enable is still pending on the main thread,
    // so a quick double tap normally pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideViewPager();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextPage, "method 'handleViewNextPagerButton'");
    viewNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewNextPagerButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.prevPage, "method 'handleViewPrevPagerButton'");
    viewPrevPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewPrevPagerButton();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenImage target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners captured target, so removing them stops later clicks from reaching it.
    viewCloseZoom.setOnClickListener(null);
    viewCloseZoom = null;
    viewNextPage.setOnClickListener(null);
    viewNextPage = null;
    viewPrevPage.setOnClickListener(null);
    viewPrevPage = null;
  }
}

package com.calvefen.whatyoulost.Fragments.registerItem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

/**
 * Routes nextButton clicks to openRegisterProduct4. The layout must contain nextButton, or the constructor
 * throws.
 */
public class RegsiterProduct3_ViewBinding implements Unbinder {
  private RegsiterProduct3 target;

  private View viewNextButton;

  public RegsiterProduct3_ViewBinding(final RegsiterProduct3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'openRegisterProduct4'");
    viewNextButton = view;
    // The debouncing listener ignores repeat clicks until the next frame, so one tap triggers
    // openRegisterProduct4 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegisterProduct4();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}

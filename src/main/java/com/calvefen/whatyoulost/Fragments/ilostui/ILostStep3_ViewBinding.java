/*
 * Connects an ILostStep3 fragment to its layout by routing debounced taps on nextButton to
 * openIlost4; no fields are bound, so unbind only detaches that listener.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ILostStep3_ViewBinding implements Unbinder {
  private ILostStep3 target;

  private View viewNextButton;

  public ILostStep3_ViewBinding(ILostStep3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'openIlost4'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIlost4();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}

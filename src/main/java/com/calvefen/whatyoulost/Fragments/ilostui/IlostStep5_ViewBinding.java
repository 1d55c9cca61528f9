/*
 * Binds IlostStep5's description EditText and routes taps on the claim view to
 * openSuccessFragment; ButterKnife.bind creates it in onCreateView. unbind clears the field,
 * removes the listener and releases the fragment reference.
 */
package com.calvefen.whatyoulost.fragments.ilostui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class IlostStep5_ViewBinding implements Unbinder {
  private IlostStep5 target;

  private View viewClaim;

  @UiThread
  public IlostStep5_ViewBinding(final IlostStep5 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no description view or if that view isn't an EditText.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.claim, "method 'openSuccessFragment'");
    viewClaim = view;
    // Repeated quick taps are debounced, which keeps a double tap from sending two claims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSuccessFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so that the field can be cleared first and the fragment's view field still
    // nulled afterwards.
    IlostStep5 target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;

    viewClaim.setOnClickListener(null);
    viewClaim = null;
  }
}

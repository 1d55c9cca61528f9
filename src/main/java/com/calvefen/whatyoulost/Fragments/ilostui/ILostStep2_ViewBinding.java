/*
 * Connects an ILostStep2 fragment to its layout: the category field becomes search and taps on
 * nextButton call openIlost3 through a debouncing listener, both undone by unbind.
 */
package com.calvefen.whatyoulost.Fragments.ilostui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ILostStep2_ViewBinding implements Unbinder {
  private ILostStep2 target;

  private View viewNextButton;

  public ILostStep2_ViewBinding(ILostStep2 target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks the id or the view found there is not an
    // EditText.
    target.search = Utils.findRequiredViewAsType(source, R.id.category, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'openIlost3'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIlost3();
      }
    });
  }

  @Override
  public void unbind() {
    ILostStep2 target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}

/*
 * Binds IFoundStep2's required EditText to its search field and routes next-button clicks to
 * openIfound3. unbind clears the field and the click listener, and refuses to run twice.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

/**
 * Binds IFoundStep2's filter box and its next button, as its annotations declare.
 */
public class IFoundStep2_ViewBinding implements Unbinder {
  private IFoundStep2 target;

  private View viewButtonNext;

  public IFoundStep2_ViewBinding(final IFoundStep2 target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.category, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'openIfound3'");
    viewButtonNext = view;
    // The debouncing listener drops a second click that comes in before the first has been
    // handled, so a quick double tap opens the next step once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIfound3();
      }
    });
  }

  @Override
  public void unbind() {
    IFoundStep2 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;

    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
  }
}

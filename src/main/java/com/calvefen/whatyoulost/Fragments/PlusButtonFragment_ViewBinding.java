/*
 * Wires the ilost and ifound views of PlusButtonFragment to its openiLostStep_1 and
 * openIFoundFramgnet methods, and removes those listeners on unbind.
 */
package com.calvefen.whatyoulost.Fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class PlusButtonFragment_ViewBinding implements Unbinder {
  private PlusButtonFragment target;

  /**
   * Both views are kept so unbind can detach their listeners.
   */
  private View viewIlost;

  private View viewIfound;

  public PlusButtonFragment_ViewBinding(final PlusButtonFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ilost, "method 'openiLostStep_1'");
    viewIlost = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openiLostStep_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifound, "method 'openIFoundFramgnet'");
    viewIfound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIFoundFramgnet();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; after the first, both listeners are removed so the views no longer
    // call into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewIlost.setOnClickListener(null);
    viewIlost = null;
    viewIfound.setOnClickListener(null);
    viewIfound = null;
  }
}

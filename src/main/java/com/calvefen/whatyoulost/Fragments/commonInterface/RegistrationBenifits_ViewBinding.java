/*
 * Attaches a debounced click listener to the home view of a RegistrationBenifits layout that calls
 * openHome, and removes it in unbind. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class RegistrationBenifits_ViewBinding implements Unbinder {
  private RegistrationBenifits target;

  private View homeView;

  public RegistrationBenifits_ViewBinding(RegistrationBenifits target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here and no target field receives this view, so it is kept in
    // homeView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.home, "method 'openHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHome();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    homeView.setOnClickListener(null);
    homeView = null;
  }
}

/*
 * Connects the submit button of the inflated layout to SubmissionFragment.openSuccessStories
 * through a debouncing click listener; unbind detaches that listener and drops both references.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class SubmissionFragment_ViewBinding implements Unbinder {
  private SubmissionFragment target;

  private View viewSubmit;

  public SubmissionFragment_ViewBinding(final SubmissionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'openSuccessStories'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSuccessStories();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

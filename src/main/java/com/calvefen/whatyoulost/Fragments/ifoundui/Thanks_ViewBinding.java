/*
 * Connects a Thanks fragment to its inflated layout: the constructor fills caseText and routes
 * clicks on successStories to openSuccessStories through a debouncing listener, and unbind later
 * drops those links.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class Thanks_ViewBinding implements Unbinder {
  private Thanks target;

  private View viewSuccessStories;

  public Thanks_ViewBinding(Thanks target, View source) {
    this.target = target;

    View view;
    target.caseText = Utils.findRequiredViewAsType(source, R.id.caseText, "field 'caseText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.successStories, "method 'openSuccessStories'");
    viewSuccessStories = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSuccessStories();
      }
    });
  }

  @Override
  public void unbind() {
    Thanks target = this.target;
    // A second unbind call is rejected instead of clearing references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseText = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    viewSuccessStories.setOnClickListener(null);
    viewSuccessStories = null;
  }
}

/*
 * Wires a TagDetailScan to its inflated layout: the constructor fills the fragment's text views
 * and pager from required ids and routes the proceed button to openSubmissionFragment, and unbind
 * undoes both. Each lookup fails with the quoted field or method description if the layout lacks
 * that id.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.helper.ClickableViewPager;

public class TagDetailScan_ViewBinding implements Unbinder {
  private TagDetailScan target;

  private View viewProceed;

  public TagDetailScan_ViewBinding(final TagDetailScan target, View source) {
    this.target = target;

    View view;
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.propertyName, "field 'propertyName'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'preview'", ClickableViewPager.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proceed, "method 'openSubmissionFragment'");
    viewProceed = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, so one tap
    // starts a single case-id request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSubmissionFragment();
      }
    });
  }

  @Override
  public void unbind() {
    TagDetailScan target = this.target;
    // Copying target to a local first lets its fields be cleared after this.target is nulled; a
    // second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyName = null;
    target.preview = null;
    target.locationName = null;
    target.description = null;

    viewProceed.setOnClickListener(null);
    viewProceed = null;
  }
}

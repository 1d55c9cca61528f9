/*
 * Binds ItemDetails' annotated views. The constructor finds each required view by id, stores it in
 * the fragment's fields and routes proceed clicks to openDialogue; unbind reverses all of that.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.helper.ClickableViewPager;

public class ItemDetails_ViewBinding implements Unbinder {
  private ItemDetails target;

  private View viewProceed;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so the layout
   * must contain all five ids.
   */
  public ItemDetails_ViewBinding(final ItemDetails target, View source) {
    this.target = target;

    View view;
    target.propertyName = Utils.findRequiredViewAsType(source, R.id.propertyName, "field 'propertyName'", TextView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.noImage, "field 'noImage'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'preview'", ClickableViewPager.class);
    view = Utils.findRequiredView(source, R.id.proceed, "method 'openDialogue'");
    viewProceed = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap does not run openDialogue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDialogue();
      }
    });
  }

  @Override
  public void unbind() {
    ItemDetails target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyName = null;
    target.noImage = null;
    target.description = null;
    target.preview = null;

    viewProceed.setOnClickListener(null);
    viewProceed = null;
  }
}

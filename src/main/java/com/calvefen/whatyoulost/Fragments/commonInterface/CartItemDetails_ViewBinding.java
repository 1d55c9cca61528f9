/*
 * ButterKnife binding for CartItemDetails. The constructor looks up each required view by id in
 * the inflated layout, casts it, and assigns it to the fragment's matching field. No listeners are
 * set here. unbind sets every bound field back to null and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.helper.ClickableViewPager;

public class CartItemDetails_ViewBinding implements Unbinder {
  private CartItemDetails target;

  public CartItemDetails_ViewBinding(CartItemDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tagName, "field 'tagName'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'preview'", ClickableViewPager.class);
    target.tagDescription = Utils.findRequiredViewAsType(source, R.id.tagDescription, "field 'tagDescription'", TextView.class);
    target.tagPrice = Utils.findRequiredViewAsType(source, R.id.tagPrice, "field 'tagPrice'", TextView.class);
    target.tagSize = Utils.findRequiredViewAsType(source, R.id.tagSize, "field 'tagSize'", TextView.class);
    // customToolBar is the toolbar inside this fragment's layout, separate from the activity's
    // shared toolbar.
    target.customToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CartItemDetails target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
    target.preview = null;
    target.tagDescription = null;
    target.tagPrice = null;
    target.tagSize = null;
    target.customToolBar = null;
  }
}

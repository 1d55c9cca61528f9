/*
 * Connects the views of ClaimProductDetails to its fields by resource id and clears them again.
 * The constructor looks up each listed field in the inflated source view, and
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, naming
 * the field in the message. unbind sets the same fields to null and drops its target, so it works
 * once per binding.
 */
package com.calvefen.whatyoulost.Fragments.MyLostnFound;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.helper.ClickableViewPager;

public class ClaimProductDetails_ViewBinding implements Unbinder {
  private ClaimProductDetails target;

  /**
   * Created by ButterKnife.bind with the fragment and its layout, so these fields are filled
   * before onCreateView goes on to use them.
   */
  public ClaimProductDetails_ViewBinding(ClaimProductDetails target, View source) {
    this.target = target;

    target.propertyName = Utils.findRequiredViewAsType(source, R.id.propertyName, "field 'propertyName'", TextView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.noImage, "field 'noImage'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'preview'", ClickableViewPager.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationName'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'locationLayout'", CardView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", TextView.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", CardView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", CardView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimProductDetails target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the fragment's other fields keep their values.
    target.propertyName = null;
    target.noImage = null;
    target.preview = null;
    target.locationName = null;
    target.locationLayout = null;
    target.description = null;
    target.delivery = null;
    target.deliveryLayout = null;
    target.remarks = null;
    target.statusLayout = null;
    target.status = null;
  }
}

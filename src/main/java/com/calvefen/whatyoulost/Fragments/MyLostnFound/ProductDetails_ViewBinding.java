/*
 * Assigns each @BindView field of ProductDetails to the required view with the matching id under
 * the given root, and unbind sets them all back to null. A missing id or a view of the wrong type
 * makes findRequiredViewAsType throw at bind time, so the layout must contain all eleven views.
 */
package com.calvefen.whatyoulost.Fragments.MyLostnFound;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.helper.ClickableViewPager;

public class ProductDetails_ViewBinding implements Unbinder {
  private ProductDetails target;

  public ProductDetails_ViewBinding(ProductDetails target, View source) {
    this.target = target;

    // The quoted names are ProductDetails fields, while the ids can differ from them: preview
    // binds viewpager, locationName binds location and locationLayout binds layout3.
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
    ProductDetails target = this.target;
    // target is cleared before the fields, so any later unbind throws here instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

/*
 * Connects ScannerFragment's aboveLayout view to its field and the scan button to scanQRCode, and
 * undoes both on unbind.
 */
package com.calvefen.whatyoulost.Fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  private ScannerFragment target;

  private View viewScan;

  public ScannerFragment_ViewBinding(final ScannerFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing, and this one also throws if the view is not a
    // RelativeLayout.
    target.abovelayout = Utils.findRequiredViewAsType(source, R.id.aboveLayout, "field 'abovelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.scan, "method 'scanQRCode'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerFragment target = this.target;
    // A second unbind throws; the first nulls the layout field and removes the scan listener so
    // the button no longer calls the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abovelayout = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}

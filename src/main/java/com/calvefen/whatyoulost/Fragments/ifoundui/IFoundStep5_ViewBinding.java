/*
 * Connects IFoundStep5 to its inflated layout: it assigns describeItem and wordCount and routes
 * taps on the upload view to openProductFragment. unbind clears these links and throws
 * IllegalStateException if it is called a second time.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class IFoundStep5_ViewBinding implements Unbinder {
  private IFoundStep5 target;

  private View viewUpload;

  public IFoundStep5_ViewBinding(final IFoundStep5 target, View source) {
    this.target = target;

    View view;
    target.describeItem = Utils.findRequiredViewAsType(source, R.id.describeItem, "field 'describeItem'", EditText.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    // If the layout has no view with this id, findRequiredView throws and names the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.upload, "method 'openProductFragment'");
    viewUpload = view;
    // The debouncing listener ignores rapid repeat taps, so one press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductFragment();
      }
    });
  }

  @Override
  public void unbind() {
    IFoundStep5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describeItem = null;
    target.wordCount = null;

    viewUpload.setOnClickListener(null);
    viewUpload = null;
  }
}

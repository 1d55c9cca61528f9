/*
 * Binds OtpVerify to its layout. The constructor looks up expirecode and the close view, failing
 * if either is missing, and sends close clicks to closeDialoge through a debouncing listener.
 * unbind clears these references and removes the listener.
 */
package com.calvefen.whatyoulost.Fragments.dialoge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class OtpVerify_ViewBinding implements Unbinder {
  private OtpVerify target;

  private View viewClose;

  @UiThread
  public OtpVerify_ViewBinding(final OtpVerify target, View source) {
    this.target = target;

    View view;
    target.expirecode = Utils.findRequiredViewAsType(source, R.id.expirecode, "field 'expirecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'closeDialoge'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialoge();
      }
    });
  }

  @Override
  public void unbind() {
    OtpVerify target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expirecode = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

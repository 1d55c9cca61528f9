/*
 * Binds the RecyclerView of a NotificationCommon layout to its notification field following
 * ButterKnife's Unbinder contract, and clears that field in unbind, which throws
 * IllegalStateException if called a second time.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class NotificationCommon_ViewBinding implements Unbinder {
  private NotificationCommon target;

  public NotificationCommon_ViewBinding(NotificationCommon target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is absent from source or is not a RecyclerView.
    target.notification = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'notification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationCommon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification = null;
  }
}

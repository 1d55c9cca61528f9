/*
 * Binds the three views annotated in Notification to their ids in the layout when constructed, and
 * nulls them again in unbind. Each lookup fails at bind time if the id is missing or the view has
 * a different type. Because unbind clears its target first, calling it a second time throws
 * IllegalStateException.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class Notification_ViewBinding implements Unbinder {
  private Notification target;

  public Notification_ViewBinding(Notification target, View source) {
    this.target = target;

    target.notification = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'notification'", RecyclerView.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
    target.noNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'noNotification'", TextView.class);
  }

  @Override
  public void unbind() {
    Notification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification = null;
    target.customToolbar = null;
    target.noNotification = null;
  }
}

/*
 * Looks up SearchActivity's views by resource id when constructed, assigns them to its fields, and
 * routes clicks on the cancel view to finishActivity(). unbind() clears those fields and the
 * listener so the activity no longer holds the views.
 */
package com.calvefen.whatyoulost.userInterFace.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewCancel;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.locationList = Utils.findRequiredViewAsType(source, R.id.locationList, "field 'locationList'", RecyclerView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    // The cancel view is kept in viewCancel so unbind() can remove its click listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'finishActivity'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls finishActivity() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity();
      }
    });
    target.nolocationFound = Utils.findRequiredViewAsType(source, R.id.noLocationFound, "field 'nolocationFound'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationList = null;
    target.location = null;
    target.cancel = null;
    target.nolocationFound = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

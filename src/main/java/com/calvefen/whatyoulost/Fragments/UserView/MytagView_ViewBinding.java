/*
 * Connects a MytagView to its inflated layout. The constructor looks up four required views by id
 * and stores them in the target's fields. It also attaches debounced click listeners to three more
 * views, and each listener calls a method on the target. unbind reverses all of this and can
 * succeed only once per binding.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class MytagView_ViewBinding implements Unbinder {
  private MytagView target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener later.
   */
  private View viewBuyTag;

  private View viewListedLayout;

  private View viewFreshChat;

  public MytagView_ViewBinding(final MytagView target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profiletextLayout, "field 'profileLayout'", FrameLayout.class);
    target.profileText = Utils.findRequiredViewAsType(source, R.id.profileText, "field 'profileText'", TextView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.nodataText, "field 'noDataText'", TextView.class);
    // A required lookup fails at bind time if the layout lacks this id. The string names the
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.buyTag, "method 'openTagFragment'");
    viewBuyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTagFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.listedLayout, "method 'RegisterProduct'");
    viewListedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegisterProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.freshChat, "method 'openFreshDeskChat'");
    viewFreshChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFreshDeskChat();
      }
    });
  }

  @Override
  public void unbind() {
    MytagView target = this.target;
    // The target is nulled on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.profileLayout = null;
    target.profileText = null;
    target.noDataText = null;

    // Removing the listeners stops their anonymous classes from keeping the target reachable
    // through these views.
    viewBuyTag.setOnClickListener(null);
    viewBuyTag = null;
    viewListedLayout.setOnClickListener(null);
    viewListedLayout = null;
    viewFreshChat.setOnClickListener(null);
    viewFreshChat = null;
  }
}

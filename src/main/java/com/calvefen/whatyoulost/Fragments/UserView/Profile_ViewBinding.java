/*
 * Connects Profile's annotated fields to views in the inflated layout and routes clicks on three
 * views to the fragment's handler methods. The constructor does all the lookups and listener setup
 * at once. unbind reverses it by clearing the fragment's fields and detaching the listeners from
 * the views kept here.
 */
package com.calvefen.whatyoulost.Fragments.UserView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  /**
   * These views are kept so unbind can remove their click listeners later.
   */
  private View viewBackPressed;

  private View viewEdit;

  private View viewFreshChat;

  /**
   * Each findRequired call throws IllegalStateException, naming the field or method in the
   * message, if the id is missing from the source view.
   */
  public Profile_ViewBinding(final Profile target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.profileText = Utils.findRequiredViewAsType(source, R.id.profileText, "field 'profileText'", TextView.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profiletextLayout, "field 'profileLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backPressed, "method 'pressedback'");
    viewBackPressed = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'openImageCrop'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageCrop();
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

  /**
   * A second call finds target already null and throws, so each binding can be unbound only once.
   */
  @Override
  public void unbind() {
    Profile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.userName = null;
    target.profileImage = null;
    target.profileText = null;
    target.customToolbar = null;
    target.profileLayout = null;

    viewBackPressed.setOnClickListener(null);
    viewBackPressed = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewFreshChat.setOnClickListener(null);
    viewFreshChat = null;
  }
}

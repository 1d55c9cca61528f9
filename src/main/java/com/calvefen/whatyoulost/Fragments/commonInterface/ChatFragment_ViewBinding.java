/*
 * Connects a ChatFragment to its inflated layout. The constructor finds each required view in the
 * source tree by id, casts it to the expected widget type and stores it in the fragment's fields.
 * It also attaches click listeners that forward to fragment methods. The four clickable views are
 * kept here as well, so unbind can detach their listeners and drop every reference, after which
 * this instance cannot be unbound again.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * three View fields below.
   */
  private View sendMessageView;

  private View closeView;

  private View schduleViewView;

  private View backPressedView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.myMessage = Utils.findRequiredViewAsType(source, R.id.myMessage, "field 'myMessage'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, so a layout without this view
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.sendMessage, "field 'sendMessage' and method 'sendMessageToserver'");
    target.sendMessage = Utils.castView(view, R.id.sendMessage, "field 'sendMessage'", ImageView.class);
    sendMessageView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a fast
    // double tap calls sendMessageToserver once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageToserver();
      }
    });
    target.deliveryText = Utils.findRequiredViewAsType(source, R.id.deliverytext, "field 'deliveryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'clickCloseButton'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseButton();
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.noPriviousChat = Utils.findRequiredViewAsType(source, R.id.noPriviousChat, "field 'noPriviousChat'", TextView.class);
    target.caseclose = Utils.findRequiredViewAsType(source, R.id.caseclose, "field 'caseclose'", TextView.class);
    target.scheduleText = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'scheduleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.schduleView, "field 'schduleView' and method 'showDialoge'");
    target.schduleView = Utils.castView(view, R.id.schduleView, "field 'schduleView'", CardView.class);
    schduleViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialoge();
      }
    });
    // The back button is bound to a method only, so no fragment field receives it; backPressedView
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.backPressed, "method 'onBackButton'");
    backPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching listeners
    // that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMessage = null;
    target.sendMessage = null;
    target.deliveryText = null;
    target.close = null;
    target.messageLayout = null;
    target.noPriviousChat = null;
    target.caseclose = null;
    target.scheduleText = null;
    target.schduleView = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    schduleViewView.setOnClickListener(null);
    schduleViewView = null;
    backPressedView.setOnClickListener(null);
    backPressedView = null;
  }
}

/*
 * Attaches the layout's required nochatData TextView to ChatWindow's noChatData field; unbind
 * clears that field once, and a second call throws.
 */
package com.calvefen.whatyoulost.Fragments.commonInterface;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class ChatWindow_ViewBinding implements Unbinder {
  private ChatWindow target;

  public ChatWindow_ViewBinding(ChatWindow target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no nochatData view or that view is not a TextView.
    target.noChatData = Utils.findRequiredViewAsType(source, R.id.nochatData, "field 'noChatData'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noChatData = null;
  }
}

/*
 * Connects ContactUs to its inflated layout. The constructor looks up each required view by id and
 * fills the fragment's fields. It adds a TextWatcher on the query field that calls removeError,
 * and debouncing click listeners on the submit, chat and mail views that call sendMail,
 * openFreshDeskChat and openMailScreen. unbind reverses every attachment once and nulls the bound
 * fields.
 */
package com.calvefen.whatyoulost.Fragments.profileoption;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvefen.whatyoulost.R;

public class ContactUs_ViewBinding implements Unbinder {
  private ContactUs target;

  /**
   * The query view and its watcher are both kept so unbind can remove exactly this watcher.
   */
  private View queryView;
  private TextWatcher queryTextWatcher;

  /**
   * The submit, chat and mail views are kept only so unbind can clear their click listeners.
   */
  private View submit;

  private View chat;

  private View mail;

  @UiThread
  public ContactUs_ViewBinding(final ContactUs target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextInputLayout, using the quoted
    // description in the message.
    target.fQuery = Utils.findRequiredViewAsType(source, R.id.fquery, "field 'fQuery'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'removeError'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", EditText.class);
    queryView = view;
    queryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.removeError();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(queryTextWatcher);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'customToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'sendMail'");
    submit = view;
    // Debouncing drops a click that comes right after another, so a double tap sends the query
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'openFreshDeskChat'");
    chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFreshDeskChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail, "method 'openMailScreen'");
    mail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMailScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUs target = this.target;
    // A second call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fQuery = null;
    target.query = null;
    target.customToolbar = null;

    ((TextView) queryView).removeTextChangedListener(queryTextWatcher);
    queryTextWatcher = null;
    queryView = null;

    // Clearing each listener drops the view's reference to the fragment.
    submit.setOnClickListener(null);
    submit = null;
    chat.setOnClickListener(null);
    chat = null;
    mail.setOnClickListener(null);
    mail = null;
  }
}

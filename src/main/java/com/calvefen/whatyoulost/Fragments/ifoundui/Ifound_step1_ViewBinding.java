/*
 * Attaches Ifound_step1 to its layout. The card view is both assigned to the cardView field and
 * set to call openAutoCompleteLayout, and the next button calls moveNextStep. unbind removes both
 * listeners and throws if the bindings were already cleared.
 */
package com.calvefen.whatyoulost.Fragments.ifoundui;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvefen.whatyoulost.R;

public class Ifound_step1_ViewBinding implements Unbinder {
  private Ifound_step1 target;

  private View viewCardView;

  private View viewNextButton;

  public Ifound_step1_ViewBinding(final Ifound_step1 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView throws when the view is not
    // a CardView.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'openAutoCompleteLayout'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAutoCompleteLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'moveNextStep'");
    viewNextButton = view;
    // Debouncing ignores a quick second tap, so the next step is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    Ifound_step1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;

    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}

/*
 * Binds a click on the butExchangeRte view to DebtIntermediate.onViewClicked() and removes that
 * listener again in unbind(). The view is kept in a field so unbind() can detach the listener
 * later.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class DebtIntermediate_ViewBinding implements Unbinder {
  private DebtIntermediate target;

  /**
   * Kept only so unbind() can remove the click listener it installs.
   */
  private View butExchangeRte;

  public DebtIntermediate_ViewBinding(final DebtIntermediate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.butExchangeRte, "method 'onViewClicked'");
    butExchangeRte = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    butExchangeRte.setOnClickListener(null);
    butExchangeRte = null;
  }
}

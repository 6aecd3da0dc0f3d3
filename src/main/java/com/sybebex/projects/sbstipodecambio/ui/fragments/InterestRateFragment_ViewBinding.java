/*
 * Binds the fragment's four annotated view fields by looking up each id in the inflated view, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class InterestRateFragment_ViewBinding implements Unbinder {
  private InterestRateFragment target;

  public InterestRateFragment_ViewBinding(InterestRateFragment target, View source) {
    this.target = target;

    target.butInterestRate = Utils.findRequiredViewAsType(source, R.id.butInterestRate, "field 'butInterestRate'", Button.class);
    target.vieInterestRate = Utils.findRequiredView(source, R.id.vieInterestRate, "field 'vieInterestRate'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.tviInterestRateDate = Utils.findRequiredViewAsType(source, R.id.tviInterestRateDate, "field 'tviInterestRateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestRateFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butInterestRate = null;
    target.vieInterestRate = null;
    target.rlayLoading = null;
    target.tviInterestRateDate = null;
  }
}

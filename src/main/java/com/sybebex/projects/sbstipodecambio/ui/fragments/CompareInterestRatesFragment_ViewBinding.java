/*
 * Connects the fragment's annotated view fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind so the fragment keeps no view references.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class CompareInterestRatesFragment_ViewBinding implements Unbinder {
  private CompareInterestRatesFragment target;

  /**
   * Each lookup fails at bind time when the id is missing or the view has another type, and the
   * error message names the field.
   */
  public CompareInterestRatesFragment_ViewBinding(CompareInterestRatesFragment target,
      View source) {
    this.target = target;

    target.butCompareInterestRates = Utils.findRequiredViewAsType(source, R.id.butCompareInterestRates, "field 'butCompareInterestRates'", Button.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.spiRegion = Utils.findRequiredViewAsType(source, R.id.spiRegion, "field 'spiRegion'", Spinner.class);
    target.spiOperationType = Utils.findRequiredViewAsType(source, R.id.spiOperationType, "field 'spiOperationType'", Spinner.class);
    target.spiProduct = Utils.findRequiredViewAsType(source, R.id.spiProduct, "field 'spiProduct'", Spinner.class);
    target.spiConditions = Utils.findRequiredViewAsType(source, R.id.spiConditions, "field 'spiConditions'", Spinner.class);
    target.tviCondiciones = Utils.findRequiredViewAsType(source, R.id.tviCondiciones, "field 'tviCondiciones'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    CompareInterestRatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butCompareInterestRates = null;
    target.rlayLoading = null;
    target.spiRegion = null;
    target.spiOperationType = null;
    target.spiProduct = null;
    target.spiConditions = null;
    target.tviCondiciones = null;
  }
}

/*
 * Sets the fragment's view fields by looking up each id in the inflated source view and casting
 * the result to the field's type. The constructor binds all six fields at once, and unbind is the
 * reverse: it clears the same fields and drops the fragment reference, so the fragment keeps no
 * views afterwards. The object works once, because a second unbind call fails.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class CommissionesBonusesFragment_ViewBinding implements Unbinder {
  private CommissionesBonusesFragment target;

  /**
   * Each lookup must succeed. Utils.findRequiredView throws when the id is absent from source,
   * naming the field in its message.
   */
  public CommissionesBonusesFragment_ViewBinding(CommissionesBonusesFragment target, View source) {
    this.target = target;

    target.butCommissionesBonuses = Utils.findRequiredViewAsType(source, R.id.butCommissionesBonuses, "field 'butCommissionesBonuses'", Button.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.spiCommisioneBonus = Utils.findRequiredViewAsType(source, R.id.spiCommisioneBonus, "field 'spiCommisioneBonus'", Spinner.class);
    target.llaCommissionsType = Utils.findRequiredView(source, R.id.llaCommissionsType, "field 'llaCommissionsType'");
    target.rbuCommissionAboutFlow = Utils.findRequiredViewAsType(source, R.id.rbuCommissionAboutFlow, "field 'rbuCommissionAboutFlow'", RadioButton.class);
    target.rbuCommissionMixed = Utils.findRequiredViewAsType(source, R.id.rbuCommissionMixed, "field 'rbuCommissionMixed'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CommissionesBonusesFragment target = this.target;
    // The first call already cleared target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no view references after unbinding.
    target.butCommissionesBonuses = null;
    target.rlayLoading = null;
    target.spiCommisioneBonus = null;
    target.llaCommissionsType = null;
    target.rbuCommissionAboutFlow = null;
    target.rbuCommissionMixed = null;
  }
}

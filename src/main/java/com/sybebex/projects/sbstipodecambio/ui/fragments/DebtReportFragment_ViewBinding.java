/*
 * Binds DebtReportFragment's annotated view fields to the views in an inflated layout, and clears
 * them again on unbind. The constructor looks up each id under the given root view and fails with
 * an error naming the field when a view is missing. unbind nulls the same fields and may run only
 * once.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class DebtReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DebtReportFragment target;

  public DebtReportFragment_ViewBinding(DebtReportFragment target, View source) {
    this.target = target;

    // Typed lookups also check that each view matches the widget class the fragment field
    // declares, such as EditText for the text inputs.
    target.eteNumDocument = Utils.findRequiredViewAsType(source, R.id.eteNumDocument, "field 'eteNumDocument'", EditText.class);
    target.eteLastName = Utils.findRequiredViewAsType(source, R.id.eteLastName, "field 'eteLastName'", EditText.class);
    target.eteMotherLastName = Utils.findRequiredViewAsType(source, R.id.eteMotherLastName, "field 'eteMotherLastName'", EditText.class);
    target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
    target.tviFecNac = Utils.findRequiredViewAsType(source, R.id.tviFecNac, "field 'tviFecNac'", TextView.class);
    target.eteFecUbi = Utils.findRequiredViewAsType(source, R.id.eteFecUbi, "field 'eteFecUbi'", EditText.class);
    target.chkPlace = Utils.findRequiredViewAsType(source, R.id.chkPlace, "field 'chkPlace'", CheckBox.class);
    target.tviFecEmi = Utils.findRequiredViewAsType(source, R.id.tviFecEmi, "field 'tviFecEmi'", TextView.class);
    target.tviMessageReport = Utils.findRequiredViewAsType(source, R.id.tviMessageReport, "field 'tviMessageReport'", TextView.class);
    // Plain lookups for fields declared as View, so any view type in the layout is accepted.
    target.btnClear = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear'");
    target.btnConsult = Utils.findRequiredView(source, R.id.btnConsult, "field 'btnConsult'");
    target.iviUbigeo = Utils.findRequiredView(source, R.id.iviUbigeo, "field 'iviUbigeo'");
    target.iviEmision = Utils.findRequiredView(source, R.id.iviEmision, "field 'iviEmision'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
  }

  @Override
  public void unbind() {
    // Reading target and clearing it before nulling the fields means that a second call sees null
    // and throws IllegalStateException.
    DebtReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eteNumDocument = null;
    target.eteLastName = null;
    target.eteMotherLastName = null;
    target.eteName = null;
    target.tviFecNac = null;
    target.eteFecUbi = null;
    target.chkPlace = null;
    target.tviFecEmi = null;
    target.tviMessageReport = null;
    target.btnClear = null;
    target.btnConsult = null;
    target.iviUbigeo = null;
    target.iviEmision = null;
    target.rlayLoading = null;
  }
}

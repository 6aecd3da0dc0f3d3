/*
 * Implements ButterKnife's Unbinder contract for DebtReportDetailFragment. The constructor
 * resolves each @BindView id in the inflated layout and assigns the view, with its expected type,
 * to the matching fragment field. unbind() later sets all of those fields back to null so the
 * fragment stops holding views. ButterKnife.bind in onCreateView creates this object, so every
 * field the fragment reads in onActivityCreated and onClick is set before use. The two methods
 * must run in that order, and unbind() may run only once.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.ui.components.AccordionLayout;

public class DebtReportDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() relies on that to detect a second call.
   */
  private DebtReportDetailFragment target;

  public DebtReportDetailFragment_ViewBinding(DebtReportDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view has a
    // different class. The quoted text names the field in that message, so the failure points at
    // the exact field.
    target.alaDebt = Utils.findRequiredViewAsType(source, R.id.alaDebt, "field 'alaDebt'", AccordionLayout.class);
    target.iviArrowNormal = Utils.findRequiredViewAsType(source, R.id.iviArrowNormal, "field 'iviArrowNormal'", ImageView.class);
    target.iviArrowProb = Utils.findRequiredViewAsType(source, R.id.iviArrowProb, "field 'iviArrowProb'", ImageView.class);
    target.iviArrowDef = Utils.findRequiredViewAsType(source, R.id.iviArrowDef, "field 'iviArrowDef'", ImageView.class);
    target.iviArrowDu = Utils.findRequiredViewAsType(source, R.id.iviArrowDu, "field 'iviArrowDu'", ImageView.class);
    target.iviArrowPerd = Utils.findRequiredViewAsType(source, R.id.iviArrowPerd, "field 'iviArrowPerd'", ImageView.class);
    target.tviDetailDebtSelected = Utils.findRequiredViewAsType(source, R.id.tviDetailDebtSelected, "field 'tviDetailDebtSelected'", TextView.class);
    // These five labels are the ones the fragment registers as click sources in initUI, and their
    // ids drive the switch in onClick.
    target.tviPercentNormal = Utils.findRequiredViewAsType(source, R.id.tviPercentNormal, "field 'tviPercentNormal'", TextView.class);
    target.tviPercentProb = Utils.findRequiredViewAsType(source, R.id.tviPercentProb, "field 'tviPercentProb'", TextView.class);
    target.tviPercentDef = Utils.findRequiredViewAsType(source, R.id.tviPercentDef, "field 'tviPercentDef'", TextView.class);
    target.tviPercentDu = Utils.findRequiredViewAsType(source, R.id.tviPercentDu, "field 'tviPercentDu'", TextView.class);
    target.tviPercentPerd = Utils.findRequiredViewAsType(source, R.id.tviPercentPerd, "field 'tviPercentPerd'", TextView.class);
    target.tviPeriod = Utils.findRequiredViewAsType(source, R.id.tviPeriod, "field 'tviPeriod'", TextView.class);
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviLastName = Utils.findRequiredViewAsType(source, R.id.tviLastName, "field 'tviLastName'", TextView.class);
    target.tviMotherLastName = Utils.findRequiredViewAsType(source, R.id.tviMotherLastName, "field 'tviMotherLastName'", TextView.class);
    target.tviDNI = Utils.findRequiredViewAsType(source, R.id.tviDNI, "field 'tviDNI'", TextView.class);
    target.tviCodeSBS = Utils.findRequiredViewAsType(source, R.id.tviCodeSBS, "field 'tviCodeSBS'", TextView.class);
    target.tviFecNac = Utils.findRequiredViewAsType(source, R.id.tviFecNac, "field 'tviFecNac'", TextView.class);
    target.tviUbigeo = Utils.findRequiredViewAsType(source, R.id.tviUbigeo, "field 'tviUbigeo'", TextView.class);
    target.tviFecEmi = Utils.findRequiredViewAsType(source, R.id.tviFecEmi, "field 'tviFecEmi'", TextView.class);
    // The three LinearLayout containers are bound here like every other field and are cleared in
    // the same way in unbind().
    target.llaCreditLines = Utils.findRequiredViewAsType(source, R.id.llaCreditLines, "field 'llaCreditLines'", LinearLayout.class);
    target.llaDebtDetail = Utils.findRequiredViewAsType(source, R.id.llaDebtDetail, "field 'llaDebtDetail'", LinearLayout.class);
    target.llaRectifications = Utils.findRequiredViewAsType(source, R.id.llaRectifications, "field 'llaRectifications'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DebtReportDetailFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, and the fragment is reached through the local copy
    // taken just above.
    this.target = null;

    // Each field set here mirrors one assignment in the constructor; a field added there must also
    // be cleared here, or the fragment keeps a stale view.
    target.alaDebt = null;
    target.iviArrowNormal = null;
    target.iviArrowProb = null;
    target.iviArrowDef = null;
    target.iviArrowDu = null;
    target.iviArrowPerd = null;
    target.tviDetailDebtSelected = null;
    target.tviPercentNormal = null;
    target.tviPercentProb = null;
    target.tviPercentDef = null;
    target.tviPercentDu = null;
    target.tviPercentPerd = null;
    target.tviPeriod = null;
    target.tviName = null;
    target.tviLastName = null;
    target.tviMotherLastName = null;
    target.tviDNI = null;
    target.tviCodeSBS = null;
    target.tviFecNac = null;
    target.tviUbigeo = null;
    target.tviFecEmi = null;
    target.llaCreditLines = null;
    target.llaDebtDetail = null;
    target.llaRectifications = null;
  }
}

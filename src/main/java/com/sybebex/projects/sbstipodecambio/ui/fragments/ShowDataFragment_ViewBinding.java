/*
 * Fills eight view fields of ShowDataFragment with views looked up by id in the inflated layout:
 * the result layouts, the title and date texts, and the help buttons, panel and text. unbind sets
 * them all back to null. The stored target is the only state: the constructor sets it and unbind
 * clears it.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ShowDataFragment_ViewBinding implements Unbinder {
    private ShowDataFragment target;

    public ShowDataFragment_ViewBinding(ShowDataFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field, taken from the description string, if
        // the id is not found under source or the view is not of the given class.
        target.llaResultData = Utils.findRequiredViewAsType(source, R.id.llaResultData, "field 'llaResultData'", LinearLayout.class);
        target.tviResultTitle = Utils.findRequiredViewAsType(source, R.id.tviResultTitle, "field 'tviResultTitle'", TextView.class);
        target.tviDate = Utils.findRequiredViewAsType(source, R.id.tviDate, "field 'tviDate'", TextView.class);
        target.ibuCommBonHelp = Utils.findRequiredViewAsType(source, R.id.ibuCommBonHelp, "field 'ibuCommBonHelp'", ImageButton.class);
        target.ibuCloseCommBonHelp = Utils.findRequiredViewAsType(source, R.id.ibuCloseCommBonHelp, "field 'ibuCloseCommBonHelp'", ImageButton.class);
        target.llaCommBonHelp = Utils.findRequiredViewAsType(source, R.id.llaCommBonHelp, "field 'llaCommBonHelp'", LinearLayout.class);
        // Looked up without a class, so this field gets a plain View with no cast. A missing id
        // still throws.
        target.llaContainerResult = Utils.findRequiredView(source, R.id.llaContainerResult, "field 'llaContainerResult'");
        target.tviHelp = Utils.findRequiredViewAsType(source, R.id.tviHelp, "field 'tviHelp'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowDataFragment target = this.target;
        // Calling unbind twice throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llaResultData = null;
        target.tviResultTitle = null;
        target.tviDate = null;
        target.ibuCommBonHelp = null;
        target.ibuCloseCommBonHelp = null;
        target.llaCommBonHelp = null;
        target.llaContainerResult = null;
        target.tviHelp = null;
    }
}

/*
 * Binds the three view fields of ComIntRateResultFragment by looking each one up by id in the
 * given view, and unbind sets them back to null. findRequiredViewAsType fails when an id is
 * missing or the view has the wrong type.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ComIntRateResultFragment_ViewBinding implements Unbinder {
    private ComIntRateResultFragment target;

    public ComIntRateResultFragment_ViewBinding(ComIntRateResultFragment target, View source) {
        this.target = target;

        target.tviResultTitle = Utils.findRequiredViewAsType(source, R.id.tviResultTitle, "field 'tviResultTitle'", TextView.class);
        target.iviResutIcon = Utils.findRequiredViewAsType(source, R.id.iviResutIcon, "field 'iviResutIcon'", ImageView.class);
        target.llaResultData = Utils.findRequiredViewAsType(source, R.id.llaResultData, "field 'llaResultData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ComIntRateResultFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tviResultTitle = null;
        target.iviResutIcon = null;
        target.llaResultData = null;
    }
}

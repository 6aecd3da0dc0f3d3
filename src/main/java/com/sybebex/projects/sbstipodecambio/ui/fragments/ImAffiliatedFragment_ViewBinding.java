/*
 * Connects the fragment's annotated view fields to views in an inflated layout and releases them
 * again. The constructor looks up each ID under the given source view and fails, quoting the field
 * name, if a required view is missing or, for typed lookups, is of another type. unbind nulls
 * every field it set and drops its reference to the fragment, so a second call throws
 * IllegalStateException.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ImAffiliatedFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ImAffiliatedFragment target;

    /**
     * source must be the root of the inflated fragment layout; panels and indicators use the
     * untyped lookup, widgets the typed one.
     */
    public ImAffiliatedFragment_ViewBinding(ImAffiliatedFragment target, View source) {
        this.target = target;

        target.butImAffiliatedByDNI = Utils.findRequiredViewAsType(source, R.id.butImAffiliatedByDNI, "field 'butImAffiliatedByDNI'", Button.class);
        target.butImAffiliatedByName = Utils.findRequiredViewAsType(source, R.id.butImAffiliatedByName, "field 'butImAffiliatedByName'", Button.class);
        target.llaImAffiliatedByName = Utils.findRequiredView(source, R.id.llaImAffiliatedByName, "field 'llaImAffiliatedByName'");
        target.llaImAffiliatedByDNI = Utils.findRequiredView(source, R.id.llaImAffiliatedByDNI, "field 'llaImAffiliatedByDNI'");
        target.eteLastName = Utils.findRequiredViewAsType(source, R.id.eteLastName, "field 'eteLastName'", TextView.class);
        target.eteSecondLastName = Utils.findRequiredViewAsType(source, R.id.eteSecondLastName, "field 'eteSecondLastName'", TextView.class);
        target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", TextView.class);
        target.eteMiddleName = Utils.findRequiredViewAsType(source, R.id.eteMiddleName, "field 'eteMiddleName'", TextView.class);
        target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
        target.spiDocuments = Utils.findRequiredViewAsType(source, R.id.spiDocuments, "field 'spiDocuments'", Spinner.class);
        target.eteNumDoc = Utils.findRequiredViewAsType(source, R.id.eteNumDoc, "field 'eteNumDoc'", EditText.class);
        target.vFirst = Utils.findRequiredView(source, R.id.vFirst, "field 'vFirst'");
        target.vSecond = Utils.findRequiredView(source, R.id.vSecond, "field 'vSecond'");
    }

    @Override
    public void unbind() {
        ImAffiliatedFragment target = this.target;
        // The target field is cleared before the views, so any later call reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the thirteen fields set in the constructor; butGoByDNI, butGoByName and
        // vContainer are left alone because the fragment finds those itself.
        target.butImAffiliatedByDNI = null;
        target.butImAffiliatedByName = null;
        target.llaImAffiliatedByName = null;
        target.llaImAffiliatedByDNI = null;
        target.eteLastName = null;
        target.eteSecondLastName = null;
        target.eteName = null;
        target.eteMiddleName = null;
        target.rlayLoading = null;
        target.spiDocuments = null;
        target.eteNumDoc = null;
        target.vFirst = null;
        target.vSecond = null;
    }
}

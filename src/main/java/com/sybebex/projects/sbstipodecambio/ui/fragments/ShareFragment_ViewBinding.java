/*
 * Fills the four button fields of ShareFragment with views looked up by id in the inflated layout,
 * and sets them back to null in unbind. The constructor fails if an id is missing or the view has
 * the wrong type.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ShareFragment_ViewBinding implements Unbinder {
    private ShareFragment target;

    public ShareFragment_ViewBinding(ShareFragment target, View source) {
        this.target = target;

        target.ibuFacebook = Utils.findRequiredViewAsType(source, R.id.ibuFacebook, "field 'ibuFacebook'", ImageButton.class);
        target.ibuTwitter = Utils.findRequiredViewAsType(source, R.id.ibuTwitter, "field 'ibuTwitter'", ImageButton.class);
        target.ibuPhone = Utils.findRequiredViewAsType(source, R.id.ibuPhone, "field 'ibuPhone'", ImageButton.class);
        target.ibuEmail = Utils.findRequiredViewAsType(source, R.id.ibuEmail, "field 'ibuEmail'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ShareFragment target = this.target;
        // target is the only state and is cleared on the first call, so a second unbind throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibuFacebook = null;
        target.ibuTwitter = null;
        target.ibuPhone = null;
        target.ibuEmail = null;
    }
}

/*
 * Binds each view field of an OtherAppViewHolder to the view with the matching id inside a row
 * view, and later releases those references. The constructor records the holder as the target and
 * fills every field. unbind() nulls the target first and then every field. Because the target is
 * cleared, unbind() works only once; a second call throws.
 */
package com.sybebex.projects.sbstipodecambio.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class OtherAppAdapter$OtherAppViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is set to null by unbind(), and that null is the
     * sign that bindings are already cleared.
     */
    private OtherAppAdapter.OtherAppViewHolder target;

    public OtherAppAdapter$OtherAppViewHolder_ViewBinding(OtherAppAdapter.OtherAppViewHolder otherAppViewHolder, View view) {
        this.target = otherAppViewHolder;
        // findRequiredView fails when the id is missing from the row view; the quoted field name
        // appears in that failure message.
        otherAppViewHolder.mVieTopLineIntRate = Utils.findRequiredView(view, R.id.vieTopLineIntRate, "field 'mVieTopLineIntRate'");
        // The AsType variants also cast the found view to the given class, so a layout whose
        // element type differs from the field type fails here rather than later.
        otherAppViewHolder.mTviNameCategory = Utils.findRequiredViewAsType(view, R.id.tviNameCategory, "field 'mTviNameCategory'", TextView.class);
        otherAppViewHolder.mIviImage = Utils.findRequiredViewAsType(view, R.id.iviImage, "field 'mIviImage'", ImageView.class);
        otherAppViewHolder.mIviOpen = Utils.findRequiredViewAsType(view, R.id.iviOpen, "field 'mIviOpen'", ImageView.class);
        otherAppViewHolder.mRlaHeader = Utils.findRequiredViewAsType(view, R.id.rlaHeader, "field 'mRlaHeader'", RelativeLayout.class);
        otherAppViewHolder.mTviTitleApp = Utils.findRequiredViewAsType(view, R.id.tviTitleApp, "field 'mTviTitleApp'", TextView.class);
        otherAppViewHolder.mTviMessageApp = Utils.findRequiredViewAsType(view, R.id.tviMessageApp, "field 'mTviMessageApp'", TextView.class);
        otherAppViewHolder.mIviImageApp = Utils.findRequiredViewAsType(view, R.id.iviImageApp, "field 'mIviImageApp'", ImageView.class);
        otherAppViewHolder.mTviTitleWeb = Utils.findRequiredViewAsType(view, R.id.tviTitleWeb, "field 'mTviTitleWeb'", TextView.class);
        otherAppViewHolder.mTviMessageWeb = Utils.findRequiredViewAsType(view, R.id.tviMessageWeb, "field 'mTviMessageWeb'", TextView.class);
        otherAppViewHolder.mTviUrlWeb = Utils.findRequiredViewAsType(view, R.id.tviUrlWeb, "field 'mTviUrlWeb'", TextView.class);
        otherAppViewHolder.mIviImageWeb = Utils.findRequiredViewAsType(view, R.id.iviImageWeb, "field 'mIviImageWeb'", ImageView.class);
        otherAppViewHolder.mRlaBody = Utils.findRequiredViewAsType(view, R.id.rlaBody, "field 'mRlaBody'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing the field before the nulling means a repeated call finds
        // null and reaches the exception below.
        OtherAppAdapter.OtherAppViewHolder otherAppViewHolder = this.target;
        if (otherAppViewHolder != null) {
            this.target = null;
            otherAppViewHolder.mVieTopLineIntRate = null;
            otherAppViewHolder.mTviNameCategory = null;
            otherAppViewHolder.mIviImage = null;
            otherAppViewHolder.mIviOpen = null;
            otherAppViewHolder.mRlaHeader = null;
            otherAppViewHolder.mTviTitleApp = null;
            otherAppViewHolder.mTviMessageApp = null;
            otherAppViewHolder.mIviImageApp = null;
            otherAppViewHolder.mTviTitleWeb = null;
            otherAppViewHolder.mTviMessageWeb = null;
            otherAppViewHolder.mTviUrlWeb = null;
            otherAppViewHolder.mIviImageWeb = null;
            otherAppViewHolder.mRlaBody = null;
            return;
        }
        // Reached only when unbind() runs a second time, or after the target was cleared in some
        // other way.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

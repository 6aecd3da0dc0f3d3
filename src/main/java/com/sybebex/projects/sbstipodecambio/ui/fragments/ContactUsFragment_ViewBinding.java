/*
 * Connects a ContactUsFragment to its inflated layout through ButterKnife's Unbinder contract: the
 * constructor looks up eight views by resource id and stores them in the fragment's fields, and
 * unbind() later clears those same fields. The two calls must come in that order, and unbind() may
 * run only once.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null after that, and unbind() relies on that to
   * reject a second call.
   */
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if the id is missing from the layout or the view is not an
    // ImageButton; the quoted text names the field in that error.
    target.ibuFacebook = Utils.findRequiredViewAsType(source, R.id.ibuFacebook, "field 'ibuFacebook'", ImageButton.class);
    target.ibuTwitter = Utils.findRequiredViewAsType(source, R.id.ibuTwitter, "field 'ibuTwitter'", ImageButton.class);
    target.ibuEmail = Utils.findRequiredViewAsType(source, R.id.ibuEmail, "field 'ibuEmail'", ImageButton.class);
    target.ibuPhone = Utils.findRequiredViewAsType(source, R.id.ibuPhone, "field 'ibuPhone'", ImageButton.class);
    target.ibuYoutube = Utils.findRequiredViewAsType(source, R.id.ibuYoutube, "field 'ibuYoutube'", ImageButton.class);
    target.ibuLinkedIn = Utils.findRequiredViewAsType(source, R.id.ibuLinkedIn, "field 'ibuLinkedIn'", ImageButton.class);
    target.ibuLocals = Utils.findRequiredViewAsType(source, R.id.ibuLocals, "field 'ibuLocals'", ImageButton.class);
    target.tviAttention = Utils.findRequiredViewAsType(source, R.id.tviAttention, "field 'tviAttention'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled, so the view fields below can
    // still be cleared through it.
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibuFacebook = null;
    target.ibuTwitter = null;
    target.ibuEmail = null;
    target.ibuPhone = null;
    target.ibuYoutube = null;
    target.ibuLinkedIn = null;
    target.ibuLocals = null;
    target.tviAttention = null;
  }
}

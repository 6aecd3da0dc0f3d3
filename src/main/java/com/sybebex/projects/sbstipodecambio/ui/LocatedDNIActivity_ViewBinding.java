/*
 * Looks up LocatedDNIActivity's three image views by id under a root view, by default the window's
 * decor view, and nulls them on unbind. A missing id or a wrong view type makes construction fail.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class LocatedDNIActivity_ViewBinding implements Unbinder {
  private LocatedDNIActivity target;

  public LocatedDNIActivity_ViewBinding(LocatedDNIActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocatedDNIActivity_ViewBinding(LocatedDNIActivity target, View source) {
    this.target = target;

    target.iviEmision = Utils.findRequiredViewAsType(source, R.id.iviEmision, "field 'iviEmision'", ImageView.class);
    target.iviUbigeo = Utils.findRequiredViewAsType(source, R.id.iviUbigeo, "field 'iviUbigeo'", ImageView.class);
    target.iviClose = Utils.findRequiredViewAsType(source, R.id.iviClose, "field 'iviClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocatedDNIActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviEmision = null;
    target.iviUbigeo = null;
    target.iviClose = null;
  }
}

/*
 * Binds the loading overlay of LocationOfficesFragment from the inflated view and fails if no view
 * has the rlayLoading id; unbind clears that field and throws if it is called a second time.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class LocationOfficesFragment_ViewBinding implements Unbinder {
  private LocationOfficesFragment target;

  public LocationOfficesFragment_ViewBinding(LocationOfficesFragment target, View source) {
    this.target = target;

    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
  }

  @Override
  public void unbind() {
    LocationOfficesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayLoading = null;
  }
}

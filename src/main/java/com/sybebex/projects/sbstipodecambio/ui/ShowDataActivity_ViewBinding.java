/*
 * Binds the share row and the three share buttons of ShowDataActivity by view id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run. Utils.findRequiredView throws when an id is absent. unbind
 * throws IllegalStateException on a second call, since the first call nulls target.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;

public class ShowDataActivity_ViewBinding implements Unbinder {
  private ShowDataActivity target;

  public ShowDataActivity_ViewBinding(ShowDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowDataActivity_ViewBinding(ShowDataActivity target, View source) {
    this.target = target;

    target.llaShareContent = Utils.findRequiredView(source, R.id.llaShareContent, "field 'llaShareContent'");
    target.ibuShareFacebook = Utils.findRequiredViewAsType(source, R.id.ibuShareFacebook, "field 'ibuShareFacebook'", ImageButton.class);
    target.ibuShareTwitter = Utils.findRequiredViewAsType(source, R.id.ibuShareTwitter, "field 'ibuShareTwitter'", ImageButton.class);
    target.ibuShareMail = Utils.findRequiredViewAsType(source, R.id.ibuShareMail, "field 'ibuShareMail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShowDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaShareContent = null;
    target.ibuShareFacebook = null;
    target.ibuShareTwitter = null;
    target.ibuShareMail = null;
  }
}

/*
 * Looks up the result activity's pager, page indicator, share bar and three share buttons by id
 * under a root view, assigns them to its fields, and nulls them again on unbind.
 * ButterKnife.bind(this) in onCreate uses the one-argument constructor, so the root is the
 * window's decor view and setContentView must come first. A missing id or a view of the wrong type
 * makes the required-view lookups fail.
 */
package com.sybebex.projects.sbstipodecambio.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybebex.projects.sbstipodecambio.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ComIntRateResultActivity_ViewBinding implements Unbinder {
  private ComIntRateResultActivity target;

  public ComIntRateResultActivity_ViewBinding(ComIntRateResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComIntRateResultActivity_ViewBinding(ComIntRateResultActivity target, View source) {
    this.target = target;

    target.vpaComIntRateResult = Utils.findRequiredViewAsType(source, R.id.vpaComIntRateResult, "field 'vpaComIntRateResult'", ViewPager.class);
    target.cpagComIntRateResult = Utils.findRequiredViewAsType(source, R.id.cpagComIntRateResult, "field 'cpagComIntRateResult'", CirclePageIndicator.class);
    target.llaShareContent = Utils.findRequiredView(source, R.id.llaShareContent, "field 'llaShareContent'");
    target.ibuShareFacebook = Utils.findRequiredViewAsType(source, R.id.ibuShareFacebook, "field 'ibuShareFacebook'", ImageButton.class);
    target.ibuShareTwitter = Utils.findRequiredViewAsType(source, R.id.ibuShareTwitter, "field 'ibuShareTwitter'", ImageButton.class);
    target.ibuShareMail = Utils.findRequiredViewAsType(source, R.id.ibuShareMail, "field 'ibuShareMail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ComIntRateResultActivity target = this.target;
    // Clearing target makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpaComIntRateResult = null;
    target.cpagComIntRateResult = null;
    target.llaShareContent = null;
    target.ibuShareFacebook = null;
    target.ibuShareTwitter = null;
    target.ibuShareMail = null;
  }
}

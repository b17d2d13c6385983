/*
 * Looks up the five children of a HorizontalGaugeView by id under a source view and stores them in
 * its fields, then nulls them all on unbind. Every lookup is required, so gauge_view must contain
 * title, subtitle_left, subtitle_right, gauge and info views of the matching types, or
 * construction fails.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;

public class HorizontalGaugeView_ViewBinding implements Unbinder {
  private HorizontalGaugeView target;

  public HorizontalGaugeView_ViewBinding(HorizontalGaugeView target) {
    // Uses the gauge view itself as the root for the lookup.
    this(target, target);
  }

  public HorizontalGaugeView_ViewBinding(HorizontalGaugeView target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleLeftTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_left, "field 'mSubTitleLeftTextView'", AppCompatTextView.class);
    target.mSubTitleRightTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_right, "field 'mSubTitleRightTextView'", AppCompatTextView.class);
    target.mGaugeBar = Utils.findRequiredViewAsType(source, R.id.gauge, "field 'mGaugeBar'", RoundCornerProgressBar.class);
    // The info view is taken as a plain View, so any view type with that id is accepted.
    target.mInfoIconView = Utils.findRequiredView(source, R.id.info, "field 'mInfoIconView'");
  }

  @Override
  public void unbind() {
    HorizontalGaugeView target = this.target;
    // Once the target has been cleared, any further unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSubTitleLeftTextView = null;
    target.mSubTitleRightTextView = null;
    target.mGaugeBar = null;
    target.mInfoIconView = null;
  }
}

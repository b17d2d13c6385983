/*
 * Binds a ResumeWheelChartView's two wheels, info column and four label views to the views with
 * matching ids under a source view, and nulls them again on unbind. Lookups happen in the
 * constructor, so the chart's layout must be inflated first.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorView;

public class ResumeWheelChartView_ViewBinding implements Unbinder {
  private ResumeWheelChartView target;

  public ResumeWheelChartView_ViewBinding(ResumeWheelChartView target) {
    // Using the chart itself as the source searches its own inflated children.
    this(target, target);
  }

  public ResumeWheelChartView_ViewBinding(ResumeWheelChartView target, View source) {
    this.target = target;

    target.mWheelIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.wheel_indicator_left, "field 'mWheelIndicatorLeft'", WheelIndicatorView.class);
    target.mWheelIndicatorRight = Utils.findRequiredViewAsType(source, R.id.wheel_indicator_right, "field 'mWheelIndicatorRight'", WheelIndicatorView.class);
    // The info column is bound as a plain View with no type check, since the chart only reads its
    // height.
    target.mInfosLayout = Utils.findRequiredView(source, R.id.infos_layout, "field 'mInfosLayout'");
    target.mEnduranceTextView = Utils.findRequiredViewAsType(source, R.id.endurance, "field 'mEnduranceTextView'", AppCompatTextView.class);
    target.mCardioTextView = Utils.findRequiredViewAsType(source, R.id.cardio, "field 'mCardioTextView'", AppCompatTextView.class);
    target.mStrengthTextView = Utils.findRequiredViewAsType(source, R.id.strength, "field 'mStrengthTextView'", AppCompatTextView.class);
    target.mMassTextView = Utils.findRequiredViewAsType(source, R.id.mass, "field 'mMassTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ResumeWheelChartView target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelIndicatorLeft = null;
    target.mWheelIndicatorRight = null;
    target.mInfosLayout = null;
    target.mEnduranceTextView = null;
    target.mCardioTextView = null;
    target.mStrengthTextView = null;
    target.mMassTextView = null;
  }
}

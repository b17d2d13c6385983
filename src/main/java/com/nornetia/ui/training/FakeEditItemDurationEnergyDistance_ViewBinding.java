/*
 * ButterKnife's binding for FakeEditItemDurationEnergyDistance: the constructor assigns seven of
 * its fields from the view ids in the source, and unbind sets them back to null, throwing if
 * called twice.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeEditTextView;
import com.nornetia.ui.widget.IconView;

public class FakeEditItemDurationEnergyDistance_ViewBinding implements Unbinder {
  private FakeEditItemDurationEnergyDistance target;

  @UiThread
  public FakeEditItemDurationEnergyDistance_ViewBinding(FakeEditItemDurationEnergyDistance target) {
    this(target, target);
  }

  @UiThread
  public FakeEditItemDurationEnergyDistance_ViewBinding(FakeEditItemDurationEnergyDistance target, View source) {
    this.target = target;

    // Ids and fields don't follow name order: value4 is duration, value6 energy and value5
    // distance; value4 is also the duration id of FakeEditItemDurationRepWeightBand.
    target.mDurationEditView = Utils.findRequiredViewAsType(source, R.id.value4, "field 'mDurationEditView'", FakeEditTextView.class);
    target.mEnergyEditView = Utils.findRequiredViewAsType(source, R.id.value6, "field 'mEnergyEditView'", FakeEditTextView.class);
    target.mDistanceEditView = Utils.findRequiredViewAsType(source, R.id.value5, "field 'mDistanceEditView'", FakeEditTextView.class);
    // These three are plain Views, only checked for presence.
    target.mNewRecordView = Utils.findRequiredView(source, R.id.new_record, "field 'mNewRecordView'");
    target.mBottomAreaView = Utils.findRequiredView(source, R.id.bottom_area, "field 'mBottomAreaView'");
    target.mTimerButton = Utils.findRequiredView(source, R.id.timer, "field 'mTimerButton'");
    // A missing id or a view of another type throws from these required lookups.
    target.mTimerIcon = Utils.findRequiredViewAsType(source, R.id.timer_icon, "field 'mTimerIcon'", IconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeEditItemDurationEnergyDistance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so the binding no longer keeps the view.
    this.target = null;

    target.mDurationEditView = null;
    target.mEnergyEditView = null;
    target.mDistanceEditView = null;
    target.mNewRecordView = null;
    target.mBottomAreaView = null;
    target.mTimerButton = null;
    target.mTimerIcon = null;
  }
}

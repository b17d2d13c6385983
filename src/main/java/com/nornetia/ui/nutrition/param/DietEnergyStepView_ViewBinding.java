/*
 * Connects DietEnergyStepView's two ButtonSettingGoal fields to views found by id and lets them be
 * released again through Unbinder.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietEnergyStepView_ViewBinding implements Unbinder {
  private DietEnergyStepView target;

  public DietEnergyStepView_ViewBinding(DietEnergyStepView target) {
    this(target, target);
  }

  public DietEnergyStepView_ViewBinding(DietEnergyStepView target, View source) {
    this.target = target;

    target.mTargetEnergyAutomaticButton = Utils.findRequiredViewAsType(source, R.id.target_energy_automatic, "field 'mTargetEnergyAutomaticButton'", ButtonSettingGoal.class);
    target.mTargetEnergyButton = Utils.findRequiredViewAsType(source, R.id.target_energy, "field 'mTargetEnergyButton'", ButtonSettingGoal.class);
  }

  @Override
  public void unbind() {
    DietEnergyStepView target = this.target;
    // Unbinding works only once. this.target is cleared before the fields, so a second call hits
    // this guard instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTargetEnergyAutomaticButton = null;
    target.mTargetEnergyButton = null;
  }
}

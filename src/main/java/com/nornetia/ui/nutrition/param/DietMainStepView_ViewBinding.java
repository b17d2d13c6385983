/*
 * Sets DietMainStepView's eleven ButtonSettingGoal fields from views found by id and clears them
 * again in unbind. Each lookup also checks the view's type, so a layout lacking any of these ids
 * or using another widget class fails at binding time rather than later on first use.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietMainStepView_ViewBinding implements Unbinder {
  private DietMainStepView target;

  /**
   * Uses the target view itself as the root to search for the child views.
   */
  public DietMainStepView_ViewBinding(DietMainStepView target) {
    this(target, target);
  }

  /**
   * The source is searched for each id in turn. The string argument names the field so a failed
   * lookup reports which binding broke.
   */
  public DietMainStepView_ViewBinding(DietMainStepView target, View source) {
    this.target = target;

    target.mCurrentWeightButton = Utils.findRequiredViewAsType(source, R.id.current_weight, "field 'mCurrentWeightButton'", ButtonSettingGoal.class);
    target.mCurrentHeightButton = Utils.findRequiredViewAsType(source, R.id.current_height, "field 'mCurrentHeightButton'", ButtonSettingGoal.class);
    target.mTargetWeightButton = Utils.findRequiredViewAsType(source, R.id.target_weight, "field 'mTargetWeightButton'", ButtonSettingGoal.class);
    target.mTargetEnergyButton = Utils.findRequiredViewAsType(source, R.id.target_energy, "field 'mTargetEnergyButton'", ButtonSettingGoal.class);
    target.mTargetEnergyByMealButton = Utils.findRequiredViewAsType(source, R.id.target_energy_by_meal, "field 'mTargetEnergyByMealButton'", ButtonSettingGoal.class);
    target.mTargetNutrientsButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients, "field 'mTargetNutrientsButton'", ButtonSettingGoal.class);
    target.mPhysicalActivityLevelButton = Utils.findRequiredViewAsType(source, R.id.physical_activity_level, "field 'mPhysicalActivityLevelButton'", ButtonSettingGoal.class);
    target.mDisplayByMealButton = Utils.findRequiredViewAsType(source, R.id.display_by_meal, "field 'mDisplayByMealButton'", ButtonSettingGoal.class);
    target.mDisplayProximateByMealButton = Utils.findRequiredViewAsType(source, R.id.display_proximate_by_meal, "field 'mDisplayProximateByMealButton'", ButtonSettingGoal.class);
    target.mAddBurnedEnergyButton = Utils.findRequiredViewAsType(source, R.id.add_burned_energy, "field 'mAddBurnedEnergyButton'", ButtonSettingGoal.class);
    target.mDefaultMealButton = Utils.findRequiredViewAsType(source, R.id.default_meal, "field 'mDefaultMealButton'", ButtonSettingGoal.class);
  }

  @Override
  public void unbind() {
    DietMainStepView target = this.target;
    // One-shot release: the target reference is dropped before the fields, so a repeated unbind
    // throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every button field is null, so refresh or a click handler on the unbound view
    // would fail.
    target.mCurrentWeightButton = null;
    target.mCurrentHeightButton = null;
    target.mTargetWeightButton = null;
    target.mTargetEnergyButton = null;
    target.mTargetEnergyByMealButton = null;
    target.mTargetNutrientsButton = null;
    target.mPhysicalActivityLevelButton = null;
    target.mDisplayByMealButton = null;
    target.mDisplayProximateByMealButton = null;
    target.mAddBurnedEnergyButton = null;
    target.mDefaultMealButton = null;
  }
}

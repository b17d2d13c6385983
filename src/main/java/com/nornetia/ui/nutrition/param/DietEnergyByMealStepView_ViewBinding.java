/*
 * Binds the fields of DietEnergyByMealStepView to views in a source view by id, and clears them on
 * unbind. The buttons container is looked up as a plain View, while the ten setting rows must be
 * ButtonSettingGoal instances. Every lookup throws if its id is missing and names the field in the
 * message, so all eleven views must be present in the wizard_diet_energy_by_meal layout that the
 * view inflates and binds.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietEnergyByMealStepView_ViewBinding implements Unbinder {
  private DietEnergyByMealStepView target;

  /**
   * Searches the target itself, which holds the inflated layout as its children.
   */
  public DietEnergyByMealStepView_ViewBinding(DietEnergyByMealStepView target) {
    this(target, target);
  }

  public DietEnergyByMealStepView_ViewBinding(DietEnergyByMealStepView target, View source) {
    this.target = target;

    // This field is a plain View, so the lookup checks only that the view is present; the typed
    // lookups below also check the class.
    target.mButtonsContainerView = Utils.findRequiredView(source, R.id.buttons_container, "field 'mButtonsContainerView'");
    target.mTargetEnergyAutomaticButton = Utils.findRequiredViewAsType(source, R.id.target_energy_by_meal_automatic, "field 'mTargetEnergyAutomaticButton'", ButtonSettingGoal.class);
    target.mTargetBreakfastButton = Utils.findRequiredViewAsType(source, R.id.target_breakfast_energy, "field 'mTargetBreakfastButton'", ButtonSettingGoal.class);
    target.mTargetMorningSnacksButton = Utils.findRequiredViewAsType(source, R.id.target_morning_snacks_energy, "field 'mTargetMorningSnacksButton'", ButtonSettingGoal.class);
    target.mTargetLunchButton = Utils.findRequiredViewAsType(source, R.id.target_lunch_energy, "field 'mTargetLunchButton'", ButtonSettingGoal.class);
    target.mTargetAfternoonSnacksButton = Utils.findRequiredViewAsType(source, R.id.target_afternoon_snacks_energy, "field 'mTargetAfternoonSnacksButton'", ButtonSettingGoal.class);
    target.mTargetDinnerButton = Utils.findRequiredViewAsType(source, R.id.target_dinner_energy, "field 'mTargetDinnerButton'", ButtonSettingGoal.class);
    target.mTargetTrainingButton = Utils.findRequiredViewAsType(source, R.id.target_training_energy, "field 'mTargetTrainingButton'", ButtonSettingGoal.class);
    target.mTargetPreTrainingButton = Utils.findRequiredViewAsType(source, R.id.target_pre_training_energy, "field 'mTargetPreTrainingButton'", ButtonSettingGoal.class);
    target.mTargetPostTrainingButton = Utils.findRequiredViewAsType(source, R.id.target_post_training_energy, "field 'mTargetPostTrainingButton'", ButtonSettingGoal.class);
    target.mTargetTotalButton = Utils.findRequiredViewAsType(source, R.id.target_energy_total, "field 'mTargetTotalButton'", ButtonSettingGoal.class);
  }

  @Override
  public void unbind() {
    DietEnergyByMealStepView target = this.target;
    // Target is cleared first, so a second unbind throws IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonsContainerView = null;
    target.mTargetEnergyAutomaticButton = null;
    target.mTargetBreakfastButton = null;
    target.mTargetMorningSnacksButton = null;
    target.mTargetLunchButton = null;
    target.mTargetAfternoonSnacksButton = null;
    target.mTargetDinnerButton = null;
    target.mTargetTrainingButton = null;
    target.mTargetPreTrainingButton = null;
    target.mTargetPostTrainingButton = null;
    target.mTargetTotalButton = null;
  }
}

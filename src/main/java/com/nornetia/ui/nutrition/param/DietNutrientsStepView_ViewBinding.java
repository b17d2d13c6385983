/*
 * Binds the six annotated fields of DietNutrientsStepView to views found by id under a source
 * view, and clears them again in unbind.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietNutrientsStepView_ViewBinding implements Unbinder {
  private DietNutrientsStepView target;

  /**
   * For a view target, the target itself is the root searched for the ids.
   */
  public DietNutrientsStepView_ViewBinding(DietNutrientsStepView target) {
    this(target, target);
  }

  public DietNutrientsStepView_ViewBinding(DietNutrientsStepView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source, and the typed ones also check
    // for ButtonSettingGoal, so the layout must provide all six views.
    target.mButtonsContainerView = Utils.findRequiredView(source, R.id.buttons_container, "field 'mButtonsContainerView'");
    target.mTargetNutrientsAutomaticButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients_automatic, "field 'mTargetNutrientsAutomaticButton'", ButtonSettingGoal.class);
    target.mTargetNutrientsCarbsButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients_carbs, "field 'mTargetNutrientsCarbsButton'", ButtonSettingGoal.class);
    target.mTargetNutrientsProteinsButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients_proteins, "field 'mTargetNutrientsProteinsButton'", ButtonSettingGoal.class);
    target.mTargetNutrientsFatsButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients_fats, "field 'mTargetNutrientsFatsButton'", ButtonSettingGoal.class);
    target.mTargetNutrientsTotalButton = Utils.findRequiredViewAsType(source, R.id.target_nutrients_total, "field 'mTargetNutrientsTotalButton'", ButtonSettingGoal.class);
  }

  @Override
  public void unbind() {
    DietNutrientsStepView target = this.target;
    // unbind may run once. The target is dropped first so a second call throws here, and the
    // fields are nulled so the view no longer holds its child views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonsContainerView = null;
    target.mTargetNutrientsAutomaticButton = null;
    target.mTargetNutrientsCarbsButton = null;
    target.mTargetNutrientsProteinsButton = null;
    target.mTargetNutrientsFatsButton = null;
    target.mTargetNutrientsTotalButton = null;
  }
}

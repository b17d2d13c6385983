/*
 * Binds the nine ButtonSettingGoal fields of DietSuggestionByMealStepView to views looked up by id
 * under a source view, and nulls them again in unbind.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietSuggestionByMealStepView_ViewBinding implements Unbinder {
  private DietSuggestionByMealStepView target;

  /**
   * The view is its own search root, so all nine ids must exist among its inflated children.
   */
  public DietSuggestionByMealStepView_ViewBinding(DietSuggestionByMealStepView target) {
    this(target, target);
  }

  public DietSuggestionByMealStepView_ViewBinding(DietSuggestionByMealStepView target,
      View source) {
    this.target = target;

    // Every lookup is required and typed. A missing id, or a view that is not a ButtonSettingGoal,
    // makes the lookup throw, and the fields assigned before it keep their views.
    target.mGlobalSuggestionButton = Utils.findRequiredViewAsType(source, R.id.global_suggestion, "field 'mGlobalSuggestionButton'", ButtonSettingGoal.class);
    target.mBreakfastButton = Utils.findRequiredViewAsType(source, R.id.breakfast, "field 'mBreakfastButton'", ButtonSettingGoal.class);
    target.mMorningSnacksButton = Utils.findRequiredViewAsType(source, R.id.morning_snacks, "field 'mMorningSnacksButton'", ButtonSettingGoal.class);
    target.mLunchButton = Utils.findRequiredViewAsType(source, R.id.lunch, "field 'mLunchButton'", ButtonSettingGoal.class);
    target.mAfternoonSnacksButton = Utils.findRequiredViewAsType(source, R.id.afternoon_snacks, "field 'mAfternoonSnacksButton'", ButtonSettingGoal.class);
    target.mDinnerButton = Utils.findRequiredViewAsType(source, R.id.dinner, "field 'mDinnerButton'", ButtonSettingGoal.class);
    target.mTrainingButton = Utils.findRequiredViewAsType(source, R.id.training, "field 'mTrainingButton'", ButtonSettingGoal.class);
    target.mPreTrainingButton = Utils.findRequiredViewAsType(source, R.id.pre_training, "field 'mPreTrainingButton'", ButtonSettingGoal.class);
    target.mPostTrainingButton = Utils.findRequiredViewAsType(source, R.id.post_training, "field 'mPostTrainingButton'", ButtonSettingGoal.class);
  }

  @Override
  public void unbind() {
    DietSuggestionByMealStepView target = this.target;
    // Only one unbind is allowed. The target is dropped before the fields are nulled, so a repeat
    // call fails here with IllegalStateException and the view no longer references its meal
    // buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlobalSuggestionButton = null;
    target.mBreakfastButton = null;
    target.mMorningSnacksButton = null;
    target.mLunchButton = null;
    target.mAfternoonSnacksButton = null;
    target.mDinnerButton = null;
    target.mTrainingButton = null;
    target.mPreTrainingButton = null;
    target.mPostTrainingButton = null;
  }
}

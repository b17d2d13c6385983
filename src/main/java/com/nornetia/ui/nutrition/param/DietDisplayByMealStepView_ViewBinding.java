/*
 * Connects the eight ButtonSettingGoal fields of DietDisplayByMealStepView to views in a source
 * view by id, and clears them again on unbind. Each lookup uses ButterKnife's required-view
 * helper, which throws if the id is absent or the view is not a ButtonSettingGoal, and names the
 * field in the message. unbind may run only once per binding.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietDisplayByMealStepView_ViewBinding implements Unbinder {
  private DietDisplayByMealStepView target;

  /**
   * Uses the target itself as the view tree to search, which fits DietDisplayByMealStepView
   * because it inflates its layout into itself.
   */
  public DietDisplayByMealStepView_ViewBinding(DietDisplayByMealStepView target) {
    this(target, target);
  }

  public DietDisplayByMealStepView_ViewBinding(DietDisplayByMealStepView target, View source) {
    this.target = target;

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
    DietDisplayByMealStepView target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail with
    // IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

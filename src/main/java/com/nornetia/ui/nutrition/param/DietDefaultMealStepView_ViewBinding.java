/*
 * Fills the eight meal button fields of DietDefaultMealStepView from its inflated layout and
 * clears them on unbind. Each lookup is by view id and checked against ButtonSettingGoal.
 */
package com.nornetia.ui.nutrition.param;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietDefaultMealStepView_ViewBinding implements Unbinder {
  private DietDefaultMealStepView target;

  public DietDefaultMealStepView_ViewBinding(DietDefaultMealStepView target) {
    // The view is its own lookup root, because init inflates the layout into it.
    this(target, target);
  }

  public DietDefaultMealStepView_ViewBinding(DietDefaultMealStepView target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one that is not a ButtonSettingGoal, fails here
    // instead of leaving the field null. The message string names the field for that failure.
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
    DietDefaultMealStepView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, so the step view no longer holds the buttons after unbinding.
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

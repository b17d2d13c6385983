/*
 * Binds the fragment's seven category button fields to views in the layout by id, and clears them
 * again on unbind. Each lookup is required, so a view that is missing or has another type throws,
 * naming the field in the message.
 */
package com.nornetia.ui.author.user.body;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.ButtonBodyDataCategory;

public class BodyDataCategoriesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BodyDataCategoriesFragment target;

  public BodyDataCategoriesFragment_ViewBinding(BodyDataCategoriesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMeasurementsButton = Utils.findRequiredViewAsType(source, R.id.measurements, "field 'mMeasurementsButton'", ButtonBodyDataCategory.class);
    target.mSleepButton = Utils.findRequiredViewAsType(source, R.id.sleep, "field 'mSleepButton'", ButtonBodyDataCategory.class);
    target.mStressButton = Utils.findRequiredViewAsType(source, R.id.stress, "field 'mStressButton'", ButtonBodyDataCategory.class);
    target.mCompositionButton = Utils.findRequiredViewAsType(source, R.id.composition, "field 'mCompositionButton'", ButtonBodyDataCategory.class);
    target.mNutritionButton = Utils.findRequiredViewAsType(source, R.id.nutrition, "field 'mNutritionButton'", ButtonBodyDataCategory.class);
    target.mActivityButton = Utils.findRequiredViewAsType(source, R.id.activity, "field 'mActivityButton'", ButtonBodyDataCategory.class);
    target.mExercisesButton = Utils.findRequiredViewAsType(source, R.id.exercises, "field 'mExercisesButton'", ButtonBodyDataCategory.class);
  }

  @Override
  public void unbind() {
    BodyDataCategoriesFragment target = this.target;
    // Unbinding a second time throws, because target is nulled right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeasurementsButton = null;
    target.mSleepButton = null;
    target.mStressButton = null;
    target.mCompositionButton = null;
    target.mNutritionButton = null;
    target.mActivityButton = null;
    target.mExercisesButton = null;

    // The fragment's own fields are cleared before the base class unbinds its bindings.
    super.unbind();
  }
}

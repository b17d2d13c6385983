/*
 * Provides a base for diet wizard step views. Each subclass gets an init hook from every
 * constructor and redraws itself in refresh. refresh(params, plan, delayed) stores the diet
 * parameters and current plan first, then redraws either at once or 50 ms later.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.model.ContentState;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;

public abstract class BaseWizardDietView extends LinearLayoutCompat {

  DietParams mParams;
  protected NutritionPlanPreview mCurrentNutritionPlan;

  public BaseWizardDietView(final Context context) {
    super(context);
    init();
  }

  public BaseWizardDietView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BaseWizardDietView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Called from inside the superclass constructor call, so it runs before a subclass's own
   * constructor body and field assignments.
   */
  void init() {
  }

  protected boolean isCurrentNutritionPlan() {
    return mCurrentNutritionPlan != null && (mCurrentNutritionPlan.getState() == ContentState.TODO || mCurrentNutritionPlan.getState() == ContentState.IN_PROGRESS);
  }

  public void refresh(final DietParams params, final NutritionPlanPreview currentNutritionPlan, final boolean delayed) {
    mParams = params;
    mCurrentNutritionPlan = currentNutritionPlan;
    // The fields are set before posting, so the delayed redraw sees these values even though it
    // runs later.
    if (delayed) {
      postDelayed(this::refresh, 50);
    } else {
      refresh();
    }
  }

  protected abstract void refresh();
}

/*
 * Shows one setting button per default meal type: breakfast, the two snack slots, lunch, dinner,
 * and three training slots. Clicking a button reports its MealType to the listener. init inflates
 * the layout and sets each button's title from the MealType. refresh then overwrites the title and
 * value from the diary entry stored in mParams for the matching DietDiaryType. Buttons whose diary
 * entry is absent keep what they last showed.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.ui.widget.ButtonSettingGoal;

public class DietDefaultMealStepView extends BaseWizardDietView {

  private OnDietDefaultMealListener mListener;

  @BindView(R.id.breakfast)
  ButtonSettingGoal mBreakfastButton;
  @BindView(R.id.morning_snacks)
  ButtonSettingGoal mMorningSnacksButton;
  @BindView(R.id.lunch)
  ButtonSettingGoal mLunchButton;
  @BindView(R.id.afternoon_snacks)
  ButtonSettingGoal mAfternoonSnacksButton;
  @BindView(R.id.dinner)
  ButtonSettingGoal mDinnerButton;
  @BindView(R.id.training)
  ButtonSettingGoal mTrainingButton;
  @BindView(R.id.pre_training)
  ButtonSettingGoal mPreTrainingButton;
  @BindView(R.id.post_training)
  ButtonSettingGoal mPostTrainingButton;

  public DietDefaultMealStepView(final Context context) {
    super(context);
    // The hosting context must implement OnDietDefaultMealListener, or this cast throws. init has
    // already run by now, but the click lambdas read mListener only when clicked, so this
    // assignment still reaches them.
    mListener = (OnDietDefaultMealListener) context;
  }

  public DietDefaultMealStepView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public DietDefaultMealStepView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  void init() {
    // The layout is inflated into this view, and ButterKnife binds the button fields from it
    // before any of them is used below.
    ButterKnife.bind(this, inflate(getContext(), R.layout.wizard_diet_default_meal, this));
    mBreakfastButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.BREAKFAST));
    mBreakfastButton.setTitle(MealType.BREAKFAST.toString());
    mMorningSnacksButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.MORNING_SNACKS));
    mMorningSnacksButton.setTitle(MealType.MORNING_SNACKS.toString());
    mLunchButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.LUNCH));
    mLunchButton.setTitle(MealType.LUNCH.toString());
    mAfternoonSnacksButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.AFTERNOON_SNACKS));
    mAfternoonSnacksButton.setTitle(MealType.AFTERNOON_SNACKS.toString());
    mDinnerButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.DINNER));
    mDinnerButton.setTitle(MealType.DINNER.toString());
    mTrainingButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.TRAINING));
    mTrainingButton.setTitle(MealType.TRAINING.toString());
    mPreTrainingButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.PRE_TRAINING));
    mPreTrainingButton.setTitle(MealType.PRE_TRAINING.toString());
    mPostTrainingButton.setOnClickListener(view -> mListener.onSetDefaultMeal(MealType.POST_TRAINING));
    mPostTrainingButton.setTitle(MealType.POST_TRAINING.toString());
  }

  private void refreshButton(final DietDiaryType type, final ButtonSettingGoal view) {
    // Needs mParams, set by the base refresh before this redraw runs.
    final DietDiary diary = mParams.getDiary(type);
    if (diary != null) {
      view.setTitle(diary.name);
      // A missing meal, or one with an empty name, shows "-" instead.
      view.setValue(diary.meal != null && !TextUtils.isEmpty(diary.meal.name) ? diary.meal.name : "-");
    }
  }

  @Override
  protected void refresh() {
    // Each button is paired with its own default-meal diary type. Adding a meal slot needs a
    // button, a click binding in init and a line here.
    refreshButton(DietDiaryType.DEFAULT_MEAL_BREAKFAST, mBreakfastButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_MORNING_SNACKS, mMorningSnacksButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_LUNCH, mLunchButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_AFTERNOON_SNACKS, mAfternoonSnacksButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_DINNER, mDinnerButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_TRAINING, mTrainingButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_PRE_TRAINING, mPreTrainingButton);
    refreshButton(DietDiaryType.DEFAULT_MEAL_POST_TRAINING, mPostTrainingButton);
  }

  /**
   * Implemented by the hosting context and called with the meal type of the clicked button.
   */
  public interface OnDietDefaultMealListener {

    void onSetDefaultMeal(MealType mealType);
  }
}

/*
 * Shows a wizard step of food-suggestion switches: one global switch and eight per-meal switches
 * from breakfast to post-training. init inflates the layout, binds the buttons and attaches switch
 * actions that report each checked state to the host's OnDietSuggestionByMealListener. refresh
 * copies the matching DietDiary entries from the inherited mParams into each button's title,
 * description and switch state. The view keeps no choices of its own, so a change appears only
 * after the host updates mParams and refresh runs again.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.R2;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.HelpUtils;

public class DietSuggestionByMealStepView extends BaseWizardDietView {

    @BindView(R2.id.global_suggestion)
    ButtonSettingGoal mGlobalSuggestionButton;

    @BindView(R2.id.breakfast)
    ButtonSettingGoal mBreakfastButton;

    @BindView(R2.id.morning_snacks)
    ButtonSettingGoal mMorningSnacksButton;

    @BindView(R2.id.lunch)
    ButtonSettingGoal mLunchButton;

    @BindView(R2.id.afternoon_snacks)
    ButtonSettingGoal mAfternoonSnacksButton;

    @BindView(R2.id.dinner)
    ButtonSettingGoal mDinnerButton;

    @BindView(R2.id.training)
    ButtonSettingGoal mTrainingButton;

    @BindView(R2.id.pre_training)
    ButtonSettingGoal mPreTrainingButton;

    @BindView(R2.id.post_training)
    ButtonSettingGoal mPostTrainingButton;

    /**
     * The one-argument constructor sets this unconditionally and throws ClassCastException for a
     * Context that does not implement the interface. The attribute constructors assign it only
     * when the Context implements it, and otherwise leave it null.
     */
    private OnDietSuggestionByMealListener mListener;

    public DietSuggestionByMealStepView(Context context) {
        super(context);
        mListener = (OnDietSuggestionByMealListener)context;
    }

    public DietSuggestionByMealStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof OnDietSuggestionByMealListener) mListener = (OnDietSuggestionByMealListener)context;
    }

    public DietSuggestionByMealStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof OnDietSuggestionByMealListener) mListener = (OnDietSuggestionByMealListener)context;
    }

    @Override
    void init() {
        View view = View.inflate(getContext(), R.layout.wizard_diet_suggestion_by_meal, this);
        ButterKnife.bind(this, view);

        // The global switch is given all eight meal buttons together with its action, and it
        // reports its own checked state to the host.
        mGlobalSuggestionButton.setSwitchActions(v ->
                        mListener.onSetDietGlobalSuggestionMeal(mGlobalSuggestionButton.isSwitchChecked())
                ,
                mBreakfastButton, mMorningSnacksButton, mLunchButton, mAfternoonSnacksButton, mDinnerButton, mTrainingButton, mPreTrainingButton, mPostTrainingButton);

        mGlobalSuggestionButton.setTitle(getResources().getString(R.string.dietetic_goal_header_all_suggestions_by_meal));

        // Each meal switch reports only its own state. Titles come from MealType here and may be
        // replaced by the diary entry's name on refresh.
        mBreakfastButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionBreakfast(mBreakfastButton.isSwitchChecked()));
        mBreakfastButton.setTitle(MealType.BREAKFAST.toString());
        mMorningSnacksButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionMorningSnacks(mMorningSnacksButton.isSwitchChecked()));
        mMorningSnacksButton.setTitle(MealType.MORNING_SNACKS.toString());
        mLunchButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionLunch(mLunchButton.isSwitchChecked()));
        mLunchButton.setTitle(MealType.LUNCH.toString());
        mAfternoonSnacksButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionAfternoonSnacks(mAfternoonSnacksButton.isSwitchChecked()));
        mAfternoonSnacksButton.setTitle(MealType.AFTERNOON_SNACKS.toString());
        mDinnerButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionDinner(mDinnerButton.isSwitchChecked()));
        mDinnerButton.setTitle(MealType.DINNER.toString());
        mTrainingButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionTraining(mTrainingButton.isSwitchChecked()));
        mTrainingButton.setTitle(MealType.TRAINING.toString());
        mPreTrainingButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionPreTraining(mPreTrainingButton.isSwitchChecked()));
        mPreTrainingButton.setTitle(MealType.PRE_TRAINING.toString());
        mPostTrainingButton.setSwitchActions(v ->
                mListener.onSetDietSuggestionPostTraining(mPostTrainingButton.isSwitchChecked()));
        mPostTrainingButton.setTitle(MealType.POST_TRAINING.toString());
    }

    /**
     * Loads one diary setting into a button, turning the value string into the switch state via
     * HelpUtils.toBoolean. A missing entry leaves the button with the MealType title from init and
     * its current switch state.
     */
    private void refreshButton(DietDiaryType type, ButtonSettingGoal buttonSettingGoal) {
        DietDiary dietDiary = mParams.getDiary(type);

        if (dietDiary != null) {
            buttonSettingGoal.setTitle(dietDiary.name);
            buttonSettingGoal.setSubTitle(dietDiary.description);
            buttonSettingGoal.setSwitch(HelpUtils.toBoolean(dietDiary.value));
        }
    }

    @Override
    protected void refresh() {
        // The global entry is applied first, then each meal from breakfast to post-training.
        refreshButton(DietDiaryType.SUGGEST_FOOD, mGlobalSuggestionButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_BREAKFAST, mBreakfastButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_MORNING_SNACKS, mMorningSnacksButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_LUNCH, mLunchButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_AFTERNOON_SNACKS, mAfternoonSnacksButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_DINNER, mDinnerButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_TRAINING, mTrainingButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_PRE_TRAINING, mPreTrainingButton);
        refreshButton(DietDiaryType.SUGGEST_FOOD_POST_TRAINING, mPostTrainingButton);
    }

    /**
     * Implemented by the host Context. Each method receives the checked state read from its switch
     * when that switch's action runs.
     */
    public interface OnDietSuggestionByMealListener {
        void onSetDietGlobalSuggestionMeal(boolean checked);
        void onSetDietSuggestionBreakfast(boolean checked);
        void onSetDietSuggestionMorningSnacks(boolean checked);
        void onSetDietSuggestionLunch(boolean checked);
        void onSetDietSuggestionAfternoonSnacks(boolean checked);
        void onSetDietSuggestionDinner(boolean checked);
        void onSetDietSuggestionTraining(boolean checked);
        void onSetDietSuggestionPreTraining(boolean checked);
        void onSetDietSuggestionPostTraining(boolean checked);
    }


}

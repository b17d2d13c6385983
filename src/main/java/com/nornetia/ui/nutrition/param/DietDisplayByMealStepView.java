/*
 * Shows one switch row per meal slot and reports each toggle to a listener that the host context
 * must implement. init inflates the layout, binds the eight ButtonSettingGoal fields and attaches
 * a switch action to each row. Each action first runs checkIfAtLeastOneMealIsChecked, which
 * rejects any change that would leave every row off. refresh reads mParams from the base class and
 * copies the stored diary name, description and on/off value onto each row, so it relies on init
 * having bound the fields.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.HelpUtils;

public class DietDisplayByMealStepView extends BaseWizardDietView {

    /**
     * Each callback receives the new checked state of one meal row, and is called only when the
     * toggle passed the at-least-one-meal check.
     */
    public interface OnDietDisplayByMealListener {

        void onSetDisplayBreakfast(boolean visible);

        void onSetDisplayMorningSnacks(boolean visible);

        void onSetDisplayLunch(boolean visible);

        void onSetDisplayAfternoonSnacks(boolean visible);

        void onSetDisplayDinner(boolean visible);

        void onSetDisplayTraining(boolean visible);

        void onSetDisplayPreTraining(boolean visible);

        void onSetDisplayPostTraining(boolean visible);
    }

    @BindView(R.id.breakfast) ButtonSettingGoal mBreakfastButton;
    @BindView(R.id.morning_snacks) ButtonSettingGoal mMorningSnacksButton;
    @BindView(R.id.lunch) ButtonSettingGoal mLunchButton;
    @BindView(R.id.afternoon_snacks) ButtonSettingGoal mAfternoonSnacksButton;
    @BindView(R.id.dinner) ButtonSettingGoal mDinnerButton;
    @BindView(R.id.training) ButtonSettingGoal mTrainingButton;
    @BindView(R.id.pre_training) ButtonSettingGoal mPreTrainingButton;
    @BindView(R.id.post_training) ButtonSettingGoal mPostTrainingButton;

    /**
     * Receives every accepted toggle from the switch actions set up in init.
     */
    private OnDietDisplayByMealListener mListener;

    public DietDisplayByMealStepView(Context context) {
        super(context);
        // Casting the context means this constructor throws ClassCastException unless the context
        // implements OnDietDisplayByMealListener.
        mListener = (OnDietDisplayByMealListener) context;
    }

    public DietDisplayByMealStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DietDisplayByMealStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {

        // inflate attaches the layout to this view, so rootView is this view; ButterKnife then
        // fills the eight @BindView fields, which must be set before any setSwitchActions call
        // below.
        View rootView = inflate(getContext(), R.layout.wizard_diet_display_by_meal, this);
        ButterKnife.bind(this, rootView);

        // All eight rows follow the same pattern: the action checks the whole group, then forwards
        // the row's current checked state. The MealType title is a default that refresh replaces
        // when the diary has an entry for that row.
        mBreakfastButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mBreakfastButton)) {
                mListener.onSetDisplayBreakfast(mBreakfastButton.isSwitchChecked());
            }
        });
        mBreakfastButton.setTitle(MealType.BREAKFAST.toString());
        mMorningSnacksButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mMorningSnacksButton)) {
                mListener.onSetDisplayMorningSnacks(mMorningSnacksButton.isSwitchChecked());
            }
        });
        mMorningSnacksButton.setTitle(MealType.MORNING_SNACKS.toString());
        mLunchButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mLunchButton)) {
                mListener.onSetDisplayLunch(mLunchButton.isSwitchChecked());
            }
        });
        mLunchButton.setTitle(MealType.LUNCH.toString());
        mAfternoonSnacksButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mAfternoonSnacksButton)) {
                mListener.onSetDisplayAfternoonSnacks(mAfternoonSnacksButton.isSwitchChecked());
            }
        });
        mAfternoonSnacksButton.setTitle(MealType.AFTERNOON_SNACKS.toString());
        mDinnerButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mDinnerButton)) {
                mListener.onSetDisplayDinner(mDinnerButton.isSwitchChecked());
            }
        });
        mDinnerButton.setTitle(MealType.DINNER.toString());
        mTrainingButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mTrainingButton)) {
                mListener.onSetDisplayTraining(mTrainingButton.isSwitchChecked());
            }
        });
        mTrainingButton.setTitle(MealType.TRAINING.toString());
        mPreTrainingButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mPreTrainingButton)) {
                mListener.onSetDisplayPreTraining(mPreTrainingButton.isSwitchChecked());
            }
        });
        mPreTrainingButton.setTitle(MealType.PRE_TRAINING.toString());
        mPostTrainingButton.setSwitchActions(v -> {
            if (checkIfAtLeastOneMealIsChecked(mPostTrainingButton)) {
                mListener.onSetDisplayPostTraining(mPostTrainingButton.isSwitchChecked());
            }
        });
        mPostTrainingButton.setTitle(MealType.POST_TRAINING.toString());

    }

    /**
     * Returns false and forces the given row back on when all eight rows read unchecked. Example:
     * only Lunch is on and the user turns it off; every isSwitchChecked is false, so Lunch is set
     * back to true, the error text is shown and onSetDisplayLunch is not called, leaving the
     * listener's state as it was.
     */
    private boolean checkIfAtLeastOneMealIsChecked(final ButtonSettingGoal settingGoal){
        if(!mBreakfastButton.isSwitchChecked()
            && !mMorningSnacksButton.isSwitchChecked()
            && !mLunchButton.isSwitchChecked()
            && !mAfternoonSnacksButton.isSwitchChecked()
            && !mDinnerButton.isSwitchChecked()
            && !mTrainingButton.isSwitchChecked()
            && !mPreTrainingButton.isSwitchChecked()
            && !mPostTrainingButton.isSwitchChecked()){

            settingGoal.setSwitch(true);
            // The error text appears only when the view sits in a DietParamsActivity; in any other
            // context the row is still turned back on, without a message.
            if(getContext() instanceof DietParamsActivity){
                ((DietParamsActivity)getContext()).showError(getResources().getString(R.string.dietetic_display_meals_error));
            }
            return false;
        }

        return true;
    }

    /**
     * Writes one diary entry onto its row. A null entry leaves the row as it was, for example with
     * the MealType title from init.
     */
    private void refreshButton(final DietDiaryType type, final ButtonSettingGoal button) {
        DietDiary diary = mParams.getDiary(type);

        if (diary != null) {
            button.setTitle(diary.name);
            button.setSubTitle(diary.description);
            button.setSwitch(HelpUtils.toBoolean(diary.value));
        }
    }

    /**
     * Each row maps one to one to a DISPLAY_* diary type. Adding a meal means adding a field, a
     * listener method, a switch action in init and a line here.
     */
    @Override
    protected void refresh() {

        refreshButton(DietDiaryType.DISPLAY_BREAKFAST, mBreakfastButton);
        refreshButton(DietDiaryType.DISPLAY_MORNING_SNACKS, mMorningSnacksButton);
        refreshButton(DietDiaryType.DISPLAY_LUNCH, mLunchButton);
        refreshButton(DietDiaryType.DISPLAY_AFTERNOON_SNACKS, mAfternoonSnacksButton);
        refreshButton(DietDiaryType.DISPLAY_DINNER, mDinnerButton);
        refreshButton(DietDiaryType.DISPLAY_TRAINING, mTrainingButton);
        refreshButton(DietDiaryType.DISPLAY_PRE_TRAINING, mPreTrainingButton);
        refreshButton(DietDiaryType.DISPLAY_POST_TRAINING, mPostTrainingButton);
    }
}

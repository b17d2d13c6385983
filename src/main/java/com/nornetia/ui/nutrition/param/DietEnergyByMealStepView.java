/*
 * Edits how a day's energy is split across eight meal slots, as percentages that are meant to
 * total 100. An automatic switch decides whether the per-meal rows respond: while it is on, row
 * clicks do nothing, and while it is off, each click asks the listener (the host context) to edit
 * that meal. refresh reads the meal energy goals from mParams, mirrors them on the rows, derives
 * the switch state from the breakfast goal and shows the summed total on a colored gauge.
 * checkEnergyByMealTotal exposes the same sum so a caller can test for exactly 100.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

public class DietEnergyByMealStepView extends BaseWizardDietView {

    /**
     * Besides the per-meal edit requests, the host is told the automatic switch state and whether
     * its save button should be visible.
     */
    public interface OnEnergyByMealListener {

        void onSetEnergyByMealAuto(boolean visible);

        void onEditEnergyBreakfast();

        void onEditEnergyMorningSnacks();

        void onEditEnergyLunch();

        void onEditEnergyAfternoonSnacks();

        void onEditEnergyDinner();

        void onEditEnergyTraining();

        void onEditEnergyPreTraining();

        void onEditEnergyPostTraining();

        void onSetEnergySaveButtonVisibility(final boolean visibility);
    }

    @BindView(R.id.target_energy_by_meal_automatic) ButtonSettingGoal mTargetEnergyAutomaticButton;
    @BindView(R.id.target_breakfast_energy) ButtonSettingGoal mTargetBreakfastButton;
    @BindView(R.id.target_morning_snacks_energy) ButtonSettingGoal mTargetMorningSnacksButton;
    @BindView(R.id.target_lunch_energy) ButtonSettingGoal mTargetLunchButton;
    @BindView(R.id.target_afternoon_snacks_energy) ButtonSettingGoal mTargetAfternoonSnacksButton;
    @BindView(R.id.target_dinner_energy) ButtonSettingGoal mTargetDinnerButton;
    @BindView(R.id.target_training_energy) ButtonSettingGoal mTargetTrainingButton;
    @BindView(R.id.target_pre_training_energy) ButtonSettingGoal mTargetPreTrainingButton;
    @BindView(R.id.target_post_training_energy) ButtonSettingGoal mTargetPostTrainingButton;
    /**
     * Row that shows the sum of the eight meal percentages; init disables it and
     * refreshEnergyTotal sets its progress and color.
     */
    @BindView(R.id.target_energy_total) ButtonSettingGoal mTargetTotalButton;

    /**
     * refresh adjusts this container's bottom padding to leave room for the bottom bar buttons.
     */
    @BindView(R.id.buttons_container) View mButtonsContainerView;

    private OnEnergyByMealListener mListener;

    public DietEnergyByMealStepView(Context context) {
        super(context);
        // Every constructor casts the context, so the view works only in a context that implements
        // OnEnergyByMealListener; any other context makes construction throw ClassCastException.
        mListener = (OnEnergyByMealListener) context;
    }

    public DietEnergyByMealStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = (OnEnergyByMealListener) context;
    }

    public DietEnergyByMealStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListener = (OnEnergyByMealListener) context;
    }

    @Override
    void init() {

        View rootView = inflate(getContext(), R.layout.wizard_diet_energy_by_meal, this);
        ButterKnife.bind(this, rootView);

        // Along with the action, the switch row receives the nine dependent rows, the total
        // included.
        mTargetEnergyAutomaticButton.setSwitchActions(v -> {
            mListener.onSetEnergyByMealAuto(mTargetEnergyAutomaticButton.isSwitchChecked());
        }, new ButtonSettingGoal[]{mTargetBreakfastButton, mTargetMorningSnacksButton, mTargetLunchButton, mTargetAfternoonSnacksButton, mTargetDinnerButton, mTargetTrainingButton, mTargetPreTrainingButton, mTargetPostTrainingButton, mTargetTotalButton});
        mTargetEnergyAutomaticButton.setTitle(getContext().getString(R.string.automatic_coach));
        mTargetEnergyAutomaticButton.setSubTitle(getContext().getString(R.string.dietetic_goal_header_energy_by_meal_subtitle));
        // Each meal row forwards a click only in manual mode, so this check is what stops edits
        // while automatic mode is on.
        mTargetBreakfastButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyBreakfast();
            }
        });
        mTargetMorningSnacksButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyMorningSnacks();
            }
        });
        mTargetLunchButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyLunch();
            }
        });
        mTargetAfternoonSnacksButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyAfternoonSnacks();
            }
        });
        mTargetDinnerButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyDinner();
            }
        });
        mTargetTrainingButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyTraining();
            }
        });
        mTargetPostTrainingButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyPostTraining();
            }
        });
        mTargetPreTrainingButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergyPreTraining();
            }
        });
        mTargetTotalButton.disable();

    }

    @Override
    protected void refresh() {

        // With an active nutrition plan, the switch row becomes an information row: its action is
        // removed, it names the plan, and every meal row and the total are hidden. The goal
        // refresh below still runs, so the hidden rows keep current values.
        if (isCurrentNutritionPlan()) {

            mTargetEnergyAutomaticButton.setSwitchActions(null);
            mTargetEnergyAutomaticButton.setTitle(getContext().getString(R.string.nutrition_plan_active));
            mTargetEnergyAutomaticButton.setSubTitle(getContext().getString(R.string.nutrition_plan_active_desc, mCurrentNutritionPlan.getName()));
            mTargetBreakfastButton.setVisibility(View.GONE);
            mTargetMorningSnacksButton.setVisibility(View.GONE);
            mTargetLunchButton.setVisibility(View.GONE);
            mTargetAfternoonSnacksButton.setVisibility(View.GONE);
            mTargetDinnerButton.setVisibility(View.GONE);
            mTargetTrainingButton.setVisibility(View.GONE);
            mTargetPostTrainingButton.setVisibility(View.GONE);
            mTargetPreTrainingButton.setVisibility(View.GONE);
            mTargetTotalButton.setVisibility(View.GONE);
        }

        // The breakfast goal also serves as the flag for automatic mode, where an empty value
        // means automatic. Example: a value of "" turns the switch on and "25" turns it off; if
        // there is no breakfast goal, the switch keeps its previous state.
        DietGoal goal = mParams.getGoal(DietGoalType.MEAL_BREAKFAST_ENERGY);

        refresh(mTargetBreakfastButton, goal);
        if (goal != null) {
            mTargetEnergyAutomaticButton.setSwitch(TextUtils.isEmpty(goal.value));
        }

        refresh(mTargetMorningSnacksButton, mParams.getGoal(DietGoalType.MEAL_MORNING_SNACKS_ENERGY));
        refresh(mTargetLunchButton, mParams.getGoal(DietGoalType.MEAL_LUNCH_ENERGY));
        refresh(mTargetAfternoonSnacksButton, mParams.getGoal(DietGoalType.MEAL_AFTERNOON_SNACKS_ENERGY));
        refresh(mTargetDinnerButton, mParams.getGoal(DietGoalType.MEAL_DINNER_ENERGY));
        refresh(mTargetTrainingButton, mParams.getGoal(DietGoalType.MEAL_TRAINING_ENERGY));
        refresh(mTargetPostTrainingButton, mParams.getGoal(DietGoalType.MEAL_POST_TRAINING_ENERGY));
        refresh(mTargetPreTrainingButton, mParams.getGoal(DietGoalType.MEAL_PRE_TRAINING_ENERGY));
        refreshEnergyTotal();

        // Save is offered only in manual mode with no active plan; for example, no plan and the
        // switch off gives true, while an active plan gives false whatever the switch says.
        mListener.onSetEnergySaveButtonVisibility(isCurrentNutritionPlan() || mTargetEnergyAutomaticButton.isSwitchChecked() ? false : true);
        // In manual mode the bottom padding is the bottom bar button height plus 6 dp, so the last
        // rows are not hidden behind the buttons; in automatic mode it drops to 0. This depends
        // only on the switch, not on the active plan.
        mButtonsContainerView.setPadding(mButtonsContainerView.getPaddingLeft(), mButtonsContainerView.getPaddingTop(), mButtonsContainerView.getPaddingRight(), !mTargetEnergyAutomaticButton.isSwitchChecked() ? ((int) (getResources().getDimension(R.dimen.bottom_bar_buttons_height) + UIUtils.getDpAsPixels(6))) : 0);
    }

    /**
     * A null goal leaves the row unchanged. The recommended-value subtitle is set only when
     * recommendedValue is non-empty, formatted for the locale with a percent sign, so otherwise
     * the row keeps any earlier subtitle. Progress comes from the goal's value converted to an
     * int.
     */
    private void refresh(final ButtonSettingGoal button, final DietGoal dietGoal) {
        if (dietGoal != null) {
            button.setTitle(dietGoal.name);

            if (!TextUtils.isEmpty(dietGoal.recommendedValue)) {
                button.setSubTitle(getContext().getString(R.string.recommended_value, StringUtils.formatStringFloatToLocale(dietGoal.recommendedValue) + "%"));
            }
            button.setProgress(HelpUtils.toInt(dietGoal.getValue()));
        }
    }

    /**
     * Colors the total gauge by comparing it with 100: below 100 uses gauge_fill_less, above uses
     * gauge_fill_overflow and exactly 100 uses gauge_fill_normal. Example: 25+10+30+10+25+0+0+0 =
     * 100 gives the normal color, and 95 gives the less color.
     */
    private void refreshEnergyTotal() {
        int totalValue = getEnergyByMealTotal();
        mTargetTotalButton.setProgress(totalValue);
        int fillColor = totalValue < 100 ? ContextCompat.getColor(getContext(), R.color.gauge_fill_less) : totalValue > 100 ? ContextCompat.getColor(getContext(), R.color.gauge_fill_overflow) : ContextCompat.getColor(getContext(), R.color.gauge_fill_normal);
        mTargetTotalButton.setGaugeColor(fillColor);
    }

    /**
     * True only when the eight percentages sum to exactly 100. A missing goal makes the sum 0, so
     * this is false whenever any meal goal is absent.
     */
    public boolean checkEnergyByMealTotal() {
        return getEnergyByMealTotal() == 100;
    }

    /**
     * Sums the eight goals only when every one of them exists; a single null goal makes the result
     * 0 instead of a partial sum, and the gauge then shows that as under 100.
     */
    private int getEnergyByMealTotal() {
        DietGoal breakfastGoal = mParams.getGoal(DietGoalType.MEAL_BREAKFAST_ENERGY);
        DietGoal morningSnacksGoal = mParams.getGoal(DietGoalType.MEAL_MORNING_SNACKS_ENERGY);
        DietGoal lunchGoal = mParams.getGoal(DietGoalType.MEAL_LUNCH_ENERGY);
        DietGoal afternoonSnacksGoal = mParams.getGoal(DietGoalType.MEAL_AFTERNOON_SNACKS_ENERGY);
        DietGoal dinnerGoal = mParams.getGoal(DietGoalType.MEAL_DINNER_ENERGY);
        DietGoal trainingGoal = mParams.getGoal(DietGoalType.MEAL_TRAINING_ENERGY);
        DietGoal postTrainingGoal = mParams.getGoal(DietGoalType.MEAL_POST_TRAINING_ENERGY);
        DietGoal preTrainingGoal = mParams.getGoal(DietGoalType.MEAL_PRE_TRAINING_ENERGY);

        if (breakfastGoal != null && morningSnacksGoal != null && lunchGoal != null && afternoonSnacksGoal != null && dinnerGoal != null && trainingGoal != null && postTrainingGoal != null && preTrainingGoal != null) {
            return HelpUtils.toInt(breakfastGoal.getValue()) + HelpUtils.toInt(morningSnacksGoal.getValue()) + HelpUtils.toInt(lunchGoal.getValue()) + HelpUtils.toInt(afternoonSnacksGoal.getValue()) + HelpUtils.toInt(dinnerGoal.getValue()) + HelpUtils.toInt(trainingGoal.getValue()) + HelpUtils.toInt(postTrainingGoal.getValue()) + HelpUtils.toInt(preTrainingGoal.getValue());
        }

        return 0;
    }
}

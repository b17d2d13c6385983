/*
 * Shows one wizard step for the daily energy target: a switch that chooses automatic mode and a
 * button for entering a value by hand, both filled from the inherited mParams goals. init inflates
 * the layout, binds the two buttons and wires clicks to the hosting context through
 * OnEnergyGoalListener. refresh then copies the ENERGY_GOAL entry into both widgets. refresh needs
 * init to have run first, because it writes to the bound buttons. When isCurrentNutritionPlan() is
 * true, the step replaces the switch text with the active plan's name and hides the manual button.
 */
package com.nornetia.ui.nutrition.param;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.StringUtils;

public class DietEnergyStepView extends BaseWizardDietView {

    @BindView(R.id.target_energy_automatic)
    ButtonSettingGoal mTargetEnergyAutomaticButton;
    @BindView(R.id.target_energy)
    ButtonSettingGoal mTargetEnergyButton;

    /**
     * Host that receives both user actions. It is taken from the constructor's context rather than
     * set later, so it is non-null once the view exists.
     */
    private OnEnergyGoalListener mListener;

    /**
     * Each constructor casts the context unconditionally, so a context that does not implement
     * OnEnergyGoalListener fails here with a ClassCastException.
     */
    public DietEnergyStepView(Context context) {
        super(context);
        mListener = (OnEnergyGoalListener) context;
    }

    public DietEnergyStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = (OnEnergyGoalListener) context;
    }

    public DietEnergyStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListener = (OnEnergyGoalListener) context;
    }

    @Override
    void init() {
        final View view = inflate(getContext(), R.layout.wizard_diet_energy_goal, this);
        ButterKnife.bind(this, view);

        // The switch reports its new checked state to the host. The manual target button is passed
        // along with it to the switch widget.
        mTargetEnergyAutomaticButton.setSwitchActions(v -> mListener.onSetEnergyAuto(mTargetEnergyAutomaticButton.isSwitchChecked()), mTargetEnergyButton);
        mTargetEnergyAutomaticButton.setTitle(getContext().getString(R.string.automatic_coach));
        mTargetEnergyAutomaticButton.setSubTitle(getContext().getString(R.string.dietetic_goal_header_energy_subtitle));

        // Manual editing is only offered while automatic mode is off; in automatic mode a tap on
        // the target button does nothing.
        mTargetEnergyButton.setOnClickListener(v -> {
            if (!mTargetEnergyAutomaticButton.isSwitchChecked()) {
                mListener.onEditEnergy();
            }
        });
    }

    @Override
    protected void refresh() {

        // This block only relabels and hides widgets; the goal block below still runs and fills
        // the now hidden manual button.
        if (isCurrentNutritionPlan()) {
            mTargetEnergyAutomaticButton.setSwitchActions(null);
            mTargetEnergyAutomaticButton.setTitle(getContext().getString(R.string.nutrition_plan_active));
            mTargetEnergyAutomaticButton.setSubTitle(getContext().getString(R.string.nutrition_plan_active_desc, mCurrentNutritionPlan.getName()));
            mTargetEnergyButton.setVisibility(GONE);
        }

        DietGoal goal_energy_target = mParams.getGoal(DietGoalType.ENERGY_GOAL);
        if (goal_energy_target != null) {
            mTargetEnergyButton.setTitle(goal_energy_target.name);
            // The subtitle is skipped when no recommendation exists. For example, a
            // recommendedValue of "2000" is locale-formatted and followed by a space and the
            // current unit's abbreviation.
            if (!TextUtils.isEmpty(goal_energy_target.recommendedValue)) {
                mTargetEnergyButton.setSubTitle(getContext().getString(R.string.recommended_value, StringUtils.formatStringFloatToLocale(goal_energy_target.recommendedValue) + " " + EnergyUnits.getCurrentEnergyUnit().toAbbrString()));
            }
            mTargetEnergyButton.setValue(EnergyUnits.toString(goal_energy_target.getValue(), true));

            // Automatic mode is inferred from the raw value field: an empty or null value turns
            // the switch on, and a value such as "1800" turns it off.
            mTargetEnergyAutomaticButton.setSwitch(TextUtils.isEmpty(goal_energy_target.value));
        }
    }

    public interface OnEnergyGoalListener {

        void onEditEnergy();

        void onSetEnergyAuto(boolean checked);
    }
}

/*
 * Shows the wizard's overview step of diet settings, with one ButtonSettingGoal per setting: body
 * measurements, weight and energy targets, meal options, physical activity and burned energy. init
 * inflates the layout, binds the buttons, sets the fixed titles and sends every tap to an
 * OnMainGoalsListener taken from the constructing context. refresh then rebuilds each button's
 * title, subtitle and value from the inherited mParams goals and diary entries. A missing entry
 * leaves its button untouched. Several energy and nutrient rows show a summary label, with an
 * active nutrition plan taking priority over a custom or automatic value. The meal rows show a
 * count of enabled meals. refresh writes to the bound buttons, so init must have run first.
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
import com.nornetia.model.HeightUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.model.nutrition.PhysicalActivitiesList;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.HelpUtils;

public class DietMainStepView extends BaseWizardDietView {

    @BindView(R.id.current_weight)
    ButtonSettingGoal mCurrentWeightButton;

    @BindView(R.id.current_height)
    ButtonSettingGoal mCurrentHeightButton;

    @BindView(R.id.target_weight)
    ButtonSettingGoal mTargetWeightButton;

    @BindView(R.id.target_energy)
    ButtonSettingGoal mTargetEnergyButton;

    @BindView(R.id.target_energy_by_meal)
    ButtonSettingGoal mTargetEnergyByMealButton;

    @BindView(R.id.target_nutrients)
    ButtonSettingGoal mTargetNutrientsButton;

    @BindView(R.id.physical_activity_level)
    ButtonSettingGoal mPhysicalActivityLevelButton;

    @BindView(R.id.display_by_meal)
    ButtonSettingGoal mDisplayByMealButton;

    @BindView(R.id.display_proximate_by_meal)
    ButtonSettingGoal mDisplayProximateByMealButton;

    @BindView(R.id.default_meal)
    ButtonSettingGoal mDefaultMealButton;

    @BindView(R.id.add_burned_energy)
    ButtonSettingGoal mAddBurnedEnergyButton;

    /**
     * Target of every click handler in init. Each handler dereferences it at click time.
     */
    private OnMainGoalsListener mListener;

    public DietMainStepView(Context context) {
        super(context);
        // The single-argument constructor casts unconditionally and throws if the context does not
        // implement OnMainGoalsListener.
        mListener = (OnMainGoalsListener) context;
    }

    public DietMainStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Here the cast is guarded: a context without the interface leaves mListener unset rather
        // than failing during construction.
        if (context instanceof OnMainGoalsListener) {
            mListener = (OnMainGoalsListener) context;
        }
    }

    public DietMainStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof OnMainGoalsListener) {
            mListener = (OnMainGoalsListener) context;
        }
    }

    @Override
    void init() {
        final View view = inflate(getContext(), R.layout.wizard_diet_main_params, this);
        // The buttons are bound to the inflated child layout, whose root is this view, because
        // inflate was given this as the parent.
        ButterKnife.bind(this, view);

        mCurrentWeightButton.setOnClickListener(v -> mListener.onEditCurrentWeight());
        mCurrentHeightButton.setOnClickListener(v -> mListener.onEditCurrentHeight());
        mTargetWeightButton.setOnClickListener(v -> mListener.onEditTargetWeight());

        mTargetEnergyButton.setOnClickListener(v -> mListener.onShowTargetEnergyView());
        mTargetEnergyButton.setVisibility(VISIBLE);
        mTargetEnergyByMealButton.setOnClickListener(v -> mListener.onShowTargetEnergyByMealView());
        mTargetEnergyByMealButton.setTitle(getContext().getString(R.string.dietetic_goal_header_energy_by_meal));
        mTargetEnergyByMealButton.setVisibility(VISIBLE);
        mTargetNutrientsButton.setOnClickListener(v -> mListener.onShowTargetNutrientsView());
        mTargetNutrientsButton.setTitle(getContext().getString(R.string.dietetic_goal_header_nutrients));
        mTargetNutrientsButton.setVisibility(VISIBLE);

        mPhysicalActivityLevelButton.setOnClickListener(v -> mListener.onEditPhysicalActivityLevel());

        mDisplayByMealButton.setOnClickListener(v -> mListener.onShowDisplayByMealView());
        mDisplayByMealButton.setTitle(getContext().getString(R.string.dietetic_goal_header_display_by_meal));
        mDefaultMealButton.setOnClickListener(v -> mListener.onShowDefaultMealView());
        mDefaultMealButton.setTitle(getContext().getString(R.string.dietetic_goal_header_default_by_meal));
        // The display-nutrients row is a switch, not a click target. The listener receives the
        // switch's checked state after each toggle.
        mDisplayProximateByMealButton.setSwitchActions(v -> mListener.onSetDisplayProximatesByMeal(mDisplayProximateByMealButton.isSwitchChecked()));

        mAddBurnedEnergyButton.setOnClickListener(v -> mListener.onEditBurnedEnergy());
    }

    @Override
    protected void refresh() {

        // Weight and height use the same pattern. An empty value shows blank text and marks the
        // row as still to be filled; otherwise the value is formatted through the unit helper.
        DietGoal goal_weight_user = mParams.getGoal(DietGoalType.WEIGHT);
        if (goal_weight_user != null) {
            mCurrentWeightButton.setTitle(goal_weight_user.name);
            // The empty check runs before formatting, so WeightUnits.toString never receives an
            // empty or null value from this row.
            mCurrentWeightButton.setValue(!TextUtils.isEmpty(goal_weight_user.value) ? WeightUnits.toString(goal_weight_user.value, true, false) : "");
            mCurrentWeightButton.setToBeFill(TextUtils.isEmpty(goal_weight_user.value));
        }

        DietGoal goal_height_user = mParams.getGoal(DietGoalType.HEIGHT);
        if (goal_height_user != null) {
            mCurrentHeightButton.setTitle(goal_height_user.name);
            mCurrentHeightButton.setValue(!TextUtils.isEmpty(goal_height_user.value) ? HeightUnits.toString(goal_height_user.value, true, false) : "");
            mCurrentHeightButton.setToBeFill(TextUtils.isEmpty(goal_height_user.value));
        }

        DietGoal goal_weight_target = mParams.getGoal(DietGoalType.WEIGHT_GOAL);
        if (goal_weight_target != null) {
            mTargetWeightButton.setTitle(goal_weight_target.name);
            // Unlike current weight, an empty target weight is not flagged as required; the row
            // just shows the "none" string.
            mTargetWeightButton.setValue(!TextUtils.isEmpty(goal_weight_target.value) ? WeightUnits.toString(goal_weight_target.value, true, false) : getContext().getString(R.string.none));
        }

        DietGoal goal_energy_target = mParams.getGoal(DietGoalType.ENERGY_GOAL);
        if (goal_energy_target != null) {
            mTargetEnergyButton.setTitle(goal_energy_target.name);

            // The label is chosen in priority order: an active nutrition plan first, then an
            // explicit value formatted in the current energy unit, then the "automatic" string
            // when the value is empty.
            mTargetEnergyButton.setValue(isCurrentNutritionPlan() ? getContext().getString(R.string.nutrition_plan_active) : !TextUtils.isEmpty(goal_energy_target.value) ? EnergyUnits.toString(goal_energy_target.value, true) : getContext().getString(R.string.automatic));
        }

        // Only the breakfast energy entry is checked. A custom value there labels the whole
        // by-meal row "custom", and an empty one labels it "automatic", unless a plan is active.
        DietGoal goal_energy_meal_target = mParams.getGoal(DietGoalType.MEAL_BREAKFAST_ENERGY);
        if (goal_energy_meal_target != null) {
            mTargetEnergyByMealButton.setValue(isCurrentNutritionPlan() ? getContext().getString(R.string.nutrition_plan_active) : !TextUtils.isEmpty(goal_energy_meal_target.value) ? getContext().getString(R.string.custom) : getContext().getString(R.string.automatic));
        }

        // Likewise, the protein percentage entry alone decides whether the nutrients row reads
        // custom or automatic.
        DietGoal goal_nutrient_target = mParams.getGoal(DietGoalType.PERCENT_PROT);
        if (goal_nutrient_target != null) {
            mTargetNutrientsButton.setValue(isCurrentNutritionPlan() ? getContext().getString(R.string.nutrition_plan_active) : !TextUtils.isEmpty(goal_nutrient_target.value) ? getContext().getString(R.string.custom) : getContext().getString(R.string.automatic));
        }

        DietGoal goal_physical_activity = mParams.getGoal(DietGoalType.PHYSICAL_ACTIVITY);
        if (goal_physical_activity != null) {
            mPhysicalActivityLevelButton.setTitle(goal_physical_activity.name);
            mPhysicalActivityLevelButton.setSubTitle(goal_physical_activity.description);
            // The stored value is turned into display text by looking it up in the goal's own list
            // of options.
            mPhysicalActivityLevelButton.setValue(PhysicalActivitiesList.fromValue(goal_physical_activity.value, goal_physical_activity.list));
        }

        DietDiary diary_display_PCF = mParams.getDiary(DietDiaryType.DISPLAY_PCF);
        if (diary_display_PCF != null) {
            mDisplayProximateByMealButton.setTitle(diary_display_PCF.name);
            mDisplayProximateByMealButton.setSubTitle(diary_display_PCF.description);
            // The stored string is turned into the switch state through HelpUtils.toBoolean.
            mDisplayProximateByMealButton.setSwitch(HelpUtils.toBoolean(diary_display_PCF.value));
        }

        DietDiary diary_burned_energy = mParams.getDiary(DietDiaryType.ADD_BURNED_ENERGY);
        if (diary_burned_energy != null) {
            mAddBurnedEnergyButton.setTitle(diary_burned_energy.name);
            mAddBurnedEnergyButton.setSubTitle(diary_burned_energy.description);
            // The stored value is shown followed by a percent sign, so "10" is shown as "10%".
            mAddBurnedEnergyButton.setValue(diary_burned_energy.value + "%");
        }

        // total counts how many of the eight display-by-meal diary entries exist, and
        // nb_display_by_meal counts how many of them are true. Absent entries affect neither
        // count.
        int total = 0;
        int nb_display_by_meal = 0;

        DietDiary diary_display_by_meal_breakfast = mParams.getDiary(DietDiaryType.DISPLAY_BREAKFAST);
        if (diary_display_by_meal_breakfast != null) {
            total++;
            // Each present entry adds one to total and, when it parses as true, one to the enabled
            // count. For example, eight entries with three true give total 8 and count 3.
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_breakfast.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_morning_snacks = mParams.getDiary(DietDiaryType.DISPLAY_MORNING_SNACKS);
        if (diary_display_by_meal_morning_snacks != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_morning_snacks.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_lunch = mParams.getDiary(DietDiaryType.DISPLAY_LUNCH);
        if (diary_display_by_meal_lunch != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_lunch.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_afternoon_snacks = mParams.getDiary(DietDiaryType.DISPLAY_AFTERNOON_SNACKS);
        if (diary_display_by_meal_afternoon_snacks != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_afternoon_snacks.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_dinner = mParams.getDiary(DietDiaryType.DISPLAY_DINNER);
        if (diary_display_by_meal_dinner != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_dinner.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_training = mParams.getDiary(DietDiaryType.DISPLAY_TRAINING);
        if (diary_display_by_meal_training != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_training.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_pre_training = mParams.getDiary(DietDiaryType.DISPLAY_PRE_TRAINING);
        if (diary_display_by_meal_pre_training != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_pre_training.value) ? 1 : 0);
        }
        DietDiary diary_display_by_meal_post_training = mParams.getDiary(DietDiaryType.DISPLAY_POST_TRAINING);
        if (diary_display_by_meal_post_training != null) {
            total++;
            nb_display_by_meal += (HelpUtils.toBoolean(diary_display_by_meal_post_training.value) ? 1 : 0);
        }

        // Set number of displayed meals label
        mDisplayByMealButton.setValue(total == nb_display_by_meal ? getContext().getString(R.string.all_meals) : nb_display_by_meal == 0 ? getContext().getString(R.string.no_meal) : getContext().getResources().getQuantityString(R.plurals.nb_meals, nb_display_by_meal, nb_display_by_meal));

        // Suggestion settings are read here but not shown
        DietDiary diary_suggest_food = mParams.getDiary(DietDiaryType.SUGGEST_FOOD);
        if (diary_suggest_food == null || !HelpUtils.toBoolean(diary_suggest_food.value)) {

            DietDiary diary_suggest_food_breakfast = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_BREAKFAST);
            if (diary_suggest_food_breakfast != null) {
                HelpUtils.toBoolean(diary_suggest_food_breakfast.value);
            }
            DietDiary diary_suggest_food_morning_snacks = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_MORNING_SNACKS);
            if (diary_suggest_food_morning_snacks != null) {
                HelpUtils.toBoolean(diary_suggest_food_morning_snacks.value);
            }
            DietDiary diary_suggest_food_lunch = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_LUNCH);
            if (diary_suggest_food_lunch != null) {
                HelpUtils.toBoolean(diary_suggest_food_lunch.value);
            }
            DietDiary diary_suggest_food_afternoon_snacks = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_AFTERNOON_SNACKS);
            if (diary_suggest_food_afternoon_snacks != null) {
                HelpUtils.toBoolean(diary_suggest_food_afternoon_snacks.value);
            }
            DietDiary diary_suggest_food_dinner = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_DINNER);
            if (diary_suggest_food_dinner != null) {
                HelpUtils.toBoolean(diary_suggest_food_dinner.value);
            }
            DietDiary diary_suggest_food_breakfast_training = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_TRAINING);
            if (diary_suggest_food_breakfast_training != null) {
                HelpUtils.toBoolean(diary_suggest_food_breakfast_training.value);
            }
            DietDiary diary_suggest_food_pre_training = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_PRE_TRAINING);
            if (diary_suggest_food_pre_training != null) {
                HelpUtils.toBoolean(diary_suggest_food_pre_training.value);
            }
            DietDiary diary_suggest_food_post_training = mParams.getDiary(DietDiaryType.SUGGEST_FOOD_POST_TRAINING);
            if (diary_suggest_food_post_training != null) {
                HelpUtils.toBoolean(diary_suggest_food_post_training.value);
            }

        }

        // Set number of default meals
        int nb_default_meal_total = 0;
        // Same counting scheme as for display by meal, but an entry counts as set only when it has
        // a meal with a non-empty id, not when its value is true.
        int nb_default_meal_by_meal = 0;

        DietDiary diary_default_meal_breakfast = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_BREAKFAST);
        if (diary_default_meal_breakfast != null) {
            nb_default_meal_total++;
            // The meal != null check comes before the id access, so an entry with no meal object
            // counts as unset instead of throwing.
            nb_default_meal_by_meal += (diary_default_meal_breakfast.meal != null && !TextUtils.isEmpty(diary_default_meal_breakfast.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_morning_snacks = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_MORNING_SNACKS);
        if (diary_default_meal_morning_snacks != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_morning_snacks.meal != null && !TextUtils.isEmpty(diary_default_meal_morning_snacks.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_lunch = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_LUNCH);
        if (diary_default_meal_lunch != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_lunch.meal != null && !TextUtils.isEmpty(diary_default_meal_lunch.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_afternoon_snacks = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_AFTERNOON_SNACKS);
        if (diary_default_meal_afternoon_snacks != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_afternoon_snacks.meal != null && !TextUtils.isEmpty(diary_default_meal_afternoon_snacks.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_dinner = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_DINNER);
        if (diary_default_meal_dinner != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_dinner.meal != null && !TextUtils.isEmpty(diary_default_meal_dinner.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_training = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_TRAINING);
        if (diary_default_meal_training != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_training.meal != null && !TextUtils.isEmpty(diary_default_meal_training.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_pre_training = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_PRE_TRAINING);
        if (diary_default_meal_pre_training != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_pre_training.meal != null && !TextUtils.isEmpty(diary_default_meal_pre_training.meal.id) ? 1 : 0);
        }
        DietDiary diary_default_meal_post_training = mParams.getDiary(DietDiaryType.DEFAULT_MEAL_POST_TRAINING);
        if (diary_default_meal_post_training != null) {
            nb_default_meal_total++;
            nb_default_meal_by_meal += (diary_default_meal_post_training.meal != null && !TextUtils.isEmpty(diary_default_meal_post_training.meal.id) ? 1 : 0);
        }
        // Equal counts give "all meals", a count of zero gives "no meal", and anything else uses
        // the quantity string. For example, 8 present with 3 set gives the plural for 3. When no
        // entries exist, both counts are 0 and the first test yields "all meals".
        mDefaultMealButton.setValue(nb_default_meal_total == nb_default_meal_by_meal ? getContext().getString(R.string.all_meals) : nb_default_meal_by_meal == 0 ? getContext().getString(R.string.no_meal) : getContext().getResources().getQuantityString(R.plurals.nb_meals, nb_default_meal_by_meal, nb_default_meal_by_meal));
    }

    /**
     * Callbacks the hosting context must provide for this step. Each one corresponds to a row tap,
     * except onSetDisplayProximatesByMeal, which carries the switch state.
     */
    public interface OnMainGoalsListener {

        void onEditCurrentWeight();

        void onEditCurrentHeight();

        void onEditTargetWeight();

        void onShowTargetEnergyView();

        void onShowTargetEnergyByMealView();

        void onShowTargetNutrientsView();

        void onEditPhysicalActivityLevel();

        void onShowDisplayByMealView();

        void onShowDefaultMealView();

        void onShowSuggestionByMealView();

        /**
         * Called with the switch's state after the user toggles it, not with a toggled copy of the
         * stored value.
         */
        void onSetDisplayProximatesByMeal(boolean checked);

        void onEditBurnedEnergy();
    }
}

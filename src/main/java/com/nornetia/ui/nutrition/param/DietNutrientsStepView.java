/*
 * Shows one wizard step that splits daily energy between carbohydrates, proteins and fats as
 * percentages, read from the inherited mParams goals. init inflates the layout, binds the views
 * and wires an automatic switch plus per-nutrient click handlers that forward to the host's
 * OnNutrientGoalListener. refresh pulls the PERCENT_CARB, PERCENT_PROT and PERCENT_FAT goals into
 * the buttons, sums them on a gauge and writes a grams-per-body-weight hint under each nutrient.
 * The view edits nothing itself: it reports clicks and switch changes and redraws only when
 * refresh runs again.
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
import com.nornetia.R2;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.text.DecimalFormat;

public class DietNutrientsStepView extends BaseWizardDietView {

    @BindView(R2.id.target_nutrients_automatic)
    ButtonSettingGoal mTargetNutrientsAutomaticButton;

    @BindView(R2.id.target_nutrients_carbs)
    ButtonSettingGoal mTargetNutrientsCarbsButton;

    @BindView(R2.id.target_nutrients_proteins)
    ButtonSettingGoal mTargetNutrientsProteinsButton;

    @BindView(R2.id.target_nutrients_fats)
    ButtonSettingGoal mTargetNutrientsFatsButton;

    @BindView(R2.id.target_nutrients_total)
    ButtonSettingGoal mTargetNutrientsTotalButton;

    @BindView(R2.id.buttons_container)
    View mButtonsContainerView;

    /**
     * Host callbacks. Every constructor casts the Context to this interface, so the view must be
     * created with a Context that implements it or construction fails with ClassCastException.
     */
    private OnNutrientGoalListener mListener;

    public DietNutrientsStepView(Context context) {
        super(context);
        mListener = (OnNutrientGoalListener)context;
    }

    public DietNutrientsStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = (OnNutrientGoalListener)context;
    }

    public DietNutrientsStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListener = (OnNutrientGoalListener)context;
    }

    @Override
    void init() {
        View view = View.inflate(getContext(), R.layout.wizard_diet_nutrients_goal, this);
        ButterKnife.bind(this, view);

        // The lambda reads mListener when the switch fires, not when it is created, so it uses the
        // value the constructors assign.
        mTargetNutrientsAutomaticButton.setSwitchActions(v ->
                        mListener.onSetNutrientAuto(mTargetNutrientsAutomaticButton.isSwitchChecked())
                ,
                mTargetNutrientsCarbsButton, mTargetNutrientsProteinsButton, mTargetNutrientsFatsButton, mTargetNutrientsTotalButton);

        mTargetNutrientsAutomaticButton.setTitle(getContext().getString(R.string.automatic_coach));

        mTargetNutrientsAutomaticButton.setSubTitle(getContext().getString(R.string.dietetic_goal_header_nutrients_subtitle));

        // Nutrient edits open only in manual mode. While the automatic switch is on, clicks on
        // carbs, proteins or fats are ignored.
        mTargetNutrientsCarbsButton.setOnClickListener(v -> {
            if (!mTargetNutrientsAutomaticButton.isSwitchChecked()) {
                mListener.onEditCarbs();
            }
        });

        mTargetNutrientsProteinsButton.setOnClickListener(v -> {
            if (!mTargetNutrientsAutomaticButton.isSwitchChecked()) {
                mListener.onEditProts();
            }
        });

        mTargetNutrientsFatsButton.setOnClickListener(v -> {
            if (!mTargetNutrientsAutomaticButton.isSwitchChecked()) {
                mListener.onEditFats();
            }
        });

        // The total row is display-only and is fed by refreshNutrientsTotal.
        mTargetNutrientsTotalButton.disable();
    }

    @Override
    protected void refresh() {

        // With an active nutrition plan the switch loses its actions, the header names the plan
        // and all four nutrient rows are hidden. The goals below are still read and the rows still
        // filled, just not shown.
        if (isCurrentNutritionPlan()) {
            mTargetNutrientsAutomaticButton.setSwitchActions(null);
            mTargetNutrientsAutomaticButton.setTitle(getContext().getString(R.string.nutrition_plan_active));
            mTargetNutrientsAutomaticButton.setSubTitle(getContext().getString(R.string.nutrition_plan_active_desc, mCurrentNutritionPlan.getName()));
            mTargetNutrientsCarbsButton.setVisibility(View.GONE);
            mTargetNutrientsProteinsButton.setVisibility(View.GONE);
            mTargetNutrientsFatsButton.setVisibility(View.GONE);
            mTargetNutrientsTotalButton.setVisibility(View.GONE);
        }

        DietGoal dietGoalCarbs = mParams.getGoal(DietGoalType.PERCENT_CARB);
        refresh(mTargetNutrientsCarbsButton, dietGoalCarbs);

        if (dietGoalCarbs != null) {
            // Automatic mode is inferred from the stored carbs value: an empty value checks the
            // switch, so "" gives on and "45" gives off. Without a carbs goal the switch keeps its
            // previous state.
            mTargetNutrientsAutomaticButton.setSwitch(TextUtils.isEmpty(dietGoalCarbs.value));
        }

        DietGoal dietGoalProt = mParams.getGoal(DietGoalType.PERCENT_PROT);
        refresh(mTargetNutrientsProteinsButton, dietGoalProt);

        DietGoal dietGoalFats = mParams.getGoal(DietGoalType.PERCENT_FAT);
        refresh(mTargetNutrientsFatsButton, dietGoalFats);

        refreshNutrientsTotal();

        refreshProteinsPortionByBodyweight();
        refreshCarbsPortionByBodyweight();
        refreshFatsPortionByBodyweight();

        // The save button is offered only in manual mode outside an active plan. In that mode the
        // bottom padding reserves bottom_bar_buttons_height plus 6 dp; it drops to 0 when the
        // switch is on.
        mListener.onSetNutrientsSaveButtonVisibility(!isCurrentNutritionPlan() && !mTargetNutrientsAutomaticButton.isSwitchChecked());
        mButtonsContainerView.setPadding(mButtonsContainerView.getPaddingLeft(),
                mButtonsContainerView.getPaddingTop(),
                mButtonsContainerView.getPaddingRight(),
                !mTargetNutrientsAutomaticButton.isSwitchChecked() ?
                        (int)(getResources().getDimension(R.dimen.bottom_bar_buttons_height) + UIUtils.getDpAsPixels(6))
                        : 0);

    }

    /**
     * Fills one nutrient row from its goal, and a null goal leaves the row as it was. The subtitle
     * is replaced only when a recommended value exists: "30" becomes the recommended_value text
     * with "30%" after locale formatting.
     */
    private void refresh(ButtonSettingGoal buttonSettingGoal, DietGoal dietGoal) {
        if (dietGoal != null) {
            buttonSettingGoal.setTitle(dietGoal.name);

            if (!TextUtils.isEmpty(dietGoal.recommendedValue)) {
                buttonSettingGoal.setSubTitle(getContext().getString(R.string.recommended_value,
                        StringUtils.formatStringFloatToLocale(dietGoal.recommendedValue) + "%"));
            }

            buttonSettingGoal.setProgress(HelpUtils.toInt(dietGoal.getValue()));
        }
    }

    /**
     * Implemented by the host Context. The view reports switch changes, edit requests and whether
     * the save button should show, and the host changes the goals.
     */
    public interface OnNutrientGoalListener {
        void onSetNutrientsSaveButtonVisibility(boolean visible);
        void onSetNutrientAuto(boolean auto);
        void onEditCarbs();
        void onEditProts();
        void onEditFats();
    }

    /**
     * Colours the total gauge by its comparison with 100. For example, 40 + 30 + 25 = 95 uses
     * gauge_fill_less, 100 uses gauge_fill_normal and 105 uses gauge_fill_overflow.
     */
    private void refreshNutrientsTotal() {
        int nutrientsTotal = getNutrientsTotal();
        mTargetNutrientsTotalButton.setProgress(nutrientsTotal);

        int fillColor = (nutrientsTotal < 100) ? ContextCompat.getColor(getContext(), R.color.gauge_fill_less) :
                (nutrientsTotal > 100) ? ContextCompat.getColor(getContext(), R.color.gauge_fill_overflow) :
                        ContextCompat.getColor(getContext(), R.color.gauge_fill_normal);
        mTargetNutrientsTotalButton.setGaugeColor(fillColor);
    }

    /**
     * True only for an exact total of 100. It is therefore false whenever any of the three goals
     * is missing, since the total is then 0.
     */
    public boolean checkNutrientsTotal() {
        return getNutrientsTotal() == 100;
    }

    /**
     * Sums the three percentages as whole numbers after HelpUtils.toInt, and returns 0 unless all
     * three goals exist, e.g. 50 + 25 + 25 = 100.
     */
    private int getNutrientsTotal() {
        DietGoal dietGoalCarbs = mParams.getGoal(DietGoalType.PERCENT_CARB);
        DietGoal dietGoalProt = mParams.getGoal(DietGoalType.PERCENT_PROT);
        DietGoal dietGoalFats = mParams.getGoal(DietGoalType.PERCENT_FAT);

        if (dietGoalCarbs == null || dietGoalProt == null || dietGoalFats == null) {
            return 0;
        }

        return HelpUtils.toInt(dietGoalCarbs.getValue()) + HelpUtils.toInt(dietGoalProt.getValue()) + HelpUtils.toInt(dietGoalFats.getValue());
    }

    /**
     * Proteins and carbs both pass coef 4 and fats pass 9; the coefficient is the divisor applied
     * in formatPortionByBodyweight.
     */
    private void refreshProteinsPortionByBodyweight() {
        DietGoal dietGoalProt = mParams.getGoal(DietGoalType.PERCENT_PROT);
        refreshPortionByBodyweight(
                mTargetNutrientsProteinsButton,
                dietGoalProt,
                4F
        );
    }
    private void refreshFatsPortionByBodyweight() {
        DietGoal dietGoalFats = mParams.getGoal(DietGoalType.PERCENT_FAT);
        refreshPortionByBodyweight(
                mTargetNutrientsFatsButton,
                dietGoalFats,
                9F
        );
    }
    private void refreshCarbsPortionByBodyweight() {
        DietGoal dietGoalCarbs = mParams.getGoal(DietGoalType.PERCENT_CARB);
        refreshPortionByBodyweight(
                mTargetNutrientsCarbsButton,
                dietGoalCarbs,
                4F
        );
    }

    /**
     * The hint needs the energy goal, a non-empty weight and the nutrient goal. Otherwise it is
     * cleared to an empty string, so no figure from an earlier refresh stays visible.
     */
    private void refreshPortionByBodyweight(ButtonSettingGoal buttonSettingGoal, DietGoal dietGoal, float coef) {
        DietGoal dietGoalKcal = mParams.getGoal(DietGoalType.ENERGY_GOAL);
        DietGoal dietGoalWeight = mParams.getGoal(DietGoalType.WEIGHT);

        if (dietGoal != null && dietGoalKcal != null && dietGoalWeight != null && !TextUtils.isEmpty(dietGoalWeight.getValue())) {
            buttonSettingGoal.setIndication(CompatUtils.fromHtml(
                    formatPortionByBodyweight(
                            dietGoalKcal.getValue(),
                            dietGoalWeight.getValue(),
                            dietGoal.getValue(),
                            coef,
                            getContext()
                    )));
        } else {
            buttonSettingGoal.setIndication("");
        }
    }


    /**
     * Grams = energy × percent / 100 / coef, and the per-weight figure = grams / weight in kg.
     * Example: energy 2000, 25 %, coef 4 and weight 80 kg give 125 g, shown as "1.6" per kg, in
     * every weight unit, and "125" in total.
     */
    public static String formatPortionByBodyweight(String kcal, String weight, String nutrients, float coef, Context context) {
        // Weight is normalised to kilograms first, which is why the unit label is always the
        // KILOGRAMS abbreviation.
        float weightValue = WeightUnits.toKg(weight, false);

        // The arithmetic is float, so a zero weight yields an infinite or NaN result rather than
        // an exception. Example: energy 1800, 30 %, coef 9 and 60 kg give 540 / 9 = 60 g, then 60
        // / 60 = 1.0.
        float portionByBodyweight = (HelpUtils.toFloat(EnergyUnits.kcalTo(kcal)) * HelpUtils.toInt(nutrients) / 100F / coef) / weightValue;

        // The pattern ###0.# keeps at most one decimal and drops a trailing zero, so 1.0 prints as
        // "1". ###0 prints the total with no decimals, here "60", recovered by multiplying the
        // per-kg value back by the kilograms.
        return context.getString(
                R.string.equivalent_prot_with_bodyweight,
                new DecimalFormat("###0.#").format(portionByBodyweight),
                WeightUnits.KILOGRAMS.toAbbrString(),
                new DecimalFormat("###0").format(portionByBodyweight * weightValue)
        );
    }

}

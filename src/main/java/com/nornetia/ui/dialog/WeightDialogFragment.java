/*
 * Lets the user pick a weight on number pickers laid out for the unit currently set in
 * WeightUnits, then hands it back as a string. Every setup overload funnels into the
 * eight-argument version, which parses value, min and max into picker values and ranges. Kilograms
 * and pounds use a whole-number picker plus one decimal digit, and so does stone-pounds when
 * onlyPounds is set. Plain stone-pounds uses separate stones, pounds and decimal pickers.
 * getResult reads the pickers back into the same text format, using the mOnlyPounds flag that
 * setup stored.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.WeightUnits;
import com.nornetia.util.Defines;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class WeightDialogFragment extends BaseNumberPickerDialogFragment {

    private static final String TAG = LogUtils.makeLogTag(WeightDialogFragment.class);

    /**
     * Set by setup and read by getResult; under stone-pounds it selects the single-panel pounds
     * format over the stones;pounds.decimal format, and it has no effect for the other units.
     */
    private boolean mOnlyPounds = false;

    public static class Builder extends BaseNumberPickerDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected WeightDialogFragment createDialogInstance() {
            return new WeightDialogFragment();
        }

        @Override
        public WeightDialogFragment.Builder setTitle(String... title) {
            return (WeightDialogFragment.Builder) super.setTitle(title);
        }

        public WeightDialogFragment.Builder setup(String value, String min, String max, boolean onlyPounds, boolean withLightDecimal) {
            return setup(value, min, max, onlyPounds, withLightDecimal, null, null, false);
        }

        public WeightDialogFragment.Builder setup(String value, String min, String max, boolean onlyPounds) {
            return setup(value, min, max, onlyPounds, false, null);
        }

        public WeightDialogFragment.Builder setup(String value, String min, String max, boolean onlyPounds, String headerInfoMessage) {
            return setup(value, min, max, onlyPounds, false, null, headerInfoMessage, false);
        }

        WeightDialogFragment.Builder setup(String value, String min, String max, boolean onlyPounds, boolean withLightDecimal, ArrayList<AdditionalButton> additionalButtons) {
            return setup(value, min, max, onlyPounds, withLightDecimal, additionalButtons, null, false);
        }

        /**
         * Any exception while parsing value, min or max, such as a stone-pounds value without a
         * ';', is caught below. The dialog is then flagged with a loading error, the inputs are
         * logged, and the builder is still returned. An empty or null value leaves the picker
         * values unset while the ranges are still applied.
         */
        WeightDialogFragment.Builder setup(String value, String min, String max, boolean onlyPounds, boolean withLightDecimal, ArrayList<AdditionalButton> additionalButtons, String headerInfoMessage, boolean withClearButton) {
            ((WeightDialogFragment) mDialog).mOnlyPounds = onlyPounds;
            
            // Read once here; getResult reads the unit again, so the two agree only if the setting
            // does not change while the dialog is open.
            WeightUnits weightUnit = WeightUnits.getCurrentWeightUnit();
            try {
                switch (weightUnit) {
                    case KILOGRAMS:
                        if (!TextUtils.isEmpty(value)) {
                            getDialog().setPanelFirstValue(HelpUtils.toInt(value));
                            int firstComplValue = HelpUtils.toInt(StringUtils.getFirstDecimalValue(value));
                            // With a light decimal the second picker has only two positions, shown
                            // as 0 and 5. Any non-zero first decimal digit maps to position 1, so
                            // a digit of 3 is shown as 5.
                            getDialog().setPanelFirstComplValue(withLightDecimal ? firstComplValue == 0 ? 0 : 1
                            : firstComplValue);
                        }
                        getDialog().setPanelFirstMin(HelpUtils.toInt(min));
                        getDialog().setPanelFirstMax(HelpUtils.toInt(max));
                        getDialog().setPanelFirstComplMin(0);
                        // Full decimal mode allows digits 0 to 9; light mode allows only positions
                        // 0 and 1, labelled by the displayed-values array below.
                        getDialog().setPanelFirstComplMax(withLightDecimal ? 1 : 9);
                        if (withLightDecimal) {
                            getDialog().setPanelFirstComplMinDisplayedValues(new String[] {"0", "5"});
                        }
                        // The label after the whole-number picker is the decimal separator from
                        // StringUtils.getDecimalFormat, and the unit abbreviation follows the
                        // decimal picker.
                        getDialog().setPanelFirstScale(StringUtils.getDecimalFormat());
                        getDialog().setPanelFirstComplScale(getContext().getString(R.string.metrics_weight_abbr_kg));
                        break;
                    case POUNDS:
                        if (!TextUtils.isEmpty(value)) {
                            getDialog().setPanelFirstValue(HelpUtils.toInt(value));
                            int firstComplValue = HelpUtils.toInt(StringUtils.getFirstDecimalValue(value));
                            getDialog().setPanelFirstComplValue(withLightDecimal ? firstComplValue == 0 ? 0 : 1
                                    : firstComplValue);
                        }
                        getDialog().setPanelFirstMin(HelpUtils.toInt(min));
                        getDialog().setPanelFirstMax(HelpUtils.toInt(max));
                        getDialog().setPanelFirstComplMin(0);
                        getDialog().setPanelFirstComplMax(withLightDecimal ? 1 : 9);
                        if (withLightDecimal) {
                            getDialog().setPanelFirstComplMinDisplayedValues(new String[] {"0", "5"});
                        }
                        getDialog().setPanelFirstScale(StringUtils.getDecimalFormat());
                        getDialog().setPanelFirstComplScale(getContext().getString(R.string.metrics_weight_abbr_lb));
                        break;
                    case STONE_POUNDS:
                        // Pounds-only entry under a stone-pounds setting is set up exactly like
                        // the POUNDS case.
                        if (onlyPounds) {
                            if (!TextUtils.isEmpty(value)) {
                                getDialog().setPanelFirstValue(HelpUtils.toInt(value));
                                int firstComplValue = HelpUtils.toInt(StringUtils.getFirstDecimalValue(value));
                                getDialog().setPanelFirstComplValue(withLightDecimal ? firstComplValue == 0 ? 0 : 1
                                        : firstComplValue);
                            }
                            getDialog().setPanelFirstMin(HelpUtils.toInt(min));
                            getDialog().setPanelFirstMax(HelpUtils.toInt(max));
                            getDialog().setPanelFirstComplMin(0);
                            getDialog().setPanelFirstComplMax(withLightDecimal ? 1 : 9);
                            if (withLightDecimal) {
                                getDialog().setPanelFirstComplMinDisplayedValues(new String[] {"0", "5"});
                            }
                            getDialog().setPanelFirstScale(StringUtils.getDecimalFormat());
                            getDialog().setPanelFirstComplScale(getContext().getString(R.string.metrics_weight_abbr_lb));
                        } else {
                            String[] firstSplitMin;
                            String[] firstSplitMax;
                            // value format: "stones;pounds.decimal"
                            if (!TextUtils.isEmpty(value)) {
                                String[] firstSplitValue = value.split(";");
                                getDialog().setPanelFirstValue(HelpUtils.toInt(firstSplitValue[0]));
                                // Splits pounds from their decimal digit on the server's
                                // separator; when no decimal part is present the third picker
                                // starts at 0.
                                String[] firstSplitValueWithDecimal = firstSplitValue[1].split(Defines.DECIMAL_SEPARATOR_SERVER_FOR_SPLIT);
                                getDialog().setPanelFirstComplValue(HelpUtils.toInt(firstSplitValueWithDecimal[0]));
                                getDialog().setPanelFirstCompl2Value(firstSplitValueWithDecimal.length > 1 ? HelpUtils.toInt(firstSplitValueWithDecimal[1]) : 0);
                            }

                            // Only the stones part of min and max sets a range; the pounds and
                            // decimal pickers get fixed ranges.
                            firstSplitMin = min.split(";");
                            getDialog().setPanelFirstMin(HelpUtils.toInt(firstSplitMin[0]));
                            getDialog().setPanelFirstComplMin(0);
                            getDialog().setPanelFirstCompl2Min(0);
                            // Wheel wrapping is switched off only in this stones layout.
                            getDialog().setWrapSelectorWheel(false);

                            firstSplitMax = max.split(";");
                            getDialog().setPanelFirstMax(HelpUtils.toInt(firstSplitMax[0]));
                            // Pounds run from 0 to 13 because a stone is 14 pounds.
                            getDialog().setPanelFirstComplMax(13);
                            getDialog().setPanelFirstCompl2Max(9);
                            getDialog().setPanelFirstScale(getContext().getString(R.string.metrics_weight_abbr_st));
                            getDialog().setPanelFirstComplScale(StringUtils.getDecimalFormat());
                            getDialog().setPanelFirstCompl2Scale(getContext().getString(R.string.metrics_weight_abbr_lb));
                        }
                        break;
                }
                // These shared settings apply to every unit, but they are skipped when parsing
                // throws earlier in the try block.
                getDialog().setPanelFirstAdditionalButtons(additionalButtons);
                getDialog().setWithLightDecimal(withLightDecimal);
                getDialog().setPanelFirstHeaderInfoMessage(headerInfoMessage);
                getDialog().setWithClearButton(withClearButton);
            } catch (Exception e) {
                getDialog().setLoadingError(true);
                LogUtils.LOGE(TAG, "Weight dialog creation failed; [weightUnits=" + weightUnit.getDefaultStringValue() + " [value=" + value + "] [min=" + min + "] [max=" + max + "] [onlyPounds=" + onlyPounds + "]");
            }
            return this;
        }
    }

    @Override
    protected String getResult() {
        // The pieces are joined with a '.' whatever decimal separator the pickers display.
        switch (WeightUnits.getCurrentWeightUnit()) {
            case KILOGRAMS:
            case POUNDS:
                // When withSimplifiedDecimal() is true, position 1 becomes 5, so pickers at 72 and
                // 1 give "72.5". Otherwise 72 and 3 give "72.3".
                return withSimplifiedDecimal() ?
                        mPanelFirstNumberPicker.getValue() + "." + (mPanelFirstNumberPickerCompl.getValue() == 0 ? 0 : 5)
                        : mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue();
            case STONE_POUNDS:
                // Without mOnlyPounds, stones, pounds and decimal pickers at 11, 4 and 3 give
                // "11;4.3", the shape setup parses. With mOnlyPounds the single-panel format of
                // the kilogram case is used.
                return !mOnlyPounds ? mPanelFirstNumberPicker.getValue() + ";" + mPanelFirstNumberPickerCompl.getValue() + "." + mPanelFirstNumberPickerCompl2.getValue()
                        : withSimplifiedDecimal() ?
                mPanelFirstNumberPicker.getValue() + "." + (mPanelFirstNumberPickerCompl.getValue() == 0 ? 0 : 5)
                : mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue();
        }
        // Reached only for a unit that none of the cases above handles.
        return null;
    }

}

package com.nornetia.model;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

/**
 * Weight unit of the user. Values are kept in the user's unit: a decimal number for kilograms and
 * pounds, "stones;pounds" (e.g. "11;4.5") for a body weight in stones. Loads lifted in training
 * stay in pounds for stone users (onlyPounds).
 */
public enum WeightUnits {
    @SerializedName("kg")
    KILOGRAMS("kg"),
    @SerializedName("lb")
    POUNDS("lb"),
    @SerializedName("st_lb")
    STONE_POUNDS("st_lb");

    public static final float KG_PER_POUND = 0.45359237f;
    public static final int POUNDS_PER_STONE = 14;
    private static final String WEIGHT_PATTERN = "##0.##";

    private final String mDefaultStringValue;

    private static WeightUnits sCurrentWeightUnit;

    WeightUnits(String defaultStringValue) {
        mDefaultStringValue = defaultStringValue;
    }

    /**
     * The unit's name as the server knows it.
     */
    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public static WeightUnits getCurrentWeightUnit() {
        if (sCurrentWeightUnit == null) {
            refreshCurrentWeightUnit();
        }
        return sCurrentWeightUnit;
    }

    /**
     * Takes the unit of the current settings; kilograms when they have none.
     */
    public static void refreshCurrentWeightUnit() {
        WeightUnits unit = Settings.getSettings().weightUnits;
        sCurrentWeightUnit = unit != null ? unit : KILOGRAMS;
    }

    public String toAbbrString() {
        switch (this) {
            case POUNDS:
                return MyApplication.getInstance().getString(R.string.metrics_weight_abbr_lb);
            case STONE_POUNDS:
                return MyApplication.getInstance().getString(R.string.metrics_weight_abbr_st);
            case KILOGRAMS:
            default:
                return MyApplication.getInstance().getString(R.string.metrics_weight_abbr_kg);
        }
    }

    @Override
    public String toString() {
        return toAbbrString();
    }

    /**
     * Formats a weight of the current unit: "72.5", "72.5 kg", or "11 st 4.5 lb" for a body
     * weight in stones. Empty input gives "".
     */
    public static String toString(String weight, boolean showUnit, boolean onlyPounds) {
        if (TextUtils.isEmpty(weight)) {
            return "";
        }
        WeightUnits unit = getCurrentWeightUnit();
        DecimalFormat decimalFormat = new DecimalFormat(WEIGHT_PATTERN);
        if (unit == STONE_POUNDS && !onlyPounds) {
            String[] parts = weight.split(";");
            String stones = decimalFormat.format(HelpUtils.toFloat(parts[0]));
            String pounds = decimalFormat.format(parts.length > 1 ? HelpUtils.toFloat(parts[1]) : 0f);
            if (!showUnit) {
                return stones + ";" + pounds;
            }
            return stones + " " + MyApplication.getInstance().getString(R.string.metrics_weight_abbr_st) + " "
                    + pounds + " " + MyApplication.getInstance().getString(R.string.metrics_weight_abbr_lb);
        }
        String formatted = decimalFormat.format(HelpUtils.toFloat(weight));
        if (showUnit) {
            formatted += " " + (unit == KILOGRAMS
                    ? MyApplication.getInstance().getString(R.string.metrics_weight_abbr_kg)
                    : MyApplication.getInstance().getString(R.string.metrics_weight_abbr_lb));
        }
        return formatted;
    }

    /**
     * Converts a weight of the current unit to kilograms.
     */
    public static float toKg(String weight, boolean onlyPounds) {
        if (TextUtils.isEmpty(weight)) {
            return 0f;
        }
        switch (getCurrentWeightUnit()) {
            case POUNDS:
                return HelpUtils.toFloat(weight) * KG_PER_POUND;
            case STONE_POUNDS:
                if (onlyPounds) {
                    return HelpUtils.toFloat(weight) * KG_PER_POUND;
                }
                String[] parts = weight.split(";");
                float pounds = HelpUtils.toFloat(parts[0]) * POUNDS_PER_STONE
                        + (parts.length > 1 ? HelpUtils.toFloat(parts[1]) : 0f);
                return pounds * KG_PER_POUND;
            case KILOGRAMS:
            default:
                return HelpUtils.toFloat(weight);
        }
    }

    /**
     * Body weight the pickers start from: 70 kg in the current unit.
     */
    public static String getDefaultBodyWeight() {
        switch (getCurrentWeightUnit()) {
            case POUNDS:
                return "154";
            case STONE_POUNDS:
                return "11;0";
            case KILOGRAMS:
            default:
                return "70";
        }
    }

    /**
     * Lowest body weight the pickers offer (20 kg), in whole units of the current unit.
     */
    public static String getMin() {
        switch (getCurrentWeightUnit()) {
            case POUNDS:
                return "44";
            case STONE_POUNDS:
                return "3;0";
            case KILOGRAMS:
            default:
                return "20";
        }
    }

    /**
     * Highest body weight the pickers offer (300 kg), in whole units of the current unit.
     */
    public static String getMax() {
        switch (getCurrentWeightUnit()) {
            case POUNDS:
                return "661";
            case STONE_POUNDS:
                return "47;0";
            case KILOGRAMS:
            default:
                return "300";
        }
    }
}

package com.nornetia.model;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

/**
 * Length unit of the user's body measures. Values are kept in the user's unit: centimetres, or
 * "feet;inches" (e.g. "5;11") for a height in feet. Circumferences (onlyInches) are a plain
 * number of centimetres or inches.
 */
public enum HeightUnits {
    @SerializedName("cm")
    CENTIMETERS("cm"),
    @SerializedName("ft_in")
    FEET_INCHES("ft_in");

    private static final String HEIGHT_PATTERN = "##0.#";

    private final String mDefaultStringValue;

    private static HeightUnits sCurrentHeightUnit;

    HeightUnits(String defaultStringValue) {
        mDefaultStringValue = defaultStringValue;
    }

    /**
     * The unit's name as the server knows it.
     */
    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public static HeightUnits getCurrentHeightUnit() {
        if (sCurrentHeightUnit == null) {
            refreshCurrentHeightUnit();
        }
        return sCurrentHeightUnit;
    }

    /**
     * Takes the unit of the current settings; centimetres when they have none.
     */
    public static void refreshCurrentHeightUnit() {
        HeightUnits unit = Settings.getSettings().heightUnits;
        sCurrentHeightUnit = unit != null ? unit : CENTIMETERS;
    }

    public String toAbbrString() {
        switch (this) {
            case FEET_INCHES:
                return MyApplication.getInstance().getString(R.string.metrics_size_abbr_in);
            case CENTIMETERS:
            default:
                return MyApplication.getInstance().getString(R.string.metrics_size_abbr_cm);
        }
    }

    @Override
    public String toString() {
        return toAbbrString();
    }

    public static String toString(String height, boolean showUnit, boolean onlyInches) {
        return toString(height, showUnit, onlyInches, false);
    }

    /**
     * Formats a length of the current unit: "175", "175 cm", "5' 11\"" for a height in feet, or
     * "5'11\"" when compact. Empty input gives "".
     */
    public static String toString(String height, boolean showUnit, boolean onlyInches, boolean compact) {
        if (TextUtils.isEmpty(height)) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat(HEIGHT_PATTERN);
        HeightUnits unit = getCurrentHeightUnit();
        if (unit == FEET_INCHES && !onlyInches) {
            String[] parts = height.split(";");
            String feet = decimalFormat.format(HelpUtils.toFloat(parts[0]));
            String inches = decimalFormat.format(parts.length > 1 ? HelpUtils.toFloat(parts[1]) : 0f);
            if (!showUnit) {
                return feet + ";" + inches;
            }
            return feet + "'" + (compact ? "" : " ") + inches + "\"";
        }
        String formatted = decimalFormat.format(HelpUtils.toFloat(height));
        if (showUnit) {
            formatted += (compact ? "" : " ") + unit.toAbbrString();
        }
        return formatted;
    }

    /**
     * Height the pickers start from: 170 cm in the current unit.
     */
    public static String getDefaultBodyHeight() {
        return getCurrentHeightUnit() == FEET_INCHES ? "5;7" : "170";
    }

    /**
     * Lowest value the pickers offer: 100 cm for a height (3 ft), 10 cm for a circumference
     * (4 in).
     */
    public static String getMin(boolean onlyInches) {
        if (getCurrentHeightUnit() == FEET_INCHES) {
            return onlyInches ? "4" : "3;0";
        }
        return onlyInches ? "10" : "100";
    }

    /**
     * Highest value the pickers offer: 250 cm for a height (8 ft), 200 cm for a circumference
     * (79 in).
     */
    public static String getMax(boolean onlyInches) {
        if (getCurrentHeightUnit() == FEET_INCHES) {
            return onlyInches ? "79" : "8;0";
        }
        return onlyInches ? "200" : "250";
    }
}

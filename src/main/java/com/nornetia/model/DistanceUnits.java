package com.nornetia.model;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

/**
 * Distance unit of the user. Distances are kept in the user's unit (kilometres or miles), except
 * exercise distances flagged "is meters", which are whole metres.
 */
public enum DistanceUnits {
    @SerializedName("km")
    KILOMETERS("km"),
    @SerializedName("mi")
    MILES("mi");

    public static final float METERS_PER_KILOMETER = 1000f;
    public static final float METERS_PER_MILE = 1609.344f;
    private static final String DISTANCE_PATTERN = "##0.##";

    private final String mDefaultStringValue;

    private static DistanceUnits sCurrentDistanceUnit;

    DistanceUnits(String defaultStringValue) {
        mDefaultStringValue = defaultStringValue;
    }

    /**
     * The unit's name as the server knows it.
     */
    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public static DistanceUnits getCurrentDistanceUnit() {
        if (sCurrentDistanceUnit == null) {
            refreshCurrentDistanceUnit();
        }
        return sCurrentDistanceUnit;
    }

    /**
     * Takes the unit of the current settings; kilometres when they have none.
     */
    public static void refreshCurrentDistanceUnit() {
        DistanceUnits unit = Settings.getSettings().distanceUnits;
        sCurrentDistanceUnit = unit != null ? unit : KILOMETERS;
    }

    public String toAbbrString() {
        switch (this) {
            case MILES:
                return MyApplication.getInstance().getString(R.string.metrics_distance_abbr_mi);
            case KILOMETERS:
            default:
                return MyApplication.getInstance().getString(R.string.metrics_distance_abbr_km);
        }
    }

    @Override
    public String toString() {
        return toAbbrString();
    }

    /**
     * Formats a distance of the current unit, e.g. "5.25" or "5.25 km". Empty input gives "".
     */
    public static String toString(String distance, boolean showUnit) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        String formatted = new DecimalFormat(DISTANCE_PATTERN).format(HelpUtils.toFloat(distance));
        if (showUnit) {
            formatted += " " + getCurrentDistanceUnit().toAbbrString();
        }
        return formatted;
    }

    /**
     * Same, for a distance that may be in metres ("true"/"false" flag): "800 m".
     */
    public static String toString(String distance, String isMeters, boolean showUnit) {
        return toString(distance, HelpUtils.toBoolean(isMeters), showUnit);
    }

    public static String toString(String distance, boolean isMeters, boolean showUnit) {
        if (!isMeters) {
            return toString(distance, showUnit);
        }
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        String formatted = Integer.toString(Math.round(HelpUtils.toFloat(distance)));
        if (showUnit) {
            formatted += " " + MyApplication.getInstance().getString(R.string.metrics_distance_abbr_m);
        }
        return formatted;
    }

    /**
     * A distance in the current unit: metres are converted, e.g. 1500 m gives 1.5 for kilometres.
     */
    public static float toBaseUnit(String distance, String isMeters) {
        return toBaseUnit(distance, HelpUtils.toBoolean(isMeters));
    }

    public static float toBaseUnit(String distance, boolean isMeters) {
        float value = HelpUtils.toFloat(distance);
        if (!isMeters) {
            return value;
        }
        return getCurrentDistanceUnit() == MILES ? value / METERS_PER_MILE : value / METERS_PER_KILOMETER;
    }

    /**
     * "1200 steps"; "" when there are none.
     */
    public static String toSteps(String nbSteps) {
        if (TextUtils.isEmpty(nbSteps) || HelpUtils.toInt(nbSteps) <= 0) {
            return "";
        }
        return nbSteps + " " + MyApplication.getInstance().getString(R.string.nb_steps).toLowerCase();
    }
}

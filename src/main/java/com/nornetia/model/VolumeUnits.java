package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Volume unit of the user, for drinks and servings.
 */
public enum VolumeUnits {
    @SerializedName("ml")
    MILLILITERS("ml"),
    @SerializedName("fl_oz")
    FLUID_OUNCES("fl_oz");

    private final String mDefaultStringValue;

    private static VolumeUnits sCurrentVolumeUnit;

    VolumeUnits(String defaultStringValue) {
        mDefaultStringValue = defaultStringValue;
    }

    /**
     * The unit's name as the server knows it.
     */
    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public static VolumeUnits getCurrentVolumeUnit() {
        if (sCurrentVolumeUnit == null) {
            refreshCurrentVolumeUnit();
        }
        return sCurrentVolumeUnit;
    }

    /**
     * Takes the unit of the current settings; millilitres when they have none.
     */
    public static void refreshCurrentVolumeUnit() {
        VolumeUnits unit = Settings.getSettings().volumeUnits;
        sCurrentVolumeUnit = unit != null ? unit : MILLILITERS;
    }

    public String toAbbrString() {
        switch (this) {
            case FLUID_OUNCES:
                return MyApplication.getInstance().getString(R.string.metrics_volume_abbr_fl_oz);
            case MILLILITERS:
            default:
                return MyApplication.getInstance().getString(R.string.metrics_volume_abbr_ml);
        }
    }

    @Override
    public String toString() {
        return toAbbrString();
    }
}

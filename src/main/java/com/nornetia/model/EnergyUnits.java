package com.nornetia.model;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Energy unit of the user. Energies are kept in the user's unit; diet figures computed in
 * kilocalories go through kcalTo.
 */
public enum EnergyUnits {
    @SerializedName("kcal")
    KILOCALORIES("kcal"),
    @SerializedName("kj")
    KILOJOULES("kj");

    public static final float KJ_PER_KCAL = 4.184f;

    private final String mDefaultStringValue;

    private static EnergyUnits sCurrentEnergyUnit;

    EnergyUnits(String defaultStringValue) {
        mDefaultStringValue = defaultStringValue;
    }

    /**
     * The unit's name as the server knows it.
     */
    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public static EnergyUnits getCurrentEnergyUnit() {
        if (sCurrentEnergyUnit == null) {
            refreshCurrentEnergyUnit();
        }
        return sCurrentEnergyUnit;
    }

    /**
     * Takes the unit of the current settings; kilocalories when they have none.
     */
    public static void refreshCurrentEnergyUnit() {
        EnergyUnits unit = Settings.getSettings().energyUnits;
        sCurrentEnergyUnit = unit != null ? unit : KILOCALORIES;
    }

    public String toAbbrString() {
        switch (this) {
            case KILOJOULES:
                return MyApplication.getInstance().getString(R.string.metrics_energy_abbr_kj);
            case KILOCALORIES:
            default:
                return MyApplication.getInstance().getString(R.string.metrics_energy_abbr_kcal);
        }
    }

    @Override
    public String toString() {
        return toAbbrString();
    }

    /**
     * Rounds an energy of the current unit to a whole number: "350" or "350 kcal". Empty input
     * gives "".
     */
    public static String toString(String energy, boolean showUnit) {
        if (TextUtils.isEmpty(energy)) {
            return "";
        }
        String formatted = Integer.toString(Math.round(HelpUtils.toFloat(energy)));
        if (showUnit) {
            formatted += " " + getCurrentEnergyUnit().toAbbrString();
        }
        return formatted;
    }

    /**
     * Converts kilocalories to the current unit, e.g. "100" gives "418.4" for kilojoules.
     */
    public static String kcalTo(String kcal) {
        if (TextUtils.isEmpty(kcal)) {
            return kcal;
        }
        if (getCurrentEnergyUnit() == KILOJOULES) {
            return Float.toString(HelpUtils.toFloat(kcal) * KJ_PER_KCAL);
        }
        return kcal;
    }
}

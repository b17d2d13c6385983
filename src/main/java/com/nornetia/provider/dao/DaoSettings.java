/*
 * Stores the app settings as a JSON file through DaoJsonFileBase. After a successful write, it
 * passes the written settings to Settings and then refreshes the current distance, energy, height,
 * volume and weight units.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.Settings;
import com.nornetia.model.VolumeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.util.LogUtils;

public class DaoSettings extends DaoJsonFileBase<Settings> {

    /**
     * The log tag is made from the model class, not from this DAO class.
     */
    private static final String TAG = LogUtils.makeLogTag(Settings.class);
    private static final String FILE_NAME = "settings.json";

    @Override
    protected Class<Settings> getClassType() {
        return Settings.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(Settings settings) {
        boolean result = super.write(settings);
        // If the write fails, none of the six refreshes run. The settings are refreshed first,
        // before the five unit refreshes.
        if (result) {
            Settings.refreshSettings(settings);
            DistanceUnits.refreshCurrentDistanceUnit();
            EnergyUnits.refreshCurrentEnergyUnit();
            HeightUnits.refreshCurrentHeightUnit();
            VolumeUnits.refreshCurrentVolumeUnit();
            WeightUnits.refreshCurrentWeightUnit();
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}

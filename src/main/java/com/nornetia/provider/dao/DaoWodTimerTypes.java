/*
 * Stores the WOD timer type definitions as a JSON file through DaoJsonFileBase. Once a write
 * succeeds, it refreshes the list's cached copy.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.training.WodTimerTypesDefList;
import com.nornetia.util.LogUtils;

public class DaoWodTimerTypes extends DaoJsonFileBase<WodTimerTypesDefList> {

    private static final String TAG = LogUtils.makeLogTag(DaoWodTimerTypes.class);
    private static final String FILE_NAME = "wod_timer_types.json";

    @Override
    protected Class<WodTimerTypesDefList> getClassType() {
        return WodTimerTypesDefList.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(WodTimerTypesDefList wodTimerTypesDefs) {
        boolean result = super.write(wodTimerTypesDefs);
        // The refresh runs only when the write succeeds, so a failed save leaves the cached timer
        // types unchanged.
        if (result) {
            WodTimerTypesDefList.refresh();
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}

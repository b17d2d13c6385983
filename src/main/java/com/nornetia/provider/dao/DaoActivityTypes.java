/*
 * Stores the activity types list as a JSON file. DaoJsonFileBase does the reading and writing,
 * using the class, log tag and file name that these overrides supply. After a successful write,
 * the cached set type definitions are refreshed too.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.util.LogUtils;

public class DaoActivityTypes extends DaoJsonFileBase<ActivityTypesRootList> {

    /**
     * The log tag is made from the model class, not from this DAO class.
     */
    private static final String TAG = LogUtils.makeLogTag(ActivityTypesRootList.class);
    private static final String FILE_NAME = "activity_types.json";

    @Override
    protected Class<ActivityTypesRootList> getClassType() {
        return ActivityTypesRootList.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(ActivityTypesRootList commandActivityTypesResult) {
        boolean result = super.write(commandActivityTypesResult);
        // The refresh runs only when the write succeeds, so a failed save leaves the cached set
        // types as they were.
        if (result) {
            SetTypesDefList.refresh();
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}

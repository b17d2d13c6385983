/*
 * Stores the set type definitions as a JSON file through DaoJsonFileBase. Once a write succeeds,
 * it refreshes the list's cached copy.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.util.LogUtils;

public class DaoSetTypes extends DaoJsonFileBase<SetTypesDefList> {

    private static final String TAG = LogUtils.makeLogTag(DaoSetTypes.class);
    private static final String FILE_NAME = "set_types.json";

    @Override
    protected Class<SetTypesDefList> getClassType() {
        return SetTypesDefList.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(SetTypesDefList setTypesDefList) {
        boolean result = super.write(setTypesDefList);
        // The refresh runs only when the write succeeds, so the cache never holds definitions that
        // failed to save.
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

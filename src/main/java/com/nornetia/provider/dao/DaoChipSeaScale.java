/*
 * Stores a single ItemConnector as a JSON file. It only supplies its class, log tag and file name
 * to DaoJsonFileBase, which does the actual file work.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.generic.ItemConnector;
import com.nornetia.util.LogUtils;

public class DaoChipSeaScale extends DaoJsonFileBase<ItemConnector> {

    private static final String TAG = LogUtils.makeLogTag(DaoChipSeaScale.class);
    private static final String FILE_NAME = "chipsea_scale.json";

    @Override
    protected Class<ItemConnector> getClassType() {
        return ItemConnector.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}

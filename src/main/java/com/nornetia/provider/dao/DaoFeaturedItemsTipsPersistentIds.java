/*
 * Stores the tips' persistent ids as a JSON file. It only supplies the class, log tag and file
 * name to DaoJsonFileBase.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.generic.TipsPersistentIds;
import com.nornetia.util.LogUtils;

public class DaoFeaturedItemsTipsPersistentIds extends DaoJsonFileBase<TipsPersistentIds> {

    /**
     * The log tag is made from the model class, not from this DAO class.
     */
    private static final String TAG = LogUtils.makeLogTag(TipsPersistentIds.class);
    private static final String FILE_NAME = "tips_persistent_ids.json";

    @Override
    protected Class<TipsPersistentIds> getClassType() {
        return TipsPersistentIds.class;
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

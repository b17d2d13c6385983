/*
 * Stores the elastic bands list as a JSON file through DaoJsonFileBase. Once a write succeeds, it
 * refreshes the list's cached copy.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.util.LogUtils;

public class DaoElasticBands extends DaoJsonFileBase<ElasticBandsList> {

    private static final String TAG = LogUtils.makeLogTag(DaoElasticBands.class);
    private static final String FILE_NAME = "elastic_bands.json";

    @Override
    protected Class<ElasticBandsList> getClassType() {
        return ElasticBandsList.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(ElasticBandsList elasticBandsList) {
        boolean result = super.write(elasticBandsList);
        // The refresh runs only when the write succeeds, so the cache never reflects data that
        // failed to save.
        if (result) {
            ElasticBandsList.refresh();
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}

// Stands in for Google Fit's DataReadResponse (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

/**
 * Answer of a history read: one data set per requested type for a plain read; buckets only for
 * an aggregated read.
 */
public final class DataReadResponse {

    private final List<DataSet> mDataSets;
    private final List<Bucket> mBuckets;

    public DataReadResponse(List<DataSet> dataSets, List<Bucket> buckets) {
        mDataSets = Collections.unmodifiableList(dataSets);
        mBuckets = Collections.unmodifiableList(buckets);
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }

    public List<Bucket> getBuckets() {
        return mBuckets;
    }

}

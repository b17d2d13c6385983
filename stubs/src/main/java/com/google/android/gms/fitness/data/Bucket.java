// Stands in for Google Fit's Bucket (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Data sets grouped over one time interval, as an aggregated read returns them.
 */
public final class Bucket {

    private final long mStartTimeMillis;
    private final long mEndTimeMillis;
    private final List<DataSet> mDataSets;

    public Bucket(long startTimeMillis, long endTimeMillis, List<DataSet> dataSets) {
        mStartTimeMillis = startTimeMillis;
        mEndTimeMillis = endTimeMillis;
        mDataSets = Collections.unmodifiableList(dataSets);
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }
}

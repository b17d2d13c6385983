// Stands in for Google Fit's DataReadRequest (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What a history read asks for: the data types and the time range the points must fall in.
 */
public final class DataReadRequest {

    private final List<DataType> mDataTypes;
    private final long mStartTimeMillis;
    private final long mEndTimeMillis;

    private DataReadRequest(Builder builder) {
        mDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.mDataTypes));
        mStartTimeMillis = builder.mStartTimeMillis;
        mEndTimeMillis = builder.mEndTimeMillis;
    }

    public List<DataType> getDataTypes() {
        return mDataTypes;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {

        private final List<DataType> mDataTypes = new ArrayList<>();
        private long mStartTimeMillis;
        private long mEndTimeMillis;

        public Builder read(DataType dataType) {
            if (!mDataTypes.contains(dataType)) {
                mDataTypes.add(dataType);
            }
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            mStartTimeMillis = timeUnit.toMillis(start);
            mEndTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (mDataTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data type to read");
            }
            // A start of 0, or an end equal to the start, passes here, while the public builder
            // demands a positive start and an end after it.
            if (mStartTimeMillis < 0 || mEndTimeMillis < mStartTimeMillis) {
                throw new IllegalStateException("Invalid time range: " + mStartTimeMillis + " - " + mEndTimeMillis);
            }
            return new DataReadRequest(this);
        }
    }
}

// Stands in for Google Fit's DataPoint (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * One reading of a data type over a time interval (start equals end for an instant reading), with
 * a value per field of the type.
 */
public final class DataPoint {

    private final DataType mDataType;
    private final long mStartTimeNanos;
    private final long mEndTimeNanos;
    private final Value[] mValues;

    private DataPoint(Builder builder) {
        mDataType = builder.mDataType;
        mStartTimeNanos = builder.mStartTimeNanos;
        mEndTimeNanos = builder.mEndTimeNanos;
        mValues = builder.mValues;
    }

    /**
     * Takes a data type, where the public builder takes a DataSource, so points made here carry no
     * data source.
     */
    public static Builder builder(DataType dataType) {
        return new Builder(dataType);
    }

    public DataType getDataType() {
        return mDataType;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(mStartTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(mEndTimeNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        return mValues[mDataType.indexOf(field)];
    }

    public static final class Builder {

        private final DataType mDataType;
        private final Value[] mValues;
        private long mStartTimeNanos;
        private long mEndTimeNanos;

        private Builder(DataType dataType) {
            mDataType = dataType;
            mValues = new Value[dataType.getFields().size()];
            for (int i = 0; i < mValues.length; i++) {
                mValues[i] = new Value(dataType.getFields().get(i).getFormat());
            }
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            mStartTimeNanos = timeUnit.toNanos(startTime);
            mEndTimeNanos = timeUnit.toNanos(endTime);
            return this;
        }

        public Builder setField(Field field, int value) {
            mValues[mDataType.indexOf(field)].setInt(value);
            return this;
        }

        public Builder setField(Field field, float value) {
            mValues[mDataType.indexOf(field)].setFloat(value);
            return this;
        }

        public DataPoint build() {
            if (mEndTimeNanos < mStartTimeNanos) {
                throw new IllegalStateException("The end time is before the start time");
            }
            return new DataPoint(this);
        }
    }
}

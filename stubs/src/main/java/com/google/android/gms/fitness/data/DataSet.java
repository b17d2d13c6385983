// Stands in for Google Fit's DataSet (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data points of one data type.
 */
public final class DataSet {

    private final DataType mDataType;
    private final List<DataPoint> mDataPoints;

    private DataSet(DataType dataType, List<DataPoint> dataPoints) {
        mDataType = dataType;
        mDataPoints = Collections.unmodifiableList(new ArrayList<>(dataPoints));
    }

    /**
     * Takes a data type, unlike the public builder, which takes a DataSource.
     */
    public static Builder builder(DataType dataType) {
        return new Builder(dataType);
    }

    public DataType getDataType() {
        return mDataType;
    }

    public List<DataPoint> getDataPoints() {
        return mDataPoints;
    }

    public boolean isEmpty() {
        return mDataPoints.isEmpty();
    }

    public static final class Builder {

        private final DataType mDataType;
        private final List<DataPoint> mDataPoints = new ArrayList<>();

        private Builder(DataType dataType) {
            mDataType = dataType;
        }

        /** Only points of the set's data type are accepted. */
        public Builder add(DataPoint dataPoint) {
            // Compares data types by identity, where the public builder compares data sources.
            if (dataPoint.getDataType() != mDataType) {
                throw new IllegalArgumentException("A " + dataPoint.getDataType().getName()
                        + " point does not belong in a " + mDataType.getName() + " set");
            }
            mDataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return new DataSet(mDataType, mDataPoints);
        }
    }
}

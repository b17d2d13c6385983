// Part of the stand-in for Google Fit (play-services-fitness), which the registry does not serve: the fitness history kept in this process.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The device's fitness history: every inserted data point, in insertion order.
 */
final class FitnessStore {

    private static final List<DataPoint> sDataPoints = new ArrayList<>();

    private FitnessStore() {
    }

    static synchronized void insert(DataSet dataSet) {
        sDataPoints.addAll(dataSet.getDataPoints());
    }

    static synchronized void clear() {
        sDataPoints.clear();
    }

    /** The points of that type lying wholly within [startTime, endTime]. */
    static synchronized DataSet read(DataType dataType, long startTimeMillis, long endTimeMillis) {
        final DataSet.Builder builder = DataSet.builder(dataType);
        for (DataPoint point : sDataPoints) {
            if (point.getDataType() == dataType
                    && point.getStartTime(TimeUnit.MILLISECONDS) >= startTimeMillis
                    && point.getEndTime(TimeUnit.MILLISECONDS) <= endTimeMillis) {
                builder.add(point);
            }
        }
        return builder.build();
    }
}

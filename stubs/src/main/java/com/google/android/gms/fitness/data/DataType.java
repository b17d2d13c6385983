// Stands in for Google Fit's DataType (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A kind of fitness data: its name and the fields each of its points carries.
 */
public final class DataType {

    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", Field.FIELD_HEIGHT);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS);

    private final String mName;
    private final List<Field> mFields;

    private DataType(String name, Field... fields) {
        mName = name;
        mFields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return mName;
    }

    public List<Field> getFields() {
        return mFields;
    }

    public int indexOf(Field field) {
        final int index = mFields.indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field + " is not a field of " + mName);
        }
        return index;
    }

    /**
     * No equals or hashCode is defined here, unlike the public class, so two types match only as
     * the same constant.
     */
    @Override
    public String toString() {
        return "DataType{" + mName + mFields + "}";
    }
}

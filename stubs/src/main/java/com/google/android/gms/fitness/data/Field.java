// Stands in for Google Fit's Field (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

/**
 * One named value of a data type, stored as a whole number or a decimal.
 */
public final class Field {

    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    public static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);
    public static final Field FIELD_HEIGHT = new Field("height", FORMAT_FLOAT);
    public static final Field FIELD_CALORIES = new Field("calories", FORMAT_FLOAT);
    /** The kind of activity, as a number (walking is 7). */
    public static final Field FIELD_ACTIVITY = new Field("activity", FORMAT_INT32);
    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);

    private final String mName;
    private final int mFormat;

    private Field(String name, int format) {
        mName = name;
        mFormat = format;
    }

    public String getName() {
        return mName;
    }

    public int getFormat() {
        return mFormat;
    }

    @Override
    public String toString() {
        return mName + "(" + (mFormat == FORMAT_INT32 ? "i" : "f") + ")";
    }
}

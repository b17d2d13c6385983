// Stands in for Google Fit's Value (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness.data;

/**
 * The value of one field of a data point. toString gives the number as text ("7", "70.5"), or
 * "unset".
 */
public final class Value {

    private final int mFormat;
    private boolean mIsSet;
    private int mIntValue;
    private float mFloatValue;

    Value(int format) {
        mFormat = format;
    }

    public int getFormat() {
        return mFormat;
    }

    public void setInt(int value) {
        if (mFormat != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        mIntValue = value;
        mIsSet = true;
    }

    public void setFloat(float value) {
        if (mFormat != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        mFloatValue = value;
        mIsSet = true;
    }

    @Override
    public String toString() {
        if (!mIsSet) {
            return "unset";
        }
        return mFormat == Field.FORMAT_INT32 ? Integer.toString(mIntValue) : Float.toString(mFloatValue);
    }
}

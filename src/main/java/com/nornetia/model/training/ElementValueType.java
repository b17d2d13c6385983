/*
 * Names the five kinds of exercise value; Gson maps each JSON string to its constant through
 * SerializedName, and getDefaultStringValue returns that same string.
 */
package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * A value an exercise is measured with.
 */
public enum ElementValueType {
    @SerializedName("reps")
    REPS("reps"),
    @SerializedName("weight")
    WEIGHT("weight"),
    @SerializedName("time")
    TIME("time"),
    @SerializedName("distance")
    DISTANCE("distance"),
    @SerializedName("energy")
    ENERGY("energy");

    private final String mDefaultStringValue;

    ElementValueType(String value) {
        mDefaultStringValue = value;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }
}

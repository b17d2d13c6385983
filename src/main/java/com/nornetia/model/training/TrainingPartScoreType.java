/*
 * Lists the ways a WOD can be scored, each with an integer value and a display label, while Gson
 * reads and writes the SerializedName strings in JSON. getValues, toStringArray and fromInteger
 * hand values(), which lists the constants in declaration order, to the IntValueEnums helpers.
 */
package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;
import com.nornetia.model.IntValueEnums;

/**
 * How a WOD is scored: by time (lower is better, or TIME_DESC higher is better), by rounds and
 * reps, by weight, distance or energy.
 */
public enum TrainingPartScoreType {
    @SerializedName("time")
    TIME(0, "Time"),
    @SerializedName("time_desc")
    TIME_DESC(1, "Time (longest)"),
    @SerializedName("rounds_reps")
    ROUNDS_REPS(2, "Rounds and reps"),
    @SerializedName("weight")
    WEIGHT(3, "Weight"),
    @SerializedName("distance")
    DISTANCE(4, "Distance"),
    @SerializedName("energy")
    ENERGY(5, "Energy");

    /**
     * The constants are numbered 0 to 5 without gaps; fromInteger looks a constant up by this
     * number, so changing one breaks values already stored as integers.
     */
    private final int mValue;
    private final String mLabel;

    TrainingPartScoreType(int value, String label) {
        mValue = value;
        mLabel = label;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mLabel;
    }

    public static int[] getValues() {
        return IntValueEnums.toValueArray(values(), TrainingPartScoreType::getValue);
    }

    public static String[] toStringArray() {
        return IntValueEnums.toStringArray(values());
    }

    public static TrainingPartScoreType fromInteger(int value) {
        return IntValueEnums.fromValue(values(), TrainingPartScoreType::getValue, value);
    }
}

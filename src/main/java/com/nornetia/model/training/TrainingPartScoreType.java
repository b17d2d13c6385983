package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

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
        TrainingPartScoreType[] all = values();
        int[] result = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].mValue;
        }
        return result;
    }

    public static String[] toStringArray() {
        TrainingPartScoreType[] all = values();
        String[] result = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].toString();
        }
        return result;
    }

    public static TrainingPartScoreType fromInteger(int value) {
        for (TrainingPartScoreType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}

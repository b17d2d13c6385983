/*
 * Gives each training location a lowercase name that Gson maps to and from JSON, plus a separate
 * integer code for the pickers.
 */
package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;
import com.nornetia.model.IntValueEnums;

/**
 * Where a training took place. Lists show toStringArray() with getValues() as the
 * choices; fromInteger maps a choice back.
 */
public enum TrainingLocation {
    @SerializedName("gym")
    GYM(0, "Gym"),
    @SerializedName("home")
    HOME(1, "Home"),
    @SerializedName("outdoor")
    OUTDOOR(2, "Outdoor"),
    @SerializedName("other")
    OTHER(3, "Other");

    /**
     * Codes run from GYM=0 to OTHER=3. fromInteger matches on this value rather than on ordinal(),
     * so constants can be reordered as long as each value stays unique.
     */
    private final int mValue;
    private final String mLabel;

    TrainingLocation(int value, String label) {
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
        return IntValueEnums.toValueArray(values(), TrainingLocation::getValue);
    }

    public static String[] toStringArray() {
        return IntValueEnums.toStringArray(values());
    }

    public static TrainingLocation fromInteger(int value) {
        return IntValueEnums.fromValue(values(), TrainingLocation::getValue, value);
    }
}

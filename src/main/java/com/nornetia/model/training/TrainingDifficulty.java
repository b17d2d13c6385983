/*
 * Gives each difficulty two separate identities: the lowercase name Gson reads and writes in JSON,
 * and an integer code used by the pickers. The IntValueEnums helpers build their arrays from
 * values().
 */
package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;
import com.nornetia.model.IntValueEnums;

/**
 * How hard the athlete found a finished training. Lists show toStringArray() with getValues() as the
 * choices; fromInteger maps a choice back.
 */
public enum TrainingDifficulty {
    @SerializedName("easy")
    EASY(0, "Easy"),
    @SerializedName("medium")
    MEDIUM(1, "Medium"),
    @SerializedName("hard")
    HARD(2, "Hard"),
    @SerializedName("very_hard")
    VERY_HARD(3, "Very hard");

    /**
     * Codes run from EASY=0 to VERY_HARD=3. fromInteger matches on this value, so each code must
     * stay unique for a choice to map back to one constant.
     */
    private final int mValue;
    private final String mLabel;

    TrainingDifficulty(int value, String label) {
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
        return IntValueEnums.toValueArray(values(), TrainingDifficulty::getValue);
    }

    public static String[] toStringArray() {
        return IntValueEnums.toStringArray(values());
    }

    public static TrainingDifficulty fromInteger(int value) {
        return IntValueEnums.fromValue(values(), TrainingDifficulty::getValue, value);
    }
}

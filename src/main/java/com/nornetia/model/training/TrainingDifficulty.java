package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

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
        TrainingDifficulty[] all = values();
        int[] result = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].mValue;
        }
        return result;
    }

    public static String[] toStringArray() {
        TrainingDifficulty[] all = values();
        String[] result = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].toString();
        }
        return result;
    }

    public static TrainingDifficulty fromInteger(int value) {
        for (TrainingDifficulty item : values()) {
            if (item.mValue == value) {
                return item;
            }
        }
        return null;
    }
}

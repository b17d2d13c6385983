package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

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
        TrainingLocation[] all = values();
        int[] result = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].mValue;
        }
        return result;
    }

    public static String[] toStringArray() {
        TrainingLocation[] all = values();
        String[] result = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].toString();
        }
        return result;
    }

    public static TrainingLocation fromInteger(int value) {
        for (TrainingLocation item : values()) {
            if (item.mValue == value) {
                return item;
            }
        }
        return null;
    }
}

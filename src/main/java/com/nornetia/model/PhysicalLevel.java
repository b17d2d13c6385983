/*
 * Lists the four physical levels with the ids the server uses, 1 to 4, and their localized labels.
 * The helpers produce parallel lists of labels and ids in declaration order, and toPhysicalLevel
 * turns a position in those lists back into a level.
 */
package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Physical level of a user or a content. Values are the ids sent to the server.
 */
public enum PhysicalLevel {
    @SerializedName("beginner")
    BEGINNER(1),
    @SerializedName("intermediate")
    INTERMEDIATE(2),
    @SerializedName("advanced")
    ADVANCED(3),
    @SerializedName("expert")
    EXPERT(4);

    private final int mValue;

    PhysicalLevel(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        switch (this) {
            case BEGINNER:
                return MyApplication.getInstance().getString(R.string.level_beginner);
            case INTERMEDIATE:
                return MyApplication.getInstance().getString(R.string.level_intermediate);
            case ADVANCED:
                return MyApplication.getInstance().getString(R.string.level_advanced);
            case EXPERT:
            default:
                // EXPERT shares the default branch, so it supplies the fallback label.
                return MyApplication.getInstance().getString(R.string.level_expert);
        }
    }

    /**
     * Labels in declaration order; capitalized makes the first letter upper case.
     */
    public static ArrayList<String> toStringArray(boolean capitalized) {
        ArrayList<String> array = new ArrayList<>();
        for (PhysicalLevel level : values()) {
            String label = level.toString();
            if (capitalized && label.length() > 0) {
                // Upper-cases only the first character, using the default locale; a label
                // "beginner" would become "Beginner".
                label = label.substring(0, 1).toUpperCase() + label.substring(1);
            }
            array.add(label);
        }
        return array;
    }

    /**
     * The ids come in the same order as toStringArray, so position i in each list refers to the
     * same level.
     */
    public static ArrayList<Integer> getValues() {
        ArrayList<Integer> array = new ArrayList<>();
        for (PhysicalLevel level : values()) {
            array.add(level.getValue());
        }
        return array;
    }

    /**
     * The level at this position; out of range gives BEGINNER.
     */
    public static PhysicalLevel toPhysicalLevel(int index) {
        PhysicalLevel[] levels = values();
        // Takes a list position, not an id. Index 2 gives ADVANCED, whose id is 3, while -1 or 4
        // falls back to BEGINNER.
        return index >= 0 && index < levels.length ? levels[index] : BEGINNER;
    }
}

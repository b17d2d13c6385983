package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * How a set is done: a standard set, or a drop set that chains lighter loads without rest.
 */
public enum SetType {
    @SerializedName("standard")
    STANDARD(0, "Standard", "Std"),
    @SerializedName("drop")
    DROP(1, "Drop set", "Drop");

    private final int mValue;
    private final String mLabel;
    private final String mAbbr;

    SetType(int value, String label, String abbr) {
        mValue = value;
        mLabel = label;
        mAbbr = abbr;
    }

    /**
     * Short label for a set's caption.
     */
    public String toAbbrString() {
        return mAbbr;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mLabel;
    }

    public static SetType fromInteger(int value) {
        for (SetType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}

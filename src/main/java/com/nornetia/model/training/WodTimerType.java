/*
 * Gson reads and writes these timers by their lowercase names. Each one also carries an int value,
 * a label given by toString, and a description.
 */
package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Timer of a WOD. NOTHING means the WOD runs without a timer.
 */
public enum WodTimerType {
    @SerializedName("nothing")
    NOTHING(0, "No timer", "The WOD runs without a timer"),
    @SerializedName("amrap")
    AMRAP(1, "AMRAP", "As many rounds as possible in a given time"),
    @SerializedName("emom")
    EMOM(2, "EMOM", "A round starts every interval, for a number of rounds"),
    @SerializedName("for_time")
    FOR_TIME(3, "For Time", "The rounds as fast as possible, up to a time cap"),
    @SerializedName("tabata")
    TABATA(4, "Tabata", "Rounds of work then rest");

    /**
     * Matches the ordinal in the current order, but fromInteger searches by this value, not by
     * position.
     */
    private final int mValue;
    private final String mLabel;
    private final String mDescription;

    WodTimerType(int value, String label, String description) {
        mValue = value;
        mLabel = label;
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The label, e.g. "For Time" for FOR_TIME.
     */
    @Override
    public String toString() {
        return mLabel;
    }

    /**
     * Linear search on the int code; an unknown value such as 7 gives null, so callers must check
     * for it.
     */
    public static WodTimerType fromInteger(int value) {
        for (WodTimerType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}

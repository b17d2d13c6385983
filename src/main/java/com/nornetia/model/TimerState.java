package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a rest or duration timer is running.
 */
public enum TimerState {
    @SerializedName("idle")
    IDLE,
    @SerializedName("in_progress")
    IN_PROGRESS;

    public static TimerState fromInteger(int ordinal) {
        for (TimerState value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a rest or duration timer is running.
 */
public enum TimerState {
    @SerializedName("idle")
    IDLE,
    @SerializedName("in_progress")
    IN_PROGRESS
}

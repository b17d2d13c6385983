package com.nornetia.model.training;

import com.nornetia.model.TimerState;
import com.google.gson.annotations.SerializedName;

/**
 * Rest between two exercises of a set. duration is the full rest in seconds; remainingDuration,
 * startedAt (epoch ms, 0 before the first start) and timerState follow the running timer and
 * are kept on the device.
 */
public class TrainingSetContentRest extends TrainingSetContent {

    @SerializedName("duration")
    public String duration;
    @SerializedName("remaining_duration")
    public String remainingDuration;
    @SerializedName("started_at_ms")
    public long startedAt;
    @SerializedName("timer_state")
    public TimerState timerState = TimerState.IDLE;

    public TrainingSetContentRest() {
        super(TYPE_REST);
    }
}

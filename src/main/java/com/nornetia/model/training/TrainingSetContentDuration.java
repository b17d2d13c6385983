package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * A timed exercise (cardio). The runner counts values.remainingTime down from values.time;
 * startedAt (epoch ms, 0 before the first start) and timerState follow that timer.
 */
public class TrainingSetContentDuration extends TrainingSetContentExercise {

    @SerializedName("started_at_ms")
    public long startedAt;

    public TrainingSetContentDuration() {
        super(TYPE_DURATION);
    }

    protected TrainingSetContentDuration(String type) {
        super(type);
    }
}

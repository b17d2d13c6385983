package com.nornetia.model.training;

/**
 * A timed exercise that also records a distance.
 */
public class TrainingSetContentDurationDistance extends TrainingSetContentDuration {

    public TrainingSetContentDurationDistance() {
        super(TYPE_DURATION_DISTANCE);
    }
}

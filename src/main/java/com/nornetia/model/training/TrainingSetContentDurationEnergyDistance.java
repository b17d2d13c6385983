package com.nornetia.model.training;

/**
 * A timed exercise that records both energy and distance.
 */
public class TrainingSetContentDurationEnergyDistance extends TrainingSetContentDuration {

    public TrainingSetContentDurationEnergyDistance() {
        super(TYPE_DURATION_ENERGY_DISTANCE);
    }
}

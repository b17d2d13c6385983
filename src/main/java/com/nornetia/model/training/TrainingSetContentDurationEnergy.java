package com.nornetia.model.training;

/**
 * A timed exercise that also records the energy spent.
 */
public class TrainingSetContentDurationEnergy extends TrainingSetContentDuration {

    public TrainingSetContentDurationEnergy() {
        super(TYPE_DURATION_ENERGY);
    }

    protected TrainingSetContentDurationEnergy(String type) {
        super(type);
    }
}

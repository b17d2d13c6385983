package com.nornetia.model.training;

/**
 * A timed exercise that records both energy and distance; the runner's rows take it as an energy one too.
 */
public class TrainingSetContentDurationEnergyDistance extends TrainingSetContentDurationEnergy {

    public TrainingSetContentDurationEnergyDistance() {
        super(TYPE_DURATION_ENERGY_DISTANCE);
    }
}

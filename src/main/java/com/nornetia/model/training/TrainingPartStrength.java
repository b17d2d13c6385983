package com.nornetia.model.training;

/**
 * A strength block of a cross training.
 */
public class TrainingPartStrength extends TrainingPartCrossTraining {

    public TrainingPartStrength() {
        super(TrainingPartType.STRENGTH);
    }
}

package com.nornetia.model.training;

/**
 * The cool-down at the end of a training.
 */
public class TrainingPartCoolDown extends TrainingPartCrossTraining {

    public TrainingPartCoolDown() {
        super(TrainingPartType.COOLDOWN);
    }
}

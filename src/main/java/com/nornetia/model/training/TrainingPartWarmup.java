package com.nornetia.model.training;

/**
 * The warm-up at the start of a training.
 */
public class TrainingPartWarmup extends TrainingPartCrossTraining {

    public TrainingPartWarmup() {
        super(TrainingPartType.WARMUP);
    }
}

package com.nornetia.provider;

import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPartsList;

/**
 * The training in progress and its parts, kept in memory while the runner shows them.
 */
public class TrainingHolder {

    private Training mTraining;
    private TrainingPartsList mTrainingParts;

    public synchronized Training getTraining() {
        return mTraining;
    }

    public synchronized void setTraining(Training training) {
        mTraining = training;
    }

    public synchronized TrainingPartsList getTrainingParts() {
        return mTrainingParts;
    }

    public synchronized void setTrainingParts(TrainingPartsList trainingParts) {
        mTrainingParts = trainingParts;
    }
}

package com.nornetia.ui.event;

/**
 * The runner moved to a training part whose exercise pages must get ready.
 */
public class PrepareTrainingPartExerciseEvent extends BaseEvent {
    public final String mTrainingPartId;

    public PrepareTrainingPartExerciseEvent(String trainingPartId) {
        mTrainingPartId = trainingPartId;
    }
}

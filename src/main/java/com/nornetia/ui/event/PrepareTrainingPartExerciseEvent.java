package com.nornetia.ui.event;

/**
 * The runner asks a bodybuilding part without exercises (a part just added, or the current one
 * when another part is asked for) to get its first exercises.
 */
public class PrepareTrainingPartExerciseEvent extends BaseEvent {
    public final String mTrainingPartId;

    public PrepareTrainingPartExerciseEvent(String trainingPartId) {
        mTrainingPartId = trainingPartId;
    }
}

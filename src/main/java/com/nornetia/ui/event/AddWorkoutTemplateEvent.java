/*
 * Immutable message set once by its constructor; since that constructor calls the implicit
 * no-argument BaseEvent constructor, mIsSuccessful is always true.
 */
package com.nornetia.ui.event;

import com.nornetia.model.workout.WorkoutTemplate;

/**
 * A workout template was chosen for a training part.
 */
public class AddWorkoutTemplateEvent extends BaseEvent {
    public final String mTrainingId;
    public final String mTrainingPartId;
    public final WorkoutTemplate mWorkoutTemplate;

    public AddWorkoutTemplateEvent(String trainingId, String trainingPartId,
            WorkoutTemplate workoutTemplate) {
        mTrainingId = trainingId;
        mTrainingPartId = trainingPartId;
        mWorkoutTemplate = workoutTemplate;
    }
}

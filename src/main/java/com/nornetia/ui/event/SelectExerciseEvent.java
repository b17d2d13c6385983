package com.nornetia.ui.event;

import com.nornetia.model.exercise.ExercisePreview;

/**
 * An exercise was picked (or unpicked) in the explorer of the screen mUniqueId.
 */
public class SelectExerciseEvent extends BaseEvent {
    public final long mUniqueId;
    public final ExercisePreview mExercise;

    public SelectExerciseEvent(long uniqueId, ExercisePreview exercise) {
        mUniqueId = uniqueId;
        mExercise = exercise;
    }
}

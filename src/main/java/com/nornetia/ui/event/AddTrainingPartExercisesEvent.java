package com.nornetia.ui.event;

import com.nornetia.model.exercise.ExercisesContext;

/**
 * The exercises picked in the explorer are to be added to the training part of the context.
 */
public class AddTrainingPartExercisesEvent extends BaseEvent {
    public final ExercisesContext mExerciseContext;

    public AddTrainingPartExercisesEvent(ExercisesContext exerciseContext) {
        mExerciseContext = exerciseContext;
    }
}

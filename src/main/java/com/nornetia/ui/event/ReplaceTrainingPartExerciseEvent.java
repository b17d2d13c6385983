package com.nornetia.ui.event;

/**
 * An exercise of a training part was replaced; the explorer closes.
 */
public class ReplaceTrainingPartExerciseEvent extends BaseEvent {
}

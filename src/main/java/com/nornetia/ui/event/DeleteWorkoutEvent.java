/*
 * Carries the deleted workout's id, fixed at construction, to any listener.
 */
package com.nornetia.ui.event;

/**
 * A workout was deleted.
 */
public class DeleteWorkoutEvent extends BaseEvent {
    public final long mWorkoutId;

    public DeleteWorkoutEvent(long workoutId) {
        mWorkoutId = workoutId;
    }
}

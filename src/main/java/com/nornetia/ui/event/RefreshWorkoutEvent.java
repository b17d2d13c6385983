/*
 * Gives listeners a workout's id and new name, so views of that workout can show the new name.
 */
package com.nornetia.ui.event;

/**
 * A workout was renamed.
 */
public class RefreshWorkoutEvent extends BaseEvent {
    public final long mWorkoutId;
    public final String mWorkoutName;

    public RefreshWorkoutEvent(long workoutId, String workoutName) {
        mWorkoutId = workoutId;
        mWorkoutName = workoutName;
    }
}

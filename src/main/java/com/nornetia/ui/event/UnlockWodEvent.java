package com.nornetia.ui.event;

/**
 * Answer to an attempt to unlock a WOD with a code.
 */
public class UnlockWodEvent extends BaseEvent {
    public final long mWorkoutId;

    public UnlockWodEvent(boolean isSuccessful, long workoutId) {
        super(isSuccessful);
        mWorkoutId = workoutId;
    }
}

package com.nornetia.ui.event;

/**
 * A live class of this workout ended.
 */
public class FinishLiveEvent extends BaseEvent {
    public final long mWorkoutId;

    public FinishLiveEvent(long workoutId) {
        mWorkoutId = workoutId;
    }
}

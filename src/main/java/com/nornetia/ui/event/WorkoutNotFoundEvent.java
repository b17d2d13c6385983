package com.nornetia.ui.event;

/**
 * The server no longer knows this workout.
 */
public class WorkoutNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mId;

    public WorkoutNotFoundEvent(long uniqueId, long id) {
        mUniqueId = uniqueId;
        mId = id;
    }
}

package com.nornetia.ui.event;

/**
 * A live workout changed or was deleted (mIsDelete).
 */
public class RefreshLiveUpdatedEvent extends BaseEvent {
    public final long mWorkoutId;
    public final boolean mIsDelete;

    public RefreshLiveUpdatedEvent(long workoutId, boolean isDelete) {
        mWorkoutId = workoutId;
        mIsDelete = isDelete;
    }
}

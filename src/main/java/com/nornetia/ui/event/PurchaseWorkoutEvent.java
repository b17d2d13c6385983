/*
 * Tells listeners which workout was bought and from which screen; both values are fixed once
 * built.
 */
package com.nornetia.ui.event;

/**
 * A workout was bought.
 */
public class PurchaseWorkoutEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mWorkoutId;

    public PurchaseWorkoutEvent(long uniqueId, long workoutId) {
        mUniqueId = uniqueId;
        mWorkoutId = workoutId;
    }
}

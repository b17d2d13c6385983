/*
 * Tells the screen mUniqueId that the training mTrainingId is gone on the server.
 */
package com.nornetia.ui.event;

/**
 * The server no longer knows this training.
 */
public class TrainingNotFoundEvent extends BaseEvent {
    public final long mUniqueId;
    public final String mTrainingId;
    /**
     * Stored as given; receivers read it to decide whether to cancel the training.
     */
    public final boolean mForcedCancelTraining;

    public TrainingNotFoundEvent(long uniqueId, String trainingId, boolean forcedCancelTraining) {
        mUniqueId = uniqueId;
        mTrainingId = trainingId;
        mForcedCancelTraining = forcedCancelTraining;
    }
}

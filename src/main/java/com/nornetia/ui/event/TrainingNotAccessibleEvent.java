package com.nornetia.ui.event;

/**
 * The training exists but the user may not see it; mMessage says why.
 */
public class TrainingNotAccessibleEvent extends BaseEvent {
    public final String mTrainingId;
    public final String mMessage;

    public TrainingNotAccessibleEvent(String trainingId, String message) {
        mTrainingId = trainingId;
        mMessage = message;
    }
}

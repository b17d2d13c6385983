package com.nornetia.ui.training;

import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.ui.event.BaseEvent;

/**
 * The timer of a WOD part was saved in the timer editor.
 */
public class EditWodTimerEvent extends BaseEvent {
    public final String mTrainingPartId;
    public final TrainingPartTimer mTrainingPartTimer;

    public EditWodTimerEvent(String trainingPartId, TrainingPartTimer trainingPartTimer) {
        mTrainingPartId = trainingPartId;
        mTrainingPartTimer = trainingPartTimer;
    }
}

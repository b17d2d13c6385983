package com.nornetia.ui.training;

import com.nornetia.model.training.TrainingPart;
import com.nornetia.ui.event.BaseEvent;

/**
 * The score of a WOD part was edited; mTrainingPart carries the new score, not yet sent.
 */
public class EditWodScoreEvent extends BaseEvent {
    public final String mTrainingId;
    public final TrainingPart mTrainingPart;

    public EditWodScoreEvent(String trainingId, TrainingPart trainingPart) {
        mTrainingId = trainingId;
        mTrainingPart = trainingPart;
    }
}

package com.nornetia.ui.training;

import com.nornetia.model.training.WodTimerType;
import com.nornetia.ui.event.BaseEvent;

/**
 * A timer type was picked for the WOD part mTrainingPartId.
 */
public class EditWodTimerTypeEvent extends BaseEvent {
    public final String mTrainingPartId;
    public final WodTimerType mTimerType;

    public EditWodTimerTypeEvent(String trainingPartId, WodTimerType timerType) {
        mTrainingPartId = trainingPartId;
        mTimerType = timerType;
    }
}

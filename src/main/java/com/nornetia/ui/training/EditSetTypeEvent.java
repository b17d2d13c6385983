package com.nornetia.ui.training;

import com.nornetia.model.training.SetType;
import com.nornetia.ui.event.BaseEvent;

/**
 * A set type was picked in the set type editor for the set at mSetPosition of an exercise.
 */
public class EditSetTypeEvent extends BaseEvent {
    public final String mTrainingPartId;
    public final long mExerciseId;
    public final int mSetPosition;
    public final int mItemListPosition;
    public final SetType mSetType;

    public EditSetTypeEvent(String trainingPartId, long exerciseId, int setPosition, int itemListPosition, SetType setType) {
        mTrainingPartId = trainingPartId;
        mExerciseId = exerciseId;
        mSetPosition = setPosition;
        mItemListPosition = itemListPosition;
        mSetType = setType;
    }
}

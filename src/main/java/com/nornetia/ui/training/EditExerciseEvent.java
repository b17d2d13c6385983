package com.nornetia.ui.training;

import com.nornetia.model.training.SetType;
import com.nornetia.ui.event.BaseEvent;

/**
 * The requirements of one exercise of a part were edited. Each value is null when it is left
 * unchanged; with mIsApplyAllSets the values go to every set of the exercise, not only the one at
 * mSetPosition.
 */
public class EditExerciseEvent extends BaseEvent {
    public final String mTrainingPartId;
    public final long mExerciseId;
    public final int mSetPosition;
    public final int mItemListPosition;
    public final boolean mIsApplyAllSets;
    public final SetType mSetType;
    public final String mUnilateral;
    public final String mDelay;

    public EditExerciseEvent(String trainingPartId, long exerciseId, int setPosition, int itemListPosition,
                             boolean isApplyAllSets, SetType setType, String unilateral, String delay) {
        mTrainingPartId = trainingPartId;
        mExerciseId = exerciseId;
        mSetPosition = setPosition;
        mItemListPosition = itemListPosition;
        mIsApplyAllSets = isApplyAllSets;
        mSetType = setType;
        mUnilateral = unilateral;
        mDelay = delay;
    }
}

package com.nornetia.ui.event;

import com.nornetia.model.training.ExerciseValue;
import java.util.ArrayList;

/**
 * New records of an exercise, to be shown in the running training.
 */
public class RefreshExerciseRecordsEvent extends BaseEvent {
    public final long mExerciseId;
    public final ArrayList<ExerciseValue> mRecords;

    public RefreshExerciseRecordsEvent(long exerciseId, ArrayList<ExerciseValue> records) {
        mExerciseId = exerciseId;
        mRecords = records;
    }
}

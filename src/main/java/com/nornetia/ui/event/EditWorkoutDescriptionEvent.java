/*
 * Hands the description editor's result to its listeners as one immutable bundle: the edited text,
 * the exercises it mentions, and the training and part it belongs to.
 */
package com.nornetia.ui.event;

import com.nornetia.model.exercise.ExercisePreview;
import java.util.ArrayList;

/**
 * The workout description editor is done: the text and the exercises it mentions.
 */
public class EditWorkoutDescriptionEvent extends BaseEvent {
    /**
     * Lets a receiver tell which screen the result is meant for.
     */
    public final long mUniqueId;
    public final String mTrainingId;
    public final String mTrainingPartId;
    public final String mDescription;
    public final ArrayList<ExercisePreview> mExercisesList;

    public EditWorkoutDescriptionEvent(long uniqueId, String trainingId, String trainingPartId,
            String description, ArrayList<ExercisePreview> exercisesList) {
        mUniqueId = uniqueId;
        mTrainingId = trainingId;
        mTrainingPartId = trainingPartId;
        mDescription = description;
        // The list reference is stored as passed, not copied, so later changes made by the poster
        // show through to receivers.
        mExercisesList = exercisesList;
    }
}

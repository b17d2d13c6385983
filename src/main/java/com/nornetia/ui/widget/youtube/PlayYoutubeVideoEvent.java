package com.nornetia.ui.widget.youtube;

import com.nornetia.model.exercise.ExercisePreview;

/**
 * Asks the YouTube player of the screen mUniqueId to play the exercise's video.
 */
public class PlayYoutubeVideoEvent {

    public final long mUniqueId;
    public final ExercisePreview mExercise;

    public PlayYoutubeVideoEvent(long uniqueId, ExercisePreview exercise) {
        mUniqueId = uniqueId;
        mExercise = exercise;
    }
}

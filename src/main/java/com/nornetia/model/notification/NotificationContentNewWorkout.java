package com.nornetia.model.notification;

import com.nornetia.model.workout.WorkoutPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A new workout from an author the user follows.
 */
public class NotificationContentNewWorkout extends NotificationContent {

    public final static String TYPE = "new_workout";

    @SerializedName("workout")
    public WorkoutPreview workout;
}

/*
 * Carries the fields of a training or activity update, serialized by Gson. Most values, including
 * flags such as isFavorite and isAutoCanceled, are strings rather than booleans or numbers, so the
 * caller picks their text form. State, difficulty and location go as enum constants, and the two
 * DateTime fields go through the Gson setup in use.
 */
package com.nornetia.model.training;

import com.nornetia.model.ContentState;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Body of a training or activity update. Null fields are left out of the JSON, so a call changes
 * only what it sets.
 */
public class SetTrainingRequestParams {

    @SerializedName("state")
    public ContentState state;
    @SerializedName("difficulty")
    public TrainingDifficulty difficulty;
    @SerializedName("duration")
    public String duration;
    @SerializedName("location")
    public TrainingLocation location;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("energy")
    public String energy;
    @SerializedName("started_at")
    public DateTime startedAt;
    @SerializedName("date")
    public String date;
    @SerializedName("datetime")
    public DateTime datetime;
    @SerializedName("parts_rest_time")
    public String partsRestTime;
    @SerializedName("is_auto_canceled")
    public String isAutoCanceled;
    @SerializedName("is_favorite")
    public String isFavorite;
    @SerializedName("update_next_workouts")
    public String updateNextWorkouts;
    @SerializedName("distance")
    public String distance;
    /**
     * isMeters goes with distance and gives the unit of that number.
     */
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("steps")
    public String steps;
    @SerializedName("activity_id")
    public String activityId;
}

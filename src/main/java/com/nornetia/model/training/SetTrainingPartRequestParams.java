package com.nornetia.model.training;

import com.nornetia.model.ContentState;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Body of a training part update. Null fields are left out of the JSON, so each call changes only
 * what it sets: name, texts, state and timing, the WOD timer, score types or score, or the
 * template the part is filled from.
 */
public class SetTrainingPartRequestParams {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("tips")
    public String tips;
    @SerializedName("state")
    public ContentState state;
    @SerializedName("duration")
    public String duration;
    @SerializedName("started_at")
    public DateTime startedAt;
    @SerializedName("part_rest_time")
    public String partRestTime;
    @SerializedName("timer")
    public TrainingPartTimer timer;
    @SerializedName("score_types")
    public ArrayList<TrainingPartScoreType> scoreTypes;
    @SerializedName("score")
    public TrainingPartScore score;
    @SerializedName("workout_template_id")
    public String workoutTemplateId;
    @SerializedName("default_variation_id")
    public String defaultVariationId;
}

package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Body that adds an exercise to a training part; training and part ids are in the path.
 */
public class AddTrainingExerciseRequestParams {

    @SerializedName("exercise_id")
    public long exerciseId;
    @SerializedName("rest_time")
    public String restTime;
    @SerializedName("nb_sets")
    public String nbSets;
}

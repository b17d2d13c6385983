package com.nornetia.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a workout update (its name); null fields are left out.
 */
public class UpdateWorkoutRequestParams {

    @SerializedName("name")
    public String name;
}

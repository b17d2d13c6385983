package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new training part. type holds the server string of a TrainingPartType.
 */
public class AddTrainingPartRequestParams {

    @SerializedName("temp_id")
    public String tempId;
    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
}

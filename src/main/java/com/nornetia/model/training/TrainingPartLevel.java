package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * A level a WOD can be done at (e.g. "Rx", "Scaled").
 */
public class TrainingPartLevel {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;

    public TrainingPartLevel() {
    }
}

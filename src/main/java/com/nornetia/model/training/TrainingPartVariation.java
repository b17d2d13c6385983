package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * One version of a WOD for a level, with its own description. Scores are kept per variation.
 */
public class TrainingPartVariation {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("level")
    public TrainingPartLevel level;

    public TrainingPartVariation() {
    }

    /**
     * Id of the variation's level, -1 without level.
     */
    public long getLevelId() {
        return level != null ? level.id : -1;
    }
}

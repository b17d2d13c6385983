package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * The WOD of a cross training as a training summary shows it: its name and the score made.
 */
public class TrainingSimplifiedWod {

    @SerializedName("name")
    public String name;
    @SerializedName("score")
    public TrainingPartScore score;

    public TrainingSimplifiedWod() {
    }
}

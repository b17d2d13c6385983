package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * One drop of a drop set: reps, weight and band, performed and suggested. isAdd marks a drop the
 * user added, which he may delete again.
 */
public class DropSet {

    @SerializedName("values")
    public ExerciseValue values;
    @SerializedName("suggested_values")
    public ExerciseValue suggestedValues;
    @SerializedName("is_add")
    public boolean isAdd;

    public DropSet() {
    }
}

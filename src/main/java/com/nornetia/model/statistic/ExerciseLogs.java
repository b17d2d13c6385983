package com.nornetia.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * A logged performance of an exercise: the value's name (the measure charted), when, and the
 * value.
 */
public class ExerciseLogs {

    @SerializedName("name")
    public String name;

    @SerializedName("date")
    public String date;

    @SerializedName("value")
    public String value;
}

package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One set of a bodybuilding part: its exercises and rests in order. position is 1-based.
 */
public class TrainingSet {

    @SerializedName("position")
    public int position;
    @SerializedName("sets")
    public ArrayList<TrainingSetContent> sets;

    public TrainingSet() {
    }
}

package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The exercise ids of a training part in their new order.
 */
public class ReorderTrainingExercisesRequestParams {

    @SerializedName("id")
    public ArrayList<String> id;
}

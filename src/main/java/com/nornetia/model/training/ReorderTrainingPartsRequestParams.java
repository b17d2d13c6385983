package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The part ids of a training in their new order.
 */
public class ReorderTrainingPartsRequestParams {

    @SerializedName("id")
    public ArrayList<String> id;
}

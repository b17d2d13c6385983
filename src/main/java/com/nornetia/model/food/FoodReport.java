package com.nornetia.model.food;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a food report: which parts are wrong (name, nutritive values, found by search) and the
 * user's explanation.
 */
public class FoodReport {

    @SerializedName("name")
    public boolean name;

    @SerializedName("nutrients")
    public boolean nutrients;

    @SerializedName("search")
    public boolean search;

    @SerializedName("info")
    public String info;
}

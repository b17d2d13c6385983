package com.nornetia.model.nutrition;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A diet parameter with a target: its label and explanation, the user's value (empty when left
 * automatic), the value recommended for the user and, for choice parameters, the options.
 */
public class DietGoal {

    @SerializedName("id")
    public DietGoalType id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("value")
    public String value;
    @SerializedName("recommended_value")
    public String recommendedValue;
    @SerializedName("list")
    public PhysicalActivitiesList list;

    /**
     * The value in force: the user's own, or the recommended one when the user set none.
     */
    public String getValue() {
        return !TextUtils.isEmpty(value) ? value : recommendedValue;
    }
}

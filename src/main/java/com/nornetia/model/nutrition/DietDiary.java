package com.nornetia.model.nutrition;

import com.nornetia.model.meal.MealLinked;
import com.google.gson.annotations.SerializedName;

/**
 * A diary display parameter: its label and explanation, its value ("true"/"false" for switches)
 * and, for default meal parameters, the meal added by default.
 */
public class DietDiary {

    @SerializedName("id")
    public DietDiaryType id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("value")
    public String value;
    @SerializedName("meal")
    public MealLinked meal;
}

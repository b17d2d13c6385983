package com.nornetia.model.nutrition;

import com.google.gson.annotations.SerializedName;

/**
 * Diet parameters that carry a target value: body measures, weight and energy goals, activity
 * level, macronutrient shares and each meal's share of the energy. The JSON names are the server's
 * parameter ids.
 */
public enum DietGoalType {
    @SerializedName("weight")
    WEIGHT,
    @SerializedName("height")
    HEIGHT,
    @SerializedName("weight_goal")
    WEIGHT_GOAL,
    @SerializedName("energy_goal")
    ENERGY_GOAL,
    @SerializedName("physical_activity")
    PHYSICAL_ACTIVITY,
    @SerializedName("percent_carb")
    PERCENT_CARB,
    @SerializedName("percent_prot")
    PERCENT_PROT,
    @SerializedName("percent_fat")
    PERCENT_FAT,
    @SerializedName("meal_breakfast_energy")
    MEAL_BREAKFAST_ENERGY,
    @SerializedName("meal_morning_snacks_energy")
    MEAL_MORNING_SNACKS_ENERGY,
    @SerializedName("meal_lunch_energy")
    MEAL_LUNCH_ENERGY,
    @SerializedName("meal_afternoon_snacks_energy")
    MEAL_AFTERNOON_SNACKS_ENERGY,
    @SerializedName("meal_dinner_energy")
    MEAL_DINNER_ENERGY,
    @SerializedName("meal_training_energy")
    MEAL_TRAINING_ENERGY,
    @SerializedName("meal_pre_training_energy")
    MEAL_PRE_TRAINING_ENERGY,
    @SerializedName("meal_post_training_energy")
    MEAL_POST_TRAINING_ENERGY
}

/*
 * Names the diary display parameters that Gson maps from their server ids through SerializedName.
 * With Gson's default enum handling, an id that matches no constant leaves the field null, so
 * DietDiary.id can be null. Besides two diary-wide switches, the constants fall into three
 * families with one constant per meal slot each: display switches, default meals and food
 * suggestions. Each family lists the meals in the same order: breakfast, morning snacks, lunch,
 * afternoon snacks, dinner, training, pre-training and post-training.
 */
package com.nornetia.model.nutrition;

import com.google.gson.annotations.SerializedName;

/**
 * Diary display parameters (switches and default meals): what the diary shows per meal, the meal
 * added by default, and which meals get food suggestions. The JSON names are the server's parameter
 * ids.
 */
public enum DietDiaryType {
    /**
     * These two switches carry no meal name and come before the per-meal ones.
     */
    @SerializedName("display_pcf")
    DISPLAY_PCF,
    @SerializedName("add_burned_energy")
    ADD_BURNED_ENERGY,
    @SerializedName("display_breakfast")
    DISPLAY_BREAKFAST,
    @SerializedName("display_morning_snacks")
    DISPLAY_MORNING_SNACKS,
    @SerializedName("display_lunch")
    DISPLAY_LUNCH,
    @SerializedName("display_afternoon_snacks")
    DISPLAY_AFTERNOON_SNACKS,
    @SerializedName("display_dinner")
    DISPLAY_DINNER,
    @SerializedName("display_training")
    DISPLAY_TRAINING,
    @SerializedName("display_pre_training")
    DISPLAY_PRE_TRAINING,
    @SerializedName("display_post_training")
    DISPLAY_POST_TRAINING,
    /**
     * Default meal parameters; in DietDiary these carry the linked meal in its meal field.
     */
    @SerializedName("default_meal_breakfast")
    DEFAULT_MEAL_BREAKFAST,
    @SerializedName("default_meal_morning_snacks")
    DEFAULT_MEAL_MORNING_SNACKS,
    @SerializedName("default_meal_lunch")
    DEFAULT_MEAL_LUNCH,
    @SerializedName("default_meal_afternoon_snacks")
    DEFAULT_MEAL_AFTERNOON_SNACKS,
    @SerializedName("default_meal_dinner")
    DEFAULT_MEAL_DINNER,
    @SerializedName("default_meal_training")
    DEFAULT_MEAL_TRAINING,
    @SerializedName("default_meal_pre_training")
    DEFAULT_MEAL_PRE_TRAINING,
    @SerializedName("default_meal_post_training")
    DEFAULT_MEAL_POST_TRAINING,
    /**
     * suggest_food has no meal suffix; each of the eight constants after it names one meal.
     */
    @SerializedName("suggest_food")
    SUGGEST_FOOD,
    @SerializedName("suggest_food_breakfast")
    SUGGEST_FOOD_BREAKFAST,
    @SerializedName("suggest_food_morning_snacks")
    SUGGEST_FOOD_MORNING_SNACKS,
    @SerializedName("suggest_food_lunch")
    SUGGEST_FOOD_LUNCH,
    @SerializedName("suggest_food_afternoon_snacks")
    SUGGEST_FOOD_AFTERNOON_SNACKS,
    @SerializedName("suggest_food_dinner")
    SUGGEST_FOOD_DINNER,
    @SerializedName("suggest_food_training")
    SUGGEST_FOOD_TRAINING,
    @SerializedName("suggest_food_pre_training")
    SUGGEST_FOOD_PRE_TRAINING,
    @SerializedName("suggest_food_post_training")
    SUGGEST_FOOD_POST_TRAINING
}

/*
 * Gathers the fields of a user's own exercise to send to the server, serialized by Gson under the
 * snake_case names in the annotations. It holds data only, with no logic: callers fill every field
 * before the request is made.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.training.ElementValueType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a new or changed own exercise, as the exercise wizard fills it. Muscles and equipment
 * are their tag ids; level, movement and tension type their server ids.
 */
public class SetExerciseRequestParams {

    @SerializedName("name")
    public String name;
    @SerializedName("male_video")
    public String maleVideo;
    @SerializedName("female_video")
    public String femaleVideo;
    /**
     * These seven flags map one to one onto the ExerciseType values, and several can be true at
     * once.
     */
    @SerializedName("is_bodybuilding")
    public boolean isBodybuilding;
    @SerializedName("is_crossfit")
    public boolean isCrossfit;
    @SerializedName("is_body_weight")
    public boolean isBodyWeight;
    @SerializedName("is_cardio")
    public boolean isCardio;
    @SerializedName("is_stretching")
    public boolean isStretching;
    @SerializedName("is_ems")
    public boolean isEms;
    @SerializedName("is_mental_preparation")
    public boolean isMentalPreparation;
    @SerializedName("values_type")
    public ArrayList<ElementValueType> valuesType;
    @SerializedName("level_id")
    public String levelId;
    @SerializedName("movement_id")
    public String movementId;
    @SerializedName("tension_type_id")
    public String tensionTypeId;
    @SerializedName("is_unilateral")
    public boolean isUnilateral;
    @SerializedName("is_double_weight")
    public boolean isDoubleWeight;
    /**
     * Muscles and equipment are sent as lists of numeric ids. A null list is left out of the JSON
     * by Gson's default settings, while an empty list is sent as [].
     */
    @SerializedName("primary_muscles")
    public ArrayList<Long> primaryMuscles;
    @SerializedName("secondary_muscles")
    public ArrayList<Long> secondaryMuscles;
    @SerializedName("equipments")
    public ArrayList<Long> equipments;
}

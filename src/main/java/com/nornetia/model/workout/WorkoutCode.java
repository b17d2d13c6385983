package com.nornetia.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * Body that unlocks a workout with its access code.
 */
public class WorkoutCode {

    @SerializedName("code")
    public String code;

    public WorkoutCode(String code) {
        this.code = code;
    }
}

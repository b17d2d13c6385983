package com.nornetia.model.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body measures a user can log. The JSON names are the server's measure ids; the preferences
 * store the ordinal, so keep the order.
 */
public enum BodyData {
    @SerializedName("weight")
    WEIGHT,
    @SerializedName("height")
    HEIGHT,
    @SerializedName("bfp")
    BFP,
    @SerializedName("muscle_mass")
    MUSCLE_MASS,
    @SerializedName("neck")
    NECK,
    @SerializedName("shoulders")
    SHOULDERS,
    @SerializedName("chest")
    CHEST,
    @SerializedName("waist")
    WAIST,
    @SerializedName("hips")
    HIPS,
    @SerializedName("arm_left")
    ARM_LEFT,
    @SerializedName("arm_right")
    ARM_RIGHT,
    @SerializedName("forearm_left")
    FOREARM_LEFT,
    @SerializedName("forearm_right")
    FOREARM_RIGHT,
    @SerializedName("thigh_left")
    THIGH_LEFT,
    @SerializedName("thigh_right")
    THIGH_RIGHT,
    @SerializedName("calf_left")
    CALF_LEFT,
    @SerializedName("calf_right")
    CALF_RIGHT;

    public static BodyData fromInteger(int ordinal) {
        for (BodyData value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

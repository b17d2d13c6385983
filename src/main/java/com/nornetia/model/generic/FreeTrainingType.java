package com.nornetia.model.generic;

import com.google.gson.annotations.SerializedName;

/**
 * What a free training card starts: logging an activity or a free training.
 */
public enum FreeTrainingType {
    @SerializedName("activity")
    ACTIVITY,
    @SerializedName("training")
    TRAINING;

    public static FreeTrainingType fromInteger(int ordinal) {
        for (FreeTrainingType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

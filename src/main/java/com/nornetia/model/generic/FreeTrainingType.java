package com.nornetia.model.generic;

import com.google.gson.annotations.SerializedName;

/**
 * What a free training card starts: logging an activity or a free training.
 */
public enum FreeTrainingType {
    @SerializedName("activity")
    ACTIVITY,
    @SerializedName("training")
    TRAINING
}

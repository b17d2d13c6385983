package com.nornetia.model.exercise;

import com.google.gson.annotations.SerializedName;

/**
 * Role of a muscle tag on an exercise: mainly worked, or also worked.
 */
public enum TagType {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY
}

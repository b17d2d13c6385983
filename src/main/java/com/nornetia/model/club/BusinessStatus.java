package com.nornetia.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a club is open for business.
 */
public enum BusinessStatus {
    @SerializedName("operational")
    OPERATIONAL,
    @SerializedName("close_temporarily")
    CLOSE_TEMPORARILY,
    @SerializedName("close_permanently")
    CLOSE_PERMANENTLY
}

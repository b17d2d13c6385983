package com.nornetia.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a club advertisement; DISCOUNT ads are shown first.
 */
public enum ClubAdsType {
    @SerializedName("discount")
    DISCOUNT,
    @SerializedName("event")
    EVENT,
    @SerializedName("info")
    INFO
}

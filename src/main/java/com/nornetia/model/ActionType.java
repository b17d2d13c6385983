package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a call-to-action opens. Parcels store the ordinal, so keep the order.
 */
public enum ActionType {
    @SerializedName("url")
    URL,
    @SerializedName("club")
    CLUB,
    @SerializedName("sponsorship")
    SPONSORSHIP;

    public static ActionType fromInteger(int ordinal) {
        for (ActionType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

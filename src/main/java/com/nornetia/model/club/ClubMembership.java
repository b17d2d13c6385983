package com.nornetia.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * State of the logged user's membership in a club; null means none.
 */
public enum ClubMembership {
    @SerializedName("pending")
    PENDING,
    @SerializedName("success")
    SUCCESS;

    public static ClubMembership fromInteger(int ordinal) {
        for (ClubMembership value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * State of the link between an athlete and a coach; a null state means no link.
 */
public enum CoachMembership {
    @SerializedName("pending")
    PENDING,
    @SerializedName("success")
    SUCCESS;

    public static CoachMembership fromInteger(int ordinal) {
        for (CoachMembership value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

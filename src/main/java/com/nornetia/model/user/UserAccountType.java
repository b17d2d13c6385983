package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of account: FREEMIUM is a free user, NORNETIA the app's own editorial account, UNKNOWN an
 * account the server does not disclose (deleted or anonymous).
 */
public enum UserAccountType {
    @SerializedName("freemium")
    FREEMIUM,
    @SerializedName("premium")
    PREMIUM,
    @SerializedName("coach")
    COACH,
    @SerializedName("nornetia")
    NORNETIA,
    @SerializedName("unknown")
    UNKNOWN;

    public static UserAccountType fromInteger(int ordinal) {
        for (UserAccountType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

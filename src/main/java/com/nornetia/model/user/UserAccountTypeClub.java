package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Role of a professional account towards its club; null for plain athletes.
 */
public enum UserAccountTypeClub {
    @SerializedName("manager")
    MANAGER,
    @SerializedName("coach")
    COACH,
    @SerializedName("personal_trainer")
    PERSONAL_TRAINER;

    public static UserAccountTypeClub fromInteger(int ordinal) {
        for (UserAccountTypeClub value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Password change: the current password proves the user's identity.
 */
public class SetEmailPasswordRequestParams {

    @SerializedName("password")
    public String password;

    @SerializedName("new_password")
    public String newPassword;

    public SetEmailPasswordRequestParams(String password, String newPassword) {
        this.password = password;
        this.newPassword = newPassword;
    }
}

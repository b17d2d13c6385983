package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Login request: email and password, or the token of an outside provider (Facebook, SSO).
 */
public class UserLogin {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("provider")
    public String provider;

    @SerializedName("token")
    public String token;

    @SerializedName("device_id")
    public String deviceId;

    public UserLogin() {
    }
}

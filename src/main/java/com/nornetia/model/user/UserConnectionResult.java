package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a login or signup: the user and the session's access token.
 */
public class UserConnectionResult extends User {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("sso_one_conciergerie_enabled")
    public boolean ssoOneConciergerieEnabled;
}

/*
 * Request body with only the email, for the forgotten-password request.
 */
package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

public class SetUserForgotPasswordParams {

    @SerializedName("email")
    public String email;

    public SetUserForgotPasswordParams(String email) {
        this.email = email;
    }
}

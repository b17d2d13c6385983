/*
 * Request body carrying only the new email as the JSON member "email".
 */
package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

public class SetEmailRequestParams {

    @SerializedName("email")
    public String email;

    public SetEmailRequestParams(String email) {
        this.email = email;
    }
}

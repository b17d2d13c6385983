package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Server answer that only carries a text to show to the user.
 */
public class ResponseStringMessage {

    @SerializedName("message")
    public String message;
}

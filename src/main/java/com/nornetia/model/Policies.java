package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Terms the user must accept: a title and its text.
 */
public class Policies {

    @SerializedName("name")
    public String name;

    @SerializedName("caption")
    public String caption;
}

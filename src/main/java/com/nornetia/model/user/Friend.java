package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A contact (device or Facebook) shown as a user, with the ways to reach it.
 */
public class Friend extends UserPreview {

    @SerializedName("emails")
    public ArrayList<String> emails;

    @SerializedName("phones")
    public ArrayList<String> phones;

    public Friend() {
    }
}

package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's avatar as the server stored it, in its rendered sizes.
 */
public class Picture extends BaseModel {

    @SerializedName("images")
    public ArrayList<Image> images;
}

package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Brightness of a picture, so the text drawn over it can pick a readable colour.
 */
public enum Contrast {
    @SerializedName("light")
    LIGHT,
    @SerializedName("dark")
    DARK
}

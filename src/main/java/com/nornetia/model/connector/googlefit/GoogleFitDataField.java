package com.nornetia.model.connector.googlefit;

import com.google.gson.annotations.SerializedName;

/**
 * A field of a Google Fit data point, its value written as text.
 */
public class GoogleFitDataField {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;
}

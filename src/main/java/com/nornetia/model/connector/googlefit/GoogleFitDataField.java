package com.nornetia.model.connector.googlefit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A field of a Google Fit data point, its value written as text.
 */
public class GoogleFitDataField implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;
}

package com.nornetia.model.google;

import com.google.gson.annotations.SerializedName;

/**
 * A place suggested by Google Places autocomplete: its full text and place id.
 */
public class PredictionPlace {

    @SerializedName("description")
    public String description;

    @SerializedName("place_id")
    public String placeId;
}

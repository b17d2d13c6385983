/*
 * Gson model of an autocomplete answer, holding the status string and the list of PredictionPlace
 * suggestions.
 */
package com.nornetia.model.google;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of Google Places autocomplete.
 */
public class PredictionPlacesList {

    @SerializedName("status")
    public String status;

    @SerializedName("predictions")
    public ArrayList<PredictionPlace> predictions;
}

package com.nornetia.model.connector;

import com.nornetia.model.connector.googlefit.GoogleFitDataPoint;
import com.nornetia.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Activity data read from Google Fit for a time window (epoch milliseconds), sent to the server.
 */
public class SetDataParams {

    @SerializedName("from")
    public long from;

    @SerializedName("to")
    public long to;

    @SerializedName("data")
    public ArrayList<GoogleFitDataPoint> data;

    /**
     * The JSON the server gets, also used to tell whether the data changed since the last send.
     */
    public String toJson() {
        return GsonUtils.createGsonBuilder(false).toJson(this);
    }
}

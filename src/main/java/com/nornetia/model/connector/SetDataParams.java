package com.nornetia.model.connector;

import com.nornetia.model.connector.googlefit.GoogleFitDataPoint;
import com.nornetia.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity data read from Google Fit for a time window (epoch milliseconds), sent to the server.
 * Serializable: the persistent ConnectorJob that sends it is saved to disk with it.
 */
public class SetDataParams implements Serializable {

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

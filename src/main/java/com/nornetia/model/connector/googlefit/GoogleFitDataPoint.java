package com.nornetia.model.connector.googlefit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One Google Fit data point: its data type name, time span (epoch milliseconds) and fields.
 */
public class GoogleFitDataPoint implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("start")
    public long start;

    @SerializedName("end")
    public long end;

    @SerializedName("fields")
    public ArrayList<GoogleFitDataField> fields;
}

package com.nornetia.model.connector;

import com.google.gson.annotations.SerializedName;

/**
 * A device report request for a date range; the answer carries the url of the report.
 */
public class RawDataParams {

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("url")
    public String url;

    public RawDataParams() {
    }

    public RawDataParams(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}

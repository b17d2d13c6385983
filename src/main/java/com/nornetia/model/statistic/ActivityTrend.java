package com.nornetia.model.statistic;

import com.google.gson.annotations.SerializedName;

/**
 * Training time of one day ("yyyy-MM-dd"), in seconds.
 */
public class ActivityTrend {

    @SerializedName("date")
    public String date;

    @SerializedName("duration")
    public int duration;
}

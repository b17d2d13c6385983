package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an elastic band update; the band id is in the path.
 */
public class SetElasticBandRequestParams {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("color")
    public int color;
    @SerializedName("weight")
    public String weight;
}

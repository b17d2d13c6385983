package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new elastic band. tempId lets the app match the created band with its local copy.
 */
public class AddElasticBandRequestParams {

    @SerializedName("temp_id")
    public String tempId;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("color")
    public int color;
    @SerializedName("weight")
    public String weight;
}

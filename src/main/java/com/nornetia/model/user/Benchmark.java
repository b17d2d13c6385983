package com.nornetia.model.user;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * One benchmark result of a user: a label, the value reached and the scale it is measured on.
 */
public class Benchmark extends BaseModel {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("scale")
    public String scale;
}

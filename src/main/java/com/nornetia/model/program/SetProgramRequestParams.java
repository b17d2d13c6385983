package com.nornetia.model.program;

import com.nornetia.model.ContentState;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a program update (leave it, or change its notes); null fields are left out.
 */
public class SetProgramRequestParams {

    @SerializedName("state")
    public ContentState state;
    @SerializedName("notes")
    public String notes;
}

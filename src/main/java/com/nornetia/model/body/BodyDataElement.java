package com.nornetia.model.body;

import com.google.gson.annotations.SerializedName;

/**
 * One body measure of a user: which measure, its label and its latest value in the user's unit
 * (empty when never logged).
 */
public class BodyDataElement {

    @SerializedName("id")
    public BodyData id;

    @SerializedName("name")
    public String name;

    @SerializedName("data")
    public String data;

    public BodyDataElement() {
    }

    public BodyDataElement(BodyData id, String data) {
        this.id = id;
        this.data = data;
    }
}

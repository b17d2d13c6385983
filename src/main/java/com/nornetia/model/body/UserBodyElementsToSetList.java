package com.nornetia.model.body;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a request that logs new values for some body measures.
 */
public class UserBodyElementsToSetList {

    @SerializedName("items")
    public ArrayList<BodyDataElement> items = new ArrayList<>();

    public UserBodyElementsToSetList() {
    }

    public void add(BodyData id, String data) {
        items.add(new BodyDataElement(id, data));
    }
}

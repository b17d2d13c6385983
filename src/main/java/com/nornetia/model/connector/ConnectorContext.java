package com.nornetia.model.connector;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a request that links a connector (Google Fit, a scale...) to the user.
 */
public class ConnectorContext {

    @SerializedName("type")
    public String type;

    public ConnectorContext(String type) {
        this.type = type;
    }
}

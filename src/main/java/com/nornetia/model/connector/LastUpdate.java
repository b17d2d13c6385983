package com.nornetia.model.connector;

import com.google.gson.annotations.SerializedName;

/**
 * When the connector data was last sent, in epoch milliseconds (as text when read back).
 */
public class LastUpdate {

    @SerializedName("value")
    public String value;

    public LastUpdate() {
    }

    public LastUpdate(long date) {
        value = Long.toString(date);
    }
}

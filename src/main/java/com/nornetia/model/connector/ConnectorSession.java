package com.nornetia.model.connector;

import com.google.gson.annotations.SerializedName;

/**
 * A device connector's session for one user of this device: the user id (as text) and the
 * session token.
 */
public class ConnectorSession {

    @SerializedName("id")
    public String id;

    @SerializedName("session")
    public String session;
}

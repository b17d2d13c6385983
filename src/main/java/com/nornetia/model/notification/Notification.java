/*
 * Holds one notification as Gson reads it from the server; content goes through
 * NotificationContent.Deserializer, which picks a concrete subclass from its type member, since
 * Gson cannot build the abstract base class.
 */
package com.nornetia.model.notification;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * An entry of the user's notification list.
 */
public class Notification extends BaseModel {

    @SerializedName("timetag")
    public DateTime timetag;

    @SerializedName("read")
    public boolean read;

    @SerializedName("message")
    public String message;

    @SerializedName("content")
    @JsonAdapter(NotificationContent.Deserializer.class)
    public NotificationContent content;
}

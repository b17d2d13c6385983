package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A message from the app; without url it leads to the premium offer.
 */
public class NotificationContentAlert extends NotificationContent {

    public final static String TYPE = "alert";

    @SerializedName("url")
    public String url;
}

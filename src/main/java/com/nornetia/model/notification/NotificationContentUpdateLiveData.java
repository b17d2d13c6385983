package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Where to join a live session, and its picture.
 */
public class NotificationContentUpdateLiveData {

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("url_title")
    public String urlTitle;
}

package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a club's pushed message besides its text: a picture and a link.
 */
public class NotificationContentClubMessageData {

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("url_title")
    public String urlTitle;
}

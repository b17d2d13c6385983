package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A message a club pushed to its members.
 */
public class NotificationContentClubMessagePush extends NotificationContent {

    public final static String TYPE = "club_message_push";

    @SerializedName("data")
    public NotificationContentClubMessageData data;
}

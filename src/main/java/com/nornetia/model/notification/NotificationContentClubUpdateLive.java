/*
 * Selected for type "club_update_live"; its data has the same link-and-picture shape as a coach
 * live notification.
 */
package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A club started a live session.
 */
public class NotificationContentClubUpdateLive extends NotificationContent {

    public final static String TYPE = "club_update_live";

    @SerializedName("data")
    public NotificationContentUpdateLiveData data;
}

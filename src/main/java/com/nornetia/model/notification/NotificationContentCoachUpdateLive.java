/*
 * Selected for type "coach_update_live"; its data uses the same NotificationContentUpdateLiveData
 * shape as a club live notification.
 */
package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A coach started a live session.
 */
public class NotificationContentCoachUpdateLive extends NotificationContent {

    public final static String TYPE = "coach_update_live";

    @SerializedName("data")
    public NotificationContentUpdateLiveData data;
}

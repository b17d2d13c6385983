/*
 * Selected by Deserializer for type "badge"; Gson then fills the won badge from the badge member.
 */
package com.nornetia.model.notification;

import com.nornetia.model.Badge;
import com.google.gson.annotations.SerializedName;

/**
 * The user won a badge.
 */
public class NotificationContentBadge extends NotificationContent {

    public final static String TYPE = "badge";

    @SerializedName("badge")
    public Badge badge;
}

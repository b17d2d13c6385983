package com.nornetia.model.notification;

/**
 * An invitation to sponsor friends.
 */
public class NotificationContentSponsorship extends NotificationContent {

    public final static String TYPE = "sponsorship";
}

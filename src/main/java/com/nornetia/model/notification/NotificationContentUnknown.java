package com.nornetia.model.notification;

/**
 * A notification type this version of the app does not know; shown as plain text.
 */
public class NotificationContentUnknown extends NotificationContent {

    public final static String TYPE = "unknown";
}

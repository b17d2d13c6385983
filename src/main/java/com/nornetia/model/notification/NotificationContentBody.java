package com.nornetia.model.notification;

/**
 * A reminder to log body data.
 */
public class NotificationContentBody extends NotificationContent {

    public final static String TYPE = "body";
}

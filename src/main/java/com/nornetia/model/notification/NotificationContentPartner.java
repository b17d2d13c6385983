package com.nornetia.model.notification;

/**
 * A club partner got in touch.
 */
public class NotificationContentPartner extends NotificationContent {

    public final static String TYPE = "partner";
}

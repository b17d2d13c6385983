package com.nornetia.model.notification;

/**
 * Someone started following the user.
 */
public class NotificationContentFollower extends NotificationContent {

    public final static String TYPE = "follower";
}

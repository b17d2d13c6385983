package com.nornetia.model.notification;

/**
 * Someone the user follows follows a new person.
 */
public class NotificationContentFollowerRelation extends NotificationContent {

    public final static String TYPE = "follower_relation";
}

package com.nornetia.model.notification;

/**
 * A new post from an author the user follows.
 */
public class NotificationContentNewPost extends NotificationContentPost {

    public final static String TYPE = "new_post";
}

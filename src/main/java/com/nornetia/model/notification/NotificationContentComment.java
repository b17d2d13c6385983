package com.nornetia.model.notification;

/**
 * Someone commented on a post; data.commentId is the comment.
 */
public class NotificationContentComment extends NotificationContentPost {

    public final static String TYPE = "comment";
}

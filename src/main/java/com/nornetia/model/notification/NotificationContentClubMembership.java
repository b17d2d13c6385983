package com.nornetia.model.notification;

/**
 * The user's membership request to a club was answered.
 */
public class NotificationContentClubMembership extends NotificationContent {

    public final static String TYPE = "club_membership";
}

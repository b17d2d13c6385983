package com.nornetia.model.notification;

/**
 * A club of the user now has a manager in the app.
 */
public class NotificationContentClubHasManager extends NotificationContent {

    public final static String TYPE = "club_has_manager";
}

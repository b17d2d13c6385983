package com.nornetia.model.notification;

/**
 * A coach of one of the user's clubs.
 */
public class NotificationContentCoachClub extends NotificationContent {

    public final static String TYPE = "coach_club";
}

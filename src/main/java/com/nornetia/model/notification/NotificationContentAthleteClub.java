package com.nornetia.model.notification;

/**
 * A user joined the logged coach's club as an athlete.
 */
public class NotificationContentAthleteClub extends NotificationContent {

    public final static String TYPE = "athlete_club";
}

package com.nornetia.model.notification;

/**
 * A club published new class schedules.
 */
public class NotificationContentClubSchedules extends NotificationContent {

    public final static String TYPE = "club_schedules";
}

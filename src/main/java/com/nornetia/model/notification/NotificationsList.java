package com.nornetia.model.notification;

import com.nornetia.model.DataList;

/**
 * A page of the user's notifications.
 */
public class NotificationsList extends DataList<Notification> {
}

package com.nornetia.model.notification;

import com.nornetia.model.training.TrainingPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A booked class is over; training is the session to log.
 */
public class NotificationContentBookingClassFinished extends NotificationContent {

    public final static String TYPE = "booking_class_finished";

    @SerializedName("training")
    public TrainingPreview training;
}

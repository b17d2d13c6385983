package com.nornetia.model.notification;

import com.nornetia.model.training.TrainingPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A customer of the logged coach logged a training.
 */
public class NotificationContentCustomerTraining extends NotificationContent {

    public final static String TYPE = "customer_training";

    @SerializedName("training")
    public TrainingPreview training;
}

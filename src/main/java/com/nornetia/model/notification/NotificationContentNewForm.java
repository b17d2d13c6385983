package com.nornetia.model.notification;

import com.nornetia.model.form.FormPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A form to fill in was sent to the user.
 */
public class NotificationContentNewForm extends NotificationContent {

    public final static String TYPE = "new_form";

    @SerializedName("form")
    public FormPreview form;
}

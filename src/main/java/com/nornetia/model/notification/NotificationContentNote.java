package com.nornetia.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A coach wrote a note to the user; data.id is the note.
 */
public class NotificationContentNote extends NotificationContent {

    public final static String TYPE = "note";

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("id")
        public String id;
    }
}

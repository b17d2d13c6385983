package com.nornetia.model.notification;

import com.nornetia.model.program.ProgramPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A new program from an author the user follows.
 */
public class NotificationContentNewProgram extends NotificationContent {

    public final static String TYPE = "new_program";

    @SerializedName("program")
    public ProgramPreview program;
}

/*
 * Selected by Deserializer for type "program_finished"; program is read from the same JSON object
 * as type and author.
 */
package com.nornetia.model.notification;

import com.nornetia.model.program.ProgramPreview;
import com.google.gson.annotations.SerializedName;

/**
 * The user finished a program.
 */
public class NotificationContentProgramFinished extends NotificationContent {

    public final static String TYPE = "program_finished";

    @SerializedName("program")
    public ProgramPreview program;
}

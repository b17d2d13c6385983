/*
 * Opens a shared note from four push values. Only the note id is known, so NoteForm gets a
 * NotePreview built from that id alone. No picture URL is read, so the base task shows the app
 * logo.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.note.NotePreview;
import com.nornetia.ui.note.NoteForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * A note the coach shared with the user. It opens the note.
 * Data: title, message, note id, notification id.
 */
public class SendNoteNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendNoteNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendNoteNotification.class);

    private long mNoteId;

    @Override
    protected PendingIntent getPendingIntent() {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, NoteForm.createBundle(new NotePreview(mNoteId), mNotificationId));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mNoteId = HelpUtils.toLong(data[2]);
        // Index 3 holds the notification id here because the payload has no picture field; a value
        // above zero becomes the tray id, otherwise one is hashed from name, title and message.
        mNotificationId = HelpUtils.toLong(data[3]);
    }
}

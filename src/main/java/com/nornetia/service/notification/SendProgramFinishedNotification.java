/*
 * Announces a finished program: the inherited parseData reads six item values. getPendingIntent
 * rebuilds a ProgramPreview with the picture as a MEDIUM_WIDE image and opens
 * ProgramResumeFragment with the notification id.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.ui.training.ProgramResumeFragment;
import com.nornetia.util.LogUtils;

/**
 * The user finished a program. It opens the program's resume.
 */
public class SendProgramFinishedNotification extends SendItemNotification {

    public static final String NAME = SendProgramFinishedNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendProgramFinishedNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        // getPendingIntent runs in onPostExecute, and again for the group summary once two or more
        // of this kind are in the tray, so each call builds a fresh ProgramPreview from the same
        // fields.
        ProgramPreview program = new ProgramPreview();
        program.id = mItemId;
        program.name = mItemName;
        program.images = getItemImages(ImageLabel.MEDIUM_WIDE);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, ProgramResumeFragment.createBundle(program, mNotificationId));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }
}

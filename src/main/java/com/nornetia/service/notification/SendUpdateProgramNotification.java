/*
 * Announces an updated program: the inherited parseData reads six item values. getPendingIntent
 * rebuilds a ProgramPreview with the picture as a MEDIUM_WIDE image and opens ProgramForm with the
 * notification id.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.util.LogUtils;

/**
 * A program of the user was updated by its author. It opens the program.
 */
public class SendUpdateProgramNotification extends SendItemNotification {

    public static final String NAME = SendUpdateProgramNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendUpdateProgramNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        ProgramPreview program = new ProgramPreview();
        program.id = mItemId;
        program.name = mItemName;
        // This is the same label SendProgramFinishedNotification uses, so both program screens get
        // the picture the same way; only the target screen differs.
        program.images = getItemImages(ImageLabel.MEDIUM_WIDE);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, ProgramForm.createBundle(program, mNotificationId));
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

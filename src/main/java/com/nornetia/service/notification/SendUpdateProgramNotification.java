package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import java.util.ArrayList;

/**
 * A program of the user was updated by its author. It opens the program.
 * Data: title, message, program id, program name, picture url, notification id.
 */
public class SendUpdateProgramNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendUpdateProgramNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendUpdateProgramNotification.class);

    private long mProgramId;
    private String mProgramName;

    @Override
    protected PendingIntent getPendingIntent() {
        Image image = new Image();
        image.label = ImageLabel.MEDIUM_WIDE;
        image.url = mBitmapUrl;

        ProgramPreview program = new ProgramPreview();
        program.id = mProgramId;
        program.name = mProgramName;
        program.images = new ArrayList<>();
        program.images.add(image);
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

    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mProgramId = HelpUtils.toLong(data[2]);
        mProgramName = data[3];
        mBitmapUrl = data[4];
        mNotificationId = HelpUtils.toLong(data[5]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        // Without a picture the app's logo is shown.
        if (TextUtils.isEmpty(mBitmapUrl) || bitmap == null) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_background_thumbnail_logo);
        }
        return bitmap;
    }
}

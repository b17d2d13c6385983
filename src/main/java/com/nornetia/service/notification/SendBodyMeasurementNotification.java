package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

/**
 * New body measurements of the user (from a scale or the coach). It opens the measurements.
 * Data: title, message, notification id.
 */
public class SendBodyMeasurementNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendBodyMeasurementNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendBodyMeasurementNotification.class);

    @Override
    protected PendingIntent getPendingIntent() {
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2,
                BodyDataListFragment.createBundle(User.getLoggedUser().id, BodyDataListFragment.BodyDataType.MEASUREMENTS));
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
        mNotificationId = HelpUtils.toLong(data[2]);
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

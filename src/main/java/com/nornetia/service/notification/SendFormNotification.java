/*
 * Notifies about a form, built from six ordered strings. Tapping it opens FormActivity through the
 * main activity, with a FormPreview made from the form id, name and a single MEDIUM_WIDE picture,
 * plus the notification id. When the picture URL is empty, a bundled default drawable is used.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.form.FormPreview;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public class SendFormNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendFormNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendFormNotification.class);

    private String mFormId;
    private String mFormName;
    private String mFormPictureUrl;

    @Override
    protected PendingIntent getPendingIntent() {

        Image image = new Image();
        image.label = ImageLabel.MEDIUM_WIDE;
        image.url = mFormPictureUrl;

        // The preview is built only from the parsed id, name and picture, with no other form data.
        FormPreview preview = new FormPreview();
        preview.id = mFormId;
        preview.name = mFormName;
        preview.images = new ArrayList<>();
        preview.images.add(image);

        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, FormActivity.createBundle(preview, mNotificationId));
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * The data array needs at least six entries, in this order: title, message, form id, form
     * name, form picture URL and notification id.
     */
    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mFormId = data[2];
        mFormName = data[3];
        mFormPictureUrl = data[4];
        // The notification image and the preview picture share one URL, so an empty picture URL
        // also triggers the fallback drawable.
        mBitmapUrl = mFormPictureUrl;
        mNotificationId = HelpUtils.toLong(data[5]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        // Both null and "" count as empty here. Otherwise the bitmap is returned unchanged.
        if (TextUtils.isEmpty(mBitmapUrl)) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_background_thumbnail_logo);
        }
        return bitmap;
    }

}

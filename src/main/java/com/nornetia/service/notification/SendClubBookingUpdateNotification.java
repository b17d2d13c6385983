/*
 * Notifies about an update to a club booking, built from eight ordered strings. Tapping it opens
 * BookingForm through the main activity, with a BookingPreview made from the parsed booking id,
 * club id, name and picture, plus the notification id. When no bitmap URL is given, the club
 * drawable is used instead. Grouping is turned off.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.ui.booking.BookingForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public class SendClubBookingUpdateNotification extends SendPushMessageNotification {

    /**
     * The log tag is made from the parent class SendPushMessageNotification, so log lines use that
     * tag.
     */
    private static final String TAG = LogUtils.makeLogTag(SendPushMessageNotification.class);
    public static final String NAME = SendClubBookingUpdateNotification.class.getSimpleName();

    private long mClubId;
    private String mBookingId;
    private String mBookingName;
    private String mBookingPictureUrl;
    private boolean mIsDeleted;

    @Override
    protected PendingIntent getPendingIntent() {
        // The preview is built only from parsed fields. Its single image is the booking picture,
        // labelled LARGE_WIDE.
        ArrayList<Image> images = new ArrayList<>();
        Image image = new Image();
        image.url = mBookingPictureUrl;
        image.label = ImageLabel.LARGE_WIDE;
        images.add(image);
        BookingPreview preview = new BookingPreview(mBookingId, mClubId, mBookingName, images);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, BookingForm.createBundle(preview, mNotificationId));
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
     * The data array needs at least eight entries, in this order: message, booking picture URL,
     * club id, bitmap URL, booking name, booking id, deleted flag and notification id.
     */
    @Override
    protected void parseData(String... data) {
        mMessage = data[0]; // message
        mBookingPictureUrl = data[1]; // bookingPictureUrl
        mClubId = HelpUtils.toLong(data[2]); // clubId
        mBitmapUrl = data[3];
        mBookingName = data[4]; // bookingName
        mBookingId = data[5];
        mIsDeleted = HelpUtils.toBoolean(data[6]);
        mNotificationId = HelpUtils.toLong(data[7]);
    }

    @Override
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        // TextUtils.isEmpty is true for both null and "", so either one swaps in the club
        // drawable. Otherwise the bitmap is returned unchanged.
        if (TextUtils.isEmpty(mBitmapUrl)) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_fitness_club);
        }
        return bitmap;
    }

    @Override
    protected boolean acceptGrouping() {
        return false;
    }

}

package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import java.util.ArrayList;

/**
 * News of a club of the user. It opens the club.
 * Data: title, message, club id, club name, picture url, notification id.
 */
public class SendClubNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendClubNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendClubNotification.class);

    private long mClubId;
    private String mClubName;

    @Override
    protected PendingIntent getPendingIntent() {
        Image image = new Image();
        image.label = ImageLabel.THUMBNAIL;
        image.url = mBitmapUrl;

        ClubPreview club = new ClubPreview();
        club.id = mClubId;
        club.name = mClubName;
        club.picture = new ArrayList<>();
        club.picture.add(image);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, ClubForm.createBundle(club));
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
        mClubId = HelpUtils.toLong(data[2]);
        mClubName = data[3];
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

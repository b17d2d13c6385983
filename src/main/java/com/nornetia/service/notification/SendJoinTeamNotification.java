package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import java.util.ArrayList;

/**
 * The user joined a team (or was added to it). It opens the team.
 * Data: title, message, team id, team name, picture url, notification id.
 */
public class SendJoinTeamNotification extends SendNotificationAsyncTask {

    public static final String NAME = SendJoinTeamNotification.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(SendJoinTeamNotification.class);

    private long mTeamId;
    private String mTeamName;

    @Override
    protected PendingIntent getPendingIntent() {
        Image image = new Image();
        image.label = ImageLabel.MEDIUM_WIDE;
        image.url = mBitmapUrl;

        TeamPreview team = new TeamPreview();
        team.id = mTeamId;
        team.name = mTeamName;
        team.images = new ArrayList<>();
        team.images.add(image);
        return getPendingIntentBasedOnMainActivity(-1, -1L, 2, 2, TeamForm.createBundle(team));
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
        mTeamId = HelpUtils.toLong(data[2]);
        mTeamName = data[3];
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

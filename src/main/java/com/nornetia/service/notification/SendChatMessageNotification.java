/*
 * Shows one chat notification per sender. parseData lets the parent fill the fields, sets the
 * title to the "new messages" string, and stores the message in the data holder under the sender's
 * id. getStyle reads that stored push text back and adds, as inbox lines, every embedded message
 * whose id matches the sender. The sender id is also the notification id, and grouping is turned
 * off.
 */
package com.nornetia.service.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendChatMessageNotification extends SendUserNotification {

    private static final String TAG = LogUtils.makeLogTag(SendChatMessageNotification.class);
    public static final String NAME = SendChatMessageNotification.class.getSimpleName();

    private static final int NOTIF_ID_FROM = 240;

    @Override
    protected void parseData(String... data) {
        // mUserId and mMessage are used right after this call, so the parent's parsing must run
        // first.
        super.parseData(data);
        mTitle = getContext().getString(R.string.notification_new_messages);
        MyApplication.getInstance().getDataHolder().setChatMessagePush(mUserId, mMessage);
    }

    @Override
    protected PendingIntent getPendingIntent(UserPreview user) {
        return getPendingIntentBasedOnMainActivity(MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount(), -1L, 2, 1, new Bundle());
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
     * A later message from the same user reuses this id, so it replaces that user's earlier
     * notification. The cast to int drops the high bits of ids that don't fit in an int.
     */
    @Override
    int getNotificationId() {
        return (int) mUserId;
    }

    @Override
    protected String getGroupMessage(int numberOfNotifications) {
        return getContext().getString(R.string.notification_group_messages, numberOfNotifications);
    }

    @Override
    protected NotificationCompat.Style getStyle(boolean subNotificationLayout, Bitmap bitmap) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        // Each match has the form [@@E<digits>||<text>@@]. Group 2 holds the digits and group 3
        // holds the text, matched lazily up to the first "@@]". For example, "[@@E42||Hi@@]" adds
        // the line "Hi" only when mUserId is 42.
        Pattern pattern = Pattern.compile("\\[@@(E)(\\d+)\\|\\|(.+?)@@\\]");
        Matcher matcher = pattern.matcher(MyApplication.getInstance().getDataHolder().getChatMessagePush());
        while (matcher.find()) {
            // This pattern always has three groups. The id is compared as a string, so "042" does
            // not match the user id 42.
            if (matcher.groupCount() >= 3 && StringUtils.equals(Long.toString(mUserId), matcher.group(2))) {
                inboxStyle.addLine(CompatUtils.fromHtml(matcher.group(3)));
            }
        }
        return inboxStyle;
    }

    @Override
    protected boolean acceptGrouping() {
        return false;
    }
}

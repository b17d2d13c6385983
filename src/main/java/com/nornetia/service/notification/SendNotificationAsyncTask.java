package com.nornetia.service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.GlideApp;
import com.nornetia.util.LogUtils;

/**
 * Shows the notification of one push. execute(data) gets the push's values in the order the
 * subclass reads them in parseData; the picture at mBitmapUrl is downloaded off the main thread,
 * then the notification is posted. Notifications of one kind that accept grouping are gathered
 * under a summary.
 */
public abstract class SendNotificationAsyncTask extends AsyncTask<String, Void, Bitmap> {

    private static final String CHANNEL_ID = "notifications";
    private static final int SUMMARY_ID_OFFSET = 100000;

    protected String mTitle;
    protected String mMessage;
    protected String mBitmapUrl;
    protected long mNotificationId = -1L;

    protected abstract PendingIntent getPendingIntent();

    protected abstract String getTag();

    protected abstract String getName();

    protected abstract void parseData(String... data);

    /**
     * The picture shown, from the one downloaded (null when none or failed): without a picture
     * the app's logo is shown.
     */
    protected Bitmap getFinalBitmap(Bitmap bitmap) {
        if (TextUtils.isEmpty(mBitmapUrl) || bitmap == null) {
            return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_background_thumbnail_logo);
        }
        return bitmap;
    }

    protected Context getContext() {
        return MyApplication.getInstance();
    }

    protected boolean acceptGrouping() {
        return true;
    }

    /**
     * Id of the notification in the tray: a new push with the same id replaces it.
     */
    int getNotificationId() {
        return mNotificationId > 0 ? (int) mNotificationId : (getName() + mTitle + mMessage).hashCode();
    }

    /**
     * Text of the summary of a group of numberOfNotifications notifications.
     */
    protected String getGroupMessage(int numberOfNotifications) {
        return getContext().getString(R.string.application_name) + " (" + numberOfNotifications + ")";
    }

    /**
     * The picture, when there is one and the notification is shown alone, else the whole message.
     */
    protected NotificationCompat.Style getStyle(boolean subNotificationLayout, Bitmap bitmap) {
        if (bitmap != null && !subNotificationLayout) {
            return new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(CompatUtils.fromHtml(mMessage));
        }
        return new NotificationCompat.BigTextStyle().bigText(CompatUtils.fromHtml(mMessage));
    }

    /**
     * Opens MainActivity on the page given, which then opens the screen of this notification
     * with the bundle.
     */
    protected PendingIntent getPendingIntentBasedOnMainActivity(int navigationItem, long currentMs, int diaryView,
                                                                int feedChatView, Bundle bundle) {
        Intent intent = MainActivity.newInstance(MainActivity.createBundle(navigationItem, currentMs, diaryView,
                feedChatView, getName(), bundle, false, null));
        return PendingIntent.getActivity(getContext(), getNotificationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected Bitmap doInBackground(String... data) {
        try {
            parseData(data);
        } catch (RuntimeException e) {
            LogUtils.LOGE(getTag(), "Unreadable push data for " + getName(), e);
            cancel(false);
            return null;
        }
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(mBitmapUrl)) {
            try {
                bitmap = GlideApp.with(getContext()).asBitmap().load(mBitmapUrl).submit().get();
            } catch (Exception e) {
                LogUtils.LOGW(getTag(), "No picture for the notification: " + e);
            }
        }
        return getFinalBitmap(bitmap);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Context context = getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        createChannel(context, manager);
        boolean grouped = acceptGrouping();
        NotificationCompat.Builder builder = newBuilder(context)
                // pushes whose data carry no title (a booking's update) show the app's name
                .setContentTitle(!TextUtils.isEmpty(mTitle) ? mTitle : context.getString(R.string.app_name))
                .setContentText(CompatUtils.fromHtml(mMessage))
                .setStyle(getStyle(false, bitmap))
                .setContentIntent(getPendingIntent());
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        if (grouped) {
            builder.setGroup(getName());
        }
        manager.notify(getNotificationId(), builder.build());
        if (grouped) {
            postSummary(context, manager);
        }
    }

    private NotificationCompat.Builder newBuilder(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.default_background_thumbnail_logo)
                .setColor(ContextCompat.getColor(context, R.color.theme_accent_1))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    /**
     * One summary per kind, counting the notifications of that kind still in the tray.
     */
    private void postSummary(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int count = 0;
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            Notification n = notification.getNotification();
            if (getName().equals(n.getGroup()) && (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                count++;
            }
        }
        if (count < 2) {
            return;
        }
        Notification summary = newBuilder(context)
                .setContentTitle(getGroupMessage(count))
                .setGroup(getName())
                .setGroupSummary(true)
                .setStyle(getStyle(true, null))
                .setContentIntent(getPendingIntent())
                .build();
        manager.notify(SUMMARY_ID_OFFSET + Math.abs(getName().hashCode() % SUMMARY_ID_OFFSET), summary);
    }

    private static void createChannel(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.setting_preferences_notifications_title), NotificationManager.IMPORTANCE_HIGH));
        }
    }
}

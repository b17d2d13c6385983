package com.nornetia.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nornetia.BuildConfig;
import com.nornetia.model.Badge;

/**
 * Shares app content through the apps of the device (share sheet, mail, SMS).
 */
public final class ShareContentHelper {

    private static final String TAG = LogUtils.makeLogTag(ShareContentHelper.class);

    private ShareContentHelper() {
    }

    /**
     * Shares a badge as text: its name, its description and the app's store link.
     */
    public static void share(Activity activity, Badge badge) {
        if (activity == null || badge == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(badge.name)) {
            text.append(badge.name);
        }
        if (!TextUtils.isEmpty(badge.description)) {
            text.append("\n").append(badge.description);
        }
        shareText(activity, badge.name, text.toString());
    }

    /**
     * Shares an item (a workout, a program, a profile) as text: its title and the app's store link.
     */
    public static void share(Activity activity, String title) {
        if (activity == null || TextUtils.isEmpty(title)) {
            return;
        }
        shareText(activity, title, title);
    }

    /**
     * Opens the device's share sheet with the subject, and the text followed by the app's store link.
     */
    private static void shareText(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + BuildConfig.GPLAY_URL + BuildConfig.APPLICATION_ID);
        start(activity, Intent.createChooser(intent, subject));
    }

    /**
     * Writes to the app's support address.
     */
    public static void contactUs(Activity activity) {
        HelpUtils.sendEmail(activity, BuildConfig.CONTACT_EMAIL);
    }

    /**
     * Sends the invitation by mail to the contact's address.
     */
    public static void shareSponsorship(Activity activity, String email, String subject, String message) {
        HelpUtils.sendEmail(activity, email, subject, message);
    }

    /**
     * Sends the invitation by SMS to the contact's number.
     */
    public static void shareSponsorship(Activity activity, String phone, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone != null ? phone : "")));
        intent.putExtra("sms_body", message);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.LOGW(TAG, "No app to share with: " + e);
        }
    }
}

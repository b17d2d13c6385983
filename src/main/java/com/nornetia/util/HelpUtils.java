package com.nornetia.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import com.nornetia.BuildConfig;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.PushNotificationJob;
import com.nornetia.model.Author;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.user.User;
import com.nornetia.ui.webreader.WebReaderActivity;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Conversions of loosely typed server values, app and white-label checks, purchase rules and
 * the intents that leave the app (browser, dialer, mail, maps, social networks).
 */
public final class HelpUtils {

    private static final String TAG = LogUtils.makeLogTag(HelpUtils.class);

    private static final AtomicInteger sUniqueInteger = new AtomicInteger((int) (System.currentTimeMillis() & 0xFFFF));
    private static final Random sRandom = new Random();

    /**
     * How an item that is not fully accessible can be unlocked: bought outside the app (its
     * purchase url), through a subscription, or not at all.
     */
    public enum PurchaseType {
        NONE,
        SUBSCRIPTION,
        EXTERNAL
    }

    private HelpUtils() {
    }

    // ---------------------------------------------------------------------------------------------
    // Conversions: the server sends numbers and flags as text or as numbers; anything unreadable
    // becomes 0 or false.
    // ---------------------------------------------------------------------------------------------

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) toDouble(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return (long) toDouble(value);
            }
        }
        return (long) toDouble(value);
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return Double.parseDouble(((String) value).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text) || "yes".equalsIgnoreCase(text);
        }
        return false;
    }

    /**
     * A color sent as "#RRGGBB" or "RRGGBB"; unreadable colors give black.
     */
    public static int toColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGW(TAG, "Unreadable color " + color);
            return Color.BLACK;
        }
    }

    public static int[] arrayListToIntArray(List<Integer> values) {
        int[] array = new int[values != null ? values.size() : 0];
        for (int i = 0; i < array.length; i++) {
            Integer value = values.get(i);
            array[i] = value != null ? value : 0;
        }
        return array;
    }

    public static String[] arrayListToStringArray(List<String> values) {
        return values != null ? values.toArray(new String[0]) : new String[0];
    }

    /**
     * A dimension resource declared as a plain float (a ratio).
     */
    public static float getFloatFromXmlDimension(int resId, Context context) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * Age in whole years from a birthday in ISO form (yyyy-MM-dd); -1 when unknown.
     */
    public static int calculateAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return -1;
        }
        try {
            LocalDate date = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
            return Years.yearsBetween(date, LocalDate.now()).getYears();
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * Ids that are unique in this process (notification and request ids).
     */
    public static int generateUniqueInteger() {
        return sUniqueInteger.incrementAndGet();
    }

    /**
     * A random value from 0 to max included.
     */
    public static int computeRandomInt(int max) {
        return sRandom.nextInt(max + 1);
    }

    // ---------------------------------------------------------------------------------------------
    // App
    // ---------------------------------------------------------------------------------------------

    public static String getDeviceID() {
        Context context = MyApplication.getInstance();
        String id = context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        return id != null ? id : "";
    }

    public static String getApplicationVersionName() {
        Context context = MyApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LogUtils.LOGW(TAG, "No package info: " + e);
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Stores the running version as the last one seen.
     */
    public static void refreshApplicationVersionName() {
        MyApplication.getInstance().getDataHolder().setAppVersion(getApplicationVersionName());
    }

    /**
     * True when the running version differs from the last one seen.
     *
     * @param firstLaunchCounts the answer when no version was ever stored.
     */
    public static boolean hasNewAppVersion(boolean firstLaunchCounts) {
        String stored = MyApplication.getInstance().getDataHolder().getAppVersion();
        if (TextUtils.isEmpty(stored)) {
            return firstLaunchCounts;
        }
        return !stored.equals(getApplicationVersionName());
    }

    /**
     * True once when the app's language changed since the last check.
     */
    public static boolean hasNewLocaleApp() {
        String language = CompatUtils.getLanguage();
        String stored = MyApplication.getInstance().getDataHolder().getLanguage();
        if (!TextUtils.equals(language, stored)) {
            MyApplication.getInstance().getDataHolder().setLanguage(language);
            return !TextUtils.isEmpty(stored);
        }
        return false;
    }

    public static boolean isDevVersion() {
        return BuildConfig.DEBUG;
    }

    public static boolean isPremiumEnabled() {
        return BuildConfig.PREMIUM_FEATURES_ENABLED;
    }

    public static boolean isVideoClassEnabled() {
        return BuildConfig.FEATURE_VIDEO_CLASSES_ENABLED;
    }

    public static boolean isLoginBySSOConnectionEnabled() {
        return BuildConfig.SSO_CONNECTION_ENABLED && !TextUtils.isEmpty(BuildConfig.SSO_URL);
    }

    public static boolean isBlogAvailable() {
        return !TextUtils.isEmpty(BuildConfig.WEBSITE_URL);
    }

    public static boolean isGFitMode() {
        return MyApplication.getInstance().getDataHolder().isGFitMode();
    }

    /**
     * The notification of a push that the user opened is marked read on the server and removed
     * from the tray. BaseFragment calls it once and then clears the id from the arguments, so the
     * forms' own read of the id finds none.
     */
    public static void treatPushNotification(long notifId) {
        MyApplication.getInstance().getJobManager().addJobInBackground(PushNotificationJob.read(notifId));
        Context context = MyApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel((int) notifId);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // White labels: some screens differ for a given brand.
    // ---------------------------------------------------------------------------------------------

    private static boolean isWhiteLabel(String name) {
        String whiteLabel = MyApplication.getInstance().getDataHolder().getWhiteLabel();
        return name.equalsIgnoreCase(!TextUtils.isEmpty(whiteLabel) ? whiteLabel : BuildConfig.WHITE_LABEL_NAME);
    }

    public static boolean isAppartFitnessWhiteLabel() {
        return isWhiteLabel("appartfitness");
    }

    public static boolean isAqualoftWhiteLabel() {
        return isWhiteLabel("aqualoft");
    }

    public static boolean isBeFancyFitWhiteLabel() {
        return isWhiteLabel("befancyfit");
    }

    public static boolean isBodyHitWhiteLabel() {
        return isWhiteLabel("bodyhit");
    }

    public static boolean isBrigadeVeroLabel() {
        return isWhiteLabel("brigadevero");
    }

    public static boolean isCorporeSanoAcademyWhiteLabel() {
        return isWhiteLabel("corporesanoacademy");
    }

    public static boolean isFfavironWhiteLabel() {
        return isWhiteLabel("ffaviron");
    }

    public static boolean isFitInProgressWhiteLabel() {
        return isWhiteLabel("fitinprogress");
    }

    public static boolean isInBodyWhiteLabel() {
        return isWhiteLabel("inbody");
    }

    public static boolean isJulienQuaglieriniWhiteLabel() {
        return isWhiteLabel("julienquaglierini");
    }

    public static boolean isLbcTrainingWhiteLabel() {
        return isWhiteLabel("lbctraining");
    }

    public static boolean isMazalisWhiteLabel() {
        return isWhiteLabel("mazalis");
    }

    public static boolean isMinutesFitWhiteLabel() {
        return isWhiteLabel("minutesfit");
    }

    public static boolean isNewleafWhiteLabel() {
        return isWhiteLabel("newleaf");
    }

    public static boolean isRSCWhiteLabel() {
        return isWhiteLabel("rsc");
    }

    public static boolean isTopStrengthWhiteLabel() {
        return isWhiteLabel("topstrength");
    }

    public static boolean isTransform90tWhiteLabel() {
        return isWhiteLabel("transform90t");
    }

    public static boolean isTwinsFitWhiteLabel() {
        return isWhiteLabel("twinsfit");
    }

    public static boolean isUjaiWhiteLabel() {
        return isWhiteLabel("ujai");
    }

    public static boolean isWellnessPlusWhiteLabel() {
        return isWhiteLabel("wellnessplus");
    }

    // ---------------------------------------------------------------------------------------------
    // Purchases
    // ---------------------------------------------------------------------------------------------

    /**
     * Whether the logged-in user has an active premium subscription.
     */
    private static boolean isPremiumUser() {
        User user = User.getLoggedUser();
        return user != null && !user.disabledPremium && user.subscription != null && user.subscription.isActive();
    }

    private static boolean isLoggedUserAuthor(Author author) {
        User user = User.getLoggedUser();
        return author != null && user != null && author.id == user.id;
    }

    /**
     * Features locked behind premium are open when premium is off in this build or the user has
     * it.
     */
    public static boolean isFullAccessItem() {
        return !isPremiumEnabled() || isPremiumUser();
    }

    /**
     * For items that are never reserved to subscribers (an exercise, say).
     */
    public static boolean isFullAccessItem(Purchase purchase, boolean isPremium) {
        return isFullAccessItem(purchase, isPremium, false);
    }

    public static boolean isFullAccessItem(Purchase purchase, boolean isPremium, boolean needSubscription) {
        return isFullAccessItem(purchase, isPremium, needSubscription, null);
    }

    /**
     * An item is open to its author, to premium users, to a user who bought it, and to everyone
     * when it is neither premium, nor sold, nor reserved to subscribers.
     */
    public static boolean isFullAccessItem(Purchase purchase, boolean isPremium, boolean needSubscription, Author author) {
        if (isLoggedUserAuthor(author) || isPremiumUser() || (purchase != null && purchase.isPurchased)) {
            return true;
        }
        return !isPremium && !needSubscription && purchase == null;
    }

    public static PurchaseType getPurchaseType(Purchase purchase, Author author, boolean needSubscription) {
        if (isLoggedUserAuthor(author) || (purchase != null && purchase.isPurchased)) {
            return PurchaseType.NONE;
        }
        if (purchase != null && !TextUtils.isEmpty(purchase.url)) {
            return PurchaseType.EXTERNAL;
        }
        return needSubscription || purchase != null ? PurchaseType.SUBSCRIPTION : PurchaseType.NONE;
    }

    /**
     * The price line of a sold item, or null when it is not sold.
     */
    public static String getPurchasePrice(Purchase purchase, Author author) {
        if (purchase == null || isLoggedUserAuthor(author)) {
            return null;
        }
        return purchase.price;
    }

    /**
     * The sales line shown on the unlock button of a sold item, or null.
     */
    public static String getPurchaseAds(Purchase purchase, Author author) {
        if (purchase == null || isLoggedUserAuthor(author)) {
            return null;
        }
        return purchase.ads;
    }

    /**
     * How long until a live class starts ("2 h 05 min", "45 s"); the "started" text once it has.
     */
    public static String getLiveStartingInfo(DateTime startDateTime, long millisUntilFinished, Context context) {
        long seconds = Math.max(0, millisUntilFinished / 1000);
        if (seconds == 0) {
            return context.getString(R.string.started);
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        String delay;
        if (hours > 0) {
            delay = String.format(CompatUtils.getLocale(false), "%d h %02d min", hours, minutes);
        } else if (minutes > 0) {
            delay = String.format(CompatUtils.getLocale(false), "%d min %02d s", minutes, secs);
        } else {
            delay = String.format(CompatUtils.getLocale(false), "%d s", secs);
        }
        return delay;
    }

    // ---------------------------------------------------------------------------------------------
    // Leaving the app
    // ---------------------------------------------------------------------------------------------

    private static Context contextOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        return MyApplication.getInstance();
    }

    private static boolean startActivity(Object host, Intent intent) {
        Context context = contextOf(host);
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.LOGW(TAG, "No activity for " + intent);
            return false;
        }
    }

    /**
     * Opens the url in the browser; a url without scheme gets https.
     */
    public static void openUrl(Object host, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        startActivity(host, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a page of the app's servers in the app's web reader (titled with title, or the
     * author's name), so it gets the user's session; any other url goes to the browser.
     */
    public static void openUrl(Object host, String url, String title, Author author) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String serverHost = Uri.parse(NetworkUtils.getServerUrl()).getHost();
        if (uri.getHost() != null && uri.getHost().equals(serverHost)) {
            String readerTitle = title != null ? title : author != null ? author.getAuthorFullName() : null;
            startActivity(host, WebReaderActivity.newInstance(readerTitle, url));
        } else {
            openUrl(host, url);
        }
    }

    public static void openDial(Object host, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            startActivity(host, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public static void openLocation(Object host, String address) {
        if (!TextUtils.isEmpty(address)) {
            startActivity(host, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        }
    }

    public static void sendEmail(Object host, String email) {
        sendEmail(host, email, null, null);
    }

    public static void sendEmail(Object host, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email != null ? email : "")));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        startActivity(host, intent);
    }

    public static void openAppOnGooglePlay(boolean web) {
        String packageName = BuildConfig.APPLICATION_ID;
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (web || !startActivity(null, market)) {
            startActivity(null, new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.GPLAY_URL + packageName)));
        }
    }

    /**
     * Profile pages of the social networks, from the pseudo the user gave (or a full url).
     */
    private static void openSocialLink(Object host, String baseUrl, String pseudo) {
        if (TextUtils.isEmpty(pseudo)) {
            return;
        }
        openUrl(host, pseudo.startsWith("http") ? pseudo : baseUrl + pseudo.replaceFirst("^@", ""));
    }

    public static void openFacebookLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.facebook.com/", pseudo);
    }

    public static void openInstagramLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.instagram.com/", pseudo);
    }

    public static void openPinterestLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.pinterest.com/", pseudo);
    }

    public static void openSnapchatLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.snapchat.com/add/", pseudo);
    }

    public static void openTiktokLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.tiktok.com/@", pseudo);
    }

    public static void openTwitterLink(Object host, String pseudo) {
        openSocialLink(host, "https://twitter.com/", pseudo);
    }

    public static void openYoutubeLink(Object host, String pseudo) {
        openSocialLink(host, "https://www.youtube.com/", pseudo);
    }
}

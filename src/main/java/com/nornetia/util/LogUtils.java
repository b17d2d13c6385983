/*
 * Builds log tags that all start with the build's prefix and are cut to the tag length limit, then
 * hands messages to android.util.Log under them. Classes keep one tag from makeLogTag in a
 * constant and pass it to every call. Each message goes through String.valueOf, so a null message
 * is logged as the text null.
 */
package com.nornetia.util;

import android.util.Log;

import com.nornetia.BuildConfig;

/**
 * Logging with tags prefixed by the build's LOGGER_TAG_NAME. Debug lines are dropped from
 * release builds; warnings and errors always reach the log.
 */
public final class LogUtils {

    private static final String LOG_PREFIX = BuildConfig.LOGGER_TAG_NAME;
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    // Android refuses tags longer than this on older releases.
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    public static String makeLogTag(String str) {
        // Only the name is cut, never the prefix. With a 4-character prefix a name keeps at most
        // 19 characters, so a 25-character class name loses its last 6.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH);
        }
        return LOG_PREFIX + str;
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void LOGD(final String tag, String message) {
        // In a release build a debug line still appears when Log.isLoggable reports DEBUG as
        // enabled for the tag.
        if (BuildConfig.DEBUG || Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        if (BuildConfig.DEBUG || Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.valueOf(message), cause);
        }
    }

    public static void LOGW(final String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void LOGW(final String tag, String message, Throwable cause) {
        Log.w(tag, String.valueOf(message), cause);
    }

    public static void LOGE(final String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void LOGE(final String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}

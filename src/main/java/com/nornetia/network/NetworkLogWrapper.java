/*
 * In debug builds, adds an OkHttp interceptor that writes each request and response, with bodies,
 * to the log.
 */
package com.nornetia.network;

import android.content.Context;

import com.nornetia.BuildConfig;
import com.nornetia.util.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the REST traffic of debug builds. Release builds send nothing to the log.
 */
public final class NetworkLogWrapper {

    private static final String TAG = LogUtils.makeLogTag("HTTP");

    /**
     * Starts from the build flag, so addNetworkInterceptor behaves the same even if initialize is
     * never called.
     */
    private static boolean sEnabled = BuildConfig.DEBUG;

    private NetworkLogWrapper() {
    }

    public static void initialize(Context context) {
        sEnabled = BuildConfig.DEBUG;
        LogUtils.LOGD(TAG, "Network logs " + (sEnabled ? "enabled" : "disabled"));
    }

    public static void addNetworkInterceptor(OkHttpClient.Builder builder) {
        // When disabled, the builder is left untouched.
        if (!sEnabled) {
            return;
        }
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> LogUtils.LOGD(TAG, message));
        // BODY logs headers and full bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(interceptor);
    }
}

package com.nornetia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.nornetia.BuildConfig;
import com.nornetia.MyApplication;
import com.nornetia.network.UrlParameter;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Server urls and the state of the network.
 */
public final class NetworkUtils {

    private static final String TAG = LogUtils.makeLogTag(NetworkUtils.class);

    private NetworkUtils() {
    }

    /**
     * The REST server, without a trailing slash. The system property lets runs and tests point the
     * app at another server.
     */
    public static String getServerUrl() {
        return System.getProperty("nornetia.serverUrl", BuildConfig.SERVER_URL);
    }

    /**
     * Absolute url of a service on the server. Each argument adds path segments: a String array
     * adds each of its items, anything else its text (ids, names).
     */
    public static String getBaseServerUrl(String service, Object... segments) {
        String url = formatUrlPath(getServerUrl(), service);
        if (segments != null) {
            for (Object segment : segments) {
                if (segment instanceof Object[]) {
                    for (Object item : (Object[]) segment) {
                        url = formatUrlPath(url, item);
                    }
                } else {
                    url = formatUrlPath(url, segment);
                }
            }
        }
        return url;
    }

    /**
     * Appends one path segment, encoded, before any query of the url.
     */
    public static String formatUrlPath(String url, Object segment) {
        if (segment == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().appendPath(String.valueOf(segment)).build().toString();
    }

    /**
     * Appends query parameters; null values are left out.
     */
    public static String formatUrlParameters(String url, UrlParameter... parameters) {
        if (parameters == null) {
            return url;
        }
        for (UrlParameter parameter : parameters) {
            if (parameter != null) {
                url = formatUrlParameters(url, parameter.key, parameter.value);
            }
        }
        return url;
    }

    public static String formatUrlParameters(String url, List<UrlParameter> parameters) {
        if (parameters == null) {
            return url;
        }
        return formatUrlParameters(url, parameters.toArray(new UrlParameter[0]));
    }

    /**
     * Appends key=value to the query. An array value is sent as one comma-separated value
     * ("48.85,2.35" for a location).
     */
    public static String formatUrlParameters(String url, String key, Object value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return url;
        }
        String text;
        if (value instanceof double[]) {
            StringBuilder builder = new StringBuilder();
            for (double item : (double[]) value) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item);
            }
            text = builder.toString();
        } else {
            text = String.valueOf(value);
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, text).build().toString();
    }

    public static boolean isConnectivityAvailable() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getUserAgent() {
        return BuildConfig.WHITE_LABEL_NAME + "/" + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE
                + "; Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /**
     * Fills the headers a web page of the server needs to know the user, as the REST calls send
     * them.
     */
    public static void setHttpHeaders(Map<String, String> headers) {
        headers.put("User-Agent", getUserAgent());
        headers.put("Accept-Language", CompatUtils.getLocaleToString().replace('_', '-'));
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            headers.put("Time-Zone", tz.getID());
        }
        MyApplication application = MyApplication.getInstance();
        if (application != null) {
            headers.put("Time-Format", DateFormat.is24HourFormat(application) ? "24h" : "12h");
            String token = application.getDataHolder().getUserAccessToken();
            if (!TextUtils.isEmpty(token)) {
                headers.put("Authorization", "Bearer " + token);
            }
        }
    }
}

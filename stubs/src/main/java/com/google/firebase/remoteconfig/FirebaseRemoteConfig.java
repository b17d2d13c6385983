// Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config), which the registry does not serve: there is no config server, so values come from the in-app defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Key/value settings of the app. A key reads its in-app default (from the defaults XML), else the
 * static default of its type (false, 0, "").
 */
public class FirebaseRemoteConfig {

    private static final String TAG_ENTRY = "entry";
    private static final String TAG_KEY = "key";
    private static final String TAG_VALUE = "value";

    private static final String TAG = "FirebaseRemoteConfig";

    private static final Map<FirebaseApp, FirebaseRemoteConfig> sInstances = new HashMap<>();
    private static FirebaseRemoteConfig sAppLessInstance;

    private final Context mContext;
    private final Map<String, String> mDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    /**
     * The instance of the default Firebase app. Without one (no google_app_id resource, so
     * FirebaseApp.initializeApp made none) a process-wide instance is used that has no resources
     * to read defaults from: its setDefaultsAsync(int) fails and keys read their static defaults.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            app = null;
        }
        if (app == null) {
            if (sAppLessInstance == null) {
                Log.w(TAG, "No default FirebaseApp: remote config runs without in-app defaults");
                sAppLessInstance = new FirebaseRemoteConfig(null);
            }
            return sAppLessInstance;
        }
        return getInstance(app);
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig instance = sInstances.get(app);
        if (instance == null) {
            instance = new FirebaseRemoteConfig(app.getApplicationContext());
            sInstances.put(app, instance);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the defaults from an XML resource made of &lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;
     * elements; they replace the defaults set before.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        if (mContext == null) {
            return Tasks.forException(new IllegalStateException("No FirebaseApp context to read resource " + resourceId));
        }
        final Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = mContext.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (TAG_ENTRY.equals(parser.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (eventType == XmlPullParser.TEXT) {
                    if (TAG_KEY.equals(tag)) {
                        key = parser.getText();
                    } else if (TAG_VALUE.equals(tag)) {
                        value = parser.getText();
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches, then activates what was fetched. No config server serves this app, so a fetch
     * brings no values and the activation changes none: the task succeeds with false.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        final String value = getValue(key);
        if (value == null) {
            return false;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public String getString(String key) {
        final String value = getValue(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        final String value = getValue(key);
        try {
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized String getValue(String key) {
        return mDefaults.get(key);
    }
}

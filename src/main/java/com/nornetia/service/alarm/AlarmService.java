package com.nornetia.service.alarm;

import android.app.AlarmManager;
import android.content.Context;

import com.nornetia.util.LogUtils;

/**
 * Holds the system AlarmManager the app's alarms (intents fired at a time, even when the app
 * is closed) go through.
 */
public final class AlarmService {

    private static final String TAG = LogUtils.makeLogTag(AlarmService.class);

    private static AlarmService sInstance;

    private final Context mContext;
    private final AlarmManager mAlarmManager;

    private AlarmService(Context context) {
        mContext = context.getApplicationContext();
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    public static synchronized AlarmService createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlarmService(context);
        }
        return sInstance;
    }
}

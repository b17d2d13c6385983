/*
 * Picks the most accurate last known position among the enabled location providers, stores it in
 * DataHolder and posts a UserLocationEventJob. No fresh fix is requested, so the result is only as
 * recent as what the device already holds.
 */
package com.nornetia.jobs.util;

import android.content.Context;
import android.location.LocationManager;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.Location;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds where the user is from the device's last known positions and keeps it in DataHolder,
 * where the lists of clubs and users around read it. The screens ask for the location permission
 * before queuing the job.
 */
public class FindUserLocationJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(FindUserLocationJob.class);

    private static final int PRIORITY = 1000;

    public static FindUserLocationJob findLocation() {
        return new FindUserLocationJob();
    }

    private FindUserLocationJob() {
        // No network is required, as the positions come from the device itself.
        super(new Params(PRIORITY).addTags(TAG), true);
    }

    public class UserLocationEventJob extends EventJob {
        public final Location mLocation;

        UserLocationEventJob(boolean isSuccessful, Location location) {
            super(isSuccessful);
            mLocation = location;
        }
    }

    @Override
    protected void onRunTreatment() {
        android.location.Location best = null;
        try {
            LocationManager locationManager = (LocationManager) MyApplication.getInstance()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // getProviders(true) lists only enabled providers; with none enabled, best stays
                // null and a failed event is posted.
                List<String> providers = locationManager.getProviders(true);
                for (String provider : providers) {
                    android.location.Location location = locationManager.getLastKnownLocation(provider);
                    // The most accurate of the known positions wins.
                    if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                        best = location;
                    }
                }
            }
        } catch (SecurityException e) {
            // Positions found before the permission error are still used below.
            LogUtils.LOGE(TAG, "Location permission not granted", e);
        }

        if (best != null) {
            Location userLocation = new Location(best.getLatitude(), best.getLongitude());
            // DataHolder is written only on success; a failed run leaves any earlier stored
            // location in place.
            MyApplication.getInstance().getDataHolder().setCurrentUserLocation(userLocation);
            EventBus.getDefault().post(new UserLocationEventJob(true, userLocation));
        } else {
            LogUtils.LOGW(TAG, "No known location");
            EventBus.getDefault().post(new UserLocationEventJob(false, null));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // A cancel posts the same failed event as finding no position, and DataHolder is left
        // untouched.
        EventBus.getDefault().post(new UserLocationEventJob(false, null));
    }
}

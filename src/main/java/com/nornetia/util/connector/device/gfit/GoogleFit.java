/*
 * Connects to Google Fit through a lazily created singleton that holds read-only FitnessOptions
 * for weight, height, calories, activity segments and step deltas. connect either requests those
 * permissions through Google Sign-In or, when they are already granted, records the session.
 * disconnect resets the last sync time, disables Fit and revokes access. poll starts the inherited
 * windowed getData, which reads history for the window, turns each data point into SetDataParams
 * entries, filters and merges them in clean, and queues a ConnectorJob only when the JSON's MD5
 * differs from the last one stored. The last sync time and the data signature are kept in the
 * application's data holder.
 */
package com.nornetia.util.connector.device.gfit;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

import android.app.Activity;
import android.content.Context;

import com.nornetia.MyApplication;
import com.nornetia.jobs.util.ConnectorJob;
import com.nornetia.model.connector.SetDataParams;
import com.nornetia.model.connector.googlefit.GoogleFitDataField;
import com.nornetia.model.connector.googlefit.GoogleFitDataPoint;
import com.nornetia.model.user.User;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.connector.device.DeviceConnector;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GoogleFit extends DeviceConnector {

    public static final String TAG = makeLogTag(GoogleFit.class);
    /**
     * Request code passed to GoogleSignIn.requestPermissions; the permission result comes back to
     * the activity under this code.
     */
    public static final int GOOGLE_FIT_PERMS = 65280;
    private FitnessOptions mFitnessOptions;
    /**
     * Created by the first getInstance call and reused afterwards; the constructor does not keep
     * the Context it receives.
     */
    private static GoogleFit sInstance;

    /**
     * Compared in clean with the string form of the first field of an activity-segment point, to
     * recognize walking.
     */
    private static final String DATA_ACTIVITY_WALKING = "7";
    private static final String DATA_ACTIVITY = "com.google.activity.segment";
    private static final String DATA_POINT_CALORIES = "com.google.calories.expended";
    private static final String DATA_POINT_STEP_COUNT = "com.google.step_count.delta";
    private static final String DATA_POINT_STEPS_NAME = "steps";
    private static final String DATA_POINT_CALORIES_NAME = "calories";

    private GoogleFit(Context context) {
        mFitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    /**
     * Later calls return the first instance, whatever Context they pass.
     */
    public static GoogleFit getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleFit(context);
        }
        return sInstance;
    }

    public static String getToken(Context context) {
        String token = null;
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            //TODO get real token
            token = "MY_TOKEN";
        }
        return token;
    }

    /**
     * Checks the last signed-in account against the singleton's FitnessOptions; both connect and
     * poll depend on this result.
     */
    public static boolean isActivated(Context context) {
        boolean activated = GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), getInstance(context).mFitnessOptions);
        LOGD(TAG, "Google fit activated:" + activated);
        return activated;
    }

    @Override
    public void saveLoggedUserSession(Context context) {
        LOGD(TAG, "Google fit save logged user session...");
        super.saveLoggedUserSession(context);
    }

    @Override
    public void removeLoggedUserSession(Context context, boolean manageErrors) {
        LOGD(TAG, "Google fit remove logged user session...");
        super.removeLoggedUserSession(context, manageErrors);
    }

    /**
     * Returns true only when permissions are already granted; the session is saved and the success
     * toast shown in that case. Otherwise it starts the permission request and returns false, and
     * the outcome reaches the activity later under GOOGLE_FIT_PERMS.
     */
    public boolean connect(Activity context) {
        if (!isActivated(context) || !GoogleSignIn.hasPermissions(getAccount(context), mFitnessOptions)) {
            LOGD(TAG, "Google fit request permissions...");
            GoogleSignIn.requestPermissions(context, GOOGLE_FIT_PERMS, GoogleSignIn.getAccountForExtension(context, mFitnessOptions), mFitnessOptions);
        }
        else {
            saveLoggedUserSession(context);
            return true;
        }
        return false;
    }

    @Override
    public void disconnect(Activity context, boolean manageErrors) {
        LOGD(TAG, "Google fit disconnection...");

        // Reset last update time
        setLastUpdate(0);

        // When no account is signed in, only the reset to 0 above takes effect, so the next fetch
        // covers the full 15-day window.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if(account != null) {
            // The continuation runs after disableFit completes and removes the local session
            // before revoking access. A failure from either task reaches the failure listener
            // below.
            Fitness.getConfigClient(context, account)
                    .disableFit()
                    .continueWithTask(task -> {
                        // The fitness extension is added so that revokeAccess acts on a client
                        // configured with the same scopes that were granted.
                        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                                .Builder()
                                .addExtension(mFitnessOptions)
                                .build();
                        // Remove session
                        removeLoggedUserSession(context, manageErrors);
                        LOGD(TAG, "Google fit disconnection: successful");
                        // Then sign out
                        return GoogleSignIn.getClient(context, signInOptions).revokeAccess();
                    })
                    .addOnFailureListener(e -> {
                        // An ApiException with status code 4 is handled like success and the
                        // session is still removed; any other failure is only logged, and the
                        // session entry stays.
                        if (e instanceof ApiException && ((ApiException)e).getStatusCode() == 4) {
                            removeLoggedUserSession(context, manageErrors);
                            LOGD(TAG, "Google fit disconnection: successful");
                        }
                        else {
                            LOGE(TAG, "Google fit disconnection: failed", e);
                        }
                    });
        }
        else {
            LOGD(TAG, "Google fit disconnection: done (no account found)");
        }
    }

    /**
     * Does nothing unless a user is logged in and Fit permissions are granted for the last
     * signed-in account.
     */
    public static void poll(Context context) {
        if (User.isUserLogged() && isActivated(context)) {
            LOGD(TAG, "Google fit data polling...");
            GoogleFit.getInstance(context).getData(context);
        }
    }

    private GoogleSignInAccount getAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    @Override
    protected long getLastUpdate() {
        // Zero here means no previous sync, which makes the base getData request 15 days.
        return MyApplication.getInstance().getDataHolder().getLastGoogleFitUpdate();
    }

    @Override
    protected void setLastUpdate(long lastUpdated) {
        MyApplication.getInstance().getDataHolder().setLastGoogleFitUpdate(lastUpdated);
        // The value is stored locally and also queued as a background job tagged with this
        // connector's mUniqueId.
        MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.setLastGoogleFitUpdate(mUniqueId, lastUpdated));
    }

    /**
     * Reads all five data types over [startTime, endTime]. The success listener runs when the Task
     * completes, which can be after the base getData has already stored endTime as the last
     * update.
     */
    protected void getData(Context context, long startTime, long endTime) {
        // Build a data request for weight, height, calories, steps and activities.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .read(DataType.TYPE_HEIGHT)
                .read(DataType.TYPE_CALORIES_EXPENDED)
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // Read history data
        Fitness.getHistoryClient(context, getAccount(context)).readData(readRequest).addOnSuccessListener(response -> {
            LOGD(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            SetDataParams params = new SetDataParams();
            // withZone changes only the zone, not the instant, so from and to hold the same epoch
            // millis as startTime and endTime.
            params.from = new DateTime(startTime).withZone(DateTimeZone.UTC).getMillis();
            params.to = new DateTime(endTime).withZone(DateTimeZone.UTC).getMillis();
            params.data = new ArrayList<>();
            LOGD(TAG, "Start: " + new DateTime(startTime) + " end: " + new DateTime(endTime));

            // Data sets inside buckets and top-level data sets are both collected, so the response
            // is handled whether or not it is bucketed.
            List<Bucket> buckets = response.getBuckets();
            for (Bucket b : buckets) {
                for (DataSet set : b.getDataSets()) {
                    treatDataSet(set, params);
                }
            }

            for (DataSet set : response.getDataSets()) {
                treatDataSet(set, params);
            }

            clean(params);

            String json = params.toJson();
            String md5 = StringUtils.generateMD5String(json);
            LOGD(TAG, "Json data: " + json);
            LOGD(TAG, "Json MD5: " + md5);

            // Don't send same data again and again
            String lastMD5 = MyApplication.getInstance().getDataHolder().getLastGoogleFitDataSignature();
            if (!StringUtils.equals(md5, lastMD5)) {
                MyApplication.getInstance().getDataHolder().setLastGoogleFitDataSignature(md5);

                // Only a non-empty cleaned list is queued for upload.
                if (params.data.size() > 0) {
                    LOGD(TAG, "Send google fit data to server...");
                    MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.setGoogleFitData(mUniqueId, params));
                }
                else {
                    LOGD(TAG, "No google fit data sent to the server");
                }
            }
            else {
                LOGD(TAG, "Same MD5 signature");
                LOGD(TAG, "No google fit data sent to the server");
            }
        }).addOnFailureListener(e -> LOGE(TAG, "There was an error reading data from Google Fit", e));
    }

    /**
     * Turns each DataPoint into a GoogleFitDataPoint holding the type name, start and end in ms,
     * and one name/value entry per field of its data type. Points are appended to params.data in
     * data-set order.
     */
    private void treatDataSet(DataSet dataSet, SetDataParams params) {
        LOGD(TAG, "========================");
        LOGD(TAG, "Treat new data points: " + dataSet.getDataType().getName());
        // Create data points
        for (DataPoint dp : dataSet.getDataPoints()) {
            GoogleFitDataPoint point = new GoogleFitDataPoint();
            point.type = dp.getDataType().getName();
            point.start = dp.getStartTime(TimeUnit.MILLISECONDS);
            point.end = dp.getEndTime(TimeUnit.MILLISECONDS);
            point.fields = new ArrayList<>();

            LOGD(TAG, ">>>>>>> Data point:");
            LOGD(TAG, "- Type: " + dp.getDataType().getName());
            LOGD(TAG, "- Start: " + new DateTime(dp.getStartTime(TimeUnit.MILLISECONDS)));
            LOGD(TAG, "- End: " + new DateTime(dp.getEndTime(TimeUnit.MILLISECONDS)));

            for(Field field : dp.getDataType().getFields()) {
                GoogleFitDataField fit = new GoogleFitDataField();
                // Every value is stored as its toString form, so later reads parse the text back
                // with HelpUtils.toInt.
                fit.name = field.getName();
                // Convert all value to string
                fit.value = dp.getValue(field).toString();
                point.fields.add(fit);

                LOGD(TAG, "- Field ["+field.getName()+"]: " + dp.getValue(field));
            }

            params.data.add(point);
        }
    }

    /**
     * Makes three passes over params.data and removes points in place. After each removal pos is
     * decremented, so the element shifted into that slot is still checked. Order matters: the
     * calories pass only sees walking segments that survived the first pass.
     */
    private void clean(SetDataParams params) {
        // Remove data points that should not be sent
        if(params != null && params.data != null && params.data.size() > 0) {
            ArrayList<GoogleFitDataPoint> toDisable = new ArrayList<>();

            //////////////////////////////////////////////////////
            // Check walking activity
            // If walking activity lasts less than 30 min, then remove it
            for(int pos=0; pos<params.data.size(); pos++) {
                // Only activity segments are examined. For example, a segment whose first field
                // equals DATA_ACTIVITY_WALKING and lasts 20 min (1,200,000 ms < 1,800,000) is
                // removed, while a 45-min walk or any other activity is kept.
                GoogleFitDataPoint p = params.data.get(pos);
                if(StringUtils.equals(p.type, DATA_ACTIVITY)) {
                    boolean enabled = true;
                    if(p.fields != null) {
                        // Only the first field (the activity) is checked
                        Iterator<GoogleFitDataField> it = p.fields.iterator();
                        if(it.hasNext() && StringUtils.equals(it.next().value, DATA_ACTIVITY_WALKING)) {
                            // Check duration (w < 30 min = 1800s => p.end - p.start < 1800000)
                            if((p.end - p.start) < (1000 * 60 * 30)) {
                                enabled = false;
                            }
                        }
                    }

                    if(!enabled) {
                        LOGD(TAG, "Point not enabled, so remove it: ["+new DateTime(p.start)+"] + ["+new DateTime(p.end)+"] + (duration in ms= " + (p.end - p.start));
                        params.data.remove(pos);
                        pos--;
                    }
                }
            }

            //////////////////////////////////////////////////////
            // Check calories and walking activity
            // Set enable calories only for walking
            // Say calories points are deactivated, and only enabled them if they match a walking activity
            for(int pos=0; pos<params.data.size(); pos++) {
                // A calories point survives only if it lasts at least 300,000 ms and some
                // activity-segment point has exactly the same start and end. A 10-min calories
                // point matching a removed 20-min walk is therefore dropped too.
                GoogleFitDataPoint p = params.data.get(pos);
                if(StringUtils.equals(p.type, DATA_POINT_CALORIES)) {
                    // Default : deactivated
                    boolean enabled = false;
                    // Merge only if support lifetime session is OK (> 5min = 300s = (p.end - p.start) / 1000 >= 300)
                    if((p.end - p.start) >= (1000 * 60 * 5)) {
                        // Loop other walking activity and check if this calories has been score on walking
                        for(int po=0; po<params.data.size(); po++) {
                            if(po != pos) {
                                GoogleFitDataPoint _p = params.data.get(po);
                                if(StringUtils.equals(_p.type, DATA_ACTIVITY)) {
                                    if(p.start == _p.start && p.end == _p.end) {
                                        // Calories enabled
                                        enabled = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if(!enabled) {
                        LOGD(TAG, "Point not enabled, so remove it: ["+new DateTime(p.start)+"] + ["+new DateTime(p.end)+"] + (duration in ms= " + (p.end - p.start));
                        params.data.remove(pos);
                        pos--;
                    }
                    toDisable.add(p);
                }
            }

            //////////////////////////////////////////////////////
            // Check doublons count_steps
            // Consolidate number of steps for a day and delete other points
            // The consolidated count is carried over until the last point of the day
            int stepsCount = -1;
            // Merges step points per calendar day in the default time zone. With A, B and C on one
            // day at 100, 200 and 300 steps: A seeds 100, finds B and becomes 300, then A is
            // removed. B finds C, the total becomes 600, then B is removed. C finds no other point
            // for that day, gets 600 written and resets the counter to -1.
            for(int pos = 0; pos < params.data.size(); pos++) {
                boolean enabled = true;

                GoogleFitDataPoint p = params.data.get(pos);
                if(StringUtils.equals(p.type, DATA_POINT_STEP_COUNT)) {

                    // Get times
                    DateTime day = new DateTime(p.start);

                    if(stepsCount == -1) {
                        stepsCount = getStepsCount(p);
                    }

                    // Loop all other steps
                    for(int po = 0; po < params.data.size(); po++) {
                        // Not same point
                        if(po == pos) {
                            continue;
                        }

                        GoogleFitDataPoint _p = params.data.get(po);
                        if(StringUtils.equals(_p.type, DATA_POINT_STEP_COUNT)) {
                            // Same day
                            if(day.withTimeAtStartOfDay().getMillis() == new DateTime(_p.start).withTimeAtStartOfDay().getMillis()) {
                                enabled = false;

                                // Consolidate step count
                                stepsCount += getStepsCount(_p);
                                break;
                            }
                        }
                    }

                    if(!enabled) {
                        LOGD(TAG, "Point not enabled, so remove it: ["+new DateTime(p.start)+"] + ["+new DateTime(p.end)+"] + (duration in ms= " + (p.end - p.start));
                        params.data.remove(pos);
                        pos--;
                    }
                    else {
                        LOGD(TAG, "Steps count consolidated, start: "+day+" count: "+stepsCount);
                        setStepsCount(p, stepsCount);
                        stepsCount = -1;
                    }
                }
            }
        }
    }

    /**
     * Narrows the float from getData to int; a missing field counts as 0.
     */
    private int getStepsCount(GoogleFitDataPoint dp) {
        return (int) getData(dp, DATA_POINT_STEPS_NAME);
    }

    private void setStepsCount(GoogleFitDataPoint dp, int count) {
        setData(dp, DATA_POINT_STEPS_NAME, count);
    }

    private float getCalories(GoogleFitDataPoint dp) {
        return getData(dp, DATA_POINT_CALORIES_NAME);
    }

    private void setCalories(GoogleFitDataPoint dp, float count) {
        setData(dp, DATA_POINT_CALORIES_NAME, count);
    }

    /**
     * Returns the first field with this name, parsed by HelpUtils.toInt and widened to float, or 0
     * when no field has that name.
     */
    private float getData(GoogleFitDataPoint dp, String field) {
        for(GoogleFitDataField f : dp.fields) {
            if(StringUtils.equals(f.name, field)) {
                return HelpUtils.toInt(f.value);
            }
        }
        return 0;
    }

    /**
     * Overwrites every field with this name, written as a float string (for example "600.0").
     */
    private void setData(GoogleFitDataPoint dp, String field, float value) {
        for(GoogleFitDataField f : dp.fields) {
            if(StringUtils.equals(f.name, field)) {
                f.value = Float.toString(value);
            }
        }
    }

    /**
     * Selected by setStepsCount's int argument, so step values are written as integer strings (for
     * example "600").
     */
    private void setData(GoogleFitDataPoint dp, String field, int value) {
        for(GoogleFitDataField f : dp.fields) {
            if(StringUtils.equals(f.name, field)) {
                f.value = Integer.toString(value);
            }
        }
    }
}

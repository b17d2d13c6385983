/*
 * sendFcmToken is the entry point for a refreshed token. It does nothing without a logged user,
 * queues a SEND_TOKEN job for a non-empty token, and deletes the Firebase token for an empty one.
 * When run, the job hands the token to BeldeTro and to the backend's registerFcm. Only a backend
 * failure reaches treatFailedException. onCancel turns a final failure for a real token into a
 * background logout, but only while ConnectionJob allows logout treatment.
 */
package com.nornetia.jobs.util;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.network.RestApiBase.ResultCode;
import com.nornetia.network.RestApiMiscellaneous.OnRegisterFcmListener;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;
import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.google.firebase.messaging.FirebaseMessaging;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.LOGW;
import static com.nornetia.util.LogUtils.makeLogTag;

/**
 * Registers the FCM push token with BeldeTro and the backend, or clears the Firebase token. RESET
 * and SETUP do their work in onAdded and nothing in onRunTreatment.
 */
public class FcmJob extends BaseJob {

    //==============================================================================================
    // Public methods
    //==============================================================================================

    public static FcmJob send(String token) {
        // The token is stored as given; emptiness is checked again when the job runs.
        return new FcmJob(token);
    }

    public static FcmJob reset() {
        return new FcmJob(Action.RESET);
    }

    public static FcmJob setup() {
        return new FcmJob(Action.SETUP);
    }

    public static void sendFcmToken(String token) {
        // An empty user access token means nobody is logged in, so the token is only logged as
        // missing and no job is queued.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getUserAccessToken())) {
            LOGD(TAG, "Refreshed FCM token: " + token);
            if (!TextUtils.isEmpty(token)) {
                // addJobInBackground queues the job without waiting, so this method returns before
                // any registration happens.
                MyApplication.getInstance().getJobManager().addJobInBackground(FcmJob.send(token));
            } else {
                LogUtils.LOGW(TAG, "FCM (onNewToken): new token is empty!");
                // An empty token is not sent; the Firebase token is deleted instead.
                deleteInstanceId();
            }
        } else {
            LogUtils.LOGW(TAG, "FCM (onNewToken): no user logged!");
        }
    }

    public static void deleteInstanceId() {
        try {
            // Only exceptions thrown by the call itself are caught; the outcome of the deletion it
            // starts is not checked.
            FirebaseMessaging.getInstance().deleteToken();
        } catch (Exception e) {
            LOGW(TAG, "Impossible to delete FCM instance id", e);
        }
    }

    //==============================================================================================
    // Private constructors
    //==============================================================================================

    private FcmJob(Action action) {
        // Same priority, network and persistence settings as the token constructor, but mToken
        // stays null.
        super(new Params(1000)
                .requireNetwork()
                .persist());
        mAction = action;
    }

    private FcmJob(String token) {
        super(new Params(1000)
                .requireNetwork()
                .persist());
        mToken = token;
        mAction = Action.SEND_TOKEN;
    }

    //==============================================================================================
    // Overridden Methods
    //==============================================================================================

    @Override
    public void onAdded() {
        // This runs when the job is queued, not when it executes, so RESET and SETUP delete the
        // token even without network; they differ only in the debug log.
        switch (mAction) {
            case RESET:
                deleteInstanceId();
                LOGD(TAG, "FCM: delete Firebase Instance Id");
                break;
            case SETUP:
                deleteInstanceId();
                break;
        }
    }

    @Override
    protected void onRunTreatment() {
        // RESET and SETUP have no case here, so running them does nothing.
        switch (mAction) {
            case SEND_TOKEN:

                // An empty or null token skips both registrations and the job ends without error.
                if (!TextUtils.isEmpty(mToken)) {
                    // BeldeTro's outcome is only logged; it never fails or retries the job.
                    BeldeTro.registerTokenForPushNotification(mToken, new BeldeTro.CallbackListener<String>() {
                        @Override
                        public void onSuccess(String successMessage) {
                            LOGD("onSuccessPN: ",successMessage);
                        }

                        @Override
                        public void onError(BeldeTroException e) {
                            LOGE("onErrorPN: ",e.getMessage());
                        }
                    });

                    // The backend call is started right after the BeldeTro call, without waiting
                    // for its result.
                    getWebServicesModule().provideRestApiMiscellaneous().registerFcm(new OnRegisterFcmListener() {
                        @Override
                        public void onResult(ResultCode resultCode) {
                            if (resultCode == ResultCode.SUCCESS) {
                                LOGD(TAG, "Successful to registerFcm() " + mToken);
                            } else {
                                LOGE(TAG, "Failed to registerFcm() " + mToken);
                                // A message-less Exception routes a non-SUCCESS code into the same
                                // failure handling as onFailure, so both count toward the retry
                                // limit.
                                treatFailedException(new Exception());
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LOGE(TAG, "Failed to registerFcm() " + mToken + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, mToken);
                }
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int errorCode, String errorMessage) {
        switch (mAction) {
            case SEND_TOKEN:
                // A logout is queued only for a real token, and only while
                // ConnectionJob.isLogoutTreatmentEnable() is true.
                if (!TextUtils.isEmpty(mToken) && ConnectionJob.isLogoutTreatmentEnable()) {
                    // Log the user out in background because FCM registration failed
                    CrashlyticsUtils.log(TAG, new Exception("FCMJob: failed to register FCM, so logout automatically the user logged"));
                    // The logout job is queued in the background; the four flags are passed to
                    // ConnectionJob.logout unchanged.
                    MyApplication.getInstance().getJobManager().addJobInBackground(ConnectionJob.logout(true, false, true, true));
                }
                break;
        }
    }

    @Override
    protected int getRealRetryLimit() {
        // All three actions share the retry limit of 10.
        return DEFAULT_RETRY_LIMIT;
    }

    //==============================================================================================
    // Private classes
    //==============================================================================================

    private enum Action {
        SEND_TOKEN,
        RESET,
        SETUP
    }

    //==============================================================================================
    // Private attributes
    //==============================================================================================

    private static final String TAG = makeLogTag(FcmJob.class);
    private static final int DEFAULT_RETRY_LIMIT = 10;
    /**
     * Set by each constructor and never changed; it selects the branch in onAdded, onRunTreatment
     * and onCancel.
     */
    private final Action mAction;
    /**
     * Set only for SEND_TOKEN; null for RESET and SETUP.
     */
    private String mToken;
}

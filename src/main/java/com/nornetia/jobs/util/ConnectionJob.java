/*
 * Runs the account calls against the user REST API as queued jobs. A factory picks one of four
 * actions and fills only the fields that action uses. onRunTreatment then switches on the action,
 * calls RestApiUser and posts the matching event on EventBus from the listener. Every action but
 * logout requires the network. Logout runs offline too and ends in clearSession, which wipes the
 * local account state and posts LogoutEvent. A static flag is raised when a logout job is built
 * and lowered in clearSession, so callers can check isLogoutTreatmentEnable before building
 * another.
 */
package com.nornetia.jobs.util;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.model.user.SetUserForgotPasswordParams;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.util.LogUtils;
import com.beldetro.pro.core.BeldeTro;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's connection: login, signup, lost password and logout. Login, signup and lost password
 * answer with an event carrying the caller's unique id; the caller stores the session itself.
 */
public class ConnectionJob extends BaseJob {

    /**
     * Used as the queue tag of every ConnectionJob, as the log tag, and at the head of the cancel
     * message.
     */
    public static final String TAG = LogUtils.makeLogTag(ConnectionJob.class);

    /**
     * Same value as FetchLocalContactsJob and FindUserLocationJob; InitJob's 2000 runs ahead of
     * these in the queue.
     */
    private static final int PRIORITY = 1000;

    /**
     * Set while a logout job is queued or running, so a second one is not started.
     */
    private static volatile boolean sIsLogoutInProgress;

    /**
     * Chosen by the factory and fixed for the job's life; onRunTreatment and onCancel both switch
     * on it, so a new value needs a case in each.
     */
    private enum Action {
        LOGIN,
        SIGNUP,
        LOST_PASSWORD,
        LOGOUT
    }

    /**
     * Only the fields of the chosen action are filled by its factory; the rest keep their defaults
     * (null or false), and mUniqueId is -1 for a logout, which posts no event carrying it.
     */
    private final Action mAction;
    private long mUniqueId;
    private UserLogin mUserLogin;
    private UserSignup mUserSignup;
    private String mEmail;
    private boolean mIsBackground;
    private boolean mIsUserAction;
    private boolean mIsAutomatic;
    private boolean mNotifyServer;

    //==============================================================================================
    // Factories
    //==============================================================================================

    public static ConnectionJob login(UserLogin user, long uniqueId) {
        // Network is required for this job; the answer comes back as a LoginEvent holding
        // uniqueId, so the caller can tell its own request apart from others.
        ConnectionJob job = new ConnectionJob(Action.LOGIN, uniqueId);
        job.mUserLogin = user;
        return job;
    }

    public static ConnectionJob signup(UserSignup user, long uniqueId) {
        ConnectionJob job = new ConnectionJob(Action.SIGNUP, uniqueId);
        job.mUserSignup = user;
        return job;
    }

    public static ConnectionJob lostPassword(String email, long uniqueId) {
        ConnectionJob job = new ConnectionJob(Action.LOST_PASSWORD, uniqueId);
        job.mEmail = email;
        return job;
    }

    /**
     * Ends the session. notifyServer first tells the server (the session token is still needed for
     * that); the local session is cleared whatever the server answers. isBackground, isUserAction
     * and isAutomatic say how the logout came about; LogoutEvent closes the session's screens
     * unless the logout runs in the background of a screen that handles it itself.
     */
    public static ConnectionJob logout(boolean isBackground, boolean isUserAction, boolean isAutomatic,
            boolean notifyServer) {
        // Raised as soon as the job is built, before it is queued; only clearSession lowers it
        // again.
        sIsLogoutInProgress = true;
        ConnectionJob job = new ConnectionJob(Action.LOGOUT, -1L);
        job.mIsBackground = isBackground;
        job.mIsUserAction = isUserAction;
        job.mIsAutomatic = isAutomatic;
        job.mNotifyServer = notifyServer;
        return job;
    }

    /**
     * False while a logout is already under way.
     */
    public static boolean isLogoutTreatmentEnable() {
        return !sIsLogoutInProgress;
    }

    private ConnectionJob(Action action, long uniqueId) {
        // A logout must end the session even offline, so it does not wait for the network.
        super(action == Action.LOGOUT ? new Params(PRIORITY).addTags(TAG)
                : new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mUniqueId = uniqueId;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    public class LoginEvent extends EventJob {
        public final long mUniqueId;
        public final RestApiUser.LoginResultCode mCode;
        public final UserConnectionResult mResponse;
        public final GenericException mLoginException;

        /**
         * The error code comes from the exception's getStatusCode() when there is one; otherwise
         * it is -1, as on every successful login.
         */
        LoginEvent(boolean isSuccessful, long uniqueId, RestApiUser.LoginResultCode code, UserConnectionResult response,
                GenericException loginException, String errorMessage) {
            super(isSuccessful, loginException != null ? loginException.getStatusCode() : -1, errorMessage);
            mUniqueId = uniqueId;
            mCode = code;
            mResponse = response;
            mLoginException = loginException;
        }
    }

    public class SignupEvent extends EventJob {
        public final long mUniqueId;
        public final RestApiUser.SignupResultCode mCode;
        public final UserConnectionResult mResponse;
        public final RestApiUser.SignupException mSignupException;

        SignupEvent(boolean isSuccessful, long uniqueId, RestApiUser.SignupResultCode code, UserConnectionResult response,
                RestApiUser.SignupException signupException, String errorMessage) {
            // Same rule as LoginEvent: getStatusCode() of the signup exception, or -1 without one;
            // the signup result code is kept apart in mCode.
            super(isSuccessful, signupException != null ? signupException.getStatusCode() : -1, errorMessage);
            mUniqueId = uniqueId;
            mCode = code;
            mResponse = response;
            mSignupException = signupException;
        }
    }

    public class LostPasswordEvent extends EventJob {
        public final long mUniqueId;
        public final ResponseStringMessage mResponse;

        LostPasswordEvent(boolean isSuccessful, long uniqueId, ResponseStringMessage response, int errorCode,
                String errorMessage) {
            // Unlike the two events above, the error code is passed in as is: -1 from a server
            // answer, the cancel status code from onCancel.
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mResponse = response;
        }
    }

    //==============================================================================================
    // Job
    //==============================================================================================

    @Override
    protected void onRunTreatment() {
        switch (mAction) {
            case LOGIN:
                // isSuccessful is true for any answer that reaches onResult, even one without
                // data, so a listener has to read mCode (ERROR when data is null) rather than the
                // flag alone.
                getWebServicesModule().provideRestApiUser().loginUser(new RestApiUser.OnLoginUserListener() {
                    @Override
                    public void onResult(UserConnectionResult data) {
                        LogUtils.LOGD(TAG, "Successful to loginUser()");
                        // An answer without a user is a refused login.
                        EventBus.getDefault().post(new LoginEvent(true, mUniqueId,
                                data != null ? RestApiUser.LoginResultCode.SUCCESS : RestApiUser.LoginResultCode.ERROR,
                                data, null, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to loginUser() " + exception, exception);
                        // Posted here with the exception itself: the screen reads its status and
                        // fields.
                        EventBus.getDefault().post(new LoginEvent(false, mUniqueId, RestApiUser.LoginResultCode.ERROR,
                                null, exception, exception.getMessage()));
                    }
                }, mUserLogin);
                break;

            case SIGNUP:
                getWebServicesModule().provideRestApiUser().signupUser(new RestApiUser.OnSignupUserListener() {
                    @Override
                    public void onResult(UserConnectionResult data) {
                        LogUtils.LOGD(TAG, "Successful to signupUser()");
                        // Signup differs from login here: an empty answer is reported as a failed
                        // event with code ERROR and no exception, so its error code is -1.
                        if (data != null) {
                            EventBus.getDefault().post(new SignupEvent(true, mUniqueId,
                                    RestApiUser.SignupResultCode.SUCCESS, data, null, null));
                        } else {
                            EventBus.getDefault().post(new SignupEvent(false, mUniqueId,
                                    RestApiUser.SignupResultCode.ERROR, null, null, null));
                        }
                    }

                    @Override
                    public void onFailure(RestApiUser.SignupException exception) {
                        LogUtils.LOGE(TAG, "Failed to signupUser() " + exception, exception);
                        // The result code is read from the exception itself, so the event carries
                        // the failure kind the API reported rather than a generic ERROR.
                        EventBus.getDefault().post(new SignupEvent(false, mUniqueId, exception.getErrorCode(),
                                null, exception, exception.getMessage()));
                    }
                }, mUserSignup);
                break;

            case LOST_PASSWORD:
                getWebServicesModule().provideRestApiUser().forgotUserPassword(new RestApiUser.OnForgotUserPasswordListener() {
                    @Override
                    public void onResult(ResponseStringMessage data) {
                        LogUtils.LOGD(TAG, "Successful to forgotUserPassword()");
                        // Success means only that the answer has a body; the error code stays -1
                        // either way.
                        EventBus.getDefault().post(new LostPasswordEvent(data != null, mUniqueId, data, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to forgotUserPassword() " + exception, exception);
                        // No LostPasswordEvent is posted from this branch; the failure is left to
                        // BaseJob's treatFailedException.
                        treatFailedException(exception);
                    }
                }, new SetUserForgotPasswordParams(mEmail));
                break;

            case LOGOUT:
                // Without a session token there is no session on the server to end.
                if (!mNotifyServer || TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getUserAccessToken())) {
                    clearSession();
                    break;
                }
                // Reached only with notifyServer set and a token present; the token is still in
                // DataHolder at this point, because clearSession runs only after the call answers.
                getWebServicesModule().provideRestApiUser().logoutUser(new RestApiUser.OnLogoutUserListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        // The result code is only logged: any answer ends in clearSession.
                        LogUtils.LOGD(TAG, "logoutUser() answered " + code);
                        clearSession();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        // The session ends on this device whatever the server says.
                        LogUtils.LOGE(TAG, "Failed to logoutUser() " + exception, exception);
                        clearSession();
                    }
                });
                break;
        }
    }

    /**
     * Forgets the logged user, the session and the training in progress, then tells the screens.
     */
    private void clearSession() {
        // Runs on every logout path (no server call, server answer, server failure, cancel), so
        // the local state is wiped whichever way the job ends.
        LogUtils.LOGD(TAG, "Clear session (background=" + mIsBackground + ", user action=" + mIsUserAction
                + ", automatic=" + mIsAutomatic + ")");
        TrainingJob.clearCurrentTraining();
        MyApplication.getInstance().getDataHolder().setUserAccessToken(null);
        MyApplication.getInstance().getDataHolder().clearAll();
        User.clearLoggedUser();
        // the next account on this device opens a chat session of its own
        BeldeTro.logout(null);
        // the next account on this device registers a push token of its own
        MyApplication.getInstance().getJobManager().addJobInBackground(FcmJob.reset());
        // Lowered before LogoutEvent is posted, so a subscriber that checks
        // isLogoutTreatmentEnable sees true and may build a new logout.
        sIsLogoutInProgress = false;
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected String getOnCancelMessage() {
        // Names the action, so a cancel log shows which of the four connection calls was dropped.
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Each request action still answers its caller with a failed event, and a cancelled logout
        // still wipes the session, so no screen is left waiting for an answer.
        switch (mAction) {
            case LOGIN:
                // The statusCode argument is not used for login or signup: the event's error code
                // comes from the throwable when it is a GenericException, otherwise it is -1.
                EventBus.getDefault().post(new LoginEvent(false, mUniqueId, RestApiUser.LoginResultCode.ERROR, null,
                        throwable instanceof GenericException ? (GenericException) throwable : null, message));
                break;
            case SIGNUP:
                // Only a SignupException is kept; any other throwable leaves the exception null
                // and the code ERROR.
                EventBus.getDefault().post(new SignupEvent(false, mUniqueId, RestApiUser.SignupResultCode.ERROR, null,
                        throwable instanceof RestApiUser.SignupException ? (RestApiUser.SignupException) throwable : null,
                        message));
                break;
            case LOST_PASSWORD:
                // Here the cancel status code is passed through, since LostPasswordEvent takes it
                // directly.
                EventBus.getDefault().post(new LostPasswordEvent(false, mUniqueId, null, statusCode, message));
                break;
            case LOGOUT:
                clearSession();
                break;
        }
    }
}

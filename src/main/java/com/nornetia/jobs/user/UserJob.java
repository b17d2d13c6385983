/*
 * Runs one change of the logged user per job: each static factory picks an Action and fills only
 * the fields that action reads, and onRunTreatment switches on that action to call the matching
 * REST method. Results reach the screens as events posted on the default EventBus. SAVE_USER,
 * BLOCK_USER, SET_EMAIL, SET_PASSWORD and SET_SETTINGS post their event from the REST listener,
 * and onCancel posts the failed form of the same event. Server answers that replace user data go
 * through User.refreshUserLogged, and saved settings are written through DaoSettings;
 * SET_USER_TO_DB touches only the local copy, so its job is built without a network requirement.
 */
package com.nornetia.jobs.user;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.Settings;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.model.user.SetEmailPasswordRequestParams;
import com.nornetia.model.user.SetEmailRequestParams;
import com.nornetia.model.user.SetSettingsRequestParams;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes of the logged user: profile, email, password, settings, blocked users, accepted policy,
 * and the local copy of the logged user.
 */
public class UserJob extends BaseJob {

    /**
     * Used as the log tag, as the queue tag added to every job's Params, and as the prefix of the
     * cancel message.
     */
    public static final String TAG = LogUtils.makeLogTag(UserJob.class);

    /**
     * Every action runs with this same priority.
     */
    private static final int PRIORITY = 1000;

    /**
     * Fixed at construction; it selects the branch taken in both onRunTreatment and onCancel.
     */
    private enum Action {
        SAVE_USER,
        SET_USER_TO_DB,
        BLOCK_USER,
        SET_EMAIL,
        SET_PASSWORD,
        SET_SETTINGS,
        ACCEPT_POLICY
    }

    private final Action mAction;
    /**
     * Only saveUser sets it; the value is echoed back in SetUserEventJob so the caller can match
     * the answer to its own request, and -1 stays for every other action.
     */
    private long mUniqueId = -1L;
    private SetUserRequestParams mSetUserRequestParams;
    private User mUser;
    private String mEmail;
    private String mPassword;
    private String mNewPassword;
    /**
     * Exactly one of this and mSettings is set by the two setSettings factories; the SET_SETTINGS
     * branch sends mSettings when it is non-null, else these params.
     */
    private SetSettingsRequestParams mSetSettingsRequestParams;
    private Settings mSettings;
    /**
     * Defaults to false, so a job built by setSettings(Settings) never reloads the current user
     * after saving.
     */
    private boolean mIsAtLeastOneScaleChanged;

    //==============================================================================================
    // Factories
    //==============================================================================================

    /**
     * Sends the profile changes; the answer replaces the logged user.
     */
    public static UserJob saveUser(long uniqueId, SetUserRequestParams params) {
        // Needs the network, like every action except SET_USER_TO_DB.
        UserJob job = new UserJob(Action.SAVE_USER, true);
        job.mUniqueId = uniqueId;
        job.mSetUserRequestParams = params;
        return job;
    }

    /**
     * Stores the user as the logged user when it is that user; other users are not kept.
     */
    public static UserJob setUserToDb(User user) {
        // No network requirement: the action only compares and stores locally.
        UserJob job = new UserJob(Action.SET_USER_TO_DB, false);
        job.mUser = user;
        return job;
    }

    public static UserJob blockUser(User user) {
        UserJob job = new UserJob(Action.BLOCK_USER, true);
        job.mUser = user;
        return job;
    }

    public static UserJob setEmail(String email) {
        UserJob job = new UserJob(Action.SET_EMAIL, true);
        job.mEmail = email;
        return job;
    }

    public static UserJob setPassword(String password, String newPassword) {
        UserJob job = new UserJob(Action.SET_PASSWORD, true);
        job.mPassword = password;
        job.mNewPassword = newPassword;
        return job;
    }

    /**
     * isAtLeastOneScaleChanged tells the screens that values shown in units must be read again.
     */
    public static UserJob setSettings(SetSettingsRequestParams params, boolean isAtLeastOneScaleChanged) {
        UserJob job = new UserJob(Action.SET_SETTINGS, true);
        job.mSetSettingsRequestParams = params;
        job.mIsAtLeastOneScaleChanged = isAtLeastOneScaleChanged;
        return job;
    }

    /**
     * Sends the whole settings, as the settings pages keep them.
     */
    public static UserJob setSettings(Settings settings) {
        UserJob job = new UserJob(Action.SET_SETTINGS, true);
        job.mSettings = settings;
        return job;
    }

    public static UserJob acceptPolicy() {
        // Carries no data; the request has no parameters.
        return new UserJob(Action.ACCEPT_POLICY, true);
    }

    private UserJob(Action action, boolean requireNetwork) {
        // Adds requireNetwork to the Params only when asked; the second BaseJob argument is always
        // the opposite flag, so among the factories only setUserToDb passes true.
        super(requireNetwork ? new Params(PRIORITY).requireNetwork().addTags(TAG) : new Params(PRIORITY).addTags(TAG),
                !requireNetwork);
        mAction = action;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    public class SetUserEventJob extends EventJob {
        /**
         * Copied from the job's mUniqueId, -1 unless the job came from saveUser.
         */
        public final long mUniqueId;
        /**
         * The server now considers the user's first setup (onboarding) done.
         */
        public final boolean mIsSetupDoneChanged;

        /**
         * errorCode is -1 with a null message when posted from the listener, and the queue's
         * statusCode and message when posted from onCancel.
         */
        SetUserEventJob(boolean isSuccessful, long uniqueId, boolean isSetupDoneChanged, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mIsSetupDoneChanged = isSetupDoneChanged;
        }
    }

    public class BlockUserEventJob extends EventJob {
        public final User mUser;

        /**
         * Carries the user whose block was requested, on success and on failure alike, so a screen
         * can tell which row to update.
         */
        BlockUserEventJob(boolean isSuccessful, User user) {
            super(isSuccessful);
            mUser = user;
        }
    }

    public class UnblockUserEventJob extends EventJob {
        public final User mUser;

        UnblockUserEventJob(boolean isSuccessful, User user) {
            super(isSuccessful);
            mUser = user;
        }
    }

    public class SetEmailEventJob extends EventJob {
        /**
         * The server's message on success; null when the event comes from onCancel.
         */
        public final ResponseStringMessage mResponse;

        SetEmailEventJob(boolean isSuccessful, ResponseStringMessage response, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mResponse = response;
        }
    }

    public class SetPasswordEventJob extends EventJob {
        SetPasswordEventJob(boolean isSuccessful, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
        }
    }

    public class SetSettingEvent extends EventJob {
        /**
         * The server's answer, which may be null even on success; always null on cancel.
         */
        public final Settings mSettings;
        public final boolean mIsAtLeastOneScaleChanged;

        SetSettingEvent(boolean isSuccessful, Settings settings, boolean isAtLeastOneScaleChanged) {
            super(isSuccessful);
            mSettings = settings;
            mIsAtLeastOneScaleChanged = isAtLeastOneScaleChanged;
        }
    }

    //==============================================================================================
    // Job
    //==============================================================================================

    @Override
    protected void onRunTreatment() {
        // Obtained once per run and captured by the listeners; the SET_SETTINGS branch reuses it
        // to reload the current user.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        switch (mAction) {
            case SAVE_USER:
                restApiUser.setUser(new RestApiUser.OnSetUserListener() {
                    @Override
                    public void onResult(User data) {
                        // A null answer is reported as a failure with code -1 and no message, and
                        // the stored user is left unchanged.
                        if (data == null) {
                            EventBus.getDefault().post(new SetUserEventJob(false, mUniqueId, false, -1, null));
                            return;
                        }
                        LogUtils.LOGD(TAG, "Successful to setUser() #" + data.id);
                        // The previous user must be read before refreshUserLogged replaces it, or
                        // the comparison would see the new value. Example: stored iSetupDone false
                        // and answer true gives true; both true gives false; no stored user and
                        // answer true gives true.
                        User previousUser = User.getLoggedUser(false);
                        boolean isSetupDoneChanged = data.iSetupDone && (previousUser == null || !previousUser.iSetupDone);
                        User.refreshUserLogged(data);
                        EventBus.getDefault().post(new SetUserEventJob(true, mUniqueId, isSetupDoneChanged, -1, null));
                        // Both events are posted after the stored user is replaced, the request's
                        // own event first.
                        EventBus.getDefault().post(new RefreshUserLoggedEvent(data, false));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to setUser() " + exception, exception);
                        // Nothing is posted here; the exception goes to BaseJob's
                        // treatFailedException.
                        treatFailedException(exception);
                    }
                }, mSetUserRequestParams);
                break;

            case SET_USER_TO_DB:
                User loggedUser = User.getLoggedUser(false);
                // The stored user is replaced only when a user was given, a logged user exists and
                // the ids match; in any other case nothing is written and no event is posted.
                if (mUser != null && loggedUser != null && mUser.id == loggedUser.id) {
                    User.refreshUserLogged(mUser);
                }
                break;

            case BLOCK_USER:
                restApiUser.blockUser(new RestApiUser.OnBlockUserListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "blockUser() answered " + code + " #" + mUser.id);
                        // Only ResultCode.SUCCESS counts as success; any other code posts the same
                        // event with false and the same user.
                        EventBus.getDefault().post(new BlockUserEventJob(code == RestApiBase.ResultCode.SUCCESS, mUser));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to blockUser() #" + mUser.id, exception);
                        treatFailedException(exception);
                    }
                }, mUser.id);
                break;

            case SET_EMAIL:
                restApiUser.setUserEmail(new RestApiUser.OnSetUserEmailListener() {
                    @Override
                    public void onResult(ResponseStringMessage data) {
                        LogUtils.LOGD(TAG, "Successful to setUserEmail()");
                        // The address is kept once confirmed; until then the user keeps the old one.
                        EventBus.getDefault().post(new SetEmailEventJob(true, data, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to setUserEmail() " + exception, exception);
                        treatFailedException(exception);
                    }
                }, new SetEmailRequestParams(mEmail));
                break;

            case SET_PASSWORD:
                restApiUser.setPassword(new RestApiUser.OnSetPasswordListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "setPassword() answered " + code);
                        // Success is judged from the code alone; no error code or message is
                        // passed even when the code is not SUCCESS.
                        EventBus.getDefault().post(new SetPasswordEventJob(code == RestApiBase.ResultCode.SUCCESS, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to setPassword() " + exception, exception);
                        treatFailedException(exception);
                    }
                }, new SetEmailPasswordRequestParams(mPassword, mNewPassword));
                break;

            case SET_SETTINGS:
                RestApiUser.OnSetSettingsListener listener = new RestApiUser.OnSetSettingsListener() {
                    @Override
                    public void onResult(Settings data) {
                        LogUtils.LOGD(TAG, "Successful to setSettings()");
                        // The saved settings become the app's, as the start-up sync keeps them.
                        if (data != null) {
                            // A null answer skips the write, yet the branch still posts a
                            // successful SetSettingEvent below, with null settings.
                            new DaoSettings().write(data);
                        }
                        // The reload is started without waiting for it: SetSettingEvent is posted
                        // right away, so the refreshed user may arrive after listeners have
                        // handled the event. A failed reload is only logged and does not reach
                        // treatFailedException.
                        if (mIsAtLeastOneScaleChanged) {
                            // the server answers the user's weight and height in the new units
                            restApiUser.getCurrentUser(new RestApiUser.OnGetUserListener() {
                                @Override
                                public void onResult(User user) {
                                    if (user != null) {
                                        User.refreshUserLogged(user);
                                    }
                                }

                                @Override
                                public void onFailure(GenericException exception) {
                                    LogUtils.LOGE(TAG, "Failed to getCurrentUser() " + exception, exception);
                                }
                            });
                        }
                        EventBus.getDefault().post(new SetSettingEvent(true, data, mIsAtLeastOneScaleChanged));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to setSettings() " + exception, exception);
                        treatFailedException(exception);
                    }
                };
                // When a job somehow holds both, the whole Settings object is the one sent.
                if (mSettings != null) {
                    restApiUser.setSettings(listener, mSettings);
                } else {
                    restApiUser.setSettings(listener, mSetSettingsRequestParams);
                }
                break;

            case ACCEPT_POLICY:
                getWebServicesModule().provideRestApiMiscellaneous().acceptPolicies(new RestApiMiscellaneous.OnAcceptPoliciesListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        // The result is only logged; no event is posted for any code, so callers
                        // get no answer from this action.
                        LogUtils.LOGD(TAG, "acceptPolicies() answered " + code);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        // The server asks again with its next answer while the policy is not accepted.
                        LogUtils.LOGE(TAG, "Failed to acceptPolicies() " + exception, exception);
                        treatFailedException(exception);
                    }
                });
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Example: a cancelled password change gives TAG followed by " action=SET_PASSWORD".
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Posts the failed form of each action's event so waiting screens are released;
        // SET_USER_TO_DB and ACCEPT_POLICY fall to default and post nothing.
        switch (mAction) {
            case SAVE_USER:
                // The queue's statusCode and message become the event's errorCode and
                // errorMessage; the setup-done flag is always false on failure.
                EventBus.getDefault().post(new SetUserEventJob(false, mUniqueId, false, statusCode, message));
                break;
            case BLOCK_USER:
                EventBus.getDefault().post(new BlockUserEventJob(false, mUser));
                break;
            case SET_EMAIL:
                EventBus.getDefault().post(new SetEmailEventJob(false, null, statusCode, message));
                break;
            case SET_PASSWORD:
                EventBus.getDefault().post(new SetPasswordEventJob(false, statusCode, message));
                break;
            case SET_SETTINGS:
                // The scale flag is kept so a listener can tell which kind of settings request
                // failed.
                EventBus.getDefault().post(new SetSettingEvent(false, null, mIsAtLeastOneScaleChanged));
                break;
            default:
                break;
        }
    }
}

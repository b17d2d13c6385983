/*
 * Runs the init as a chain of server calls: onRunTreatment starts runStep at USER, and each step's
 * success callback calls runStep with the next step. The steps therefore never overlap, and each
 * one waits for the previous answer. An answer without data skips that step's write but still
 * moves on. A failure hands the exception to treatFailedException, and the chain stops there
 * without reaching DONE. LIGHT_INIT jumps from USER straight to DONE, while the other two actions
 * walk through every step. DONE posts the successful InitAppEvent, and onCancel posts the failed
 * one.
 */
package com.nornetia.jobs.util;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.Settings;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.model.food.FoodTypesList;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.model.training.WodTimerTypesDefList;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.provider.dao.DaoActivityTypes;
import com.nornetia.provider.dao.DaoFoodTypes;
import com.nornetia.provider.dao.DaoSetTypes;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.provider.dao.DaoWodTimerTypes;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Brings the app's data up to date when MainActivity starts: the logged user (with the count of
 * unseen notifications that it carries) always, and for a full or partial init (new app version,
 * new language) the settings and the localized lists of set types, WOD timer types, activity types
 * and food types too. The steps run one after the other; the first failure ends the job with a
 * failed InitAppEvent.
 */
public class InitJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(InitJob.class);

    /**
     * Higher than the 1000 of the other jobs here, so the job queue runs it first when several are
     * waiting.
     */
    private static final int PRIORITY = 2000;

    public enum Action {
        /**
         * New app version: everything is read again, and the screens wait for the answer.
         */
        FULL_INIT,
        /**
         * New language: everything is read again in the background.
         */
        PARTIAL_INIT,
        /**
         * Ordinary start: only the logged user is read again.
         */
        LIGHT_INIT
    }

    /**
     * Gives the order of the chain, but each case names its successor explicitly, so reordering
     * this enum alone changes nothing.
     */
    private enum Step {
        USER,
        SETTINGS,
        SET_TYPES,
        WOD_TIMER_TYPES,
        ACTIVITY_TYPES,
        FOOD_TYPES,
        DONE
    }

    private final Action mAction;

    public static InitJob init(Action action) {
        return new InitJob(action);
    }

    private InitJob(Action action) {
        // Every step is a server call, so the job waits for the network before it starts.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
    }

    public class InitAppEvent extends EventJob {
        public final Action mAction;

        InitAppEvent(boolean isSuccessful, Action action, int errorCode, String errorMessage) {
            // errorCode is -1 on success and the cancel status code on failure.
            super(isSuccessful, errorCode, errorMessage);
            mAction = action;
        }
    }

    @Override
    protected void onRunTreatment() {
        // Always starts at USER, for every action.
        runStep(Step.USER);
    }

    private void runStep(Step step) {
        LogUtils.LOGD(TAG, "Init " + mAction + " step " + step);
        switch (step) {
            case USER:
                getWebServicesModule().provideRestApiUser().getCurrentUser(new RestApiUser.OnGetUserListener() {
                    @Override
                    public void onResult(User data) {
                        // Without a user nothing is refreshed, but the chain still goes on.
                        if (data != null) {
                            User.refreshUserLogged(data);
                            // The unseen-notification count is taken from the same answer, so no
                            // separate call is needed.
                            MyApplication.getInstance().getDataHolder().setNbUnseenNotifs(data.countNotif);
                            EventBus.getDefault().post(new RefreshUserLoggedEvent(data, true));
                        }
                        // The only place where the action changes the path: LIGHT_INIT finishes
                        // here, while FULL_INIT and PARTIAL_INIT go on to the settings.
                        runStep(mAction == Action.LIGHT_INIT ? Step.DONE : Step.SETTINGS);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getCurrentUser() " + exception, exception);
                        // Does not call runStep, so no later step runs and no successful
                        // InitAppEvent is posted.
                        treatFailedException(exception);
                    }
                });
                break;

            case SETTINGS:
                getWebServicesModule().provideRestApiUser().getSettings(new RestApiUser.OnGetSettingsListener() {
                    @Override
                    public void onResult(Settings data) {
                        if (data != null) {
                            // A new DaoSettings is built for each write, and the data is stored
                            // before the next step is asked for.
                            new DaoSettings().write(data);
                        }
                        runStep(Step.SET_TYPES);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getSettings() " + exception, exception);
                        treatFailedException(exception);
                    }
                });
                break;

            case SET_TYPES:
                getWebServicesModule().provideRestApiTraining().getSetTypes(new RestApiTraining.OnGetSetTypesListener() {
                    @Override
                    public void onResult(SetTypesDefList setTypesDefList) {
                        if (setTypesDefList != null) {
                            // Set, WOD timer and activity types follow the same pattern: write
                            // when present, then move on.
                            new DaoSetTypes().write(setTypesDefList);
                        }
                        runStep(Step.WOD_TIMER_TYPES);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to getSetTypes() " + e, e);
                        treatFailedException(e);
                    }
                }, true);
                break;

            case WOD_TIMER_TYPES:
                getWebServicesModule().provideRestApiTraining().getWodTimerTypes(new RestApiTraining.OnGetWodTimerTypesListener() {
                    @Override
                    public void onResult(WodTimerTypesDefList wodTimerTypesDefList) {
                        if (wodTimerTypesDefList != null) {
                            new DaoWodTimerTypes().write(wodTimerTypesDefList);
                        }
                        runStep(Step.ACTIVITY_TYPES);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to getWodTimerTypes() " + e, e);
                        treatFailedException(e);
                    }
                }, true);
                break;

            case ACTIVITY_TYPES:
                getWebServicesModule().provideRestApiTraining().getActivityTypes(new RestApiTraining.OnGetActivityTypesListener() {
                    @Override
                    public void onResult(ActivityTypesRootList types) {
                        if (types != null) {
                            new DaoActivityTypes().write(types);
                        }
                        runStep(Step.FOOD_TYPES);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to getActivityTypes() " + e, e);
                        treatFailedException(e);
                    }
                }, true);
                break;

            case FOOD_TYPES:
                getWebServicesModule().provideRestApiNutrition().getFoodTypes(new RestApiNutrition.OnGetFoodTypesListener() {
                    @Override
                    public void onResult(FoodTypesList types) {
                        if (types != null) {
                            new DaoFoodTypes().write(types);
                        }
                        // Last server step for both full and partial init.
                        runStep(Step.DONE);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to getFoodTypes() " + e, e);
                        treatFailedException(e);
                    }
                });
                break;

            case DONE:
                LogUtils.LOGD(TAG, "Init " + mAction + " done");
                // Posted only after every step of the action has answered without failure.
                EventBus.getDefault().post(new InitAppEvent(true, mAction, -1, null));
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // The failed event carries the action, so a screen waiting on FULL_INIT can tell it from a
        // background PARTIAL_INIT.
        EventBus.getDefault().post(new InitAppEvent(false, mAction, statusCode, message));
    }
}

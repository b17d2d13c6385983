/*
 * Sends a DietParams object to the server. On the server's answer it stores the weight and height
 * from the returned params on User, then posts two events: the returned params for the diary, and
 * a refresh of today's nutrients. The params given to the factory are held by reference and passed
 * as they are to setDietParams. onCancel posts only the failed diary event, with the queue's
 * status and message, and no nutrients event.
 */
package com.nornetia.jobs.nutrition;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * The user's diet parameters (goals and diary display). Saving them changes the goals the
 * nutrition diary and today's nutrients are measured against.
 */
public class NutritionJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(NutritionJob.class);

    private static final int PRIORITY = 1000;

    private final DietParams mDietParams;

    public static NutritionJob setDietParams(DietParams dietParams) {
        return new NutritionJob(dietParams);
    }

    private NutritionJob(DietParams dietParams) {
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mDietParams = dietParams;
    }

    public class RefreshDiaryDietParamsEvent extends EventJob {
        public final DietParams mDietParams;

        /**
         * errorCode is -1 and errorMessage null when the server answered; otherwise they come from
         * the cancel.
         */
        RefreshDiaryDietParamsEvent(boolean isSuccessful, DietParams dietParams, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mDietParams = dietParams;
        }
    }

    /**
     * The nutrients of the day mDate (server format) must be measured again.
     */
    public class RefreshDayNutrientsEvent extends EventJob {
        /**
         * Set from the device's current time, converted by TimeUnits.dateTimeToDateServer.
         */
        public final String mDate;

        RefreshDayNutrientsEvent(boolean isSuccessful, String date) {
            super(isSuccessful);
            mDate = date;
        }
    }

    @Override
    protected void onRunTreatment() {
        getWebServicesModule().provideRestApiNutrition().setDietParams(new RestApiNutrition.OnSetDietParamsListener() {
            @Override
            public void onResult(DietParams data) {
                LogUtils.LOGD(TAG, "Successful to setDietParams()");
                // Runs before either event is posted, and is given the server's returned params,
                // not mDietParams.
                keepBodyMeasures(data);
                // Success is true for any answer, even a null data, in which case keepBodyMeasures
                // passes two nulls to User.
                EventBus.getDefault().post(new RefreshDiaryDietParamsEvent(true, data, -1, null));
                // New goals change how today's nutrients compare.
                EventBus.getDefault().post(new RefreshDayNutrientsEvent(true, TimeUnits.dateTimeToDateServer(DateTime.now())));
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to setDietParams()", exception);
                // Posts nothing here; what follows the failure is left to treatFailedException.
                treatFailedException(exception);
            }
        }, mDietParams);
    }

    /**
     * The nutrition diary's actions need the weight and height that the diet parameters carry.
     */
    private static void keepBodyMeasures(DietParams params) {
        // A null params, or one without that goal, gives null for that measure. For example, a
        // weight goal with no height goal calls User.keepBodyMeasures(weight.value, null).
        DietGoal weight = params != null ? params.getGoal(DietGoalType.WEIGHT) : null;
        DietGoal height = params != null ? params.getGoal(DietGoalType.HEIGHT) : null;
        User.keepBodyMeasures(weight != null ? weight.value : null, height != null ? height.value : null);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // The params are null on failure, so subscribers must not read mDietParams without
        // checking isSuccessful.
        EventBus.getDefault().post(new RefreshDiaryDietParamsEvent(false, null, statusCode, message));
    }
}

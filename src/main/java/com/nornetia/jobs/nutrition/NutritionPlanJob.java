/*
 * One job class serves three operations on a nutrition plan, chosen by a private Action that the
 * factory methods set. onRunTreatment switches on that action to call addNutritionPlan,
 * updateNutritionPlan (which also sends mState) or deleteNutritionPlan. After each answer from the
 * server it posts the matching event with the plan id, then a RefreshDiaryDieteticEvent. onCancel
 * switches on the same action and posts the matching event with success false and the queue's
 * status code and message, but no diary refresh.
 */
package com.nornetia.jobs.nutrition;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.nutritionplan.NutritionPlan;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Nutrition plans of the user: follow one, change its state (leave it), delete it.
 */
public class NutritionPlanJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(NutritionPlanJob.class);

    private static final int PRIORITY = 1000;

    /**
     * Set once, in the constructor. Both switches have a case for each of the three values, so a
     * new value would need a case in each of them.
     */
    private enum Action {
        ADD,
        UPDATE,
        DELETE
    }

    private final Action mAction;
    private final long mNutritionPlanId;
    /**
     * Not final because only updateNutritionPlan sets it, after construction. It stays null for
     * ADD and DELETE, which never read it.
     */
    private ContentState mState;

    public static NutritionPlanJob addNutritionPlan(long nutritionPlanId) {
        return new NutritionPlanJob(Action.ADD, nutritionPlanId);
    }

    public static NutritionPlanJob updateNutritionPlan(long nutritionPlanId, ContentState state) {
        NutritionPlanJob job = new NutritionPlanJob(Action.UPDATE, nutritionPlanId);
        // Assigned after the constructor has run but before the job is returned for queueing, so
        // onRunTreatment sees it.
        job.mState = state;
        return job;
    }

    public static NutritionPlanJob deleteNutritionPlan(long nutritionPlanId) {
        return new NutritionPlanJob(Action.DELETE, nutritionPlanId);
    }

    private NutritionPlanJob(Action action, long nutritionPlanId) {
        // requireNetwork keeps the job waiting in the queue until a connection is available.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mNutritionPlanId = nutritionPlanId;
    }

    public class AddNutritionPlanEvent extends EventJob {
        public final long mNutritionPlanId;
        /**
         * The server's plan after an answer, possibly null; always null when posted from onCancel.
         */
        public final NutritionPlan mNutritionPlan;

        AddNutritionPlanEvent(boolean isSuccessful, long nutritionPlanId, NutritionPlan nutritionPlan, int errorCode,
                String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mNutritionPlanId = nutritionPlanId;
            mNutritionPlan = nutritionPlan;
        }
    }

    public class UpdateNutritionPlanEvent extends EventJob {
        /**
         * The plan as the server now has it, or only its id when the change failed.
         */
        public final NutritionPlan mNutritionPlan;

        UpdateNutritionPlanEvent(boolean isSuccessful, NutritionPlan nutritionPlan, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mNutritionPlan = nutritionPlan;
        }
    }

    public class DeleteNutritionPlanEvent extends EventJob {
        /**
         * Only the id is carried; no plan object is returned for a delete.
         */
        public final long mNutritionPlanId;

        DeleteNutritionPlanEvent(boolean isSuccessful, long nutritionPlanId, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mNutritionPlanId = nutritionPlanId;
        }
    }

    @Override
    protected void onRunTreatment() {
        // Fetched once, before the switch, and shared by the three cases.
        final RestApiNutrition restApiNutrition = getWebServicesModule().provideRestApiNutrition();
        switch (mAction) {
            case ADD:
                restApiNutrition.addNutritionPlan(new RestApiNutrition.OnAddNutritionPlanListener() {
                    @Override
                    public void onResult(NutritionPlan data) {
                        LogUtils.LOGD(TAG, "Successful to addNutritionPlan() #" + mNutritionPlanId);
                        // isSuccessful is true for any answer, even when data is null.
                        EventBus.getDefault().post(new AddNutritionPlanEvent(true, mNutritionPlanId, data, -1, null));
                        // Posted after the plan event, so subscribers to the plan event hear of it
                        // before the diary refresh.
                        refreshDiary();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addNutritionPlan() #" + mNutritionPlanId, exception);
                        treatFailedException(exception);
                    }
                }, mNutritionPlanId);
                break;

            case UPDATE:
                restApiNutrition.updateNutritionPlan(new RestApiNutrition.OnUpdateNutritionPlanListener() {
                    @Override
                    public void onResult(NutritionPlan data) {
                        LogUtils.LOGD(TAG, "Successful to updateNutritionPlan() #" + mNutritionPlanId);
                        // A null answer still posts an event, but marked failed, with a
                        // placeholder plan. For example, plan 42 gives a new NutritionPlan whose
                        // id is 42 and whose other fields are left as the no-argument constructor
                        // sets them.
                        boolean isSuccessful = data != null;
                        if (!isSuccessful) {
                            data = new NutritionPlan();
                            data.id = mNutritionPlanId;
                        }
                        EventBus.getDefault().post(new UpdateNutritionPlanEvent(isSuccessful, data, -1, null));
                        // The diary refresh is posted even when isSuccessful is false.
                        refreshDiary();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to updateNutritionPlan() #" + mNutritionPlanId, exception);
                        treatFailedException(exception);
                    }
                }, mNutritionPlanId, mState);
                break;

            case DELETE:
                restApiNutrition.deleteNutritionPlan(new RestApiNutrition.OnDeleteNutritionPlanListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteNutritionPlan() answered " + code + " #" + mNutritionPlanId);
                        // Only ResultCode SUCCESS counts as success. The diary refresh after it is
                        // posted whatever the code.
                        EventBus.getDefault().post(new DeleteNutritionPlanEvent(code == RestApiBase.ResultCode.SUCCESS,
                                mNutritionPlanId, -1, null));
                        refreshDiary();
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteNutritionPlan() #" + mNutritionPlanId, exception);
                        // No event is posted here; the failure's outcome is left to
                        // treatFailedException.
                        treatFailedException(exception);
                    }
                }, mNutritionPlanId);
                break;
        }
    }

    /**
     * The plan's notes come into or leave the days of the diary.
     */
    private static void refreshDiary() {
        // Each of the three paths passes the same -1L to the event.
        EventBus.getDefault().post(new RefreshDiaryDieteticEvent(-1L));
    }

    @Override
    protected String getOnCancelMessage() {
        // Includes the action, so the message tells the three operations apart for one plan id.
        return TAG + " action=" + mAction + " #" + mNutritionPlanId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        switch (mAction) {
            case ADD:
                // The plan is null here, unlike the UPDATE case, so ADD subscribers must match on
                // mNutritionPlanId.
                EventBus.getDefault().post(new AddNutritionPlanEvent(false, mNutritionPlanId, null, statusCode, message));
                break;
            case UPDATE:
                // Subscribers match the event by the plan's id, so the failure still carries it.
                NutritionPlan nutritionPlan = new NutritionPlan();
                nutritionPlan.id = mNutritionPlanId;
                EventBus.getDefault().post(new UpdateNutritionPlanEvent(false, nutritionPlan, statusCode, message));
                break;
            case DELETE:
                // Carries the id just as a successful delete does, with the queue's status code
                // and message.
                EventBus.getDefault().post(new DeleteNutritionPlanEvent(false, mNutritionPlanId, statusCode, message));
                break;
        }
    }
}

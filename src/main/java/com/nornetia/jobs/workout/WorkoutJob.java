/*
 * Runs one of four workout requests on the network and reports the outcome on the default
 * EventBus. A static factory picks the action and fills only the fields that action reads; the
 * others keep their -1 or null defaults. onRunTreatment switches on the action, calls the matching
 * RestApiBrowse method and, when the server answers, posts the event class paired with that
 * action. A failed call goes to treatFailedException. onCancel posts the same event class with
 * false, so a listener for one event type can hear of a success or of a cancellation.
 */
package com.nornetia.jobs.workout;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Workouts: mark one favorite, and save or delete the user's workout templates of a part type.
 */
public class WorkoutJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(WorkoutJob.class);

    private static final int PRIORITY = 1000;

    /**
     * Chosen once by a factory. onRunTreatment and onCancel both switch on it, so a new value
     * needs a case in each.
     */
    private enum Action {
        ADD_FAVORITE,
        REMOVE_FAVORITE,
        SAVE_TEMPLATE,
        DELETE_TEMPLATE
    }

    private final Action mAction;
    /**
     * -1 marks a workout id the chosen action does not use; mWorkoutTemplateId below follows the
     * same rule.
     */
    private long mWorkoutId = -1L;
    private WorkoutTemplate mWorkoutTemplate;
    private long mWorkoutTemplateId = -1L;
    private TrainingPartType mTrainingPartType;

    /**
     * The screen flips the workout's favorite flag first; the job sends the new state.
     */
    public static WorkoutJob setFavoriteWorkout(WorkoutPreview workout) {
        // The flag already holds the new state: true queues an add, false a remove.
        WorkoutJob job = new WorkoutJob(workout.isFavorite ? Action.ADD_FAVORITE : Action.REMOVE_FAVORITE);
        job.mWorkoutId = workout.id;
        return job;
    }

    /**
     * A template without id (0) is created, any other is updated.
     */
    public static WorkoutJob saveTemplate(WorkoutTemplate workoutTemplate, TrainingPartType type) {
        WorkoutJob job = new WorkoutJob(Action.SAVE_TEMPLATE);
        job.mWorkoutTemplate = workoutTemplate;
        job.mTrainingPartType = type;
        return job;
    }

    public static WorkoutJob deleteTemplate(long workoutTemplateId, TrainingPartType type) {
        WorkoutJob job = new WorkoutJob(Action.DELETE_TEMPLATE);
        job.mWorkoutTemplateId = workoutTemplateId;
        job.mTrainingPartType = type;
        return job;
    }

    private WorkoutJob(Action action) {
        // Needs network and carries the class tag. Unlike the notification read job, it does not
        // call persist().
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
    }

    /**
     * A non-static inner class, so each event keeps a reference to the job that posted it. The
     * workout id lets a listener match the answer to the workout it changed.
     */
    public class AddFavoriteEvent extends EventJob {
        public final long mWorkoutId;

        AddFavoriteEvent(boolean isSuccessful, long workoutId) {
            super(isSuccessful);
            mWorkoutId = workoutId;
        }
    }

    public class RemoveFavoriteEvent extends EventJob {
        public final long mWorkoutId;

        RemoveFavoriteEvent(boolean isSuccessful, long workoutId) {
            super(isSuccessful);
            mWorkoutId = workoutId;
        }
    }

    /**
     * Carries the template the server returned on success, or the job's own template when posted
     * from onCancel.
     */
    public class SaveTemplateEventJob extends EventJob {
        public final WorkoutTemplate mWorkoutTemplate;

        SaveTemplateEventJob(boolean isSuccessful, WorkoutTemplate workoutTemplate) {
            super(isSuccessful);
            mWorkoutTemplate = workoutTemplate;
        }
    }

    public class DeleteTemplateEventJob extends EventJob {
        public final long mWorkoutTemplateId;

        DeleteTemplateEventJob(boolean isSuccessful, long workoutTemplateId) {
            super(isSuccessful);
            mWorkoutTemplateId = workoutTemplateId;
        }
    }

    @Override
    protected void onRunTreatment() {
        // Fetched on each run from the base class's web services module.
        final RestApiBrowse restApiBrowse = getWebServicesModule().provideRestApiBrowse();
        switch (mAction) {
            case ADD_FAVORITE:
                restApiBrowse.addFavoriteWorkout(new RestApiBrowse.OnAddFavoriteWorkoutListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "addFavoriteWorkout() answered " + code + " #" + mWorkoutId);
                        // Any code other than SUCCESS still posts, with false, so a listener
                        // learns of a refusal too.
                        EventBus.getDefault().post(new AddFavoriteEvent(code == RestApiBase.ResultCode.SUCCESS, mWorkoutId));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addFavoriteWorkout() #" + mWorkoutId, exception);
                        treatFailedException(exception);
                    }
                }, mWorkoutId);
                break;

            case REMOVE_FAVORITE:
                restApiBrowse.removeFavoriteWorkout(new RestApiBrowse.OnRemoveFavoriteWorkoutListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "removeFavoriteWorkout() answered " + code + " #" + mWorkoutId);
                        EventBus.getDefault().post(new RemoveFavoriteEvent(code == RestApiBase.ResultCode.SUCCESS, mWorkoutId));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to removeFavoriteWorkout() #" + mWorkoutId, exception);
                        treatFailedException(exception);
                    }
                }, mWorkoutId);
                break;

            case SAVE_TEMPLATE:
                // Create or update depends on the id. A template with id 0 or less goes to
                // addWorkoutTemplate, while one with id 42 goes to updateWorkoutTemplate with 42.
                if (mWorkoutTemplate.id <= 0) {
                    restApiBrowse.addWorkoutTemplate(new RestApiBrowse.OnAddWorkoutTemplateListener() {
                        @Override
                        public void onResult(WorkoutTemplate workoutTemplate) {
                            LogUtils.LOGD(TAG, "Successful to addWorkoutTemplate()");
                            // Posts true without a test, because this listener receives a template
                            // rather than a result code.
                            EventBus.getDefault().post(new SaveTemplateEventJob(true, workoutTemplate));
                        }

                        @Override
                        public void onFailure(GenericException exception) {
                            LogUtils.LOGE(TAG, "Failed to addWorkoutTemplate()", exception);
                            // This branch posts no event itself.
                            treatFailedException(exception);
                        }
                    }, mWorkoutTemplate, mTrainingPartType);
                } else {
                    restApiBrowse.updateWorkoutTemplate(new RestApiBrowse.OnUpdateWorkoutTemplateListener() {
                        @Override
                        public void onResult(WorkoutTemplate workoutTemplate) {
                            LogUtils.LOGD(TAG, "Successful to updateWorkoutTemplate() #" + mWorkoutTemplate.id);
                            EventBus.getDefault().post(new SaveTemplateEventJob(true, workoutTemplate));
                        }

                        @Override
                        public void onFailure(GenericException exception) {
                            LogUtils.LOGE(TAG, "Failed to updateWorkoutTemplate() #" + mWorkoutTemplate.id, exception);
                            treatFailedException(exception);
                        }
                    }, mWorkoutTemplate.id, mWorkoutTemplate, mTrainingPartType);
                }
                break;

            case DELETE_TEMPLATE:
                restApiBrowse.deleteWorkoutTemplate(new RestApiBrowse.OnDeleteWorkoutTemplateListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteWorkoutTemplate() answered " + code + " #" + mWorkoutTemplateId);
                        // Success means the code equals SUCCESS. The id posted is the one the job
                        // was built with, not one taken from the answer.
                        EventBus.getDefault().post(new DeleteTemplateEventJob(code == RestApiBase.ResultCode.SUCCESS,
                                mWorkoutTemplateId));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteWorkoutTemplate() #" + mWorkoutTemplateId, exception);
                        treatFailedException(exception);
                    }
                }, mWorkoutTemplateId, mTrainingPartType);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // For example, the tag followed by " action=DELETE_TEMPLATE". This names the action, not
        // an id.
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Reports failure for whichever action was queued. It uses the same event class as the
        // success path, with false and the ids or template the job was built with.
        switch (mAction) {
            case ADD_FAVORITE:
                EventBus.getDefault().post(new AddFavoriteEvent(false, mWorkoutId));
                break;
            case REMOVE_FAVORITE:
                EventBus.getDefault().post(new RemoveFavoriteEvent(false, mWorkoutId));
                break;
            case SAVE_TEMPLATE:
                // Sends back the template as it was handed to saveTemplate, since no server copy
                // exists on this path.
                EventBus.getDefault().post(new SaveTemplateEventJob(false, mWorkoutTemplate));
                break;
            case DELETE_TEMPLATE:
                EventBus.getDefault().post(new DeleteTemplateEventJob(false, mWorkoutTemplateId));
                break;
        }
    }
}

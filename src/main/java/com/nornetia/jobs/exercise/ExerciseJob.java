/*
 * Each factory builds one action with the ids and request params it needs, and onRunTreatment
 * makes the matching single RestApiBrowse call. Answers are posted on EventBus: create and clone
 * share CreateExerciseEvent, while update, delete and favorite changes each have their own event.
 * A failed call goes through treatFailedException. onCancel then posts the event of that action
 * with isSuccessful false, so a screen listens for one event type per action whatever the outcome.
 */
package com.nornetia.jobs.exercise;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's own exercises: create, update, clone and delete; and any exercise's favorite flag. A created exercise is announced by
 * CreateExerciseEvent; a changed or cloned one by RefreshExerciseEvent, so the screens that mention
 * it show its new version.
 */
public class ExerciseJob extends BaseJob {

    /**
     * Both log tag and queue tag, so the JobManager can pick out every ExerciseJob by it.
     */
    public static final String TAG = LogUtils.makeLogTag(ExerciseJob.class);

    private static final int PRIORITY = 1000;

    /**
     * Each value needs a case in onRunTreatment and in onCancel; the two favorite values
     * themselves carry the state to send, so no field holds it.
     */
    private enum Action {
        CREATE,
        UPDATE,
        CLONE,
        DELETE,
        ADD_FAVORITE,
        REMOVE_FAVORITE
    }

    private final Action mAction;
    /**
     * The caller's id, echoed in the create, refresh and delete events; it is -1 for favorite
     * changes, whose event has no such field and is matched by exercise id.
     */
    private final long mUniqueId;
    /**
     * Stays -1 for CREATE, which sends params only, so a failed creation is logged with "#-1".
     */
    private long mExerciseId = -1L;
    /**
     * Set only by createExercise and updateExercise; the other actions leave it null and never
     * send it.
     */
    private SetExerciseRequestParams mParams;

    public static ExerciseJob createExercise(long uniqueId, SetExerciseRequestParams params) {
        // The new exercise reaches the caller in CreateExerciseEvent, matched by uniqueId since no
        // exercise id exists yet.
        ExerciseJob job = new ExerciseJob(Action.CREATE, uniqueId);
        job.mParams = params;
        return job;
    }

    public static ExerciseJob updateExercise(long uniqueId, long exerciseId, SetExerciseRequestParams params) {
        ExerciseJob job = new ExerciseJob(Action.UPDATE, uniqueId);
        job.mExerciseId = exerciseId;
        job.mParams = params;
        return job;
    }

    public static ExerciseJob cloneExercise(long uniqueId, long exerciseId) {
        // The copy arrives as a CreateExerciseEvent, like a creation, and not as a refresh of
        // exerciseId.
        ExerciseJob job = new ExerciseJob(Action.CLONE, uniqueId);
        job.mExerciseId = exerciseId;
        return job;
    }

    public static ExerciseJob deleteExercise(long uniqueId, long exerciseId) {
        // Both the success and the failed DeleteExerciseEvent carry exerciseId, so a list can find
        // the entry either way.
        ExerciseJob job = new ExerciseJob(Action.DELETE, uniqueId);
        job.mExerciseId = exerciseId;
        return job;
    }

    /**
     * The screen flips the exercise's favorite flag first; the job sends the new state.
     */
    public static ExerciseJob setFavoriteExercise(Exercise exercise) {
        // Example: an exercise the screen has just marked (isFavorite true) gives ADD_FAVORITE;
        // one just unmarked gives REMOVE_FAVORITE. uniqueId is -1 because FavoriteExerciseEvent
        // holds only the exercise id.
        ExerciseJob job = new ExerciseJob(exercise.isFavorite ? Action.ADD_FAVORITE : Action.REMOVE_FAVORITE, -1L);
        job.mExerciseId = exercise.id;
        return job;
    }

    private ExerciseJob(Action action, long uniqueId) {
        // requireNetwork holds the job in the queue until a network is up; the job is not local,
        // so BaseJob allows three runs and reruns only calls that got no answer.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
        mUniqueId = uniqueId;
    }

    /**
     * mExercise is null on failure; errorCode and errorMessage come from onCancel and stay -1 and
     * null on success.
     */
    public class CreateExerciseEvent extends EventJob {
        public final long mUniqueId;
        public final Exercise mExercise;

        CreateExerciseEvent(boolean isSuccessful, long uniqueId, Exercise exercise, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mExercise = exercise;
        }
    }

    /**
     * Typed as ExercisePreview, so subscribers see the full Exercise the update returns only
     * through its preview fields.
     */
    public class RefreshExerciseEvent extends EventJob {
        public final long mUniqueId;
        public final ExercisePreview mExercise;

        RefreshExerciseEvent(boolean isSuccessful, long uniqueId, ExercisePreview exercise, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mExercise = exercise;
        }
    }

    public class DeleteExerciseEvent extends EventJob {
        public final long mUniqueId;
        public final long mExerciseId;

        DeleteExerciseEvent(boolean isSuccessful, long uniqueId, long exerciseId, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mExerciseId = exerciseId;
        }
    }

    /**
     * Has no error code or message; mIsFavorite is the state that was sent, on failure too, not
     * the state the server holds.
     */
    public class FavoriteExerciseEvent extends EventJob {
        public final long mExerciseId;
        public final boolean mIsFavorite;

        FavoriteExerciseEvent(boolean isSuccessful, long exerciseId, boolean isFavorite) {
            super(isSuccessful);
            mExerciseId = exerciseId;
            mIsFavorite = isFavorite;
        }
    }

    @Override
    protected void onRunTreatment() {
        final RestApiBrowse restApiBrowse = getWebServicesModule().provideRestApiBrowse();
        switch (mAction) {
            case CREATE:
                restApiBrowse.createExercise(new RestApiBrowse.OnCreateExerciseListener() {
                    @Override
                    public void onResult(Exercise exercise) {
                        LogUtils.LOGD(TAG, "Successful to createExercise()");
                        // Posted as successful on any answer; mUniqueId lets the creating screen
                        // tell its own result from others.
                        EventBus.getDefault().post(new CreateExerciseEvent(true, mUniqueId, exercise, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to createExercise()", exception);
                        treatFailedException(exception);
                    }
                }, mParams, true);
                break;

            case UPDATE:
                restApiBrowse.updateExercise(new RestApiBrowse.OnUpdateExerciseListener() {
                    @Override
                    public void onResult(Exercise exercise) {
                        LogUtils.LOGD(TAG, "Successful to updateExercise() #" + mExerciseId);
                        // A null exercise is posted as an unsuccessful refresh, with error code -1
                        // and no message.
                        EventBus.getDefault().post(new RefreshExerciseEvent(exercise != null, mUniqueId, exercise, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to updateExercise() #" + mExerciseId, exception);
                        treatFailedException(exception);
                    }
                }, mExerciseId, mParams, true);
                break;

            case CLONE:
                restApiBrowse.cloneExercise(new RestApiBrowse.OnCloneExerciseListener() {
                    @Override
                    public void onResult(Exercise exercise) {
                        LogUtils.LOGD(TAG, "Successful to cloneExercise() #" + mExerciseId);
                        // The copy is a new exercise of the user.
                        EventBus.getDefault().post(new CreateExerciseEvent(exercise != null, mUniqueId, exercise, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to cloneExercise() #" + mExerciseId, exception);
                        treatFailedException(exception);
                    }
                }, mExerciseId, true);
                break;

            case DELETE:
                restApiBrowse.deleteExercise(new RestApiBrowse.OnDeleteExerciseListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteExercise() answered " + code + " #" + mExerciseId);
                        // Only ResultCode.SUCCESS counts; any other code posts a failed event with
                        // code -1, without a retry and without onCancel.
                        EventBus.getDefault().post(new DeleteExerciseEvent(code == RestApiBase.ResultCode.SUCCESS, mUniqueId,
                                mExerciseId, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteExercise() #" + mExerciseId, exception);
                        treatFailedException(exception);
                    }
                }, mExerciseId, true);
                break;

            case ADD_FAVORITE:
                restApiBrowse.addFavoriteExercise(new RestApiBrowse.OnAddFavoriteExerciseListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "addFavoriteExercise() answered " + code + " #" + mExerciseId);
                        // true is the state just sent, whatever code came back; success is judged
                        // from the code alone.
                        EventBus.getDefault().post(new FavoriteExerciseEvent(code == RestApiBase.ResultCode.SUCCESS, mExerciseId, true));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addFavoriteExercise() #" + mExerciseId, exception);
                        treatFailedException(exception);
                    }
                }, mExerciseId);
                break;

            case REMOVE_FAVORITE:
                restApiBrowse.removeFavoriteExercise(new RestApiBrowse.OnRemoveFavoriteExerciseListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "removeFavoriteExercise() answered " + code + " #" + mExerciseId);
                        // Same as adding, with false as the state sent.
                        EventBus.getDefault().post(new FavoriteExerciseEvent(code == RestApiBase.ResultCode.SUCCESS, mExerciseId, false));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to removeFavoriteExercise() #" + mExerciseId, exception);
                        treatFailedException(exception);
                    }
                }, mExerciseId);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Example: deleting exercise 12 is logged as TAG followed by " action=DELETE #12".
        return TAG + " action=" + mAction + " #" + mExerciseId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // statusCode and message reach only the create, refresh and delete events; a failed
        // favorite change reports only that it failed.
        switch (mAction) {
            case CREATE:
            case CLONE:
                // A failed clone is reported as a failed creation, matching its success event.
                EventBus.getDefault().post(new CreateExerciseEvent(false, mUniqueId, null, statusCode, message));
                break;
            case UPDATE:
                EventBus.getDefault().post(new RefreshExerciseEvent(false, mUniqueId, null, statusCode, message));
                break;
            case DELETE:
                EventBus.getDefault().post(new DeleteExerciseEvent(false, mUniqueId, mExerciseId, statusCode, message));
                break;
            case ADD_FAVORITE:
            case REMOVE_FAVORITE:
                // Rebuilds the state that was sent from the action: ADD_FAVORITE gives true,
                // REMOVE_FAVORITE false.
                EventBus.getDefault().post(new FavoriteExerciseEvent(false, mExerciseId, mAction == Action.ADD_FAVORITE));
                break;
        }
    }
}

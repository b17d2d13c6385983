/*
 * Runs one program change against the browse REST API, chosen by an action that a static factory
 * fixes when it builds the job; each factory fills only the fields its action reads.
 * onRunTreatment switches on that action and sends one request. Plan, state change and delete
 * answer subscribers through an EventBus event, posted from the listener's onResult and, with
 * isSuccessful false, from onCancel; the two favorite actions only log. A state change to
 * CANCELED, or a delete the server confirms as SUCCESS, also queues a TrainingJob for the same
 * program id.
 */
package com.nornetia.jobs.program;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.Program;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Programs of the user: plan one (its trainings are added to the diary), change its state (leave
 * it), delete it, and mark a program favorite. Leaving or deleting a program also drops its
 * training in progress.
 */
public class ProgramJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(ProgramJob.class);

    private static final int PRIORITY = 1000;

    /**
     * One value per request kind; onRunTreatment switches on it, so a new value needs a case
     * there, and one in onCancel if it should post a failure event.
     */
    private enum Action {
        ADD,
        UPDATE,
        DELETE,
        ADD_FAVORITE,
        REMOVE_FAVORITE
    }

    private final Action mAction;
    /**
     * Stays -1 for ADD, which works from request params instead of an id.
     */
    private long mProgramId = -1L;
    /**
     * Set only by addProgram; null for every other action.
     */
    private AddProgramRequestParams mAddProgramRequestParams;
    /**
     * Set only by updateProgram; it is sent as the new state and, when it is CANCELED, also drops
     * the program's training.
     */
    private ContentState mState;

    public static ProgramJob addProgram(AddProgramRequestParams params) {
        ProgramJob job = new ProgramJob(Action.ADD);
        job.mAddProgramRequestParams = params;
        return job;
    }

    public static ProgramJob updateProgram(long programId, ContentState state) {
        ProgramJob job = new ProgramJob(Action.UPDATE);
        job.mProgramId = programId;
        job.mState = state;
        return job;
    }

    public static ProgramJob deleteProgram(long programId) {
        ProgramJob job = new ProgramJob(Action.DELETE);
        job.mProgramId = programId;
        return job;
    }

    /**
     * The screen flips the program's favorite flag first; the job sends the new state.
     */
    public static ProgramJob setFavoriteProgram(ProgramPreview program) {
        // A flag already set to true by the screen gives ADD_FAVORITE, false gives
        // REMOVE_FAVORITE; only the chosen action is kept, not the flag itself.
        ProgramJob job = new ProgramJob(program.isFavorite ? Action.ADD_FAVORITE : Action.REMOVE_FAVORITE);
        job.mProgramId = program.id;
        return job;
    }

    private ProgramJob(Action action) {
        // Every program job has the same priority, needs network and carries TAG as its tag.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
    }

    /**
     * Inner, not static, classes: each event can only be created inside a ProgramJob and keeps a
     * reference to the job that made it.
     */
    public class AddProgramEvent extends EventJob {
        /**
         * The program the server created on success; null in the failure event from onCancel.
         */
        public final ProgramPreview mProgram;

        AddProgramEvent(boolean isSuccessful, ProgramPreview program, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mProgram = program;
        }
    }

    public class UpdateProgramEvent extends EventJob {
        /**
         * The program as the server now has it, or only its id when the change failed.
         */
        public final Program mProgram;

        UpdateProgramEvent(boolean isSuccessful, Program program, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mProgram = program;
        }
    }

    public class DeleteProgramEvent extends EventJob {
        /**
         * Present on success and failure alike, so a subscriber can tell which delete answered.
         */
        public final long mProgramId;

        DeleteProgramEvent(boolean isSuccessful, long programId, int errorCode, String errorMessage) {
            super(isSuccessful, errorCode, errorMessage);
            mProgramId = programId;
        }
    }

    @Override
    protected void onRunTreatment() {
        // Looked up once; every case below uses this same API object.
        final RestApiBrowse restApiBrowse = getWebServicesModule().provideRestApiBrowse();
        switch (mAction) {
            case ADD:
                restApiBrowse.addProgram(new RestApiBrowse.OnAddProgramListener() {
                    @Override
                    public void onResult(ProgramPreview programPreview) {
                        LogUtils.LOGD(TAG, "Successful to addProgram() #" + programPreview.id);
                        // Success events carry -1 and null in the error code and message fields.
                        EventBus.getDefault().post(new AddProgramEvent(true, programPreview, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addProgram()", exception);
                        treatFailedException(exception);
                    }
                }, mAddProgramRequestParams, true);
                break;

            case UPDATE:
                restApiBrowse.updateProgram(new RestApiBrowse.OnUpdateProgramListener() {
                    @Override
                    public void onResult(Program program) {
                        LogUtils.LOGD(TAG, "Successful to updateProgram() #" + mProgramId);
                        // Only a move to CANCELED drops the program's training; the TrainingJob is
                        // queued before the event is posted, and any other state just posts the
                        // event.
                        if (mState == ContentState.CANCELED) {
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.cancelProgram(mProgramId));
                        }
                        EventBus.getDefault().post(new UpdateProgramEvent(true, program, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to updateProgram() #" + mProgramId, exception);
                        treatFailedException(exception);
                    }
                }, mProgramId, mState, true);
                break;

            case DELETE:
                restApiBrowse.deleteProgram(new RestApiBrowse.OnDeleteProgramListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteProgram() answered " + code + " #" + mProgramId);
                        // Only SUCCESS counts: any other code posts a failed event with -1 and a
                        // null message, and queues no TrainingJob.
                        boolean isSuccessful = code == RestApiBase.ResultCode.SUCCESS;
                        if (isSuccessful) {
                            // addJobInBackground hands the job to the queue without waiting, so
                            // the event below is posted while the training job may still be
                            // pending.
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.deleteProgram(mProgramId));
                        }
                        EventBus.getDefault().post(new DeleteProgramEvent(isSuccessful, mProgramId, -1, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteProgram() #" + mProgramId, exception);
                        treatFailedException(exception);
                    }
                }, mProgramId, true);
                break;

            case ADD_FAVORITE:
                restApiBrowse.addFavoriteProgram(new RestApiBrowse.OnAddFavoriteProgramListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        // Favorite answers are only logged, whatever the code; the screen has
                        // already flipped its flag, and onCancel posts nothing for these actions
                        // either.
                        LogUtils.LOGD(TAG, "addFavoriteProgram() answered " + code + " #" + mProgramId);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to addFavoriteProgram() #" + mProgramId, exception);
                        treatFailedException(exception);
                    }
                }, mProgramId);
                break;

            case REMOVE_FAVORITE:
                restApiBrowse.removeFavoriteProgram(new RestApiBrowse.OnRemoveFavoriteProgramListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "removeFavoriteProgram() answered " + code + " #" + mProgramId);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to removeFavoriteProgram() #" + mProgramId, exception);
                        treatFailedException(exception);
                    }
                }, mProgramId);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Builds the text that names this job in cancel messages from the action and the program
        // id; for ADD the id reads -1.
        return TAG + " action=" + mAction + " #" + mProgramId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        switch (mAction) {
            case ADD:
                EventBus.getDefault().post(new AddProgramEvent(false, null, statusCode, message));
                break;
            case UPDATE:
                // Subscribers match the event by the program's id, so the failure still carries it.
                Program program = new Program();
                program.id = mProgramId;
                EventBus.getDefault().post(new UpdateProgramEvent(false, program, statusCode, message));
                break;
            case DELETE:
                EventBus.getDefault().post(new DeleteProgramEvent(false, mProgramId, statusCode, message));
                break;
            default:
                break;
        }
    }
}

/*
 * Adds or removes one drop of a drop set in a held exercise content, then sends the same change to
 * the server. The two factories fix the action. onAdded edits mContent.dropSets, posts a success
 * event that carries the drop's position, and queues TrainingJob.updateDb. onRunTreatment sends
 * the action with the part id, the set position and the exercise id. If the local step fails, the
 * job is canceled and CrashTrainingEventJob is posted; onCancel posts the matching event with a
 * false flag.
 */
package com.nornetia.jobs.training;

import com.nornetia.MyApplication;
import com.nornetia.model.training.DropSet;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The drops of a drop set: the user adds a drop to an exercise of a set, or deletes one he added.
 * The held part changes at once; the server is told afterwards.
 */
public class TrainingPartDropSetJob extends BaseTrainingJob {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartDropSetJob.class);

    /**
     * Set by the factory and never changed; it picks the branch in onAdded, onRunTreatment and
     * onCancel.
     */
    private enum Action {
        ADD,
        DELETE
    }

    private final Action mAction;
    private final String mTrainingPartId;
    private final int mTrainingSetPosition;
    private final TrainingSetContentExercise mContent;
    private final long mExerciseId;
    /**
     * Position of the drop in mContent.dropSets. deleteDropSet supplies it; for an ADD, onAdded
     * sets it to the appended index, and it stays -1 until then.
     */
    private int mDropSetPosition = -1;

    /**
     * content is the exercise of the set at trainingSetPosition that gets a new drop.
     */
    public static TrainingPartDropSetJob addDropSet(String trainingId, TrainingPart part, int trainingSetPosition,
            TrainingSetContentExercise content) {
        // No drop position yet; onAdded fills it in once the drop has been appended.
        return new TrainingPartDropSetJob(trainingId, part, trainingSetPosition, content, Action.ADD);
    }

    public static TrainingPartDropSetJob deleteDropSet(String trainingId, TrainingPart part, int trainingSetPosition,
            TrainingSetContentExercise content, int dropSetPosition) {
        TrainingPartDropSetJob job = new TrainingPartDropSetJob(trainingId, part, trainingSetPosition, content,
                Action.DELETE);
        // The index is stored as given and not checked against the list here, so a bad index only
        // fails in onAdded.
        job.mDropSetPosition = dropSetPosition;
        return job;
    }

    private TrainingPartDropSetJob(String trainingId, TrainingPart part, int trainingSetPosition,
            TrainingSetContentExercise content, Action action) {
        super(trainingId);
        mAction = action;
        mTrainingPart = part;
        // A null part or content is accepted; the ids fall back to null and -1, and onAdded and
        // onRunTreatment return at once when the content is null.
        mTrainingPartId = part != null ? part.getId() : null;
        mTrainingSetPosition = trainingSetPosition;
        mContent = content;
        mExerciseId = content != null ? content.exerciseId : -1L;
    }

    /**
     * The fields are copied when the event is built. An event posted from onAdded after the append
     * therefore carries the new index, for example 2 when the list held two drops before.
     */
    public class AddTrainingPartDropSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mTrainingSetPosition;
        public final int mDropSetPosition;

        AddTrainingPartDropSetEventJob(boolean isSuccessful) {
            super(isSuccessful);
            mTrainingId = TrainingPartDropSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartDropSetJob.this.mTrainingPartId;
            mTrainingSetPosition = TrainingPartDropSetJob.this.mTrainingSetPosition;
            mDropSetPosition = TrainingPartDropSetJob.this.mDropSetPosition;
        }
    }

    public class DeleteTrainingPartDropSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mTrainingSetPosition;
        public final int mDropSetPosition;

        DeleteTrainingPartDropSetEventJob(boolean isSuccessful) {
            super(isSuccessful);
            mTrainingId = TrainingPartDropSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartDropSetJob.this.mTrainingPartId;
            mTrainingSetPosition = TrainingPartDropSetJob.this.mTrainingSetPosition;
            mDropSetPosition = TrainingPartDropSetJob.this.mDropSetPosition;
        }
    }

    @Override
    public void onAdded() {
        // A job already canceled, for instance by the catch below, leaves the content untouched.
        if (mIsCanceled || mContent == null) {
            return;
        }
        try {
            switch (mAction) {
                case ADD:
                    // The list is created on the first drop so that add() has a list to work on.
                    if (mContent.dropSets == null) {
                        mContent.dropSets = new ArrayList<>();
                    }
                    DropSet dropSet = new DropSet();
                    dropSet.values = new ExerciseValue();
                    dropSet.suggestedValues = new ExerciseValue();
                    // Every drop this job creates is flagged isAdd, with empty values and empty
                    // suggested values.
                    dropSet.isAdd = true;
                    mContent.dropSets.add(dropSet);
                    // The new drop is always the last one: with two drops already in the list, the
                    // third gets position 2.
                    mDropSetPosition = mContent.dropSets.size() - 1;
                    EventBus.getDefault().post(new AddTrainingPartDropSetEventJob(true));
                    break;
                case DELETE:
                    // Removes by index. An index outside the list, or a list that is still null,
                    // throws; the catch then cancels the job and posts a crash event instead of
                    // the delete event.
                    mContent.dropSets.remove(mDropSetPosition);
                    EventBus.getDefault().post(new DeleteTrainingPartDropSetEventJob(true));
                    break;
            }
            // Queued only when the change went through, since a throw above skips this line.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Training critical error #" + mTrainingId, e);
            mIsCanceled = true;
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    @Override
    protected void onRunTreatment() {
        if (mIsCanceled || mContent == null) {
            return;
        }
        switch (mAction) {
            case ADD:
                // No drop values are sent, only where the drop goes. The result code is only
                // logged, and a failure goes through treatFailedException.
                getWebServicesModule().provideRestApiTraining().addTrainingDropSet(new RestApiTraining.OnAddTrainingDropSetListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "addTrainingDropSet() answered " + r + " #" + mTrainingPartId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to addTrainingDropSet() #" + mTrainingPartId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mTrainingSetPosition, mExerciseId, getTimeStampRequest());
                break;
            case DELETE:
                // Unlike the add, the delete names the drop by mDropSetPosition, which is the
                // index removed locally.
                getWebServicesModule().provideRestApiTraining().deleteTrainingDropSet(new RestApiTraining.OnDeleteTrainingDropSetListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "deleteTrainingDropSet() answered " + r + " #" + mTrainingPartId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to deleteTrainingDropSet() #" + mTrainingPartId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mTrainingSetPosition, mExerciseId, mDropSetPosition);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction + " #" + mTrainingPartId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Every action other than ADD is DELETE. The local change is not undone here; only the
        // false event is posted.
        if (mAction == Action.ADD) {
            EventBus.getDefault().post(new AddTrainingPartDropSetEventJob(false));
        } else {
            EventBus.getDefault().post(new DeleteTrainingPartDropSetEventJob(false));
        }
    }
}

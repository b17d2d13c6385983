/*
 * Changes which exercises a training part holds and tells the server. A delete or reorder edits
 * the held part in onAdded, posts a success event and queues TrainingJob.updateDb. An add or
 * replace changes nothing locally; once it is sent, reloadPart fetches the training's parts, puts
 * the server's part into the held list and posts the result. Each job works on the part the holder
 * keeps for the id when there is one, so the screens and this job edit the same object. Server
 * failures go through treatFailedException, and onCancel posts the action's event with a false
 * flag.
 */
package com.nornetia.jobs.training;

import com.nornetia.MyApplication;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * The exercises of a training part: add, delete, reorder, replace. A deletion or a new order is
 * applied to the held part at once. Added and replaced exercises get their sets from the server,
 * so the part is read again once the server has them, and replaces the held one.
 */
public class TrainingPartExerciseJob extends BaseTrainingJob {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartExerciseJob.class);

    /**
     * Set by the factory. Each factory fills only the fields its action reads; the others stay
     * null or -1.
     */
    private enum Action {
        ADD,
        DELETE,
        REORDER,
        REPLACE
    }

    private final Action mAction;
    private final String mTrainingPartId;
    /**
     * ADD only: the exercises to send, one request per exercise.
     */
    private ArrayList<ExercisePreview> mExercises;
    /**
     * DELETE and REPLACE: id of the exercise that is removed or swapped out.
     */
    private long mExerciseId = -1L;
    private ExercisePreview mNewExercise;
    /**
     * REORDER only: exercise ids as strings, in the wanted order.
     */
    private ArrayList<String> mExercisesIds;

    //==============================================================================================
    // Factories
    //==============================================================================================

    public static TrainingPartExerciseJob addExercises(String trainingId, TrainingPart part,
            ArrayList<ExercisePreview> exercises) {
        TrainingPartExerciseJob job = new TrainingPartExerciseJob(trainingId, part, Action.ADD);
        job.mExercises = exercises;
        return job;
    }

    public static TrainingPartExerciseJob deleteExercise(String trainingId, TrainingPart part, long exerciseId) {
        TrainingPartExerciseJob job = new TrainingPartExerciseJob(trainingId, part, Action.DELETE);
        job.mExerciseId = exerciseId;
        return job;
    }

    /**
     * exercisesIds is the new order of the part's exercises.
     */
    public static TrainingPartExerciseJob reorderExercises(String trainingId, TrainingPart part,
            ArrayList<String> exercisesIds) {
        TrainingPartExerciseJob job = new TrainingPartExerciseJob(trainingId, part, Action.REORDER);
        job.mExercisesIds = exercisesIds;
        return job;
    }

    public static TrainingPartExerciseJob replaceExercise(String trainingId, TrainingPart part, long exerciseId,
            ExercisePreview newExercise) {
        TrainingPartExerciseJob job = new TrainingPartExerciseJob(trainingId, part, Action.REPLACE);
        job.mExerciseId = exerciseId;
        job.mNewExercise = newExercise;
        return job;
    }

    private TrainingPartExerciseJob(String trainingId, TrainingPart part, Action action) {
        super(trainingId);
        mAction = action;
        mTrainingPartId = part != null ? part.getId() : null;
        // The held part is preferred, so a delete or reorder made in onAdded reaches the object
        // the rest of the app reads. The passed part is the fallback; with a null part the id is
        // null, and onAdded returns at once if no part results.
        TrainingPart heldPart = tryToGetTrainingPartFromHolder(mTrainingPartId);
        mTrainingPart = heldPart != null ? heldPart : part;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    public class AddTrainingPartExerciseEventJob extends EventJob {
        public final String mTrainingId;
        /**
         * On success this is the part read back from the server; otherwise postResult falls back
         * to the job's own part.
         */
        public final TrainingPart mTrainingPart;

        AddTrainingPartExerciseEventJob(boolean isSuccessful, TrainingPart trainingPart) {
            super(isSuccessful);
            mTrainingId = TrainingPartExerciseJob.this.mTrainingId;
            mTrainingPart = trainingPart;
        }
    }

    public class DeleteTrainingPartExerciseEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        /**
         * Copied when the event is built, so it names the exercise this job removed.
         */
        public final long mExerciseId;

        DeleteTrainingPartExerciseEventJob(boolean isSuccessful) {
            super(isSuccessful);
            mTrainingId = TrainingPartExerciseJob.this.mTrainingId;
            mTrainingPartId = TrainingPartExerciseJob.this.mTrainingPartId;
            mExerciseId = TrainingPartExerciseJob.this.mExerciseId;
        }
    }

    public class ReorderTrainingPartExercisesEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;

        ReorderTrainingPartExercisesEventJob(boolean isSuccessful) {
            super(isSuccessful);
            mTrainingId = TrainingPartExerciseJob.this.mTrainingId;
            mTrainingPartId = TrainingPartExerciseJob.this.mTrainingPartId;
        }
    }

    public class ReplaceTrainingPartExerciseEventJob extends EventJob {
        public final String mTrainingId;
        public final TrainingPart mTrainingPart;
        public final long mExerciseId;

        ReplaceTrainingPartExerciseEventJob(boolean isSuccessful, TrainingPart trainingPart) {
            super(isSuccessful);
            mTrainingId = TrainingPartExerciseJob.this.mTrainingId;
            mTrainingPart = trainingPart;
            mExerciseId = TrainingPartExerciseJob.this.mExerciseId;
        }
    }

    //==============================================================================================
    // Local changes
    //==============================================================================================

    @Override
    public void onAdded() {
        // There is nothing to edit without a part. ADD and REPLACE reach the default branch and
        // wait for the server.
        if (mIsCanceled || mTrainingPart == null) {
            return;
        }
        try {
            switch (mAction) {
                case DELETE:
                    // Removes the exercise from the part's list and from every set before the part
                    // is checked for being finishable.
                    removeExercise(mTrainingPart, mExerciseId);
                    updateTrainingPartCanBeFinished(mTrainingPart, true);
                    EventBus.getDefault().post(new DeleteTrainingPartExerciseEventJob(true));
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                    break;
                case REORDER:
                    // Reorders the part's own exercise list in place.
                    reorder(mTrainingPart.getExercises(), mExercisesIds);
                    EventBus.getDefault().post(new ReorderTrainingPartExercisesEventJob(true));
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Training critical error #" + mTrainingId, e);
            // With the job canceled, onRunTreatment returns at once and sends nothing.
            mIsCanceled = true;
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Deletes every exercise whose id matches, both from the part's list and, for a bodybuilding
     * part, from each set's contents. Example with exerciseId 7: a set [ex 7, rest] becomes [rest]
     * and is then dropped, while a set [ex 7, ex 9] becomes [ex 9] and is kept.
     */
    private static void removeExercise(TrainingPart part, long exerciseId) {
        if (part.getExercises() != null) {
            Iterator<ExercisePreview> exercises = part.getExercises().iterator();
            // The iterator's remove drops matches while walking without a
            // ConcurrentModificationException, and repeated entries of the same id all go.
            while (exercises.hasNext()) {
                if (exercises.next().id == exerciseId) {
                    exercises.remove();
                }
            }
        }
        if (part instanceof TrainingPartBodybuilding && ((TrainingPartBodybuilding) part).sets != null) {
            Iterator<TrainingSet> sets = ((TrainingPartBodybuilding) part).sets.iterator();
            while (sets.hasNext()) {
                TrainingSet set = sets.next();
                // A set with no content list is kept as it is.
                if (set.sets == null) {
                    continue;
                }
                Iterator<TrainingSetContent> contents = set.sets.iterator();
                while (contents.hasNext()) {
                    TrainingSetContent content = contents.next();
                    if (content instanceof TrainingSetContentExercise
                            && ((TrainingSetContentExercise) content).exerciseId == exerciseId) {
                        contents.remove();
                    }
                }
                // A set left with no exercise has nothing to do.
                boolean hasExercise = false;
                // The check only looks at what is left, so a set holding nothing but rests is
                // removed too.
                for (TrainingSetContent content : set.sets) {
                    hasExercise |= content instanceof TrainingSetContentExercise;
                }
                if (!hasExercise) {
                    sets.remove();
                }
            }
        }
    }

    /**
     * Rebuilds the list in the order of ids, matching each id to the exercise whose numeric id
     * prints the same. Example: exercises 1, 2, 3 with ids "3", "1" give 3, 1, 2. An id with no
     * match is skipped. A null list or null ids leaves the list unchanged.
     */
    private static void reorder(ArrayList<ExercisePreview> exercises, ArrayList<String> ids) {
        if (exercises == null || ids == null) {
            return;
        }
        ArrayList<ExercisePreview> ordered = new ArrayList<>();
        for (String id : ids) {
            for (ExercisePreview exercise : exercises) {
                // The contains check lets a repeated id place its exercise only once, and the
                // break takes the first match.
                if (StringUtils.equals(Long.toString(exercise.id), id) && !ordered.contains(exercise)) {
                    ordered.add(exercise);
                    break;
                }
            }
        }
        // Exercises left out of the new order keep their place at the end.
        for (ExercisePreview exercise : exercises) {
            if (!ordered.contains(exercise)) {
                ordered.add(exercise);
            }
        }
        // Clear and addAll keep the same list object, so anything holding a reference to it sees
        // the new order.
        exercises.clear();
        exercises.addAll(ordered);
    }

    //==============================================================================================
    // Server
    //==============================================================================================

    @Override
    protected void onRunTreatment() {
        if (mIsCanceled) {
            return;
        }
        final RestApiTraining restApiTraining = getWebServicesModule().provideRestApiTraining();
        switch (mAction) {
            case ADD:
                if (mExercises != null) {
                    for (final ExercisePreview exercise : mExercises) {
                        // Checked before each request: once a failure has been recorded, the
                        // remaining exercises are not sent and the part is not reloaded.
                        if (isRunFailed()) {
                            return;
                        }
                        // One request per exercise; each answer is only logged. The part is read
                        // back once, after the loop.
                        restApiTraining.addTrainingExercise(new RestApiTraining.OnAddTrainingExerciseListener() {
                            @Override
                            public void onResult(RestApiBase.ResultCode r) {
                                LogUtils.LOGD(TAG, "addTrainingExercise() answered " + r + " #" + exercise.id);
                            }

                            @Override
                            public void onFailure(GenericException e) {
                                LogUtils.LOGE(TAG, "Failed to addTrainingExercise() #" + exercise.id, e);
                                treatFailedException(e);
                            }
                        }, mTrainingId, mTrainingPartId, exercise.id, null, null, getTimeStampRequest());
                    }
                }
                // The reload brings the sets the server gave the new exercises and posts the Add
                // event.
                if (!isRunFailed()) {
                    reloadPart();
                }
                break;

            case DELETE:
                // The local removal is already done; only a failure has any effect here, through
                // treatFailedException.
                restApiTraining.deleteTrainingExercise(new RestApiTraining.OnDeleteTrainingExerciseListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "deleteTrainingExercise() answered " + r + " #" + mExerciseId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to deleteTrainingExercise() #" + mExerciseId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mExerciseId);
                break;

            case REORDER:
                // Sends mExercisesIds exactly as the factory received them.
                restApiTraining.reorderTrainingExercises(new RestApiTraining.OnReorderTrainingExercisesListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "reorderTrainingExercises() answered " + r + " #" + mTrainingPartId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to reorderTrainingExercises() #" + mTrainingPartId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mExercisesIds);
                break;

            case REPLACE:
                // mNewExercise.id is the exercise put in place of mExerciseId.
                restApiTraining.replaceTrainingExercise(new RestApiTraining.OnReplaceTrainingExerciseListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "replaceTrainingExercise() answered " + r + " #" + mExerciseId);
                        // For a replace, the reload runs from the server's answer rather than
                        // right after the request.
                        reloadPart();
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to replaceTrainingExercise() #" + mExerciseId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mExerciseId, mNewExercise.id);
                break;
        }
    }

    /**
     * Reads the parts again and puts the server's version of this part in the held list.
     */
    private void reloadPart() {
        // Reads every part of the training for the logged user and keeps only this one. A failed
        // read goes through the same treatFailedException path as the other requests.
        getWebServicesModule().provideRestApiTraining().getTrainingPartsList(new RestApiTraining.OnGetTrainingPartsListener() {
            @Override
            public void onResult(TrainingPartsList trainingParts) {
                TrainingPart newPart = null;
                if (trainingParts != null) {
                    trainingParts.build();
                    newPart = trainingParts.retrieveTrainingPart(mTrainingPartId);
                }
                // A null answer or a part id the server no longer has ends with a failure event
                // carrying the job's own part.
                if (newPart == null) {
                    LogUtils.LOGE(TAG, "The part is no longer in the training #" + mTrainingPartId);
                    postResult(false, null);
                    return;
                }
                TrainingPartsList heldParts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
                if (heldParts != null) {
                    // Swaps by index in the held list. If the part is not held, nothing is
                    // swapped, but the success event still carries the new part.
                    for (int i = 0, l = heldParts.size(); i < l; i++) {
                        if (StringUtils.equals(heldParts.get(i).getId(), mTrainingPartId)) {
                            // The state and timers of the held part are the device's, not the server's.
                            TrainingPart heldPart = heldParts.get(i);
                            newPart.state = heldPart.state;
                            newPart.startedAt = heldPart.startedAt;
                            // From here on the held list points at the new object, not at the part
                            // this job held until now.
                            heldParts.set(i, newPart);
                            break;
                        }
                    }
                }
                updateTrainingPartCanBeFinished(newPart, false);
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                postResult(true, newPart);
            }

            @Override
            public void onFailure(GenericException e) {
                LogUtils.LOGE(TAG, "Failed to getTrainingPartsList() #" + mTrainingId, e);
                treatFailedException(e);
            }
        }, User.getLoggedUser().id, mTrainingId);
    }

    /**
     * Only ADD and REPLACE reach this method: reloadPart runs only for them, and onCancel handles
     * the other actions itself. Every action other than ADD therefore posts the Replace event.
     */
    private void postResult(boolean isSuccessful, TrainingPart part) {
        if (mAction == Action.ADD) {
            EventBus.getDefault().post(new AddTrainingPartExerciseEventJob(isSuccessful, part != null ? part : mTrainingPart));
        } else {
            EventBus.getDefault().post(new ReplaceTrainingPartExerciseEventJob(isSuccessful, part != null ? part : mTrainingPart));
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction + " #" + mTrainingPartId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // A local delete or reorder is not undone; the false event is all the screen receives.
        switch (mAction) {
            case ADD:
            case REPLACE:
                postResult(false, null);
                break;
            case DELETE:
                EventBus.getDefault().post(new DeleteTrainingPartExerciseEventJob(false));
                break;
            case REORDER:
                EventBus.getDefault().post(new ReorderTrainingPartExercisesEventJob(false));
                break;
        }
    }
}

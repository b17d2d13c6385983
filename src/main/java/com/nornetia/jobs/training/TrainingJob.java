/*
 * Runs one training-related operation per job instance. A static factory picks a private
 * constructor that records an Action and its inputs. onAdded then applies the local side:
 * current-training bookkeeping in the application data holder, timers-service starts, part storage
 * through DaoTraining, and the finish summary. onRunTreatment performs the matching REST call, and
 * onCancel turns a failed request into failure events. Results reach the rest of the app only as
 * EventBus posts of the nested event classes. Fetching parts merges the locally saved timer state
 * back into the server's parts and restarts the timers service from it.
 */
package com.nornetia.jobs.training;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.TimerState;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.LevelFilterItems;
import com.nornetia.model.exercise.MentalPreparationTypeFilterItems;
import com.nornetia.model.exercise.MovementFilterItems;
import com.nornetia.model.exercise.TensionTypeFilterItems;
import com.nornetia.model.exercise.TypeFilterItems;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingDifficulty;
import com.nornetia.model.training.TrainingLocation;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentDuration;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.workout.Workout;
import com.nornetia.model.workout.WorkoutPartsList;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.provider.dao.DaoTraining;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.ui.event.TrainingNotAccessibleEvent;
import com.nornetia.ui.event.TrainingNotFoundEvent;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Each instance carries exactly one Action, and fields that action does not use stay at their
 * defaults. A construction error downgrades the action to NONE, so onAdded, onRunTreatment and
 * onCancel all fall through to their default branches and the job has no further effect.
 */
public class TrainingJob extends BaseTrainingJob {

    /**
     * Dispatch key read by onAdded, onRunTreatment and onCancel. An action missing from one of
     * those switches does nothing there. For example, DELETE_CANCEL_PROGRAM,
     * CHECK_TRAINING_IN_PROGRESS and UPDATE_TRAINING_INTO_DATABASE have no network step, and the
     * add and clone actions have no local step.
     */
    protected enum Action {
        NONE, CLONE_TRAINING, ADD_ACTIVITY, CLONE_ACTIVITY, UPDATE_ACTIVITY, ADD_FREE_TRAINING, DELETE_TRAINING,
        UPDATE_TRAINING, GET_TRAINING_PARTS, GET_WORKOUT_PARTS, UPDATE_TRAINING_NAME, UPDATE_TRAINING_NOTES,
        UPDATE_TRAINING_INTO_DATABASE, CHECK_TRAINING_IN_PROGRESS, QUIT_TRAINING, REFRESH_EXERCISE_RECORDS,
        DELETE_CANCEL_PROGRAM, UPDATE_PARTS_REST_TIME, GET_TRAINING, ADD_FAVORITE_TRAINING, REMOVE_FAVORITE_TRAINING
    }

    /**
     * Result of GET_TRAINING. The success form carries the fetched training. The five-argument
     * form is used by onCancel with a null training plus the HTTP status and response text.
     */
    public class GetTrainingEvent extends EventJob {
        public final String mTrainingId;
        public final Training mTraining;

        GetTrainingEvent(boolean isSuccessful, String trainingId, Training training) {
            super(isSuccessful);
            this.mTrainingId = trainingId;
            this.mTraining = training;
        }

        public GetTrainingEvent(boolean isSuccessful, String trainingId, Training training, int code, String message) {
            super(isSuccessful, code, message);
            this.mTrainingId = trainingId;
            this.mTraining = training;
        }
    }

    /**
     * Result of GET_TRAINING_PARTS and GET_WORKOUT_PARTS. The parts list is null on every failure.
     * mIsCorrupted is set only through the second constructor, used when a fetched training could
     * not be restored as the in-progress one.
     */
    public class GetTrainingPartsEvent extends EventJob {
        public final TrainingPartsList mTrainingPartsList;
        public final String mTrainingId;
        public boolean mIsCorrupted;

        GetTrainingPartsEvent(boolean isSuccessful, String trainingId, TrainingPartsList trainingPartsList) {
            super(isSuccessful);
            this.mTrainingPartsList = trainingPartsList;
            this.mTrainingId = trainingId;
        }

        /**
         * Chains to the first constructor with a null list, so an event flagged as corrupted never
         * carries parts.
         */
        GetTrainingPartsEvent(boolean isSuccessful, String trainingId, boolean isCorrupted) {
            this(isSuccessful, trainingId, (TrainingPartsList) null);
            this.mIsCorrupted = isCorrupted;
        }
    }

    /**
     * Posted only from onAdded for UPDATE_PARTS_REST_TIME, and only when at least one bodybuilding
     * part actually received the new rest time.
     */
    public class UpdateTrainingPartRestTimerEvent extends EventJob {
        public final String mTrainingId;

        UpdateTrainingPartRestTimerEvent(String trainingId) {
            super(true);
            this.mTrainingId = trainingId;
        }
    }

    /**
     * Posted after REFRESH_EXERCISE_RECORDS has copied the new records into the parts. It names
     * the first IN_PROGRESS part, the only one refreshed.
     */
    public class TrainingPartRecordsUpdatedEvent extends EventJob {
        public final String mTrainingPartId;
        public final String mTrainingId;

        TrainingPartRecordsUpdatedEvent(String trainingId, String trainingPartId) {
            super(true);
            this.mTrainingPartId = trainingPartId;
            this.mTrainingId = trainingId;
        }
    }

    /**
     * Carries an updated training, a workout or a bare id, and which fields are filled depends on
     * the constructor. mTraining, mTrainingId and mWorkout may each be null. mIsResponseFromServer
     * is true when the data came back from setTraining and false when onAdded built the event
     * locally.
     */
    public class UpdateTrainingEvent extends EventJob {
        public Training mTraining;
        public String mTrainingId;
        public boolean mIsRename;
        public boolean mIsNotes;
        public final boolean mForcedCancelTraining;
        public final boolean mIsResponseFromServer;
        public final boolean mWaitUpdateTrainingServerAnswer;
        public final boolean mToCompleteScore;
        Workout mWorkout;

        /**
         * Full form. mTrainingId is read from the training, or left null when no training is
         * given. The forced-cancel flag is always false here.
         */
        UpdateTrainingEvent(boolean isSuccessful, boolean waitUpdateTrainingServerAnswer, Training training,
                boolean isRename, boolean isNotes, boolean isResponseFromServer, boolean toCompleteScore) {
            super(isSuccessful);
            this.mTraining = training;
            this.mForcedCancelTraining = false;
            this.mWaitUpdateTrainingServerAnswer = waitUpdateTrainingServerAnswer;
            this.mTrainingId = this.mTraining != null ? this.mTraining.getId() : null;
            this.mIsRename = isRename;
            this.mIsNotes = isNotes;
            this.mIsResponseFromServer = isResponseFromServer;
            this.mToCompleteScore = toCompleteScore;
        }

        /**
         * Shorthand for the full form with both the rename and notes flags false. onRunTreatment
         * and onCancel use it for plain updates.
         */
        UpdateTrainingEvent(boolean isSuccessful, boolean waitUpdateTrainingServerAnswer, Training training,
                boolean isResponseFromServer, boolean toCompleteScore) {
            this(isSuccessful, waitUpdateTrainingServerAnswer, training, false, false, isResponseFromServer,
                    toCompleteScore);
        }

        /**
         * Workout variant. Only mWorkout is set, so mTraining, mTrainingId and both edit flags
         * keep their defaults.
         */
        public UpdateTrainingEvent(boolean isSuccessful, boolean waitUpdateTrainingServerAnswer, Workout workout,
                boolean isResponseFromServer, boolean toCompleteScore) {
            super(isSuccessful);
            this.mWorkout = workout;
            this.mForcedCancelTraining = false;
            this.mIsResponseFromServer = isResponseFromServer;
            this.mWaitUpdateTrainingServerAnswer = waitUpdateTrainingServerAnswer;
            this.mToCompleteScore = toCompleteScore;
        }

        /**
         * Preview variant. It wraps the preview in a new Training. With a null preview the id
         * falls back to the data holder's current training id, so the event still names a
         * training.
         */
        UpdateTrainingEvent(boolean isSuccessful, boolean waitUpdateTrainingServerAnswer, TrainingPreview training,
                boolean forcedCancelTraining, boolean isResponseFromServer, boolean toCompleteScore) {
            super(isSuccessful);
            if (training != null) {
                this.mTraining = new Training(training);
                this.mTrainingId = training.getId();
            } else {
                this.mTrainingId = MyApplication.getInstance().getDataHolder().getCurrentTrainingId();
            }
            this.mForcedCancelTraining = forcedCancelTraining;
            this.mIsResponseFromServer = isResponseFromServer;
            this.mWaitUpdateTrainingServerAnswer = waitUpdateTrainingServerAnswer;
            this.mToCompleteScore = toCompleteScore;
        }

        /**
         * Id-only variant used by the forced-cancel path in onAdded, where no training object is
         * available.
         */
        UpdateTrainingEvent(boolean isSuccessful, boolean waitUpdateTrainingServerAnswer, String trainingId,
                boolean forcedCancelTraining, boolean isResponseFromServer, boolean toCompleteScore) {
            super(isSuccessful);
            this.mTrainingId = trainingId;
            this.mForcedCancelTraining = forcedCancelTraining;
            this.mIsResponseFromServer = isResponseFromServer;
            this.mWaitUpdateTrainingServerAnswer = waitUpdateTrainingServerAnswer;
            this.mToCompleteScore = toCompleteScore;
        }
    }

    /**
     * Result of the add and clone actions. mUniqueId echoes the caller's key unchanged, so a
     * listener can match the answer to its request. mIsActivity is true only for ADD_ACTIVITY and
     * CLONE_ACTIVITY.
     */
    public class AddTrainingEvent extends EventJob {
        public final long mUniqueId;
        public String mTrainingDate;
        public DateTime mTrainingDateTime;
        public Training mTraining;
        public ContentState mTrainingState;
        boolean mIsActivity;
        String mTrainingId;

        AddTrainingEvent(long uniqueId, Training training, String trainingDate, DateTime trainingDateTime,
                ContentState trainingState, boolean isActivity) {
            super(true);
            this.mUniqueId = uniqueId;
            this.mTraining = training;
            this.mTrainingDate = trainingDate;
            this.mTrainingDateTime = trainingDateTime;
            // The id is read from the training, so the success form needs a non-null training.
            this.mTrainingId = this.mTraining.getId();
            this.mTrainingState = trainingState;
            this.mIsActivity = isActivity;
        }

        /**
         * Failure form built in onCancel. Only the unique id, status code and message are filled,
         * so mTraining and mTrainingId stay null.
         */
        AddTrainingEvent(long uniqueId, int code, String message) {
            super(false, code, message);
            this.mUniqueId = uniqueId;
        }

        /**
         * Prefers the exact DateTime when one was given. Otherwise it converts the server date
         * string through TimeUnits.
         */
        public DateTime getDateTime() {
            return this.mTrainingDateTime == null
                    ? TimeUnits.dateServerToDateTime(this.mTrainingDate) : this.mTrainingDateTime;
        }

        /**
         * True for a FINISHED or CANCELED training. It is meaningful only on success events,
         * because the failure form leaves mTraining null.
         */
        public boolean isForceEditMode() {
            return this.mTraining.state == ContentState.FINISHED || this.mTraining.state == ContentState.CANCELED;
        }
    }

    /**
     * Posted from onAdded before the state is written, when a non-forced UPDATE_TRAINING really
     * changes the state. At posting time mTraining still holds the old state, and mTrainingState
     * holds the new one.
     */
    public class UpdateTrainingStateEvent extends EventJob {
        public final Training mTraining;
        public final ContentState mTrainingState;

        UpdateTrainingStateEvent(boolean isSuccessful, Training training, ContentState trainingState) {
            super(isSuccessful);
            this.mTraining = training;
            this.mTrainingState = trainingState;
        }
    }

    /**
     * Result of DELETE_TRAINING. The fragment id, state and program id the job was built with are
     * echoed back unchanged, on success and on failure.
     */
    public class DeleteTrainingEvent extends EventJob {
        final long mTrainingDayFragmentId;
        public final ContentState mTrainingState;
        public final String mTrainingId;
        public final long mProgramId;

        /**
         * Success shorthand: code 0 and a null message.
         */
        DeleteTrainingEvent(boolean isSuccessful, long trainingDayFragmentId, String trainingId,
                ContentState trainingState, long programId) {
            this(isSuccessful, 0, null, trainingDayFragmentId, trainingId, trainingState, programId);
        }

        DeleteTrainingEvent(boolean isSuccessful, int code, String message, long trainingDayFragmentId,
                String trainingId, ContentState trainingState, long programId) {
            super(isSuccessful, code, message);
            this.mTrainingDayFragmentId = trainingDayFragmentId;
            this.mTrainingId = trainingId;
            this.mTrainingState = trainingState;
            this.mProgramId = programId;
        }
    }

    /**
     * Posted on server success, on an ERROR result code, on a listener failure and from onCancel.
     * Only the success flag tells these cases apart.
     */
    public class AddFavoriteEvent extends EventJob {
        public final String mTrainingId;

        AddFavoriteEvent(String trainingId, boolean isSuccessful) {
            super(isSuccessful);
            this.mTrainingId = trainingId;
        }
    }

    /**
     * Mirrors AddFavoriteEvent for removal, and is posted in the same four situations.
     */
    public class RemoveFavoriteEvent extends EventJob {
        public final String mTrainingId;

        RemoveFavoriteEvent(String trainingId, boolean isSuccessful) {
            super(isSuccessful);
            this.mTrainingId = trainingId;
        }
    }

    /**
     * Posted by CHECK_TRAINING_IN_PROGRESS when the data holder still names a current training. It
     * carries the id and name read from the holder.
     */
    public class TrainingInProgressAvailableEvent extends EventJob {
        public final String mTrainingName;
        public final String mTrainingId;

        public TrainingInProgressAvailableEvent(String trainingId, String trainingName) {
            super(true);
            this.mTrainingName = trainingName;
            this.mTrainingId = trainingId;
        }
    }

    private static final String TAG = LogUtils.makeLogTag(TrainingJob.class);
    /**
     * Location, difficulty, energy and name feed the finish summary in onAdded and the setTraining
     * request. When the target state is null, they are copied straight onto the training.
     */
    private TrainingLocation mLocation;
    /**
     * Opaque value echoed back in DeleteTrainingEvent. The job reads it nowhere else.
     */
    private long mTrainingDayFragmentId;
    /**
     * Target state for update actions. For UPDATE_TRAINING, null means a field-only edit. The main
     * update constructor may rewrite FINISHED to CANCELED when every part was canceled.
     */
    private ContentState mTrainingState;
    /**
     * The caller's training object itself, not a copy. onAdded mutates it in place (state, dates,
     * summary fields), so the caller sees the changes.
     */
    private Training mTraining;
    /**
     * Parts used for the all-canceled check, rest-time edits and record refreshes. It stays null
     * when the action does not need them.
     */
    private TrainingPartsList mTrainingPartsList = null;
    /**
     * Server-format date string paired with mTrainingDateTime. If either is set, UPDATE_TRAINING
     * overwrites both on the training.
     */
    private String mTrainingDate;
    private DateTime mTrainingDateTime;
    private TrainingDifficulty mDifficulty;
    private String mName;
    /**
     * Duration in seconds, as a string. When a cross-training, bodybuilding, video-class or live
     * session is finished or canceled, the main constructor replaces any given value with the
     * elapsed time since start.
     */
    private String mDuration;
    private String mTrainingEnergy;
    private String mNotes;
    private String mDistance;
    private String mIsMeters;
    /**
     * Energy sent with activity requests. mTrainingEnergy is the separate value used by
     * UPDATE_TRAINING and the finish summary.
     */
    private String mEnergy;
    private String mSteps;
    /**
     * Caller-chosen key copied unchanged into every AddTrainingEvent, success or failure.
     */
    private long mUniqueId;
    /**
     * Copied unchanged into every UpdateTrainingEvent this job posts. The job itself never
     * branches on it.
     */
    private boolean mWaitUpdateTrainingServerAnswer;
    /**
     * Set only by the forced-cancel constructor. In onAdded it skips the state bookkeeping and
     * always clears the current training. It is also sent in the setTraining request and travels
     * in TrainingNotFoundEvent.
     */
    private boolean mForcedCancelTraining;
    private Action mAction;
    private boolean mToCompleteScore;
    /**
     * String flag passed as-is to setTraining and not read locally.
     */
    private String mIsFavorite;
    /**
     * User id for the favorite add and remove calls. The GET actions use mUser instead.
     */
    private long mUserId;
    private String mUpdateNextWorkouts;
    /**
     * Set only when the main constructor moves a training into IN_PROGRESS. So setTraining
     * receives a start time for that transition and null for any other update.
     */
    private DateTime mTrainingStartedAt;
    /**
     * Built from the caller's UserCompact for the GET actions. Its id goes with each request and
     * is compared with the logged user when note expansion is decided.
     */
    private UserPreview mUser;
    /**
     * Stays -1 unless a delete or program job sets it. It is compared with the current training's
     * program id and echoed in DeleteTrainingEvent.
     */
    private long mProgramId = -1;
    /**
     * New rest time, written to bodybuilding parts in onAdded and sent to the server in
     * onRunTreatment.
     */
    private String mRestTime;
    private boolean mIsForceEditMode;
    /**
     * Id of the exercise whose records are replaced. It is matched against ExercisePreview.id in
     * every part.
     */
    private long mExerciseId;
    /**
     * New records. Each is duplicated through the ExerciseValue copy constructor before it goes
     * into a part.
     */
    private ArrayList<ExerciseValue> mExerciseRecords;
    /**
     * Forwarded with mIsForceEditMode to refreshTrainingPartExercisesRecords.
     */
    private boolean mIsEditMode;
    /**
     * Activity type sent with add, clone-activity and update-activity requests. It stays null for
     * training clones and field edits.
     */
    private String mActivityTypeId = null;

    /**
     * Drops all local traces of the in-progress training in a fixed order. First the timers
     * service gets a bundle with -1 as start time and no training id, then DaoTraining is wiped,
     * and finally the data holder's current-training fields are cleared. Being static, it is
     * callable from callbacks and without a job instance.
     */
    public static void clearCurrentTraining() {
        MyApplication.getInstance()
                .startService(TrainingTimersService.newInstance(TrainingTimersService.createBundle(-1L, null)));
        DaoTraining.clearAll();
        MyApplication.getInstance().getDataHolder().clearCurrentTraining();
    }

    /**
     * Builds a job whose onAdded only copies the holder's parts into local storage, and only while
     * the holder's training is IN_PROGRESS.
     */
    public static TrainingJob updateDb() {
        return new TrainingJob();
    }

    /**
     * Builds a CHECK_TRAINING_IN_PROGRESS job. If the data holder names a current training,
     * onAdded restarts the timers service (unless notifications are disabled) and posts
     * TrainingInProgressAvailableEvent.
     */
    public static TrainingJob isATrainingInProgress() {
        return new TrainingJob(true);
    }

    /**
     * GET_TRAINING fetches one training of the given user and posts GetTrainingEvent. A 404 and a
     * 403 get their own handling in onCancel.
     */
    public static TrainingJob getTraining(UserCompact user, String trainingId) {
        return new TrainingJob(user, trainingId);
    }

    /**
     * isWod selects the single workout-parts request instead of the chain that fetches the
     * training and then its parts.
     */
    public static TrainingJob getTrainingParts(UserCompact user, String trainingId, String trainingName,
            boolean corrupted, boolean isWod) {
        return new TrainingJob(user, trainingId, trainingName, corrupted, isWod);
    }

    /**
     * Activity creation. No training id is given, so the job generates a temporary id that is sent
     * as tempId.
     */
    public static TrainingJob addActivity(long uniqueId, DateTime dateTime, String date, String activityTypeId,
            String name, String duration, String distance, String isMeters, String steps, String energy,
            String description, ContentState state) {
        return new TrainingJob(uniqueId, null, date, dateTime, activityTypeId, name, duration, distance, isMeters,
                steps, energy, description, state, Action.ADD_ACTIVITY);
    }

    /**
     * Same inputs as addActivity, but the request goes out as CLONE_ACTIVITY and the answer is
     * flagged as an activity.
     */
    public static TrainingJob cloneActivity(long uniqueId, DateTime dateTime, String date, String activityTypeId,
            String name, String duration, String distance, String isMeters, String steps, String energy,
            String description, ContentState state) {
        return new TrainingJob(uniqueId, null, date, dateTime, activityTypeId, name, duration, distance, isMeters,
                steps, energy, description, state, Action.CLONE_ACTIVITY);
    }

    /**
     * Unpacks the request params into the shared constructor. request.trainingId becomes the job
     * id and is sent as trainingId, not tempId.
     */
    public static TrainingJob cloneTraining(long uniqueId, AddTrainingRequestParams request) {
        return new TrainingJob(uniqueId, request.trainingId, request.date, request.datetime, request.activityTypeId,
                request.name, request.duration, request.distance, request.isMeters, request.steps, request.energy,
                request.description, request.state, Action.CLONE_TRAINING);
    }

    /**
     * Updates an existing activity under the given id. Only an empty id is replaced by a generated
     * one.
     */
    public static TrainingJob updateActivity(long uniqueId, String trainingId, DateTime dateTime, String date,
            String activityTypeId, String name, String duration, String distance, String isMeters, String steps,
            String energy, String description, ContentState state) {
        return new TrainingJob(uniqueId, trainingId, date, dateTime, activityTypeId, name, duration, distance,
                isMeters, steps, energy, description, state, Action.UPDATE_ACTIVITY);
    }

    /**
     * Free training keeps only date, title, type and state. Duration, distance, steps and the
     * other activity fields go out null.
     */
    public static TrainingJob addFreeTraining(long uniqueId, DateTime datetime, String date, String title,
            String activityTypeId, ContentState state) {
        return new TrainingJob(uniqueId, date, datetime, title, activityTypeId, state);
    }

    /**
     * The fragment id, state and program id are only carried through to DeleteTrainingEvent. The
     * request uses the training id alone.
     */
    public static TrainingJob deleteTraining(long trainingDayFragmentId, String trainingId, ContentState state,
            long programId) {
        return new TrainingJob(trainingDayFragmentId, trainingId, state, programId);
    }

    /**
     * Notes-only edit sent through setTraining. mName stays null in this job.
     */
    public static TrainingJob updateTrainingNotes(Training training, String notes) {
        return new TrainingJob(training, notes, false);
    }

    /**
     * Renames locally at once in onAdded, including the data holder's name when this is the
     * current training, and then sends the name to the server.
     */
    public static TrainingJob updateTrainingName(Training training, String name) {
        return new TrainingJob(training, name);
    }

    /**
     * Date change routed through UPDATE_TRAINING. Because a state is given, onAdded writes the
     * state and both date fields onto the training.
     */
    public static TrainingJob updateTrainingDate(Training training, String trainingDate, DateTime datetime,
            ContentState state) {
        return new TrainingJob(training, trainingDate, datetime, state);
    }

    /**
     * State change without a parts list, so the all-parts-canceled check in the main constructor
     * is skipped.
     */
    public static TrainingJob updateTrainingState(Training training, ContentState state,
            boolean waitUpdateTrainingServerAnswer, boolean toCompleteScore) {
        return new TrainingJob(training, state, waitUpdateTrainingServerAnswer, toCompleteScore);
    }

    /**
     * State change of the data holder's current training, driven by a part. When that part is
     * cross-training, entering IN_PROGRESS starts the timers service for the part instead of a
     * plain training timer.
     */
    public static TrainingJob updateTrainingState(ContentState state, TrainingPart part) {
        return new TrainingJob(state, part);
    }

    /**
     * State change with parts. This lets a FINISHED request become CANCELED when every part was
     * canceled.
     */
    public static TrainingJob updateTrainingState(Training training, ContentState trainingState,
            TrainingPartsList partsList, boolean waitUpdateTrainingServerAnswer, boolean toCompleteScore) {
        return new TrainingJob(training, trainingState, partsList, waitUpdateTrainingServerAnswer, toCompleteScore);
    }

    /**
     * Field edit with a null state. onAdded copies name, duration, energy, difficulty, location
     * and notes onto the training instead of running the state logic, and copies name and notes
     * even when they are null.
     */
    public static TrainingJob updateTraining(Training training, String name, String duration, String energy,
            TrainingDifficulty difficulty, TrainingLocation location, String isFavorite, String updateNextWorkouts,
            String notes, boolean waitUpdateTrainingServerAnswer) {
        return new TrainingJob(training, null, name, duration, energy, difficulty, location, isFavorite,
                updateNextWorkouts, notes, waitUpdateTrainingServerAnswer, null, false);
    }

    /**
     * Applies one rest time to the bodybuilding parts locally, then sends it with setTraining.
     */
    public static TrainingJob updatePartsRestTime(Training training, TrainingPartsList partsList, String restTime,
            boolean forceEditMode) {
        return new TrainingJob(training, partsList, restTime, forceEditMode);
    }

    /**
     * Cancels the in-progress training by id when no training object is at hand. The forced
     * constructor fetches the training itself.
     */
    public static TrainingJob forceToCancelTraining(String trainingId) {
        return new TrainingJob(trainingId);
    }

    /**
     * No request is sent. onAdded asks the timers service to quit, and only when the training is
     * IN_PROGRESS.
     */
    public static TrainingJob quitTraining(Training training) {
        return new TrainingJob(training);
    }

    /**
     * Builds the same job as deleteProgram. onAdded clears the current training only when it is in
     * progress and belongs to this program, and this action has no network step.
     */
    public static TrainingJob cancelProgram(long programId) {
        return new TrainingJob(programId);
    }

    /**
     * Builds exactly the job that cancelProgram builds.
     */
    public static TrainingJob deleteProgram(long programId) {
        return new TrainingJob(programId);
    }

    /**
     * Local only. It replaces one exercise's records in the given parts and refreshes the first
     * in-progress part.
     */
    public static TrainingJob refreshExerciseRecords(String trainingId, TrainingPartsList partsList,
            long exerciseId, ArrayList<ExerciseValue> records, boolean isEditMode, boolean forceEditMode) {
        return new TrainingJob(trainingId, partsList, exerciseId, records, isEditMode, forceEditMode);
    }

    /**
     * A preview with isFavorite true yields an add job, and false yields a remove job.
     */
    public static TrainingJob setFavoriteTraining(TrainingPreview training, long userId) {
        return new TrainingJob(training.getId(), training.isFavorite, userId);
    }

    /**
     * Forced cancel of the in-progress training. The target state is CANCELED and the training
     * comes from the inherited holder lookup. Any exception logs the error, reports it through the
     * crash utility, posts CrashTrainingEventJob and leaves the action NONE.
     */
    private TrainingJob(String id) {
        super(id);
        LogUtils.LOGD(TAG, ">> UPDATE (forced cancel for in progress training)");
        try {
            this.mForcedCancelTraining = true;
            this.mAction = Action.UPDATE_TRAINING;
            this.mTrainingState = ContentState.CANCELED;
            this.mTraining = tryToGetTrainingFromHolder(this.mTrainingId);
            // Seconds since the start stored in the data holder, using integer division. For
            // example, a start 600,450 ms ago gives "600".
            this.mDuration = Long.toString((DateTime.now().getMillis()
                    - MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt()) / 1000);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Training critical error #" + this.mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Main UPDATE_TRAINING setup shared by every state-change and field-edit factory. It can stamp
     * the training's startedAt, replace the duration and rewrite the target state. Decisions that
     * depend on the old state must read mTraining.state before onAdded overwrites it.
     */
    private TrainingJob(Training training, ContentState trainingState, String trainingName, String duration,
            String trainingEnergy, TrainingDifficulty trainingDifficulty, TrainingLocation trainingLocation,
            String isFavorite, String updateNextWorkouts, TrainingPartsList trainingParts, String trainingNotes,
            boolean waitUpdateTrainingServerAnswer, TrainingPart trainingPart, boolean isToCompleteScore) {
        // The training must be non-null. Its id is read before the try block, so a null would
        // throw out of the constructor rather than reach the catch.
        super(training.getId());
        LogUtils.LOGD(TAG, ">> UPDATE");
        try {
            this.mTrainingPartsList = trainingParts;
            this.mWaitUpdateTrainingServerAnswer = waitUpdateTrainingServerAnswer;
            // When the inherited cancel flag is already set, only the parts list and wait flag are
            // stored.
            if (!this.mIsCanceled) {
                this.mTraining = training;
                this.mAction = Action.UPDATE_TRAINING;
                this.mTrainingState = trainingState;
                this.mNotes = trainingNotes;
                this.mDifficulty = trainingDifficulty;
                this.mLocation = trainingLocation;
                this.mIsFavorite = isFavorite;
                this.mUpdateNextWorkouts = updateNextWorkouts;
                this.mName = trainingName;
                this.mDuration = duration;
                this.mTrainingEnergy = trainingEnergy;
                this.mTrainingPart = trainingPart;
                this.mToCompleteScore = isToCompleteScore;
                // prepare timer
                if (trainingState != null) {
                    // Only the transition into IN_PROGRESS stamps a new start. Re-sending
                    // IN_PROGRESS for a running training keeps its startedAt, and
                    // mTrainingStartedAt stays null.
                    if (trainingState == ContentState.IN_PROGRESS && this.mTraining.state != ContentState.IN_PROGRESS) {
                        this.mTraining.startedAt = new DateTime();
                        this.mTrainingStartedAt = this.mTraining.startedAt;
                        LogUtils.LOGD(TAG, "Start global training timer at " + this.mTraining.startedAt);
                    }
                    // Finishing or canceling one of these four kinds from a different state
                    // replaces the caller's duration. It becomes the elapsed seconds since
                    // startedAt, or "0" when the training never started; a start 1,830,500 ms ago
                    // gives "1830".
                    if ((this.mTraining.isCrossTraining() || this.mTraining.isBodyBuildingTraining() ||
                            this.mTraining.isVideoClass() || this.mTraining.isLive()) &&
                            this.mTraining.state != trainingState && (trainingState == ContentState.FINISHED
                            || trainingState == ContentState.CANCELED)) {
                        this.mDuration = this.mTraining.startedAt != null ?
                                Long.toString((DateTime.now().getMillis() -
                                        this.mTraining.startedAt.getMillis()) / 1000) : "0";
                        // Only cross-training and bodybuilding sessions reach these clear calls.
                        // Video classes and live sessions finish without them.
                        if (this.mTraining.isCrossTraining() || this.mTraining.isBodyBuildingTraining()) {
                            new LevelFilterItems().clear();
                            new MovementFilterItems().clear();
                            new TensionTypeFilterItems().clear();
                            new MentalPreparationTypeFilterItems().clear();
                            new TypeFilterItems().clear();
                            new ExerciseMuscleFilterItems().clear();
                        }
                    }
                    // if all parts canceled
                    if (this.mTrainingState == ContentState.FINISHED && this.mTrainingPartsList != null) {
                        // Counts the canceled parts. When the list is non-empty and every part is
                        // canceled, the finish turns into a cancel: 3 of 3 canceled gives
                        // CANCELED, while 2 of 3, or an empty list, keeps FINISHED.
                        int nbCanceleds = 0;
                        Iterator<TrainingPart> it = this.mTrainingPartsList.iterator();
                        while (it.hasNext()) {
                            if (it.next().state == ContentState.CANCELED) {
                                nbCanceleds++;
                            }
                        }
                        if (this.mTrainingPartsList.size() > 0 && nbCanceleds == this.mTrainingPartsList.size()) {
                            LogUtils.LOGD(TAG, "All parts have been canceled; so force to cancel the training " +
                                    "state");
                            this.mTrainingState = ContentState.CANCELED;
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Any failure while preparing the update leaves the action NONE and announces the
            // crash through CrashTrainingEventJob instead of throwing.
            LogUtils.LOGE(TAG, "Training critical error #" + this.mTrainingId, e2);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e2);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Delegates with every optional field null (no name, notes, parts or part), so only the state
     * logic applies.
     */
    private TrainingJob(Training training, ContentState state, boolean waitUpdateTrainingServerAnswer,
            boolean toCompleteScore) {
        this(training, state, null, null, null, null, null, null, null, null, waitUpdateTrainingServerAnswer, null,
                toCompleteScore);
    }

    /**
     * Requires the data holder to hold a current training, because its id is read immediately.
     */
    private TrainingJob(ContentState state, TrainingPart part) {
        this(MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining(), state, null, null, null,
                null, null, null, null, null, false, part, false);
    }

    /**
     * Passes the parts list, which enables the all-canceled check when the target state is
     * FINISHED.
     */
    private TrainingJob(Training training, ContentState state, TrainingPartsList partsList,
            boolean waitUpdateTrainingServerAnswer, boolean toCompleteScore) {
        this(training, state, null, null, null, null, null, null, null, partsList, null,
                waitUpdateTrainingServerAnswer, null, toCompleteScore);
    }

    /**
     * Inserts a null parts list, so field edits never trigger the all-canceled check.
     */
    private TrainingJob(Training training, ContentState state, String name, String duration, String energy,
            TrainingDifficulty difficulty, TrainingLocation location, String isFavorite, String updateNextWorkouts,
            String notes, boolean waitUpdateTrainingServerAnswer, TrainingPart part, boolean toCompleteScore) {
        this(training, state, name, duration, energy, difficulty, location, isFavorite, updateNextWorkouts, null,
                notes, waitUpdateTrainingServerAnswer, part, toCompleteScore);
    }

    /**
     * No training id. This job works only on the data holder's current training and parts.
     */
    private TrainingJob() {
        super(null);
        LogUtils.LOGD(TAG, ">> UPDATE TRAINING PARTS INTO DATABASE");
        this.mAction = Action.UPDATE_TRAINING_INTO_DATABASE;
    }

    /**
     * Public overload behind isATrainingInProgress. It needs no id because everything is read from
     * the data holder.
     */
    public TrainingJob(boolean check) {
        super(null);
        LogUtils.LOGD(TAG, ">> CHECK TRAINING IN PROGRESS");
        this.mAction = Action.CHECK_TRAINING_IN_PROGRESS;
    }

    /**
     * Keeps the training so onAdded can check its state before asking the timers service to quit.
     */
    private TrainingJob(Training training) {
        super(training.getId());
        LogUtils.LOGD(TAG, ">> QUIT TRAINING");
        this.mAction = Action.QUIT_TRAINING;
        this.mTraining = training;
    }

    private TrainingJob(long programId) {
        super(null);
        LogUtils.LOGD(TAG, ">> DELETE / CANCEL PROGRAM_BY_MUSCLES");
        this.mAction = Action.DELETE_CANCEL_PROGRAM;
        this.mProgramId = programId;
    }

    /**
     * Sets mTrainingId explicitly besides passing it to the base class. The user is copied into a
     * UserPreview whose id goes with the request.
     */
    private TrainingJob(UserCompact user, String trainingId) {
        super(trainingId);
        LogUtils.LOGD(TAG, ">> GET TRAINING");
        this.mTrainingId = trainingId;
        this.mUser = new UserPreview(user);
        this.mAction = Action.GET_TRAINING;
    }

    /**
     * isWodTrainingPart selects GET_WORKOUT_PARTS. Its id is later converted to a number for the
     * browse API.
     */
    private TrainingJob(UserCompact user, String trainingId, String trainingName, boolean corrupted,
            boolean isWodTrainingPart) {
        super(trainingId);
        LogUtils.LOGD(TAG, ">> GET TRAINING PARTS");
        this.mName = trainingName;
        this.mAction = !isWodTrainingPart ? Action.GET_TRAINING_PARTS : Action.GET_WORKOUT_PARTS;
        this.mUser = new UserPreview(user);
    }

    /**
     * Public free-training constructor. The job id is always generated and later goes out as
     * tempId.
     */
    public TrainingJob(long uniqueId, String trainingDate, DateTime trainingDatetime, String name,
            String activityTypeId, ContentState trainingState) {
        super(generateUniqueTrainingId());
        LogUtils.LOGD(TAG, ">> ADD FREE TRAINING");
        this.mAction = Action.ADD_FREE_TRAINING;
        this.mUniqueId = uniqueId;
        this.mTrainingDate = trainingDate;
        this.mTrainingDateTime = trainingDatetime;
        this.mName = name;
        this.mTrainingState = trainingState;
        this.mActivityTypeId = activityTypeId;
    }

    /**
     * Only the id is kept from the training. The rest-time edit works on the given parts list.
     */
    private TrainingJob(Training training, TrainingPartsList partsList, String restTime, boolean forceEditMode) {
        super(training.getId());
        LogUtils.LOGD(TAG, ">> UPDATE PARTS REST TIME");
        this.mAction = Action.UPDATE_PARTS_REST_TIME;
        this.mTrainingPartsList = partsList;
        this.mRestTime = restTime;
        this.mIsForceEditMode = forceEditMode;
    }

    /**
     * The records list must be non-null whenever the exercise is found in the parts, because
     * onAdded iterates it.
     */
    private TrainingJob(String trainingId, TrainingPartsList partsList, long exerciseId,
            ArrayList<ExerciseValue> records, boolean isEditMode, boolean forceEditMode) {
        super(trainingId);
        LogUtils.LOGD(TAG, ">> REFRESH EXERCISE_BY_MUSCLES RECORDS");
        this.mAction = Action.REFRESH_EXERCISE_RECORDS;
        this.mTrainingPartsList = partsList;
        this.mExerciseId = exerciseId;
        this.mExerciseRecords = records;
        this.mIsEditMode = isEditMode;
        this.mIsForceEditMode = forceEditMode;
    }

    /**
     * Name-only edit. mNotes stays null and is sent that way.
     */
    private TrainingJob(Training training, String trainingName) {
        super(training.getId());
        LogUtils.LOGD(TAG, ">> UPDATE TRAINING NAME");
        this.mAction = Action.UPDATE_TRAINING_NAME;
        this.mName = trainingName;
        this.mTraining = training;
    }

    /**
     * Shared constructor for the add, clone and activity-update actions. A null or empty id is
     * replaced by a generated one, and the description is stored in the notes field.
     */
    private TrainingJob(long uniqueId, String trainingId, String trainingDate, DateTime trainingDatetime,
            String activityTypeId, String name, String duration, String distance, String isMeters, String steps,
            String energy, String description, ContentState trainingState, Action action) {
        super(TextUtils.isEmpty(trainingId) ? generateUniqueTrainingId() : trainingId);
        LogUtils.LOGD(TAG, ">> " + action);
        this.mAction = action;
        this.mUniqueId = uniqueId;
        this.mTrainingDate = trainingDate;
        this.mTrainingDateTime = trainingDatetime;
        this.mName = name;
        this.mActivityTypeId = activityTypeId;
        this.mDuration = duration;
        this.mDistance = distance;
        this.mIsMeters = isMeters;
        this.mSteps = steps;
        this.mEnergy = energy;
        this.mNotes = description;
        this.mTrainingState = trainingState;
    }

    /**
     * Date update reusing UPDATE_TRAINING with a non-null state, so onAdded writes the state and
     * both date fields. The wait flag stays false.
     */
    private TrainingJob(Training training, String date, DateTime trainingDatetime, ContentState trainingState) {
        super(training.getId());
        LogUtils.LOGD(TAG, ">> UPDATE TRAINING DATE");
        this.mAction = Action.UPDATE_TRAINING;
        this.mTrainingState = trainingState;
        this.mTrainingDate = date;
        this.mTrainingDateTime = trainingDatetime;
        this.mTraining = training;
    }

    /**
     * Delete job. The state and program id are only echoed back in DeleteTrainingEvent.
     */
    private TrainingJob(long trainingDayFragmentId, String trainingId, ContentState state, long programId) {
        super(trainingId);
        LogUtils.LOGD(TAG, ">> DELETE TRAINING");
        this.mAction = Action.DELETE_TRAINING;
        this.mTrainingDayFragmentId = trainingDayFragmentId;
        this.mTrainingState = state;
        this.mProgramId = programId;
    }

    /**
     * Notes-only edit. mName stays null in this job and is sent that way.
     */
    private TrainingJob(Training training, String trainingNotes, boolean updateTraining) {
        super(training.getId());
        LogUtils.LOGD(TAG, ">> UPDATE TRAINING NOTES");
        this.mAction = Action.UPDATE_TRAINING_NOTES;
        this.mNotes = trainingNotes;
        this.mTraining = training;
    }

    /**
     * The isFavorite flag decides the direction: true adds the favorite, false removes it.
     */
    private TrainingJob(String trainingId, boolean isFavorite, long userId) {
        super(trainingId);
        LogUtils.LOGD(TAG, ">> SET FAVORITE");
        this.mUserId = userId;
        this.mAction = isFavorite ? Action.ADD_FAVORITE_TRAINING : Action.REMOVE_FAVORITE_TRAINING;
    }

    /**
     * Local half of each action. No branch here sends a request; it updates in-memory and stored
     * training state, starts timers and posts events. Any exception is logged, reported and
     * followed by a CrashTrainingEventJob post, and the action keeps its value.
     */
    @Override
    public void onAdded() {
        try {
            if (!this.mIsCanceled) {
                TrainingPart part;
                switch (this.mAction) {
                    case CHECK_TRAINING_IN_PROGRESS:
                        // Restarts the timers service from the stored start time unless
                        // notifications were disabled for this training, then announces the
                        // training. With no current id, nothing happens.
                        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
                            String trainingId = MyApplication.getInstance().getDataHolder().getCurrentTrainingId();
                            String trainingName = MyApplication.getInstance().getDataHolder().getCurrentTrainingName();
                            if (!MyApplication.getInstance().getDataHolder().getCurrentTrainingNotificationDisabled()) {
                                ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                        TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(), trainingId)));
                            }
                            EventBus.getDefault().post(new TrainingInProgressAvailableEvent(
                                    trainingId, trainingName));
                            break;
                        }
                        break;
                    case UPDATE_TRAINING_INTO_DATABASE:
                        updateTrainingPartsIntoDatabase();
                        break;
                    case UPDATE_TRAINING:
                        // mTraining.state still holds the old state here. So this block runs only
                        // on a real transition, and never for a forced cancel.
                        if (!this.mForcedCancelTraining &&
                                this.mTraining.state != this.mTrainingState) {
                            EventBus.getDefault().post(new UpdateTrainingStateEvent(true, this.mTraining, this.mTrainingState));
                            // Entering IN_PROGRESS registers the training as current in the data
                            // holder. Notifications are disabled for live sessions, a missing
                            // source is stored as -1, and the start time is the one stamped in the
                            // constructor.
                            if (this.mTrainingState == ContentState.IN_PROGRESS) {
                                MyApplication.getInstance().getDataHolder().setCurrentTrainingNotificationDisabled(
                                        this.mTraining.isLive());
                                MyApplication.getInstance().getDataHolder().setCurrentTrainingId(this.mTraining.getId());
                                MyApplication.getInstance().getDataHolder().setCurrentTrainingSourceId(this.mTraining.source != null ?
                                        this.mTraining.source.id : -1);
                                MyApplication.getInstance().getDataHolder().setCurrentTrainingName(this.mTraining.getName());
                                MyApplication.getInstance().getDataHolder().setCurrentTrainingStartedAt(
                                        this.mTraining.startedAt.getMillis());
                                // Persists the holder's parts, but only if the holder's training
                                // is already IN_PROGRESS at this point.
                                updateTrainingPartsIntoDatabase();
                                // Without a cross-training part the plain training timer starts,
                                // except for live sessions, which get none. A cross-training part
                                // starts a timer for that part, with now as its start.
                                if (this.mTrainingPart == null || !(this.mTrainingPart instanceof TrainingPartCrossTraining)) {
                                    if (!this.mTraining.isLive()) {
                                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                                TrainingTimersService.createBundle(this.mTraining.startedAt.getMillis(),
                                                        this.mTraining.getId())));
                                    }
                                } else {
                                    startTrainingTimersServiceFromTrainingPartCrossTraining(this.mTraining.getId(),
                                            this.mTraining.startedAt.getMillis(),
                                            this.mTrainingPart,
                                            DateTime.now().getMillis());
                                }
                            }
                        }
                        // Forced cancels, and any real transition into FINISHED or CANCELED, clear
                        // the current training, its stored parts and the timers. This happens
                        // before the summary below is built.
                        if (this.mForcedCancelTraining ||
                                (this.mTraining.state != this.mTrainingState && (this.mTrainingState == ContentState.FINISHED
                                        || this.mTrainingState == ContentState.CANCELED))) {
                            clearCurrentTraining();
                        }
                        // A null target state means a plain field edit, which is handled after
                        // this block.
                        if (this.mTrainingState != null) {
                            if (!this.mForcedCancelTraining) {
                                int nbExercises = 0;
                                int nbSets = 0;
                                boolean hasDistance = false;
                                float distance = 0.0f;
                                boolean hasWeight = false;
                                float weight = 0.0f;
                                int nbRecords = 0;
                                // From here on mTraining carries the new state. The date fields
                                // are overwritten only when at least one of them was given.
                                this.mTraining.state = this.mTrainingState;
                                if (!TextUtils.isEmpty(this.mTrainingDate) || this.mTrainingDateTime != null) {
                                    this.mTraining.date = this.mTrainingDate;
                                    this.mTraining.datetime = this.mTrainingDateTime;
                                }
                                // Finishing or canceling one of these four kinds rebuilds the
                                // summary from the holder's parts. Only FINISHED bodybuilding
                                // parts contribute distance, weight, exercise, set and record
                                // counts.
                                if ((this.mTraining.isBodyBuildingTraining() || this.mTraining.isCrossTraining() || this.mTraining.isVideoClass() || this.mTraining.isLive()) &&
                                        (this.mTraining.state == ContentState.FINISHED ||
                                                this.mTraining.state == ContentState.CANCELED)) {
                                    LogUtils.LOGD(TAG, "Compute automatically the training resume... (optional)");
                                    this.mTraining.duration = this.mDuration;
                                    Iterator it;
                                    if (MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts() != null) {
                                        it = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts().iterator();
                                        while (it.hasNext()) {
                                            TrainingPart currentPart = (TrainingPart) it.next();
                                            if (currentPart.state == ContentState.FINISHED &&
                                                    currentPart instanceof TrainingPartBodybuilding) {
                                                boolean z;
                                                // Distance and weight are summed as parsed by
                                                // HelpUtils.toFloat. The has-flags record whether
                                                // any part gave a non-empty string, so a total with
                                                // no input becomes null; parts with "1.5" and "2"
                                                // give "3.5".
                                                distance += HelpUtils.toFloat(((TrainingPartBodybuilding) currentPart).distance);
                                                if (!TextUtils.isEmpty(((TrainingPartBodybuilding) currentPart).distance)) {
                                                    hasDistance = true;
                                                }
                                                weight += HelpUtils.toFloat(((TrainingPartBodybuilding) currentPart).weight);
                                                if (!TextUtils.isEmpty(((TrainingPartBodybuilding) currentPart).weight)) {
                                                    z = true;
                                                } else {
                                                    z = hasWeight;
                                                }
                                                hasWeight = z;
                                                // Exercises are counted per part. Sets are counted
                                                // as set contents across all sets, so two sets of
                                                // three contents add 6 to nbSets.
                                                nbExercises += ((TrainingPartBodybuilding) currentPart).exercises != null ? ((TrainingPartBodybuilding) currentPart).exercises.size() : 0;
                                                nbRecords += HelpUtils.toInt(((TrainingPartBodybuilding) currentPart).nbRecords);
                                                if (((TrainingPartBodybuilding) currentPart).sets != null) {
                                                    Iterator it2 = ((TrainingPartBodybuilding) currentPart).sets.iterator();
                                                    while (it2.hasNext()) {
                                                        TrainingSet set = (TrainingSet) it2.next();
                                                        nbSets += set.sets != null ? set.sets.size() : 0;
                                                    }
                                                }
                                            }
                                            // Canceling the training also cancels every part still
                                            // IN_PROGRESS in the holder list. Finishing leaves
                                            // such parts as they are.
                                            if (currentPart.state == ContentState.IN_PROGRESS
                                                    && this.mTraining.state == ContentState.CANCELED) {
                                                currentPart.state = ContentState.CANCELED;
                                            }
                                        }
                                    } else {
                                        LogUtils.LOGW(TAG, "Impossible to get current training parts of training #" + this.mTraining.getId());
                                    }
                                    // Points are always reset to null. The name is replaced only
                                    // when a non-empty one was given.
                                    this.mTraining.distance = hasDistance ? Float.toString(distance) : null;
                                    this.mTraining.weight = hasWeight ? Float.toString(weight) : null;
                                    this.mTraining.energy = this.mTrainingEnergy;
                                    this.mTraining.nbRecords = Integer.toString(nbRecords);
                                    this.mTraining.points = null;
                                    this.mTraining.nbExercises = Integer.toString(nbExercises);
                                    this.mTraining.nbSets = Integer.toString(nbSets);
                                    this.mTraining.difficulty = this.mDifficulty;
                                    this.mTraining.location = this.mLocation;
                                    if (!TextUtils.isEmpty(this.mName)) {
                                        this.mTraining.name = this.mName;
                                    }
                                    // Local event, posted before the server answers and flagged as
                                    // not from the server.
                                    EventBus.getDefault().post(new UpdateTrainingEvent(true, this.mWaitUpdateTrainingServerAnswer, this.mTraining, false, this.mToCompleteScore));
                                    // The current training is cleared again only when both
                                    // difficulty and location were supplied.
                                    if (!(this.mDifficulty == null || this.mLocation == null)) {
                                        clearCurrentTraining();
                                    }
                                } else if (this.mTraining.state == ContentState.TODO || this.mTraining.state == ContentState.IN_PROGRESS) {
                                    EventBus.getDefault().post(new UpdateTrainingEvent(true, this.mWaitUpdateTrainingServerAnswer, this.mTraining, false, this.mToCompleteScore));
                                }
                                // Persists the holder's parts after the summary loop may have
                                // changed part states. They are saved only if the holder's
                                // training is still IN_PROGRESS.
                                updateTrainingPartsIntoDatabase();
                                break;
                            }
                            // Forced cancel. No training object is touched, and the event carries
                            // only the id with forcedCancelTraining set.
                            EventBus.getDefault().post(new UpdateTrainingEvent(true, this.mWaitUpdateTrainingServerAnswer, this.mTrainingId, true, false, this.mToCompleteScore));
                            break;
                        }
                        // Field-edit path. Every field is copied, so a null name, notes or
                        // duration in the job overwrites the training's value.
                        this.mTraining.difficulty = this.mDifficulty;
                        this.mTraining.location = this.mLocation;
                        this.mTraining.energy = this.mTrainingEnergy;
                        this.mTraining.duration = this.mDuration;
                        this.mTraining.name = this.mName;
                        this.mTraining.description = this.mNotes;
                        break;
                    case UPDATE_TRAINING_NAME:
                        // The new name is applied at once and mirrored into the data holder's
                        // current name when the ids match.
                        this.mTraining.name = this.mName;
                        if (StringUtils.equals(this.mTraining.getId(), MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
                            MyApplication.getInstance().getDataHolder().setCurrentTrainingName(this.mName);
                        }
                        EventBus.getDefault().post(new UpdateTrainingEvent(true, this.mWaitUpdateTrainingServerAnswer, this.mTraining, true, false, false, this.mToCompleteScore));
                        break;
                    case QUIT_TRAINING:
                        // Only an IN_PROGRESS training sends QuitTrainingEvent to the timers
                        // service. Any other state is ignored.
                        if (this.mTraining.state == ContentState.IN_PROGRESS) {
                            EventBus.getDefault().post(new TrainingTimersService.QuitTrainingEvent(this.mTraining.getId()));
                            break;
                        }
                        break;
                    case DELETE_CANCEL_PROGRAM:
                        // Clears the current training only when it is in progress and its program
                        // id equals the job's.
                        Training training = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining();
                        if (training != null && training.state == ContentState.IN_PROGRESS && training.getProgramId() == this.mProgramId) {
                            clearCurrentTraining();
                        }
                        break;
                    case REFRESH_EXERCISE_RECORDS:
                        // In each part, the first exercise with a matching id gets fresh copies of
                        // the given records, so later edits to mExerciseRecords do not reach the
                        // parts. Parts without exercises are skipped.
                        if (this.mTrainingPartsList != null) {
                            Iterator it4 = this.mTrainingPartsList.iterator();
                            while (it4.hasNext()) {
                                part = (TrainingPart) it4.next();
                                if (part.getExercises() != null) {
                                    Iterator it5 = part.getExercises().iterator();
                                    while (it5.hasNext()) {
                                        ExercisePreview exercisePreview = (ExercisePreview) it5.next();
                                        if (exercisePreview.id == this.mExerciseId) {
                                            exercisePreview.records = new ArrayList();
                                            Iterator it6 = this.mExerciseRecords.iterator();
                                            while (it6.hasNext()) {
                                                exercisePreview.records.add(new ExerciseValue((ExerciseValue) it6.next()));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            // Only the first IN_PROGRESS part is refreshed and announced. With
                            // none in progress, nothing is posted.
                            Iterator it7 = this.mTrainingPartsList.iterator();
                            while (it7.hasNext()) {
                                part = (TrainingPart) it7.next();
                                if (part.state == ContentState.IN_PROGRESS) {
                                    refreshTrainingPartExercisesRecords(part.getId(), this.mTrainingPartsList, part,
                                            this.mIsEditMode, this.mIsForceEditMode);
                                    EventBus.getDefault().post(new TrainingPartRecordsUpdatedEvent(this.mTrainingId, part.getId()));
                                    break;
                                }
                            }
                        }
                        break;
                    case UPDATE_PARTS_REST_TIME:
                        if (this.mTrainingPartsList != null) {
                            Iterator it3 = this.mTrainingPartsList.iterator();
                            boolean hasChanged = false;
                            while (it3.hasNext()) {
                                part = (TrainingPart) it3.next();
                                if (part instanceof TrainingPartBodybuilding && (this.mIsForceEditMode || part.state == ContentState.TODO || part.state == ContentState.IN_PROGRESS)) {
                                    ((TrainingPartBodybuilding) part).restTime = this.mRestTime;
                                    ((TrainingPartBodybuilding) part).restTimerRemainingDuration = this.mRestTime;
                                    hasChanged = true;
                                }
                            }
                            if (hasChanged) {
                                EventBus.getDefault().post(new UpdateTrainingPartRestTimerEvent(this.mTrainingId));
                            }
                        }
                        break;
                    default:
                }
            }
        } catch (Exception e) {
            // Logs the error, reports it through the crash utility and announces it, without
            // changing the action.
            LogUtils.LOGE(TAG, "Training critical error #" + this.mTrainingId, e);
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Reconciles freshly fetched parts with the locally tracked in-progress training and restarts
     * the timers service. It acts only on the logged user's own trainings. It returns false only
     * when an unknown in-progress training has an unusable start time, which the caller reports as
     * corrupted.
     */
    private boolean restoreCurrentTrainingContext(Training training, TrainingPartsList partsList) {
        if (training.getUserId() == User.getLoggedUser().id) {
            // First case: the server's training is the current one and still IN_PROGRESS, so the
            // saved state is merged in.
            if (StringUtils.equals(training.getId(), MyApplication.getInstance().getDataHolder().getCurrentTrainingId()) &&
                    training.state == ContentState.IN_PROGRESS) {
                LogUtils.LOGD(TAG, "This training is in progress and is known into database #" + training.getId());
                // rebuild training parts
                TrainingSetContentTimerContext trainingSetContentTimerContextTemp = consolidateTraining(training, partsList);
                // A null context means there were no saved parts, a mismatch, or no running timer.
                // Then the cross-training or plain training timer is started instead.
                if (trainingSetContentTimerContextTemp != null) {
                    // A running rest content restarts with its seconds left, taking the end time
                    // minus now with integer division before rounding. Started at 1,000,000 ms
                    // with "30" and now at 1,012,400, it gives 17,600 / 1000 = 17.
                    if (trainingSetContentTimerContextTemp.mTrainingSetContentTimer instanceof TrainingSetContentRest) {
                        DateTime now = DateTime.now();
                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(), training.getId(),
                                        trainingSetContentTimerContextTemp.mTrainingPart.getId(),
                                        Long.toString(((TrainingSetContentRest)
                                                trainingSetContentTimerContextTemp.mTrainingSetContentTimer)
                                                .id),
                                        Long.toString(Math.round(((((TrainingSetContentRest)
                                                trainingSetContentTimerContextTemp.mTrainingSetContentTimer)
                                                .startedAt +
                                                (HelpUtils.toLong(((TrainingSetContentRest)
                                                        trainingSetContentTimerContextTemp
                                                                .mTrainingSetContentTimer)
                                                        .remainingDuration) *
                                                        1000)) -
                                                now.getMillis()) /
                                                1000)),
                                        0L,
                                        true,
                                        null)));
                    } else if (trainingSetContentTimerContextTemp.mTrainingSetContentTimer instanceof TrainingSetContentDuration) {
                        // A running cardio duration passes its remaining time and its own start.
                        // The label is the linked exercise's name, or the cardio string when no
                        // exercise is found.
                        ExercisePreview linkedExercise2;
                        if (trainingSetContentTimerContextTemp.mTrainingPart != null) {
                            linkedExercise2 = getLinkedExercise(trainingSetContentTimerContextTemp.mTrainingPart,
                                    ((TrainingSetContentDuration) trainingSetContentTimerContextTemp
                                            .mTrainingSetContentTimer).exerciseId);
                        } else {
                            linkedExercise2 = null;
                        }
                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(), training.getId(),
                                        trainingSetContentTimerContextTemp.mTrainingPart.getId(),
                                        Long.toString(((TrainingSetContentDuration)
                                                trainingSetContentTimerContextTemp.mTrainingSetContentTimer)
                                                .id),
                                        StringUtils.getValueWithoutSuggestion(
                                                ((TrainingSetContentDuration) trainingSetContentTimerContextTemp
                                                        .mTrainingSetContentTimer)
                                                        .getRemainingTime()),
                                        ((TrainingSetContentDuration) trainingSetContentTimerContextTemp
                                                .mTrainingSetContentTimer)
                                                .startedAt,
                                        false,
                                        linkedExercise2 != null ?
                                                linkedExercise2.name :
                                                MyApplication.getInstance().getString(R.string.cardio))));
                    } else if (trainingSetContentTimerContextTemp.mTrainingPart != null) {
                        // Reached for a part-only context, meaning a bodybuilding part rest timer.
                        // Seconds left = end time (restTimerStartedAt + remaining × 1000) minus
                        // now, divided by 1000.0 and rounded. Parts of any other kind pass
                        // 0.
                        long restTimerCurrentDuration;
                        DateTime now2 = DateTime.now();
                        if (trainingSetContentTimerContextTemp.mTrainingPart instanceof
                                TrainingPartBodybuilding) {
                            restTimerCurrentDuration = Math.round(((((TrainingPartBodybuilding)
                                    trainingSetContentTimerContextTemp.mTrainingPart)
                                    .restTimerStartedAt +
                                    (HelpUtils.toLong(((TrainingPartBodybuilding)
                                            trainingSetContentTimerContextTemp.mTrainingPart)
                                            .restTimerRemainingDuration) *
                                            1000L)) -
                                    now2.getMillis()) /
                                    1000.0);
                        } else {
                            restTimerCurrentDuration = 0;
                        }
                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(), training.getId(),
                                        trainingSetContentTimerContextTemp.mTrainingPart.getId(),
                                        null,
                                        Long.toString(restTimerCurrentDuration), 0L,
                                        true,
                                        null)));
                    }
                } else if (!training.isLive()) {
                    // Live sessions get no timer here. Otherwise an in-progress cross-training
                    // part takes precedence over the plain training timer.
                    if (!startTrainingTimersServiceFromTrainingPartCrossTraining(training,
                            MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(),
                            partsList)) {
                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(),
                                        training.getId())));
                    }
                }
            } else if (TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getCurrentTrainingId()) &&
                    training.state == ContentState.IN_PROGRESS) {
                LogUtils.LOGW(TAG, "This training is in progress but is unknown into database #" + training.getId());
                if (!checkStartedAtValidity(training.startedAt)) {
                    return false;
                }
                MyApplication.getInstance().getDataHolder().setCurrentTrainingNotificationDisabled(
                        training.isLive());
                MyApplication.getInstance().getDataHolder().setCurrentTrainingId(training.getId());
                MyApplication.getInstance().getDataHolder().setCurrentTrainingSourceId(training.source != null ?
                        training.source.id : -1);
                MyApplication.getInstance().getDataHolder().setCurrentTrainingName(training.getName());
                MyApplication.getInstance().getDataHolder().setCurrentTrainingStartedAt(training.startedAt.getMillis());
                // A cross-training part in progress starts its own timer. Without one, a live
                // session starts no service.
                if (!startTrainingTimersServiceFromTrainingPartCrossTraining(training, training.startedAt.getMillis(),
                        partsList)) {
                    if (!training.isLive()) {
                        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                                TrainingTimersService.createBundle(training.startedAt.getMillis(), training.getId())));
                    }
                }
                // Saves the parts now that the holder names this training, so a later
                // consolidateTraining finds them in DaoTraining.
                updateTrainingPartsIntoDatabase();
            } else if (StringUtils.equals(training.getId(), MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
                // Third case: the current training is reported by the server as canceled or
                // finished, so it is cleared locally.
                if (training.state == ContentState.CANCELED || training.state == ContentState.FINISHED) {
                    LogUtils.LOGW(TAG, "This training is not in progress but is known in progress from App, " + "so clean and clear its context #" + training.getId());
                    clearCurrentTraining();
                }
            }
        }
        // Also true for other users' trainings, which are left untouched.
        return true;
    }

    /**
     * Starts the timers service for the first IN_PROGRESS cross-training part, using that part's
     * own start time, which must be non-null. It returns false when the training is not in
     * progress, has no parts, or has no such part.
     */
    private boolean startTrainingTimersServiceFromTrainingPartCrossTraining(Training training,
            long startedAt, TrainingPartsList partsList) {
        if (training.state == ContentState.IN_PROGRESS && partsList != null && partsList.size() > 0) {
            for (TrainingPart currentTrainingPart : partsList) {
                if (currentTrainingPart instanceof TrainingPartCrossTraining
                        && currentTrainingPart.state == ContentState.IN_PROGRESS) {
                    startTrainingTimersServiceFromTrainingPartCrossTraining(training.getId(), startedAt,
                            currentTrainingPart, currentTrainingPart.startedAt.getMillis());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the timers-service bundle for one cross-training part. WOD parts with a timer pass
     * their timer settings and no countdown. Other parts keep the countdown and shift the part
     * start by 5,000 ms to match the five-second countdown; the shift changes only this local
     * value.
     */
    private void startTrainingTimersServiceFromTrainingPartCrossTraining(String trainingId, long startedAt,
            TrainingPart trainingPart, long startedAtTrainingPart) {
        // a 5 seconds countdown is shown when the part has just started
        String countdown = trainingPart.startedAt == null
                || DateTime.now().getMillis() - trainingPart.startedAt.getMillis() < 5000 ?
                Integer.toString(5) : null;
        // Countdown example: a part started 2,000 ms ago gets "5", and one started 8,000 ms ago
        // gets null. A null part start also yields "5".
        String trainingTimerDuration = null;
        WodTimerType wodTimerType = null;
        String wodTimerRestDuration = null;
        String wodTimerEveryDuration = null;
        int wodTimerRounds = 0;
        if (trainingPart instanceof TrainingPartWod && ((TrainingPartWod) trainingPart).hasTimer()) {
            TrainingPartWod trainingPartWod = (TrainingPartWod) trainingPart;
            countdown = null;
            wodTimerRestDuration = trainingPartWod.timer.rest;
            wodTimerEveryDuration = trainingPartWod.timer.every;
            wodTimerRounds = HelpUtils.toInt(trainingPartWod.timer.rounds);
            // The main duration depends on the timer type: TABATA uses work, FOR_TIME uses
            // timeCap, and any other type uses duration.
            trainingTimerDuration = trainingPartWod.timer.type == WodTimerType.TABATA
                    ? trainingPartWod.timer.work
                    : trainingPartWod.timer.type == WodTimerType.FOR_TIME ?
                    trainingPartWod.timer.timeCap
                    : trainingPartWod.timer.duration;
            wodTimerType = trainingPartWod.timer.type;
        } else {
            startedAtTrainingPart = startedAtTrainingPart + 5000;
        }
        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                TrainingTimersService.createBundle(startedAt, trainingId, trainingPart.getId(),
                        trainingPart.getId(), countdown,
                        trainingTimerDuration,
                        startedAtTrainingPart,
                        false,
                        wodTimerType,
                        wodTimerRestDuration,
                        wodTimerRounds,
                        wodTimerEveryDuration,
                        null)));
    }

    /**
     * True only for a non-null start strictly before now. A null start, a start equal to now or a
     * start in the future fails.
     */
    private boolean checkStartedAtValidity(DateTime startedAt) {
        return startedAt != null ? DateTime.now().getMillis() > startedAt.getMillis() : false;
    }

    /**
     * Merges the locally stored parts into the server's parts, matched by position, copying start
     * dates, can-be-finished flags, rest and cardio timer state, set types, record flags and WOD
     * rounds. It returns the last still-running timer found. It returns null when nothing is
     * stored, nothing is running, or the lists differ in part count, set count or set contents.
     */
    private TrainingSetContentTimerContext consolidateTraining(Training training, TrainingPartsList partsList) {
        TrainingSetContentTimerContext trainingSetContentTimerReference = null;
        TrainingPartsList partsListDb = DaoTraining.getTrainingParts(training.getId());
        LogUtils.LOGD(TAG, "Training parts consolidation start...");
        if (partsListDb != null) {
            // Position matching needs equal counts, so a mismatch abandons the merge before
            // anything is copied.
            if (partsListDb.size() != partsList.size()) {
                LogUtils.LOGE(TAG, "Training parts from database and training parts from server contain not the same parts number");
                return null;
            }
            int numPart = 0;
            int nbPart = partsListDb.size();
            while (numPart < nbPart) {
                TrainingPart trainingPartDb = partsListDb.get(numPart);
                TrainingPart trainingPartCurrent = partsList.get(numPart);
                int numSet;
                int nbSets;
                int nbElements;
                int i;
                // dates
                trainingPartCurrent.startedAt = trainingPartDb.startedAt != null ? trainingPartDb.startedAt
                        : trainingPartCurrent.startedAt;
                // The server's start is kept only when the stored one is null. Can-be-finished
                // always comes from storage.
                trainingPartCurrent.canBeFinished = trainingPartDb.canBeFinished;
                TrainingSet trainingSetDb;
                TrainingSet trainingSetCurrent;
                if (trainingPartCurrent instanceof TrainingPartBodybuilding) {
                    // restTimer
                    ((TrainingPartBodybuilding) trainingPartCurrent).restTimerState =
                            ((TrainingPartBodybuilding) trainingPartDb).restTimerState;
                    ((TrainingPartBodybuilding) trainingPartCurrent).restTimerStartedAt =
                            ((TrainingPartBodybuilding) trainingPartDb).restTimerStartedAt;
                    ((TrainingPartBodybuilding) trainingPartCurrent).restTimerRemainingDuration =
                            ((TrainingPartBodybuilding) trainingPartDb).restTimerRemainingDuration;
                    // A stored running part rest timer is checked against its end, startedAt plus
                    // remaining times 1000. At or past the end it is idled, otherwise it becomes
                    // the reference; a start of 1,000,000 with "45" ends at 1,045,000.
                    if (((TrainingPartBodybuilding) trainingPartCurrent).restTimerState == TimerState.IN_PROGRESS) {
                        LogUtils.LOGD(TAG, "A part rest timer has been consolidated for part #" + trainingPartCurrent.getId());
                        if (DateTime.now().getMillis() >= (((TrainingPartBodybuilding) trainingPartCurrent).restTimerStartedAt +
                                (HelpUtils.toLong(((TrainingPartBodybuilding) trainingPartCurrent).restTimerRemainingDuration) * 1000))) {
                            LogUtils.LOGD(TAG, "A part rest timer is elapsed, so force to iddle it for part #" + trainingPartCurrent.getId());
                            ((TrainingPartBodybuilding) trainingPartCurrent).restTimerState = TimerState.IDLE;
                        } else {
                            LogUtils.LOGD(TAG, "A part rest timer is always in progress, so save its reference for part #" + trainingPartCurrent.getId());
                            trainingSetContentTimerReference = new TrainingSetContentTimerContext(trainingPartCurrent);
                        }
                    }
                    // contents
                    if (((TrainingPartBodybuilding) trainingPartDb).sets != null ||
                            ((TrainingPartBodybuilding) trainingPartCurrent).sets != null) {
                        // Proceeds only when both parts have sets and the same number of them.
                        // Sets that are null on one side only, or a size difference, lead to the
                        // error branch.
                        if ((((TrainingPartBodybuilding) trainingPartDb).sets != null ||
                                ((TrainingPartBodybuilding) trainingPartCurrent).sets == null) &&
                                (((TrainingPartBodybuilding) trainingPartDb).sets == null ||
                                        ((TrainingPartBodybuilding) trainingPartCurrent).sets != null) &&
                                ((TrainingPartBodybuilding) trainingPartDb).sets.size()
                                        == ((TrainingPartBodybuilding) trainingPartCurrent).sets.size()) {
                            // default rest timer duration
                            ((TrainingPartBodybuilding) trainingPartCurrent).defaultRestTimer =
                                    ((TrainingPartBodybuilding) trainingPartDb).defaultRestTimer;
                            numSet = 0;
                            nbSets = ((TrainingPartBodybuilding) trainingPartDb).sets.size();
                            while (numSet < nbSets) {
                                trainingSetDb = ((TrainingPartBodybuilding) trainingPartDb).sets.get(numSet);
                                trainingSetCurrent = ((TrainingPartBodybuilding) trainingPartCurrent).sets.get(numSet);
                                // Sets whose contents are null on both sides are skipped. Contents
                                // null on one side only, or of different sizes, abandon the merge.
                                if (trainingSetDb.sets != null || trainingSetCurrent.sets != null) {
                                    if ((trainingSetDb.sets == null && trainingSetCurrent.sets != null) ||
                                            (trainingSetDb.sets != null && trainingSetCurrent.sets == null)) {
                                        LogUtils.LOGE(TAG, "Training parts from database and training parts from server have not the same sets content #" + trainingPartDb.getId());
                                        return null;
                                    }
                                    if (trainingSetDb.sets.size() != trainingSetCurrent.sets.size()) {
                                        LogUtils.LOGE(TAG, "Training parts from database and training parts from server have not the same sets size #" + trainingPartDb.getId());
                                        return null;
                                    }
                                    i = 0;
                                    nbElements = trainingSetCurrent.sets.size();
                                    while (i < nbElements) {
                                        TrainingSetContent trainingSetContentElementDb = trainingSetDb.sets.get(i);
                                        TrainingSetContent trainingSetContentElement = trainingSetCurrent.sets.get(i);
                                        // Contents are merged only when both sides have the same
                                        // content type at the same index. Differing types are left
                                        // as the server sent them.
                                        if ((trainingSetContentElementDb instanceof TrainingSetContentRest) && (trainingSetContentElement instanceof TrainingSetContentRest)) {
                                            TrainingSetContentRest restCurrent = (TrainingSetContentRest) trainingSetContentElement;
                                            TrainingSetContentRest restDb = (TrainingSetContentRest) trainingSetContentElementDb;
                                            // timer state
                                            restCurrent.timerState = restDb.timerState;
                                            // dates
                                            restCurrent.startedAt = restDb.startedAt;
                                            restCurrent.remainingDuration = restDb.remainingDuration;
                                            // An elapsed rest timer is idled, and a running one
                                            // becomes the reference. A later running timer
                                            // replaces any earlier reference.
                                            if (restDb.timerState == TimerState.IN_PROGRESS) {
                                                LogUtils.LOGD(TAG, "A rest timer has been consolidated for part #" + trainingPartDb.getId());
                                                if (DateTime.now().getMillis() >= (restDb.startedAt + (HelpUtils.toLong(restDb.remainingDuration) * 1000))) {
                                                    LogUtils.LOGD(TAG, "A rest timer is elapsed, so force to iddle it for part #" + trainingPartDb.getId());
                                                    restCurrent.timerState = TimerState.IDLE;
                                                } else {
                                                    LogUtils.LOGD(TAG, "A rest timer is always in progress, so save its reference for part #" + trainingPartDb.getId());
                                                    trainingSetContentTimerReference = new TrainingSetContentTimerContext(trainingPartCurrent, trainingSetContentElement);
                                                }
                                            }
                                        } else if ((trainingSetContentElementDb instanceof TrainingSetContentDuration) && (trainingSetContentElement instanceof TrainingSetContentDuration)) {
                                            LogUtils.LOGD(TAG, "A cardio timer has been consolidated for part #" + trainingPartDb.getId());
                                            TrainingSetContentDuration durationContent = (TrainingSetContentDuration) trainingSetContentElement;
                                            TrainingSetContentDuration durationContentDb = (TrainingSetContentDuration) trainingSetContentElementDb;
                                            // timer state
                                            durationContent.timerState = durationContentDb.timerState;
                                            // dates
                                            durationContent.startedAt = durationContentDb.startedAt;
                                            // Cardio timers are not checked against an end time.
                                            // Any stored IN_PROGRESS one becomes the reference.
                                            if (durationContentDb.timerState == TimerState.IN_PROGRESS) {
                                                LogUtils.LOGD(TAG, "A cardio timer is in progress, so save its reference for part #" + trainingPartDb.getId());
                                                trainingSetContentTimerReference = new TrainingSetContentTimerContext(trainingPartCurrent, trainingSetContentElement);
                                            }
                                        } else if ((trainingSetContentElementDb instanceof TrainingSetContentExercise) &&
                                                (trainingSetContentElement instanceof TrainingSetContentExercise)) {
                                            TrainingSetContentExercise exerciseContent = (TrainingSetContentExercise) trainingSetContentElement;
                                            // A set type from the server wins. The stored one
                                            // fills in only when the server left it null.
                                            if (exerciseContent.setType == null) {
                                                exerciseContent.setType = ((TrainingSetContentExercise) trainingSetContentElementDb).setType;
                                            }
                                        }
                                        // Record flags are carried over only for parts stored as
                                        // IN_PROGRESS.
                                        if (trainingSetContentElementDb instanceof TrainingSetContentExercise && trainingPartDb.state == ContentState.IN_PROGRESS) {
                                            LogUtils.LOGD(TAG, "An exercise has been consolidated for in progress part #" + trainingPartDb.getId());
                                            ((TrainingSetContentExercise) trainingSetContentElement).isRecord =
                                                    ((TrainingSetContentExercise) trainingSetContentElementDb).isRecord;
                                        }
                                        i++;
                                    }
                                }
                                numSet++;
                            }
                        } else {
                            LogUtils.LOGE(TAG, "Training parts from database and training parts from " +
                                    "server contain not the same sets number of parts #" +
                                    trainingPartDb.getId());
                            return null;
                        }
                    }
                } else if (trainingPartCurrent instanceof TrainingPartWod) {
                    ((TrainingPartWod) trainingPartCurrent).rounds = ((TrainingPartWod) trainingPartDb).rounds;
                }
                numPart++;
            }
            // save previous properties
            DaoTraining.setTrainingParts(training.getId(), partsListDb);
            LogUtils.LOGD(TAG, "Training parts consolidation process finished");
        }
        return trainingSetContentTimerReference;
    }

    /**
     * Recomputes each part's can-be-finished flag through the inherited helper, passing false as
     * its second argument. A null list is ignored.
     */
    private void refreshCanBeFinishedParts(TrainingPartsList trainingParts) {
        if (trainingParts != null) {
            for (TrainingPart currentTrainingPart : trainingParts) {
                updateTrainingPartCanBeFinished(currentTrainingPart, false);
            }
        }
    }

    /**
     * Copies exercise captions from the training's embedded part definitions into the fetched
     * bodybuilding parts. It is skipped when the training has no embedded parts, and exercises not
     * found are logged and keep their caption.
     */
    private void consolidateTrainingCaptions(Training training, TrainingPartsList partsList) {
        if (training.training != null && training.training.parts != null
                && training.training.parts.size() > 0) {
            Iterator it = partsList.iterator();
            while (it.hasNext()) {
                TrainingPart currentTrainingPart = (TrainingPart) it.next();
                if (currentTrainingPart instanceof TrainingPartBodybuilding) {
                    Iterator it2 = currentTrainingPart.getExercises().iterator();
                    while (it2.hasNext()) {
                        ExercisePreview exercise = (ExercisePreview) it2.next();
                        ExercisePreview exerciseReference = findExerciseInTraining(training, currentTrainingPart.getId(), exercise.id);
                        if (exerciseReference != null) {
                            exercise.caption = exerciseReference.caption;
                        } else {
                            LogUtils.LOGE(TAG, "Impossible to find exercise #" + exercise.id + " " +
                                    "in training part.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets each exercise content's notes-expanded flag from isNoteAvailable. The inputs are
     * whether the requested user is the logged one and whether the logged user is professional.
     */
    private void expandNotesByDefault(Training training, TrainingPartsList trainingParts, UserPreview user) {
        if (trainingParts != null && trainingParts.size() > 0) {
            boolean isUserProfile = user.id == User.getLoggedUser().id;
            Iterator it = trainingParts.iterator();
            while (it.hasNext()) {
                TrainingPart currentTrainingPart = (TrainingPart) it.next();
                if (currentTrainingPart instanceof TrainingPartBodybuilding
                        && ((TrainingPartBodybuilding) currentTrainingPart).sets != null) {
                    Iterator it2 = ((TrainingPartBodybuilding) currentTrainingPart).sets.iterator();
                    while (it2.hasNext()) {
                        TrainingSet set = (TrainingSet) it2.next();
                        if (set.sets != null) {
                            Iterator it3 = set.sets.iterator();
                            while (it3.hasNext()) {
                                TrainingSetContent setContent = (TrainingSetContent) it3.next();
                                if (setContent instanceof TrainingSetContentExercise) {
                                    TrainingSetContentExercise setContentExercise = (TrainingSetContentExercise) setContent;
                                    setContentExercise.isNotesExpand =
                                            ((TrainingSetContentExercise) setContent)
                                                    .isNoteAvailable(isUserProfile,
                                                            User.getLoggedUser()
                                                                    .isProfessional());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets every remaining duration to its full configured value: part rest time, rest content
     * duration, cardio time and suggested time. consolidateTraining later overwrites these with
     * stored running values for the current training, so this call must come first.
     */
    private void consolidateTrainingRemainingTimers(Training training, TrainingPartsList partsList) {
        if (training.training != null && training.training.parts != null) {
            Iterator it = partsList.iterator();
            while (it.hasNext()) {
                TrainingPart currentTrainingPart = (TrainingPart) it.next();
                if (currentTrainingPart instanceof TrainingPartBodybuilding) {
                    ((TrainingPartBodybuilding) currentTrainingPart).restTimerRemainingDuration =
                            ((TrainingPartBodybuilding) currentTrainingPart).restTime;
                    if (((TrainingPartBodybuilding) currentTrainingPart).sets != null) {
                        Iterator it2 = ((TrainingPartBodybuilding) currentTrainingPart).sets.iterator();
                        while (it2.hasNext()) {
                            TrainingSet set = (TrainingSet) it2.next();
                            if (set.sets != null) {
                                Iterator it3 = set.sets.iterator();
                                while (it3.hasNext()) {
                                    TrainingSetContent setContent = (TrainingSetContent) it3.next();
                                    if (setContent instanceof TrainingSetContentRest) {
                                        ((TrainingSetContentRest) setContent).remainingDuration =
                                                ((TrainingSetContentRest) setContent).duration;
                                    } else if (setContent instanceof TrainingSetContentDuration) {
                                        ((TrainingSetContentDuration) setContent).values.remainingTime =
                                                ((TrainingSetContentDuration) setContent).values.time;
                                        ((TrainingSetContentDuration) setContent).suggestedValues.remainingTime =
                                                ((TrainingSetContentDuration) setContent).suggestedValues.time;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search by part id, then exercise id, returning the first match or null.
     * training.training.parts must be non-null, which the caller checks.
     */
    private ExercisePreview findExerciseInTraining(Training training, String partId, long exerciseId) {
        for (TrainingPart trainingPartRef : training.training.parts) {
            if (partId.equals(trainingPartRef.getId()) && trainingPartRef.getExercises() != null) {
                Iterator it = trainingPartRef.getExercises().iterator();
                while (it.hasNext()) {
                    ExercisePreview exerciseRef = (ExercisePreview) it.next();
                    if (exerciseRef.id == exerciseId) {
                        return exerciseRef;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes the holder's parts to DaoTraining under the holder training's id, only while that
     * training is IN_PROGRESS. Otherwise it does nothing.
     */
    private void updateTrainingPartsIntoDatabase() {
        Training currentTraining = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining();
        if (currentTraining != null) {
            if (currentTraining.state == ContentState.IN_PROGRESS) {
                LogUtils.LOGD(TAG, "Update training parts into database #" + currentTraining.getId());
                DaoTraining.setTrainingParts(currentTraining.getId(), MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts());
            }
        }
    }

    /**
     * Network half of each action. Each REST callback posts its result event. Listener failures go
     * to the inherited treatFailedException, except for the favorite actions, which post a failure
     * event directly.
     */
    @Override
    protected void onRunTreatment() {
        if (!this.mIsCanceled) {
            switch (this.mAction) {
                case CLONE_TRAINING:
                case CLONE_ACTIVITY:
                    AddTrainingRequestParams activityParams = new AddTrainingRequestParams();
                    // A cloned activity goes out as a new item with a tempId and its type. A
                    // cloned training references its source by trainingId.
                    if (this.mAction == Action.CLONE_ACTIVITY) {
                        activityParams.tempId = this.mTrainingId;
                        activityParams.activityTypeId = this.mActivityTypeId;
                    } else {
                        activityParams.trainingId = this.mTrainingId;
                    }
                    activityParams.date = this.mTrainingDate;
                    activityParams.datetime = this.mTrainingDateTime;
                    activityParams.name = this.mName;
                    activityParams.duration = this.mDuration;
                    activityParams.distance = this.mDistance;
                    activityParams.isMeters = this.mIsMeters;
                    activityParams.energy = this.mEnergy;
                    activityParams.description = this.mNotes;
                    activityParams.steps = this.mSteps;
                    activityParams.state = this.mTrainingState;
                    // The answer is wrapped in a new Training. The activity flag is true only for
                    // CLONE_ACTIVITY.
                    getWebServicesModule().provideRestApiTraining().addTraining(new RestApiTraining.OnAddTrainingListener() {
                        @Override
                        public void onResult(TrainingPreview training) {
                            LogUtils.LOGD(TAG, "Successful to cloneTraining() #" + TrainingJob.this.mTrainingDate);
                            EventBus.getDefault().post(
                                    new AddTrainingEvent(
                                            TrainingJob.this.mUniqueId,
                                            new Training(training),
                                            TrainingJob.this.mTrainingDate,
                                            TrainingJob.this.mTrainingDateTime,
                                            TrainingJob.this.mTrainingState,
                                            TrainingJob.this.mAction == Action.CLONE_ACTIVITY));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to getTrainingsList() #" + TrainingJob.this.mTrainingDate + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, activityParams, getTimeStampRequest());
                    return;
                case ADD_ACTIVITY:
                case ADD_FREE_TRAINING:
                    AddTrainingRequestParams addParams = new AddTrainingRequestParams();
                    // New items always go out with the job's generated id as tempId.
                    addParams.tempId = this.mTrainingId;
                    addParams.activityTypeId = this.mActivityTypeId;
                    addParams.date = this.mTrainingDate;
                    addParams.datetime = this.mTrainingDateTime;
                    addParams.name = this.mName;
                    addParams.duration = this.mDuration;
                    addParams.distance = this.mDistance;
                    addParams.isMeters = this.mIsMeters;
                    addParams.energy = this.mEnergy;
                    addParams.description = this.mNotes;
                    addParams.steps = this.mSteps;
                    addParams.state = this.mTrainingState;
                    getWebServicesModule().provideRestApiTraining().addTraining(new RestApiTraining.OnAddTrainingListener() {
                        @Override
                        public void onResult(TrainingPreview training) {
                            LogUtils.LOGD(TAG, "Successful to cloneTraining() #" + TrainingJob.this.mTrainingDate);
                            EventBus.getDefault().post(
                                    new AddTrainingEvent(
                                            TrainingJob.this.mUniqueId,
                                            new Training(training),
                                            TrainingJob.this.mTrainingDate,
                                            TrainingJob.this.mTrainingDateTime,
                                            TrainingJob.this.mTrainingState,
                                            TrainingJob.this.mAction == Action.ADD_ACTIVITY));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to getTrainingsList() #" + TrainingJob.this.mTrainingDate + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, addParams, getTimeStampRequest());
                    return;
                case UPDATE_ACTIVITY:
                    // Sends the stored activity fields. The returned training is posted as coming
                    // from the server.
                    getWebServicesModule().provideRestApiTraining().setTraining(new RestApiTraining.OnSetTrainingListener() {
                        @Override
                        public void onResult(Training training) {
                            LogUtils.LOGD(TAG, "Successful to setTraining() #" + TrainingJob.this.mTrainingId);
                            EventBus.getDefault().post(
                                    new UpdateTrainingEvent(
                                            true,
                                            TrainingJob.this.mWaitUpdateTrainingServerAnswer,
                                            training,
                                            true,
                                            TrainingJob.this.mToCompleteScore));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to setTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    },
                            this.mTrainingId,
                            this.mTrainingState,
                            this.mDuration,
                            this.mName,
                            this.mTrainingDate,
                            this.mTrainingDateTime,
                            this.mDistance,
                            this.mIsMeters,
                            this.mEnergy,
                            this.mNotes,
                            this.mSteps,
                            this.mActivityTypeId,
                            getTimeStampRequest());
                    return;
                case DELETE_TRAINING:
                    getWebServicesModule().provideRestApiTraining().deleteTraining(new RestApiTraining.OnDeleteTrainingListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode result) {
                            LogUtils.LOGD(TAG,
                                    "Successful to deleteTraining() #" + TrainingJob.this.mTrainingId);
                            // A deleted training that was the current one also has its timers and
                            // stored parts cleared, before the event is posted.
                            if (StringUtils.equals(TrainingJob.this.mTrainingId,
                                    MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
                                TrainingJob.clearCurrentTraining();
                            }
                            EventBus.getDefault().post(
                                    new DeleteTrainingEvent(
                                            true,
                                            TrainingJob.this.mTrainingDayFragmentId,
                                            TrainingJob.this.mTrainingId,
                                            TrainingJob.this.mTrainingState,
                                            TrainingJob.this.mProgramId));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to deleteTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, this.mTrainingId);
                    return;
                case UPDATE_TRAINING_NAME:
                case UPDATE_TRAINING_NOTES:
                    // Name and notes share one call. A name job sends null notes and a notes job
                    // sends a null name, and the event flags tell which one changed.
                    getWebServicesModule().provideRestApiTraining().setTraining(new RestApiTraining.OnSetTrainingListener() {
                        @Override
                        public void onResult(Training training) {
                            LogUtils.LOGD(TAG, "Successful to setTraining() #" + TrainingJob.this.mTrainingId);
                            EventBus.getDefault().post(
                                    new UpdateTrainingEvent(
                                            true,
                                            TrainingJob.this.mWaitUpdateTrainingServerAnswer,
                                            training,
                                            TrainingJob.this.mAction == Action.UPDATE_TRAINING_NAME,
                                            TrainingJob.this.mAction == Action.UPDATE_TRAINING_NOTES,
                                            true,
                                            TrainingJob.this.mToCompleteScore));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to setTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, this.mTrainingId, this.mName, this.mNotes, getTimeStampRequest());
                    return;
                // mTrainingStartedAt is non-null only for a transition into IN_PROGRESS, and the
                // forced flag goes along with it.
                case UPDATE_TRAINING:
                    getWebServicesModule().provideRestApiTraining().setTraining(new RestApiTraining.OnSetTrainingListener() {
                        @Override
                        public void onResult(Training training) {
                            LogUtils.LOGD(TAG, "Successful to setTraining() #" + TrainingJob.this.mTrainingId);
                            // A normal update posts the server's training with the job's
                            // toCompleteScore. A forced cancel posts it with true for both the
                            // server flag and toCompleteScore.
                            if (!TrainingJob.this.mForcedCancelTraining) {
                                EventBus.getDefault().post(
                                        new UpdateTrainingEvent(
                                                true,
                                                TrainingJob.this.mWaitUpdateTrainingServerAnswer,
                                                training,
                                                true,
                                                TrainingJob.this.mToCompleteScore));
                            } else {
                                EventBus.getDefault().post(
                                        new UpdateTrainingEvent(
                                                true,
                                                TrainingJob.this.mWaitUpdateTrainingServerAnswer,
                                                training,
                                                TrainingJob.this.mForcedCancelTraining,
                                                true));
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to setTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    },
                            this.mTrainingId,
                            this.mTrainingState,
                            this.mDuration,
                            this.mDifficulty,
                            this.mLocation,
                            this.mIsFavorite,
                            this.mUpdateNextWorkouts,
                            this.mTrainingStartedAt,
                            this.mName,
                            this.mNotes,
                            this.mTrainingEnergy,
                            this.mTrainingDate,
                            this.mTrainingDateTime,
                            this.mForcedCancelTraining,
                            null,
                            getTimeStampRequest());
                    return;
                case GET_TRAINING:
                    // Requests the user's training with the last argument true, and posts the
                    // result as received.
                    getWebServicesModule().provideRestApiTraining().getTraining(new RestApiTraining.OnGetTrainingListener() {
                        @Override
                        public void onResult(Training training) {
                            LogUtils.LOGD(TAG, "Successful to getTraining() #" + TrainingJob.this.mTrainingId);
                            EventBus.getDefault().post(
                                    new GetTrainingEvent(
                                            true,
                                            TrainingJob.this.mTrainingId,
                                            training));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to getTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, this.mUser.id, this.mTrainingId, true);
                    return;
                case UPDATE_PARTS_REST_TIME:
                    getWebServicesModule()
                            .provideRestApiTraining()
                            .setTraining(new RestApiTraining.OnSetTrainingListener() {
                                @Override
                                public void onResult(Training training) {
                                    LogUtils.LOGD(TAG, "Successful to setTraining() #" + TrainingJob.this.mTrainingId);
                                }

                                @Override
                                public void onFailure(GenericException e) {
                                    LogUtils.LOGE(TAG, "Failed to setTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                                    treatFailedException(e);
                                }
                            }, this.mTrainingId, this.mRestTime, true, getTimeStampRequest());
                    return;
                case GET_WORKOUT_PARTS:
                    // The workout id is converted to a number with HelpUtils.toLong. A null answer
                    // becomes an empty list; otherwise build() runs before use.
                    getWebServicesModule().provideRestApiBrowse().getWorkoutPartsList(new RestApiBrowse.OnGetWorkoutPartsListener() {
                        @Override
                        public void onResult(WorkoutPartsList trainingParts) {
                            LogUtils.LOGD(TAG, "Successful to getWorkoutPartsList() #" + TrainingJob.this.mTrainingId);
                            if (trainingParts == null) {
                                trainingParts = new WorkoutPartsList();
                            } else {
                                trainingParts.build();
                            }
                            expandNotesByDefault(null, trainingParts, mUser);
                            EventBus.getDefault().post(
                                    new GetTrainingPartsEvent(
                                            true,
                                            TrainingJob.this.mTrainingId,
                                            trainingParts));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to getWorkoutPartsList() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, this.mUser.id, HelpUtils.toLong(this.mTrainingId));
                    break;
                case GET_TRAINING_PARTS:
                    getWebServicesModule().provideRestApiTraining().getTraining(new RestApiTraining.OnGetTrainingListener() {
                        @Override
                        public void onResult(final Training training) {
                            LogUtils.LOGD(TAG, "Successful to getTraining() #" + TrainingJob.this.mTrainingId);
                            // The training is stored in the holder before its parts arrive.
                            // restoreCurrentTrainingContext and updateTrainingPartsIntoDatabase
                            // read it from there.
                            MyApplication.getInstance().getDataHolder().getTrainingHolder().setTraining(training);
                            getWebServicesModule().provideRestApiTraining().getTrainingPartsList(new RestApiTraining.OnGetTrainingPartsListener() {
                                @Override
                                public void onResult(TrainingPartsList trainingParts) {
                                    LogUtils.LOGD(TAG, "Successful to getTrainingParts() #" + TrainingJob.this.mTrainingId);
                                    if (trainingParts == null) {
                                        trainingParts = new TrainingPartsList();
                                    } else {
                                        trainingParts.build();
                                    }
                                    // Order matters here. Remaining timers are reset to full
                                    // values before restoreCurrentTrainingContext merges stored
                                    // running values over them, and the holder gets the parts
                                    // before the restore may persist them.
                                    expandNotesByDefault(training, trainingParts, mUser);
                                    consolidateTrainingCaptions(training, trainingParts);
                                    consolidateTrainingRemainingTimers(training, trainingParts);
                                    refreshCanBeFinishedParts(trainingParts);
                                    MyApplication.getInstance().getDataHolder().getTrainingHolder().setTrainingParts(trainingParts);
                                    if (restoreCurrentTrainingContext(training, trainingParts)) {
                                        EventBus.getDefault().post(
                                                new GetTrainingPartsEvent(
                                                        true,
                                                        TrainingJob.this.mTrainingId,
                                                        trainingParts));
                                        return;
                                    }
                                    // A failed restore clears the holder's current training and
                                    // reports the parts as corrupted, with no list.
                                    MyApplication.getInstance().getDataHolder().clearCurrentTraining();
                                    EventBus.getDefault().post(
                                            new GetTrainingPartsEvent(
                                                    false,
                                                    TrainingJob.this.mTrainingId,
                                                    true));
                                }

                                @Override
                                public void onFailure(GenericException e) {
                                    LogUtils.LOGE(TAG, "Failed to getTrainingParts() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                                    treatFailedException(e);
                                }
                            }, mUser.id, TrainingJob.this.mTrainingId);
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LogUtils.LOGE(TAG, "Failed to getTraining() #" + TrainingJob.this.mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, this.mUser.id, this.mTrainingId, true);
                    return;
                case ADD_FAVORITE_TRAINING:
                    getWebServicesModule().provideRestApiTraining().addFavoriteTraining(new RestApiTraining.OnAddFavoriteTrainingListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode result) {
                            // An ERROR result code counts as failure, just like onFailure. Any
                            // other code is success.
                            if (result == RestApiBase.ResultCode.ERROR) {
                                EventBus.getDefault().post(new AddFavoriteEvent(
                                        TrainingJob.this.mTrainingId,
                                        false));
                            } else {
                                EventBus.getDefault().post(new AddFavoriteEvent(
                                        TrainingJob.this.mTrainingId,
                                        true));
                                LogUtils.LOGD(TAG, "Successful to addFavoriteTraining() #" + TrainingJob.this.mTrainingId);
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            EventBus.getDefault().post(new AddFavoriteEvent(
                                    TrainingJob.this.mTrainingId,
                                    false));
                            LogUtils.LOGE(TAG, "Failed to AddFavoriteEvent() #" + TrainingJob.this.mTrainingId + " "
                                    + e.toString(), e);
                        }
                    }, this.mUserId, this.mTrainingId);
                    return;
                case REMOVE_FAVORITE_TRAINING:
                    getWebServicesModule().provideRestApiTraining().removeFavoriteTraining(new RestApiTraining.OnRemoveFavoriteTrainingListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode result) {
                            if (result == RestApiBase.ResultCode.ERROR) {
                                EventBus.getDefault().post(new RemoveFavoriteEvent(
                                        TrainingJob.this.mTrainingId,
                                        false));
                            } else {
                                EventBus.getDefault().post(new RemoveFavoriteEvent(
                                        TrainingJob.this.mTrainingId,
                                        true));
                                LogUtils.LOGD(TAG, "Successful to removeFavoriteTraining() #" + TrainingJob.this.mTrainingId);
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            EventBus.getDefault().post(new RemoveFavoriteEvent(
                                    TrainingJob.this.mTrainingId,
                                    false));
                            LogUtils.LOGE(TAG, "Failed to removeFavoriteTraining() #" + TrainingJob.this.mTrainingId + " "
                                    + e.toString(), e);
                        }
                    }, this.mUserId, this.mTrainingId);
                    return;
                default:
            }
        }
    }

    /**
     * Identifies this job in cancel messages by its action.
     */
    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + this.mAction;
    }

    /**
     * Turns a failed request into the action's failure event. For most actions a 404 clears the
     * current training if it is this one and posts TrainingNotFoundEvent instead.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String responseString) {
        switch (this.mAction) {
            case UPDATE_PARTS_REST_TIME:
                // Other failures of a rest-time update post nothing. The local change already made
                // in onAdded stays.
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                }
                return;
            case CLONE_TRAINING:
            case ADD_ACTIVITY:
            case CLONE_ACTIVITY:
            case ADD_FREE_TRAINING:
                // An empty response text is replaced by the generic error string.
                EventBus.getDefault().post(new AddTrainingEvent(this.mUniqueId, statusCode,
                        TextUtils.isEmpty(responseString) ? getString(R.string.generic_error) : responseString));
                return;
            case UPDATE_TRAINING:
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                    return;
                }
                // A failed forced cancel posts no update event.
                if (!this.mForcedCancelTraining) {
                    EventBus.getDefault().post(new UpdateTrainingEvent(false,
                            this.mWaitUpdateTrainingServerAnswer, this.mTraining, true, this.mToCompleteScore));
                }
                return;
            case UPDATE_TRAINING_NAME:
            case UPDATE_TRAINING_NOTES:
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                    return;
                } else {
                    EventBus.getDefault().post(new UpdateTrainingEvent(false,
                            this.mWaitUpdateTrainingServerAnswer, this.mTraining,
                            this.mAction == Action.UPDATE_TRAINING_NAME,
                            this.mAction == Action.UPDATE_TRAINING_NOTES, true,
                            this.mToCompleteScore));
                    return;
                }
            case ADD_FAVORITE_TRAINING:
                EventBus.getDefault().post(new AddFavoriteEvent(
                        this.mTrainingId, false));
                LogUtils.LOGE(TAG, "Failed to addFavoriteTraining() #" + this.mTrainingId + " " + responseString);
                return;
            case REMOVE_FAVORITE_TRAINING:
                EventBus.getDefault().post(new RemoveFavoriteEvent(
                        this.mTrainingId, false));
                LogUtils.LOGE(TAG, "Failed to removeFavoriteTraining() #" + this.mTrainingId + " " + responseString);
                return;
            case GET_TRAINING_PARTS:
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                    return;
                } else {
                    // Uses the three-argument constructor with a null list, so mIsCorrupted stays
                    // false.
                    EventBus.getDefault().post(new GetTrainingPartsEvent(false, this.mTrainingId, null));
                    return;
                }
            case GET_WORKOUT_PARTS:
                EventBus.getDefault().post(new GetTrainingPartsEvent(false, this.mTrainingId, null));
                return;
            case UPDATE_ACTIVITY:
                if (statusCode == 404) {
                    // Unlike the other actions, a 404 here posts TrainingNotFoundEvent without
                    // clearing the current training.
                    EventBus.getDefault().post(new TrainingNotFoundEvent(-1L, this.mTrainingId, this.mForcedCancelTraining));
                    return;
                } else {
                    EventBus.getDefault().post(new UpdateTrainingEvent(false,
                            this.mWaitUpdateTrainingServerAnswer, this.mTraining, true, this.mToCompleteScore));
                    return;
                }
            case DELETE_TRAINING:
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                    return;
                } else {
                    EventBus.getDefault().post(new DeleteTrainingEvent(false, statusCode, TextUtils.isEmpty(responseString) ? getString(R.string.generic_error) : responseString, this.mTrainingDayFragmentId, this.mTrainingId, this.mTrainingState, this.mProgramId));
                    return;
                }
            case GET_TRAINING:
                if (statusCode == 404) {
                    tryToClearCurrentTraining();
                    return;
                } else if (statusCode == 403) {
                    EventBus.getDefault().post(new TrainingNotAccessibleEvent(this.mTrainingId, responseString));
                    return;
                } else {
                    EventBus.getDefault().post(new GetTrainingEvent(false, this.mTrainingId, null, statusCode, responseString));
                    return;
                }
            default:
        }
    }

    /**
     * Clears local current-training state only when the ids match, but always posts
     * TrainingNotFoundEvent, with -1 as its first argument.
     */
    private void tryToClearCurrentTraining() {
        if (StringUtils.equals(this.mTrainingId, MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
            clearCurrentTraining();
        }
        EventBus.getDefault().post(new TrainingNotFoundEvent(-1L, this.mTrainingId, this.mForcedCancelTraining));
    }

    /**
     * Points at the running timer found by consolidateTraining. It is part-only for a bodybuilding
     * part rest timer, and part plus content for a rest or cardio content timer.
     */
    private class TrainingSetContentTimerContext {
        private TrainingPart mTrainingPart;
        private TrainingSetContent mTrainingSetContentTimer;

        TrainingSetContentTimerContext(TrainingPart part) {
            this.mTrainingPart = part;
        }

        TrainingSetContentTimerContext(TrainingPart part, TrainingSetContent trainingSetContentTimer) {
            this.mTrainingSetContentTimer = trainingSetContentTimer;
            this.mTrainingPart = part;
        }
    }

}

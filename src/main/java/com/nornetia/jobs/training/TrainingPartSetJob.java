/*
 * Keeps the sets of a bodybuilding part, its running timers and the weight suggestions for an
 * exercise in step with what the user does during a training. Each factory fixes one Action and
 * fills only the fields that action reads. onAdded does every local step. Timer moves and
 * suggestions end there, while set changes also post an event, queue TrainingJob.updateDb and are
 * then sent by onRunTreatment. Events copy the job's ids when they are built, and onCancel posts
 * the set events again with a false flag.
 */
package com.nornetia.jobs.training;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.TimerState;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.training.RecordLatestPerfValue;
import com.nornetia.model.training.SuggestionValue;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentDuration;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * The sets of a bodybuilding part and their timers: add, delete or change sets, stop, forward or
 * replay the running rest or cardio timer, and the weights suggested from an exercise's records. Changes are
 * applied to the held training in onAdded, saved with TrainingJob.updateDb, then sent in
 * onRunTreatment; timer moves are local only.
 */
public class TrainingPartSetJob extends BaseTrainingJob {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartSetJob.class);

    /**
     * Suggestions always cover 1 to this many reps, and more when the requested reps are higher.
     */
    private static final int MAX_SUGGESTED_REPS = 12;

    private enum Action {
        NONE,
        STOP_TIMERS,
        MOVE_TIMER,
        SUGGEST_WEIGHT,
        SELECT_SUGGESTION_WEIGHT,
        ADD_SET,
        DELETE_SET,
        UPDATE_SET
    }

    /**
     * What an UPDATE_SET changed, which picks the event posted.
     */
    public enum SetValueType {
        NB_REPS,
        WEIGHT,
        CARDIO_TIMERS,
        ALL
    }

    /**
     * NONE is only the initial value; the constructor replaces it with the factory's action.
     */
    private Action mAction = Action.NONE;
    private String mTrainingPartId;
    /**
     * Id of the timer to move: a part id for a part's rest timer, or the id of a rest or cardio
     * content as a string.
     */
    private String mTimerId;
    /**
     * Signed shift in seconds: positive moves the timer ahead, negative moves it back.
     */
    private int mSeconds;
    /**
     * All parts of the training; the suggestion step searches them for the exercise when the job's
     * part lacks it.
     */
    private TrainingPartsList mTrainingParts;
    /**
     * Stays -1 unless set. ADD_SET sets it in onAdded to the appended position.
     */
    private int mTrainingSetPosition = -1;
    private long mExerciseId = -1L;
    /**
     * Requested reps as the screen shows them; the suggestion part is stripped before parsing.
     */
    private String mNbReps;
    private ArrayList<SuggestionValue> mSuggestions;
    private String mWeight;
    private TrainingSetContentExercise mContent;
    /**
     * Never null for UPDATE_SET, because a null type becomes ALL.
     */
    private SetValueType mSetValueType;

    //==============================================================================================
    // Factories
    //==============================================================================================

    /**
     * Stops the running rest or cardio timer of the training, if any.
     */
    public static TrainingPartSetJob stopTimers(String trainingId) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.STOP_TIMERS);
        // The timer and suggestion jobs mute the run step; onRunTreatment has no branch for their
        // actions.
        job.setMuteOnRunProcess(true);
        return job;
    }

    /**
     * Moves the running timer timerId ahead by seconds.
     */
    public static TrainingPartSetJob forwardTimer(String trainingId, String timerId, int seconds) {
        // forwardTimer and replayTimer build the same job; only the sign of seconds differs.
        return moveTimer(trainingId, timerId, seconds);
    }

    /**
     * Moves the running timer timerId back; seconds is negative.
     */
    public static TrainingPartSetJob replayTimer(String trainingId, String timerId, int seconds) {
        return moveTimer(trainingId, timerId, seconds);
    }

    private static TrainingPartSetJob moveTimer(String trainingId, String timerId, int seconds) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.MOVE_TIMER);
        job.mTimerId = timerId;
        job.mSeconds = seconds;
        job.setMuteOnRunProcess(true);
        return job;
    }

    /**
     * Weights suggested for the exercise at each number of reps; the one for nbReps is pointed out.
     */
    public static TrainingPartSetJob suggestWeight(String trainingId, TrainingPartsList trainingParts, TrainingPart part,
            int trainingSetPosition, long exerciseId, String nbReps) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.SUGGEST_WEIGHT);
        job.mTrainingParts = trainingParts;
        // Set directly, not through setPart, so suggestions read the part as given without looking
        // in the holder.
        job.mTrainingPart = part;
        job.mTrainingSetPosition = trainingSetPosition;
        job.mExerciseId = exerciseId;
        job.mNbReps = nbReps;
        job.setMuteOnRunProcess(true);
        return job;
    }

    /**
     * Selects in suggestions the one whose weight is the typed weight (in the user's unit).
     */
    public static TrainingPartSetJob selectSuggestionWeight(String trainingId, TrainingPartsList trainingParts,
            TrainingPart part, ArrayList<SuggestionValue> suggestions, String weight) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.SELECT_SUGGESTION_WEIGHT);
        job.mTrainingParts = trainingParts;
        job.mTrainingPart = part;
        job.mSuggestions = suggestions;
        job.mWeight = weight;
        job.setMuteOnRunProcess(true);
        return job;
    }

    /**
     * Adds a set at the end of the part, a copy of its last set without the values entered.
     */
    public static TrainingPartSetJob addSet(String trainingId, TrainingPart part) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.ADD_SET);
        // setPart takes the held copy, so the set is added to the part the screens show.
        job.setPart(part);
        return job;
    }

    public static TrainingPartSetJob deleteSet(String trainingId, TrainingPart part, int trainingSetPosition) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.DELETE_SET);
        job.setPart(part);
        job.mTrainingSetPosition = trainingSetPosition;
        return job;
    }

    /**
     * Sends the values the screen entered into content, an exercise of the set at
     * trainingSetPosition; type tells what changed.
     */
    public static TrainingPartSetJob updateSet(String trainingId, TrainingPart part, int trainingSetPosition,
            TrainingSetContentExercise content, SetValueType type) {
        TrainingPartSetJob job = new TrainingPartSetJob(trainingId, Action.UPDATE_SET);
        job.setPart(part);
        job.mTrainingSetPosition = trainingSetPosition;
        job.mContent = content;
        job.mExerciseId = content != null ? content.exerciseId : -1L;
        job.mSetValueType = type != null ? type : SetValueType.ALL;
        return job;
    }

    /**
     * Only the action is set here; the factories fill the rest after construction.
     */
    private TrainingPartSetJob(String trainingId, Action action) {
        super(trainingId);
        mAction = action;
    }

    /**
     * Works on the held copy of the part, so the runner sees the change.
     */
    private void setPart(TrainingPart part) {
        // Without a held part for the id, the given part is used as it is.
        mTrainingPartId = part != null ? part.getId() : null;
        TrainingPart heldPart = tryToGetTrainingPartFromHolder(mTrainingPartId);
        mTrainingPart = heldPart != null ? heldPart : part;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    /**
     * The record state of an exercise value after a set change.
     */
    public static class SetResult {
        /**
         * record and values come from the content when the event is built; values is the content's
         * own ExerciseValue object, not a copy.
         */
        public final boolean record;
        public final ExerciseValue values;

        SetResult(boolean record, ExerciseValue values) {
            this.record = record;
            this.values = values;
        }
    }

    public class AddTrainingPartSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mTrainingSetPosition;

        /**
         * The position is passed in rather than copied, because an add only learns it in onAdded.
         */
        AddTrainingPartSetEventJob(boolean isSuccessful, int trainingSetPosition) {
            super(isSuccessful);
            mTrainingId = TrainingPartSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartSetJob.this.mTrainingPartId;
            mTrainingSetPosition = trainingSetPosition;
        }
    }

    public class DeleteTrainingPartSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mTrainingSetPosition;

        DeleteTrainingPartSetEventJob(boolean isSuccessful, int trainingSetPosition) {
            super(isSuccessful);
            mTrainingId = TrainingPartSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartSetJob.this.mTrainingPartId;
            mTrainingSetPosition = trainingSetPosition;
        }
    }

    public class UpdateNbSetsTrainingPartSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mNbSets;

        UpdateNbSetsTrainingPartSetEventJob(boolean isSuccessful, int nbSets) {
            super(isSuccessful);
            mTrainingId = TrainingPartSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartSetJob.this.mTrainingPartId;
            mNbSets = nbSets;
        }
    }

    /**
     * Base of the events of a set change: which exercise of which set, and its record state.
     */
    public class UpdateTrainingPartSetEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final int mTrainingSetPosition;
        public final long mExerciseId;
        public final SetResult mResult;

        /**
         * Copies the position and exercise id of the updated set; mResult is null when the job had
         * no content.
         */
        UpdateTrainingPartSetEventJob(boolean isSuccessful, SetResult result) {
            super(isSuccessful);
            mTrainingId = TrainingPartSetJob.this.mTrainingId;
            mTrainingPartId = TrainingPartSetJob.this.mTrainingPartId;
            mTrainingSetPosition = TrainingPartSetJob.this.mTrainingSetPosition;
            mExerciseId = TrainingPartSetJob.this.mExerciseId;
            mResult = result;
        }
    }

    /**
     * The subclasses only tell the SetValueTypes apart. With EventBus's default event inheritance,
     * a subscriber to the base class receives them too.
     */
    public class UpdateNbRepsTrainingPartSetEventJob extends UpdateTrainingPartSetEventJob {
        UpdateNbRepsTrainingPartSetEventJob(boolean isSuccessful, SetResult result) {
            super(isSuccessful, result);
        }
    }

    public class UpdateWeightTrainingPartSetEventJob extends UpdateTrainingPartSetEventJob {
        UpdateWeightTrainingPartSetEventJob(boolean isSuccessful, SetResult result) {
            super(isSuccessful, result);
        }
    }

    public class UpdateCardioTimersTrainingPartSetEventJob extends UpdateTrainingPartSetEventJob {
        UpdateCardioTimersTrainingPartSetEventJob(boolean isSuccessful, SetResult result) {
            super(isSuccessful, result);
        }
    }

    /**
     * A set timer started (mIsStarted) or stopped.
     */
    public class UpdateTrainingPartSetTimerEventJob extends EventJob {
        public final String mTrainingId;
        public final String mTrainingPartId;
        public final boolean mIsStarted;

        /**
         * Always posted as a success. The caller gives the part id, which is null when no running
         * timer was found.
         */
        UpdateTrainingPartSetTimerEventJob(String trainingPartId, boolean isStarted) {
            super(true);
            mTrainingId = TrainingPartSetJob.this.mTrainingId;
            mTrainingPartId = trainingPartId;
            mIsStarted = isStarted;
        }
    }

    public class SuggestNbRepsWeightExerciseEventJob extends EventJob {
        public final long mExerciseId;
        public final ArrayList<SuggestionValue> mValues;
        /**
         * Row of the suggestion for the requested number of reps.
         */
        public final int mPosition;
        /**
         * Set instead of values when the server has nothing to suggest and says why.
         */
        public final String mSuggestionMessage;

        SuggestNbRepsWeightExerciseEventJob(boolean isSuccessful, ArrayList<SuggestionValue> values, int position,
                String suggestionMessage) {
            super(isSuccessful);
            mExerciseId = TrainingPartSetJob.this.mExerciseId;
            // Never null, so a subscriber can read the list without a check; it is empty when
            // there was nothing to suggest.
            mValues = values != null ? values : new ArrayList<SuggestionValue>();
            mPosition = position;
            mSuggestionMessage = suggestionMessage;
        }
    }

    public class SelectSuggestionWeightExerciseEventJob extends EventJob {
        public final int mPosition;

        /**
         * The position is 0 when nothing matched; isSuccessful tells that case apart from a match
         * on the first row.
         */
        SelectSuggestionWeightExerciseEventJob(boolean isSuccessful, int position) {
            super(isSuccessful);
            mPosition = position;
        }
    }

    //==============================================================================================
    // Local changes
    //==============================================================================================

    @Override
    public void onAdded() {
        // A job canceled by an earlier failure does nothing here.
        if (mIsCanceled) {
            return;
        }
        try {
            switch (mAction) {
                case STOP_TIMERS:
                    stopTimersNow();
                    break;
                case MOVE_TIMER:
                    moveTimerNow();
                    break;
                case SUGGEST_WEIGHT:
                    suggestWeights();
                    break;
                case SELECT_SUGGESTION_WEIGHT:
                    selectSuggestion();
                    break;
                case ADD_SET:
                    // The returned position is also stored in mTrainingSetPosition, so a later
                    // onCancel reports the same row.
                    int addedPosition = mTrainingSetPosition = addSetNow();
                    updateTrainingPartCanBeFinished(mTrainingPart, true);
                    EventBus.getDefault().post(new AddTrainingPartSetEventJob(true, addedPosition));
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                    break;
                case DELETE_SET:
                    // getSets casts to TrainingPartBodybuilding, so another part type, or a
                    // position outside the list, throws and reaches the catch.
                    getSets().remove(mTrainingSetPosition);
                    updateTrainingPartCanBeFinished(mTrainingPart, true);
                    EventBus.getDefault().post(new DeleteTrainingPartSetEventJob(true, mTrainingSetPosition));
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                    break;
                case UPDATE_SET:
                    // Runs before postUpdateSetEvent, so the SetResult is read after the records
                    // are refreshed.
                    refreshTrainingPartExercisesRecords(mTrainingPartId, MyApplication.getInstance().getDataHolder()
                            .getTrainingHolder().getTrainingParts(), mTrainingPart, false, false);
                    updateTrainingPartCanBeFinished(mTrainingPart, true);
                    postUpdateSetEvent(true);
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Training critical error #" + mTrainingId, e);
            mIsCanceled = true;
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Creates the list on first use so that add and remove never get null. The cast throws for a
     * part that is not bodybuilding.
     */
    private ArrayList<TrainingSet> getSets() {
        TrainingPartBodybuilding part = (TrainingPartBodybuilding) mTrainingPart;
        if (part.sets == null) {
            part.sets = new ArrayList<>();
        }
        return part.sets;
    }

    /**
     * Appends a copy of the last set whose values are left to enter and timers unstarted; returns its position.
     */
    private int addSetNow() {
        // Example: with three sets the new set goes at position 3. With no set yet, or a last set
        // with no contents, the new set is empty and is still appended.
        ArrayList<TrainingSet> sets = getSets();
        TrainingSet newSet = new TrainingSet();
        newSet.sets = new ArrayList<>();
        if (!sets.isEmpty() && sets.get(sets.size() - 1).sets != null) {
            Gson gson = GsonUtils.createGsonBuilder().create();
            for (TrainingSetContent content : sets.get(sets.size() - 1).sets) {
                // A copy through JSON keeps the content's own class and leaves the source untouched.
                TrainingSetContent copy = gson.fromJson(gson.toJson(content), content.getClass());
                // The entered values, the record flag and the timer state are reset; every other
                // field keeps the copied value.
                if (copy instanceof TrainingSetContentExercise) {
                    ((TrainingSetContentExercise) copy).values = new ExerciseValue();
                    ((TrainingSetContentExercise) copy).isRecord = false;
                    ((TrainingSetContentExercise) copy).timerState = TimerState.IDLE;
                    // A cardio content also loses its start time.
                    if (copy instanceof TrainingSetContentDuration) {
                        ((TrainingSetContentDuration) copy).startedAt = 0L;
                    }
                } else if (copy instanceof TrainingSetContentRest) {
                    ((TrainingSetContentRest) copy).timerState = TimerState.IDLE;
                    ((TrainingSetContentRest) copy).startedAt = 0L;
                    ((TrainingSetContentRest) copy).remainingDuration = ((TrainingSetContentRest) copy).duration;
                }
                // Rests are reset too: idle, no start time, and remaining time back to the full
                // duration. Any other content is copied unchanged.
                newSet.sets.add(copy);
            }
        }
        sets.add(newSet);
        return sets.size() - 1;
    }

    private void stopTimersNow() {
        // setTimersInProgress(-1L) returns where a timer was running, or null. The stop events go
        // to the timers service for both kinds, whichever one was running.
        TimerContext context = setTimersInProgress(-1L);
        EventBus.getDefault().post(new TrainingTimersService.StopRestTimerEvent(mTrainingId));
        EventBus.getDefault().post(new TrainingTimersService.StopCardioTimerEvent(mTrainingId));
        EventBus.getDefault().post(new UpdateTrainingPartSetTimerEventJob(
                context != null && context.mTrainingPart != null ? context.mTrainingPart.getId() : null, false));
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
    }

    /**
     * Shifts the start of the running timer named mTimerId; a timer with no time left stops.
     */
    private void moveTimerNow() {
        TrainingPartsList parts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
        // Nothing can be moved without held parts or a timer id.
        if (parts == null || TextUtils.isEmpty(mTimerId)) {
            return;
        }
        // The long literal keeps the multiplication in long. Subtracting the shift from the start
        // brings the end nearer. Example: a start 10 s ago with 60 s remaining and a forward of 30
        // moves the start to 40 s ago, leaving 20 s.
        long shift = mSeconds * 1000L;
        long now = DateTime.now().getMillis();
        // The first match ends the search, checked part by part. A part's own rest timer, matched
        // by part id, is checked before the rests and cardio contents of its sets.
        for (TrainingPart part : parts) {
            if (!(part instanceof TrainingPartBodybuilding)) {
                continue;
            }
            TrainingPartBodybuilding bodybuilding = (TrainingPartBodybuilding) part;
            if (bodybuilding.restTimerState == TimerState.IN_PROGRESS && mTimerId.equals(part.getId())) {
                bodybuilding.restTimerStartedAt -= shift;
                long left = secondsLeft(bodybuilding.restTimerStartedAt, bodybuilding.restTimerRemainingDuration, now);
                // Zero or less stops every timer through stopTimersNow instead of restarting this
                // one.
                if (left <= 0) {
                    stopTimersNow();
                } else {
                    // The part's rest timer is restarted with a null timer id and the seconds left
                    // as a string.
                    EventBus.getDefault().post(new TrainingTimersService.StartRestTimerEvent(null, Long.toString(left),
                            mTrainingId, part.getId()));
                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                }
                return;
            }
            if (bodybuilding.sets == null) {
                continue;
            }
            for (TrainingSet set : bodybuilding.sets) {
                if (set.sets == null) {
                    continue;
                }
                for (TrainingSetContent content : set.sets) {
                    // A set rest or cardio content is matched by its id printed as a string, and
                    // only while its timer is in progress; a stopped timer with the same id is
                    // passed over.
                    if (content instanceof TrainingSetContentRest
                            && ((TrainingSetContentRest) content).timerState == TimerState.IN_PROGRESS
                            && mTimerId.equals(Long.toString(((TrainingSetContentRest) content).id))) {
                        TrainingSetContentRest rest = (TrainingSetContentRest) content;
                        rest.startedAt -= shift;
                        long left = secondsLeft(rest.startedAt, rest.remainingDuration, now);
                        if (left <= 0) {
                            stopTimersNow();
                        } else {
                            // A set rest is restarted under its own id.
                            EventBus.getDefault().post(new TrainingTimersService.StartRestTimerEvent(mTimerId,
                                    Long.toString(left), mTrainingId, part.getId()));
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        }
                        return;
                    } else if (content instanceof TrainingSetContentDuration
                            && ((TrainingSetContentDuration) content).timerState == TimerState.IN_PROGRESS
                            && mTimerId.equals(Long.toString(((TrainingSetContentDuration) content).id))) {
                        TrainingSetContentDuration duration = (TrainingSetContentDuration) content;
                        // Cardio has no end check here; the service receives the new start and the
                        // remaining time.
                        duration.startedAt -= shift;
                        restartCardioTimer(part, duration);
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Integer division truncates toward zero: 500 ms left gives 0, so a timer less than one second
     * from its end counts as done.
     */
    private static long secondsLeft(long startedAt, String remainingDuration, long now) {
        return (startedAt + HelpUtils.toLong(remainingDuration) * 1000L - now) / 1000L;
    }

    /**
     * Hands the moved cardio timer to the timers service, as the training restore does.
     */
    private void restartCardioTimer(TrainingPart part, TrainingSetContentDuration duration) {
        // The cardio string is the label passed to the service when the exercise is not linked in
        // the part.
        ExercisePreview exercise = getLinkedExercise(part, duration.exerciseId);
        // The service is started with a new bundle rather than sent an event. ContextCompat uses
        // the foreground start where the platform requires it.
        ContextCompat.startForegroundService(MyApplication.getInstance(), TrainingTimersService.newInstance(
                TrainingTimersService.createBundle(MyApplication.getInstance().getDataHolder().getCurrentTrainingStartedAt(),
                        mTrainingId, part.getId(), Long.toString(duration.id),
                        StringUtils.getValueWithoutSuggestion(duration.getRemainingTime()), duration.startedAt, false,
                        exercise != null ? exercise.name : MyApplication.getInstance().getString(R.string.cardio))));
    }

    /**
     * Estimates from the exercise's records the weight it can be lifted with for 1 to
     * MAX_SUGGESTED_REPS reps (or the requested reps when more): the best record gives a one-rep
     * maximum (Epley: weight × (1 + reps / 30)), scaled back for each number of reps. A record made
     * at a number of reps is shown beside its estimation.
     */
    private void suggestWeights() {
        // Looks in the job's part first, then in each part of the training, and takes the first
        // part that links the exercise.
        ExercisePreview exercise = getLinkedExercise(mTrainingPart, mExerciseId);
        if (exercise == null && mTrainingParts != null) {
            // The same exercise may carry its records in another part of the training.
            for (TrainingPart part : mTrainingParts) {
                exercise = getLinkedExercise(part, mExerciseId);
                if (exercise != null) {
                    break;
                }
            }
        }
        ArrayList<ExerciseValue> records = exercise != null ? exercise.records : null;
        ArrayList<SuggestionValue> values = new ArrayList<>();
        // The requested reps decide which row is pointed at and can stretch the list past
        // MAX_SUGGESTED_REPS.
        int requestedReps = HelpUtils.toInt(StringUtils.getValueWithoutSuggestion(mNbReps));
        float oneRepMax = 0f;
        if (records != null) {
            for (ExerciseValue record : records) {
                float weight = HelpUtils.toFloat(record.weight);
                int reps = HelpUtils.toInt(record.nbReps);
                // Records without a positive weight and positive reps are ignored. Example: 100
                // for 5 reps gives 100 × (1 + 5/30) ≈ 116.67; the largest such product over all
                // records is kept.
                if (weight > 0f && reps > 0) {
                    oneRepMax = Math.max(oneRepMax, weight * (1f + reps / 30f));
                }
            }
        }
        int position = 0;
        // Without a usable record the list stays empty and the position stays 0.
        if (oneRepMax > 0f) {
            int maxReps = Math.max(MAX_SUGGESTED_REPS, requestedReps);
            for (int reps = 1; reps <= maxReps; reps++) {
                SuggestionValue suggestion = new SuggestionValue();
                suggestion.nbReps = Integer.toString(reps);
                // Rounded to the half kilo, the smallest plate step.
                float estimation = Math.round(oneRepMax / (1f + reps / 30f) * 2f) / 2f;
                // Continuing with 116.67: 1 rep gives 116.67 × 2 = 233.3, rounded to 233 and
                // halved to 116.5; 10 reps gives 87.5.
                suggestion.weight = Float.toString(estimation);
                // The first record at exactly this number of reps is shown beside the estimate and
                // flagged as a record when it reaches the estimate. For example, 100 at 5 reps
                // against an estimate of 100.0 gives isRecord true.
                for (ExerciseValue record : records) {
                    if (HelpUtils.toInt(record.nbReps) == reps && HelpUtils.toFloat(record.weight) > 0f) {
                        RecordLatestPerfValue latestPerf = new RecordLatestPerfValue();
                        latestPerf.nbReps = record.nbReps;
                        latestPerf.weight = record.weight;
                        suggestion.latestPerf = latestPerf;
                        suggestion.isRecord = HelpUtils.toFloat(record.weight) >= estimation;
                        break;
                    }
                }
                // Since the list always reaches any positive requested count, only a count of 0 or
                // less leaves the first row. Example: 15 requested gives 15 rows and points at row
                // 14.
                if (reps == requestedReps) {
                    position = values.size();
                }
                values.add(suggestion);
            }
        }
        // Posted as a success even when the list is empty.
        EventBus.getDefault().post(new SuggestNbRepsWeightExerciseEventJob(true, values, position, null));
    }

    private void selectSuggestion() {
        int position = -1;
        if (mSuggestions != null && !TextUtils.isEmpty(mWeight)) {
            // The typed weight is converted to kilograms and compared with the suggestion weights
            // as they stand.
            float typedKg = WeightUnits.toKg(mWeight, false);
            for (int i = 0, l = mSuggestions.size(); i < l; i++) {
                SuggestionValue suggestion = mSuggestions.get(i);
                // Only the first suggestion within 0.01 is selected. Every other suggestion,
                // including one selected earlier, is cleared.
                boolean isSelected = position == -1 && !TextUtils.isEmpty(suggestion.getWeight())
                        && Math.abs(HelpUtils.toFloat(suggestion.getWeight()) - typedKg) < 0.01f;
                suggestion.isSelected = isSelected;
                if (isSelected) {
                    position = i;
                }
            }
        }
        // The success flag says whether a suggestion matched; with no match the position is
        // reported as 0.
        EventBus.getDefault().post(new SelectSuggestionWeightExerciseEventJob(position != -1, Math.max(position, 0)));
    }

    /**
     * Picks the event class from mSetValueType. onCancel calls this again with false, so a
     * subscriber gets the same class for success and failure.
     */
    private void postUpdateSetEvent(boolean isSuccessful) {
        SetResult result = mContent != null ? new SetResult(mContent.isRecord, mContent.values) : null;
        switch (mSetValueType) {
            case NB_REPS:
                EventBus.getDefault().post(new UpdateNbRepsTrainingPartSetEventJob(isSuccessful, result));
                break;
            case WEIGHT:
                EventBus.getDefault().post(new UpdateWeightTrainingPartSetEventJob(isSuccessful, result));
                break;
            case CARDIO_TIMERS:
                EventBus.getDefault().post(new UpdateCardioTimersTrainingPartSetEventJob(isSuccessful, result));
                break;
            // ALL posts the base event itself.
            default:
                EventBus.getDefault().post(new UpdateTrainingPartSetEventJob(isSuccessful, result));
                break;
        }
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
            case ADD_SET:
                // Only the part is named; the set copied locally in onAdded is not sent.
                restApiTraining.addTrainingSet(new RestApiTraining.OnAddTrainingSetListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode r) {
                        LogUtils.LOGD(TAG, "addTrainingSet() answered " + r + " #" + mTrainingPartId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to addTrainingSet() #" + mTrainingPartId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, getTimeStampRequest());
                break;

            case DELETE_SET:
                // Sends the index the set had when onAdded removed it.
                deleteSetOnServer(mTrainingSetPosition);
                break;

            case UPDATE_SET:
                // A content without values sends an empty ExerciseValue, so each of its fields
                // goes as null.
                ExerciseValue values = mContent.values != null ? mContent.values : new ExerciseValue();
                // The weight stays as typed ("42,5") in the set and goes with a point, as a part's weight does.
                restApiTraining.setTrainingSet(new RestApiTraining.OnSetTrainingSetListener() {
                    @Override
                    public void onResult() {
                        LogUtils.LOGD(TAG, "Successful to setTrainingSet() #" + mTrainingPartId);
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LogUtils.LOGE(TAG, "Failed to setTrainingSet() #" + mTrainingPartId, e);
                        treatFailedException(e);
                    }
                }, mTrainingId, mTrainingPartId, mTrainingSetPosition, mExerciseId, values.nbReps, values.time,
                        values.distance, values.isMeters, values.energy, StringUtils.formatStringFloatToServer(values.weight), values.bandId, null,
                        mContent.setType, values.isUnilateral, values.delay, null, null, false, getTimeStampRequest());
                break;

            default:
                break;
        }
    }

    private void deleteSetOnServer(int setIndex) {
        getWebServicesModule().provideRestApiTraining().deleteTrainingSet(new RestApiTraining.OnDeleteTrainingSetListener() {
            @Override
            public void onResult(RestApiBase.ResultCode r) {
                LogUtils.LOGD(TAG, "deleteTrainingSet() answered " + r + " #" + mTrainingPartId);
            }

            @Override
            public void onFailure(GenericException e) {
                LogUtils.LOGE(TAG, "Failed to deleteTrainingSet() #" + mTrainingPartId, e);
                treatFailedException(e);
            }
        }, mTrainingId, mTrainingPartId, setIndex);
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " action=" + mAction + " #" + mTrainingId;
    }

    /**
     * The local change stays; the runner is told the server did not take it.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Timer and suggestion actions post nothing on cancel.
        switch (mAction) {
            case ADD_SET:
                EventBus.getDefault().post(new AddTrainingPartSetEventJob(false, mTrainingSetPosition));
                break;
            case DELETE_SET:
                EventBus.getDefault().post(new DeleteTrainingPartSetEventJob(false, mTrainingSetPosition));
                break;
            case UPDATE_SET:
                postUpdateSetEvent(false);
                break;
            default:
                break;
        }
    }
}

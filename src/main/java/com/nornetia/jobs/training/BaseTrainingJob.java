package com.nornetia.jobs.training;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimerState;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentDuration;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.birbit.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Parent of the jobs that change a training, its parts and their sets. The change is applied to
 * the training held in DataHolder's TrainingHolder in the constructor or onAdded, so the runner
 * shows it at once; onRunTreatment then tells the server. All training jobs share one group, so
 * the server gets the changes one at a time, in the order they were made.
 */
public abstract class BaseTrainingJob extends BaseJob {

    private static final String TAG = LogUtils.makeLogTag(BaseTrainingJob.class);

    private static final String GROUP = "training_jobs";
    private static final int PRIORITY = 1000;

    /**
     * The training the job works on; null for jobs that only touch the local copy.
     */
    protected String mTrainingId;

    /**
     * The part the job works on, for the jobs that work on one.
     */
    protected TrainingPart mTrainingPart;

    /**
     * Set when the job turns out to have nothing to do; onAdded and onRunTreatment then skip it.
     */
    protected boolean mIsCanceled;

    /**
     * Set when the local change is all there is: the server call is skipped.
     */
    private boolean mIsMuteOnRunProcess;

    /**
     * When the user made the change; sent with the request so the server can order them.
     */
    private final long mTimeStampRequest;

    /**
     * Posted when a training job met data it cannot work with; the training screens close and the
     * current training is cleared.
     */
    public class CrashTrainingEventJob extends EventJob {
        public CrashTrainingEventJob() {
            super(false);
        }
    }

    /**
     * Posted when a part's canBeFinished flag was computed again.
     */
    public class UpdateTrainingPartEventJob extends EventJob {
        public final String mTrainingId;
        public final TrainingPart mTrainingPart;

        UpdateTrainingPartEventJob(boolean isSuccessful, String trainingId, TrainingPart trainingPart) {
            super(isSuccessful);
            mTrainingId = trainingId;
            mTrainingPart = trainingPart;
        }
    }

    /**
     * Where a running timer was found: a part alone for a bodybuilding part's rest timer, a part
     * and a content for a set's rest or cardio timer. mTrainingPart is null when none was found.
     */
    protected static class TimerContext {
        public final TrainingPart mTrainingPart;
        public final TrainingSetContent mTrainingSetContent;

        TimerContext(TrainingPart trainingPart, TrainingSetContent trainingSetContent) {
            mTrainingPart = trainingPart;
            mTrainingSetContent = trainingSetContent;
        }
    }

    protected BaseTrainingJob(String trainingId) {
        this(trainingId, 0);
    }

    /**
     * delayInMs holds the server call back; the local change is not delayed.
     */
    protected BaseTrainingJob(String trainingId, int delayInMs) {
        super(new Params(PRIORITY).requireNetwork().groupBy(GROUP).addTags(GROUP)
                .delayInMs(delayInMs));
        mTrainingId = trainingId;
        mTimeStampRequest = DateTime.now().getMillis();
    }

    @Override
    public void onRun() throws Throwable {
        if (mIsMuteOnRunProcess) {
            LogUtils.LOGD(TAG, getOnCancelMessage() + ": nothing to send #" + mTrainingId);
            return;
        }
        super.onRun();
    }

    protected void setMuteOnRunProcess(boolean isMute) {
        mIsMuteOnRunProcess = isMute;
    }

    protected long getTimeStampRequest() {
        return mTimeStampRequest;
    }

    /**
     * Local id of a training or part the server does not know yet; the server answers with its own.
     */
    protected static String generateUniqueTrainingId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The held training when it is the one with this id, else null.
     */
    protected Training tryToGetTrainingFromHolder(String trainingId) {
        Training training = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining();
        if (training != null && trainingId != null && StringUtils.equals(training.getId(), trainingId)) {
            return training;
        }
        return null;
    }

    /**
     * The held training's part with this id, else null.
     */
    protected TrainingPart tryToGetTrainingPartFromHolder(String trainingPartId) {
        TrainingPartsList parts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
        if (parts != null && trainingPartId != null) {
            for (TrainingPart part : parts) {
                if (StringUtils.equals(part.getId(), trainingPartId)) {
                    return part;
                }
            }
        }
        return null;
    }

    /**
     * The part's exercise with this id, else null.
     */
    protected ExercisePreview getLinkedExercise(TrainingPart part, long exerciseId) {
        if (part != null && part.getExercises() != null) {
            for (ExercisePreview exercise : part.getExercises()) {
                if (exercise.id == exerciseId) {
                    return exercise;
                }
            }
        }
        return null;
    }

    /**
     * A WOD can be finished once its score is filled, a bodybuilding part once one of its sets is
     * done; the other parts always can. notify posts the result for the runner.
     */
    protected void updateTrainingPartCanBeFinished(TrainingPart part, boolean notify) {
        if (part == null) {
            return;
        }
        if (part instanceof TrainingPartWod) {
            part.canBeFinished = ((TrainingPartWod) part).isScoreFill();
        } else if (part instanceof TrainingPartBodybuilding) {
            boolean canBeFinished = false;
            ArrayList<TrainingSet> sets = ((TrainingPartBodybuilding) part).sets;
            if (sets != null) {
                for (TrainingSet set : sets) {
                    if (isTrainingPartSetFinished(part, set, false)) {
                        canBeFinished = true;
                        break;
                    }
                }
            }
            part.canBeFinished = canBeFinished;
        } else {
            part.canBeFinished = true;
        }
        if (notify) {
            EventBus.getDefault().post(new UpdateTrainingPartEventJob(true, mTrainingId, part));
        }
    }

    /**
     * A set is done when every exercise of it has a value entered (reps, weight, time, distance or
     * energy). With acceptSuggestedValues, a suggested value counts as entered.
     */
    protected boolean isTrainingPartSetFinished(TrainingPart part, TrainingSet set, boolean acceptSuggestedValues) {
        if (set == null || set.sets == null) {
            return false;
        }
        int exercisesCount = 0;
        for (TrainingSetContent content : set.sets) {
            if (content instanceof TrainingSetContentExercise) {
                exercisesCount++;
                if (!isContentFilled((TrainingSetContentExercise) content, acceptSuggestedValues)) {
                    return false;
                }
            }
        }
        return exercisesCount > 0;
    }

    /**
     * A set is unfilled when none of its exercises has a value entered.
     */
    protected boolean isTrainingPartSetUnfill(TrainingPart part, TrainingSet set) {
        if (set == null || set.sets == null) {
            return true;
        }
        for (TrainingSetContent content : set.sets) {
            if (content instanceof TrainingSetContentExercise
                    && isContentFilled((TrainingSetContentExercise) content, false)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isContentFilled(TrainingSetContentExercise content, boolean acceptSuggestedValues) {
        return isValueFilled(content.getNbReps(), acceptSuggestedValues)
                || isValueFilled(content.getWeight(), acceptSuggestedValues)
                || isValueFilled(content.getTime(), acceptSuggestedValues)
                || isValueFilled(content.getDistance(), acceptSuggestedValues)
                || isValueFilled(content.getEnergy(), acceptSuggestedValues);
    }

    private static boolean isValueFilled(String value, boolean acceptSuggestedValues) {
        String realValue = acceptSuggestedValues ? value : StringUtils.getValueWithoutSuggestion(value);
        return !TextUtils.isEmpty(realValue) && HelpUtils.toFloat(realValue) > 0f;
    }

    /**
     * Marks as record the exercise values of the part that beat the exercise's records: per
     * exercise, only the best value of the part is marked. Nothing is a record while the training
     * is only being edited.
     */
    protected void refreshTrainingPartExercisesRecords(String trainingPartId, TrainingPartsList parts, TrainingPart part,
            boolean isEditMode, boolean isForceEditMode) {
        if (part == null && parts != null) {
            for (TrainingPart item : parts) {
                if (StringUtils.equals(item.getId(), trainingPartId)) {
                    part = item;
                    break;
                }
            }
        }
        if (!(part instanceof TrainingPartBodybuilding) || ((TrainingPartBodybuilding) part).sets == null) {
            return;
        }
        boolean recordsAllowed = !isEditMode || isForceEditMode;
        HashMap<Long, TrainingSetContentExercise> bestByExercise = new HashMap<>();
        for (TrainingSet set : ((TrainingPartBodybuilding) part).sets) {
            if (set.sets == null) {
                continue;
            }
            for (TrainingSetContent content : set.sets) {
                if (!(content instanceof TrainingSetContentExercise)) {
                    continue;
                }
                TrainingSetContentExercise exerciseContent = (TrainingSetContentExercise) content;
                exerciseContent.isRecord = false;
                if (!recordsAllowed || !isContentFilled(exerciseContent, false)) {
                    continue;
                }
                ExercisePreview exercise = getLinkedExercise(part, exerciseContent.exerciseId);
                if (exercise == null || !beatsRecords(exerciseContent, exercise.records)) {
                    continue;
                }
                TrainingSetContentExercise best = bestByExercise.get(exerciseContent.exerciseId);
                if (best == null || compareValues(exerciseContent, best) > 0) {
                    bestByExercise.put(exerciseContent.exerciseId, exerciseContent);
                }
            }
        }
        for (TrainingSetContentExercise best : bestByExercise.values()) {
            best.isRecord = true;
        }
    }

    /**
     * A value beats the records when no record reached its weight with at least as many reps, or
     * for an exercise without weight, its reps, or its distance.
     */
    private static boolean beatsRecords(TrainingSetContentExercise content, ArrayList<ExerciseValue> records) {
        if (records == null || records.isEmpty()) {
            return true;
        }
        float weight = toFloat(content.getWeight());
        float reps = toFloat(content.getNbReps());
        float distance = DistanceUnits.toBaseUnit(StringUtils.getValueWithoutSuggestion(content.getDistance()),
                content.getDistanceIsMeters());
        for (ExerciseValue record : records) {
            if (weight > 0f) {
                if (HelpUtils.toFloat(record.weight) >= weight && HelpUtils.toFloat(record.nbReps) >= reps) {
                    return false;
                }
            } else if (reps > 0f) {
                if (HelpUtils.toFloat(record.nbReps) >= reps) {
                    return false;
                }
            } else if (distance > 0f) {
                if (DistanceUnits.toBaseUnit(record.distance, record.isMeters) >= distance) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int compareValues(TrainingSetContentExercise first, TrainingSetContentExercise second) {
        int result = Float.compare(toFloat(first.getWeight()), toFloat(second.getWeight()));
        if (result == 0) {
            result = Float.compare(toFloat(first.getNbReps()), toFloat(second.getNbReps()));
        }
        if (result == 0) {
            result = Float.compare(
                    DistanceUnits.toBaseUnit(StringUtils.getValueWithoutSuggestion(first.getDistance()),
                            first.getDistanceIsMeters()),
                    DistanceUnits.toBaseUnit(StringUtils.getValueWithoutSuggestion(second.getDistance()),
                            second.getDistanceIsMeters()));
        }
        return result;
    }

    private static float toFloat(String value) {
        return HelpUtils.toFloat(StringUtils.getValueWithoutSuggestion(value));
    }

    /**
     * Looks for the running timer in every part of the held training and sets it as
     * setTimersInProgress(part, ...) does. Null when no timer runs.
     */
    protected TimerContext setTimersInProgress(long startedAt) {
        TrainingPartsList parts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
        if (parts != null) {
            for (TrainingPart part : parts) {
                TimerContext context = setTimersInProgress(part, startedAt, 0);
                if (context.mTrainingPart != null) {
                    return context;
                }
            }
        }
        return null;
    }

    /**
     * Looks for a running timer in the part: its rest timer, or a set's rest or cardio timer. A
     * startedAt of -1 stops it (IDLE); any other value restarts it from that time. A positive
     * remainingDuration (seconds) replaces the time left. The result names the part only when a
     * timer was found in it.
     */
    protected TimerContext setTimersInProgress(TrainingPart part, long startedAt, int remainingDuration) {
        if (part instanceof TrainingPartBodybuilding) {
            TrainingPartBodybuilding bodybuilding = (TrainingPartBodybuilding) part;
            if (bodybuilding.restTimerState == TimerState.IN_PROGRESS) {
                bodybuilding.restTimerState = startedAt == -1L ? TimerState.IDLE : TimerState.IN_PROGRESS;
                if (startedAt != -1L) {
                    bodybuilding.restTimerStartedAt = startedAt;
                }
                if (remainingDuration > 0) {
                    bodybuilding.restTimerRemainingDuration = Integer.toString(remainingDuration);
                }
                return new TimerContext(part, null);
            }
            if (bodybuilding.sets != null) {
                for (TrainingSet set : bodybuilding.sets) {
                    if (set.sets == null) {
                        continue;
                    }
                    for (TrainingSetContent content : set.sets) {
                        if (content instanceof TrainingSetContentRest
                                && ((TrainingSetContentRest) content).timerState == TimerState.IN_PROGRESS) {
                            TrainingSetContentRest rest = (TrainingSetContentRest) content;
                            rest.timerState = startedAt == -1L ? TimerState.IDLE : TimerState.IN_PROGRESS;
                            if (startedAt != -1L) {
                                rest.startedAt = startedAt;
                            }
                            if (remainingDuration > 0) {
                                rest.remainingDuration = Integer.toString(remainingDuration);
                            }
                            return new TimerContext(part, content);
                        } else if (content instanceof TrainingSetContentDuration
                                && ((TrainingSetContentDuration) content).timerState == TimerState.IN_PROGRESS) {
                            TrainingSetContentDuration duration = (TrainingSetContentDuration) content;
                            duration.timerState = startedAt == -1L ? TimerState.IDLE : TimerState.IN_PROGRESS;
                            if (startedAt != -1L) {
                                duration.startedAt = startedAt;
                            }
                            if (remainingDuration > 0 && duration.values != null) {
                                duration.values.remainingTime = Integer.toString(remainingDuration);
                            }
                            return new TimerContext(part, content);
                        }
                    }
                }
            }
        }
        return new TimerContext(null, null);
    }
}

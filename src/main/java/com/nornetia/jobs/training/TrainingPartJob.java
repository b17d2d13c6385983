/*
 * Queues edits to a training's parts as background jobs: adding, deleting and reordering parts,
 * changing their state, name, description, level, score, score types, timer and rest time, and
 * copying a workout template into a part. Each static factory calls a private constructor that
 * sets mAction, stores the inputs and usually prebuilds a SetTrainingPartRequestParams. onAdded
 * then applies the change to the in-memory parts, posts the matching nested EventJob on EventBus
 * and usually queues TrainingJob.updateDb(). onRunTreatment sends the same change through
 * RestApiTraining. A constructor that throws turns the job into NONE and posts
 * CrashTrainingEventJob, and a set mIsCanceled makes both steps do nothing.
 */
package com.nornetia.jobs.training;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.TimerState;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.DropSet;
import com.nornetia.model.training.SetTrainingPartRequestParams;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartCoolDown;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartScore;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartStrength;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPartWarmup;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentDurationRepWeightBand;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplateWod;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.ui.adapter.ItemTrainingPartAdapter;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import static com.nornetia.model.ContentState.CANCELED;
import static com.nornetia.model.ContentState.FINISHED;
import static com.nornetia.model.ContentState.IN_PROGRESS;
import static com.nornetia.model.ContentState.TODO;
import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

/**
 * One job handles one part operation, and only the fields for its mAction are filled; the rest
 * keep their defaults. mTrainingId, mIsCanceled and helpers such as
 * tryToGetTrainingPartFromHolder, setTimersInProgress and treatFailedException are not declared
 * here and come from the base classes.
 */
public class TrainingPartJob extends BaseTrainingJob {

    private final static String TAG = LogUtils.makeLogTag(TrainingPartJob.class);

    /**
     * Chooses the branch in onAdded, onRunTreatment and onCancel. Each constructor sets it once,
     * and a constructor that throws resets it to NONE, which matches no case in either switch, so
     * the job posts no part event and calls no server.
     */
    private Action mAction;

    // ADD_PART
    private int mLastTrainingPartPosition;

    /**
     * The caller's parts list, changed in place. The delete and reorder constructors and the add
     * branch of onAdded lock on this list object while they change it.
     */
    private TrainingPartsList mTrainingParts;
    /**
     * Only echoed back in DeleteTrainingPartEventJob; the part itself is found and removed by id,
     * not by this index.
     */
    private int mTrainingPartPosition;
    /**
     * Passed on to the follow-up jobs and to refreshTrainingPartExercisesRecords so that they run
     * in the same mode.
     */
    private boolean mIsEditMode;
    /**
     * When set, a newly added part gets startedAt = now and is at once queued to move to FINISHED;
     * the flag is also passed on to follow-up jobs.
     */
    private boolean mIsForceEditMode;

    /**
     * Id sent with the server calls. Add jobs generate it in the constructor and store it on the
     * new part as tempId; the other actions copy it from the given part, while CLEAR_SCORE,
     * GET_PART_IN_PROGRESS, CHECK_ANOTHER_PART_IN_PROGRESS and CREATE_ITEMS_LIST_PART leave it
     * null.
     */
    private String mTrainingPartId;

    // CREATE_ITEMS_LIST_PART
    private ArrayList<ItemTrainingPartAdapter.ExerciseListItem> mItemsList;

    // UPDATE_PART
    private int mItemListPosition;
    /**
     * Target state for UPDATE_PART. It stays null for a rest-time update, which sends onAdded to
     * the rest-time branch, and also when the requested state equals the current one, in which
     * case the job is canceled.
     */
    private ContentState mTrainingPartState;
    /**
     * Set only on a move to IN_PROGRESS, so the request carries startedAt only for that move.
     */
    private DateTime mTrainingPartStartedAt;
    /**
     * Whole seconds since the part started, as a decimal string. It is computed only when the part
     * goes to FINISHED or CANCELED and is written to the part's duration in onAdded.
     */
    private String mTrainingPartDuration;
    /**
     * Rest time text from updateRestTime; it is null for state changes.
     */
    private String mRestTime;
    /**
     * Must be true for a WOD timer or go timer to start when the part becomes IN_PROGRESS.
     */
    private boolean mStartTimerAllowed;

    /**
     * The part being changed. The level, score, clear-score and state constructors replace it with
     * the holder's instance for the same id, so the changes made in onAdded land on that instance.
     */
    private TrainingPart mTrainingPart;

    // GET_PART_IN_PROGRESS
    private Training mTraining;

    /**
     * For new parts this holds the digits from getTrainingPartName; it can also hold a template's
     * name or the new name for UPDATE_NAME. The UPDATE_PART constructor never assigns it.
     */
    private String mName;
    /**
     * Body for setTrainingPart. Each constructor fills only the fields of its own action, and
     * every other field stays null.
     */
    private SetTrainingPartRequestParams mSetTrainingPartRequestParams;
    /**
     * Comes from a workout template or from updateDescription; onAdded writes it to the part.
     */
    private String mDescription;
    /**
     * Tips copied from the workout template into the request.
     */
    private String mTips;
    /**
     * Copied into the part by copyOf in onAdded for ADD_FROM_WORKOUT_TEMPLATE.
     */
    private WorkoutTemplate mWorkoutTemplate;

    // UPDATE_TIMER
    private TrainingPartTimer mPartTimer;

    // UPDATE_LEVEL
    private int mPartLevel;

    // UPDATE_DESCRIPTION
    private ArrayList<ExercisePreview> mExercisesList;

    // UPDATE_SCORE
    private String mVariationId;
    /**
     * Score inputs for UPDATE_SCORE. Distance, energy and weight are stored already passed through
     * StringUtils.formatStringFloatToServer, so the request and the local setters in onAdded get
     * the same converted strings.
     */
    private String mDuration;
    private String mRounds;
    private String mReps;
    private String mDistance;
    /**
     * A string flag, not a boolean; it goes unchanged into the request and into setScoreIsMeter.
     */
    private String mIsMeters;
    private String mEnergy;
    private String mWeight;
    private String mNotes;
    private String mVideoUrl;

    // REORDER_PARTS
    private boolean mIsUndoAction;

    // REORDER_PARTS
    private ArrayList<String> mTrainingPartsId;
    /**
     * Index the UI should select after the reorder; it is passed unchanged to
     * ReorderTrainingPartsEventJob.
     */
    private int mPartToSelectPostion;

    /**
     * Constructor for the five add actions. The id and default name are made here, so the part
     * built later in onAdded and the addTrainingPart request in onRunTreatment use the same
     * values.
     */
    private TrainingPartJob(String trainingId, TrainingPartsList trainingParts,
                            int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode, Action action) {
        super(trainingId);
        LOGD(TAG, ">> ADD PART: " + action);

        mAction = action;
        mIsForceEditMode = isForceEditMode;
        mLastTrainingPartPosition = lastTrainingPartPosition;

        mTrainingPartId = generateUniqueTrainingId();

        mTrainingParts = trainingParts;

        // Every new part sends this name to the server, but onAdded stores it locally only on
        // cross-training parts.
        mName = getTrainingPartName();

        mIsEditMode = isEditMode;
    }

    /**
     * Template constructor. The request links the part to the template by id and sends its name,
     * description and tips. The part's content is copied from the template later, in onAdded.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, WorkoutTemplate workoutTemplate, boolean isEditMode, boolean isForceEditMode) {
        super(trainingId);
        LOGD(TAG, ">> ADD FROM WORKOUT_BY_MUSCLES TEMPLATE ");

        mAction = Action.ADD_FROM_WORKOUT_TEMPLATE;
        mIsForceEditMode = isForceEditMode;
        mWorkoutTemplate = workoutTemplate;
        mTrainingPart = trainingPart;
        mTrainingPartId = trainingPart.getId();
        mIsEditMode = isEditMode;

        mName = mWorkoutTemplate.name;
        mDescription = mWorkoutTemplate.getDescription();
        mTips = mWorkoutTemplate.getTips();
        mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();
        mSetTrainingPartRequestParams.workoutTemplateId = Long.toString(mWorkoutTemplate.id);

        // A current variation id of -1 leaves defaultVariationId null. Templates that are not
        // WorkoutTemplateWod never set it.
        if (mWorkoutTemplate instanceof WorkoutTemplateWod) {
            long variationId = ((WorkoutTemplateWod) mWorkoutTemplate).getCurrentVariationId();
            if (variationId != -1) {
                mSetTrainingPartRequestParams.defaultVariationId = Long.toString(variationId);
            }
        }
    }

    /**
     * Shared by UPDATE_NAME and UPDATE_DESCRIPTION. For UPDATE_DESCRIPTION the name argument
     * carries the new description. exercisesList is null when called from updateName.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, String name, ArrayList<ExercisePreview> exercisesList, boolean isEditMode, boolean isForceEditMode, Action action) {
        super(trainingId);
        mAction = action;
        mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();

        mExercisesList = exercisesList;
        mIsForceEditMode = isForceEditMode;

        if (mAction == Action.UPDATE_NAME) {
            mName = name;
            mSetTrainingPartRequestParams.name = name;
        }

        if (mAction == Action.UPDATE_DESCRIPTION) {
            mDescription = name;
            mSetTrainingPartRequestParams.description = name;
        }
        // This constructor keeps the caller's part instance and does not look it up in the holder.
        mTrainingPart = trainingPart;
        mTrainingPartId = mTrainingPart.getId();

        mIsEditMode = isEditMode;
    }

    /**
     * Level constructor. color is kept as mPartLevel and turned into a variation id by
     * TrainingPartWod.getVariationId. A part that is not a TrainingPartWod makes the cast throw,
     * and the catch turns the job into NONE.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, int color, boolean isEditMode, boolean isForceEditMode) {
        super(trainingId);
        LOGD(TAG, ">> UPDATE LEVEL");
        try {
            mAction = Action.UPDATE_LEVEL;
            mIsForceEditMode = isForceEditMode;

            mPartLevel = color;
            mTrainingPart = trainingPart;
            mTrainingPartId = mTrainingPart.getId();

            mIsEditMode = isEditMode;

            // Uses the holder's instance with this id so that the score check and onAdded see the
            // current data; if the holder returns null, the caller's part is kept.
            TrainingPart tempTrainingPart = tryToGetTrainingPartFromHolder(mTrainingPart.getId());
            mTrainingPart = tempTrainingPart != null ? tempTrainingPart : mTrainingPart;

            // score already filled on a started part -> nothing sent to the server
            if (!((TrainingPartWod) mTrainingPart).isScoreFill() || mTrainingPart.state == TODO ||
                    mTrainingPart.state == IN_PROGRESS) {
                mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();
                mSetTrainingPartRequestParams.defaultVariationId = Long.toString(((TrainingPartWod) trainingPart).getVariationId(mPartLevel));
            } else {
                // No request is built in this case, so mSetTrainingPartRequestParams stays null,
                // while onAdded still changes the level locally.
                setMuteOnRunProcess(true);
            }
        } catch (Exception e) {
            // Any exception in the constructor drops the job to NONE, records it with
            // CrashlyticsUtils and posts CrashTrainingEventJob; onAdded and onRunTreatment then
            // find no matching case.
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * The part is changed here and not in onAdded. setScoreTypesValue runs first so that the
     * request reads the part's resulting scoreTypes; onAdded only posts the event and saves.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, int[] scoreTypes, boolean isEditMode, boolean isForceEditMode) {
        super(trainingId);
        LOGD(TAG, ">> UPDATE SCORE TYPES");
        try {
            mAction = Action.UPDATE_SCORE_TYPES;
            mIsForceEditMode = isForceEditMode;

            mTrainingPart = trainingPart;
            mTrainingPartId = mTrainingPart.getId();

            mIsEditMode = isEditMode;

            ((TrainingPartWod) mTrainingPart).setScoreTypesValue(scoreTypes);

            mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();
            mSetTrainingPartRequestParams.scoreTypes = ((TrainingPartWod) mTrainingPart).scoreTypes;
        } catch (Exception e) {
            // Same failure handling as the other constructors: the action becomes NONE and a crash
            // event is posted.
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Each timer field is copied into a new TrainingPartTimer for the request, so the request
     * holds its own object and not the caller's timer. The part's own timer is updated in onAdded.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, TrainingPartTimer timer, boolean isEditMode, boolean isForceEditMode) {
        super(trainingId);
        LOGD(TAG, ">> UPDATE TIMER");
        mAction = Action.UPDATE_TIMER;
        mIsForceEditMode = isForceEditMode;
        mPartTimer = timer;
        mTrainingPart = trainingPart;
        mTrainingPartId = mTrainingPart.getId();
        mIsEditMode = isEditMode;

        mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();
        mSetTrainingPartRequestParams.timer = new TrainingPartTimer();
        mSetTrainingPartRequestParams.timer.type = timer.type;
        mSetTrainingPartRequestParams.timer.work = timer.work;
        mSetTrainingPartRequestParams.timer.rest = timer.rest;
        mSetTrainingPartRequestParams.timer.duration = timer.duration;
        mSetTrainingPartRequestParams.timer.every = timer.every;
        mSetTrainingPartRequestParams.timer.timeCap = timer.timeCap;
        mSetTrainingPartRequestParams.timer.rounds = timer.rounds;
    }

    /**
     * Serves UPDATE_SCORE and UPDATE_SCORE_ROUNDS. For the rounds-only overload every value except
     * variationId and rounds is null, so the request score carries just those two. formattedScore
     * and createdAt are always sent as null.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, String variationId, String duration, String rounds, String reps, String distance, String isMeters, String energy,
                            String weight, String notes, String videoUrl, boolean isEditMode, boolean isForceEditMode, Action action) {
        super(trainingId);
        try {
            mAction = action;
            mIsForceEditMode = isForceEditMode;
            mDuration = duration;
            mRounds = rounds;
            mReps = reps;
            // formatStringFloatToServer converts these three inputs once, before they reach both
            // the request and the part.
            mDistance = StringUtils.formatStringFloatToServer(distance);
            mIsMeters = isMeters;
            mEnergy = StringUtils.formatStringFloatToServer(energy);
            mWeight = StringUtils.formatStringFloatToServer(weight);
            mNotes = notes;
            mVideoUrl = videoUrl;

            mTrainingPart = trainingPart;
            mVariationId = variationId;
            mTrainingPartId = mTrainingPart.getId();

            mIsEditMode = isEditMode;
            mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();
            mSetTrainingPartRequestParams.score = new TrainingPartScore();
            mSetTrainingPartRequestParams.score.variationId = mVariationId;
            mSetTrainingPartRequestParams.score.formattedScore = null;
            mSetTrainingPartRequestParams.score.time = mDuration;
            mSetTrainingPartRequestParams.score.rounds = mRounds;
            mSetTrainingPartRequestParams.score.reps = mReps;
            mSetTrainingPartRequestParams.score.distance = mDistance;
            mSetTrainingPartRequestParams.score.energy = mEnergy;
            mSetTrainingPartRequestParams.score.weight = mWeight;
            mSetTrainingPartRequestParams.score.isMeters = mIsMeters;
            mSetTrainingPartRequestParams.score.video = mVideoUrl;
            mSetTrainingPartRequestParams.score.notes = mNotes;
            mSetTrainingPartRequestParams.score.createdAt = null;
            // The same variation id goes into the score and into defaultVariationId.
            mSetTrainingPartRequestParams.defaultVariationId = variationId;

            // Uses the holder's instance when it has one, so the score setters in onAdded change
            // the shared part.
            final TrainingPart tempTrainingPart = tryToGetTrainingPartFromHolder(mTrainingPart.getId());
            mTrainingPart = tempTrainingPart != null ? tempTrainingPart : mTrainingPart;
            // Only the rounds-only update is muted; a full score update passes false.
            setMuteOnRunProcess(mAction == Action.UPDATE_SCORE_ROUNDS);
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Clear-score constructor. It builds no request and leaves mTrainingPartId null. CLEAR_SCORE
     * has no case in onRunTreatment, so clearing happens only locally, in onAdded.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, boolean isEditMode, boolean isForceEditMode) {
        super(trainingId);
        LOGD(TAG, ">> CLEAR SCORE");
        try {
            mAction = Action.CLEAR_SCORE;
            mIsForceEditMode = isForceEditMode;

            mTrainingPart = trainingPart;

            mIsEditMode = isEditMode;

            final TrainingPart tempTrainingPart = tryToGetTrainingPartFromHolder(mTrainingPart.getId());
            mTrainingPart = tempTrainingPart != null ? tempTrainingPart : mTrainingPart;
            setMuteOnRunProcess(true);
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Read-only query. It builds no request and saves nothing; the answer arrives as a
     * GetTrainingPartInProgressEventJob posted from onAdded.
     */
    private TrainingPartJob(String trainingId, Training training, TrainingPartsList trainingParts) {
        super(trainingId);
        LOGD(TAG, ">> GET PART IN PROGRESS");
        mAction = Action.GET_PART_IN_PROGRESS;
        mTraining = training;
        mTrainingParts = trainingParts;
    }

    /**
     * Inspects the parts list in onAdded and may queue new UPDATE_PART jobs. It makes no server
     * call of its own.
     */
    private TrainingPartJob(String trainingId, TrainingPartsList trainingParts, TrainingPart trainingPart, boolean isEditMode) {
        super(trainingId);
        LOGD(TAG, ">> CHECK ANOTHER PART IN PROGRESS");
        mAction = Action.CHECK_ANOTHER_PART_IN_PROGRESS;
        mIsEditMode = isEditMode;
        mTrainingParts = trainingParts;
        mTrainingPart = trainingPart;
    }

    /**
     * Serves updatePartState and updateRestTime; updateRestTime passes a null state, which skips
     * the whole state block.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, ContentState state,
                            int itemListPosition,
                            String restTime,
                            boolean isEditMode, boolean isForceEditMode,
                            boolean startTimerAllowed) {
        // The base constructor receives 2 * 60 = 120 only for a move to FINISHED, and 0 for every
        // other update.
        super(trainingId, state == FINISHED ? 2 * 60 : 0);
        LOGD(TAG, ">> UPDATE PART");
        try {
            mAction = Action.UPDATE_PART;

            mTrainingPart = trainingPart;
            // A null part gives a null id. With a non-null state, a null part throws at
            // trainingPart.state and ends in the catch.
            mTrainingPartId = trainingPart != null ? trainingPart.getId() : null;

            mIsEditMode = isEditMode;
            mIsForceEditMode = isForceEditMode;
            mRestTime = restTime;
            mItemListPosition = itemListPosition;
            mStartTimerAllowed = startTimerAllowed;
            mSetTrainingPartRequestParams = new SetTrainingPartRequestParams();

            if (trainingPart != null) {
                // The holder's instance replaces the part here without falling back to the
                // argument.
                mTrainingPart = tryToGetTrainingPartFromHolder(mTrainingPartId);
            }

            if (state != null) {
                // The requested state is compared with the caller's part. If they are equal,
                // mIsCanceled is set, and onAdded and onRunTreatment both skip the job.
                if (trainingPart.state != state) {
                    mTrainingPartState = state;

                    if (mTrainingPartState == FINISHED || mTrainingPartState == CANCELED) {
                        // Long division gives whole seconds. For example, 95,400 ms elapsed gives
                        // 95400 / 1000 = 95, so Math.round has nothing left to round and the
                        // string is "95".
                        mTrainingPartDuration = Long.toString(Math.round(((DateTime.now().getMillis() - mTrainingPart.startedAt.getMillis()) / 1000)));

                        if (mTrainingPart instanceof TrainingPartCrossTraining) {
                            // Cross-training parts lose 5 seconds, with a floor of zero: "95"
                            // becomes "90", and "3" becomes "0" rather than "-2".
                            mTrainingPartDuration = Long.toString(Math.max(0, HelpUtils.toLong(mTrainingPartDuration) - 5));
                            // For WODs scored by TIME or TIME_DESC, the trimmed duration also
                            // becomes the time score, set on the part and placed in the request.
                            if (mTrainingPart instanceof TrainingPartWod &&
                                    (((TrainingPartWod) mTrainingPart).hasScore(TrainingPartScoreType.TIME) || ((TrainingPartWod) mTrainingPart).hasScore(TrainingPartScoreType.TIME_DESC))) {
                                ((TrainingPartWod) mTrainingPart).setScoreTime(mTrainingPartDuration);
                                mSetTrainingPartRequestParams.score = new TrainingPartScore();
                                mSetTrainingPartRequestParams.score.time = mTrainingPartDuration;
                            }
                        }
                        // A finished bodybuilding part records the current epoch milliseconds as
                        // its rest timer start.
                        if (mTrainingPart instanceof TrainingPartBodybuilding && mTrainingPartState == FINISHED) {
                            ((TrainingPartBodybuilding) mTrainingPart).restTimerStartedAt = DateTime.now().getMillis();
                        }
                    } else if (mTrainingPartState == IN_PROGRESS) {
                        // The start instant is set on the part and sent to the server. A later
                        // move to FINISHED or CANCELED measures the elapsed time from this
                        // startedAt.
                        mTrainingPart.startedAt = DateTime.now();
                        mTrainingPartStartedAt = mTrainingPart.startedAt;
                    } else if (mTrainingPartState == TODO) {
                        mTrainingPart.startedAt = null;

                        if (mTrainingPart instanceof TrainingPartWod) {
                            ((TrainingPartWod) mTrainingPart).setScoreNbRounds(null);
                        }
                    }
                } else {
                    mIsCanceled = true;
                }
            }

            // The constructor leaves mName, mDescription and mTips unassigned, so those request
            // fields are null. Duration and startedAt are non-null only for the moves that set
            // them above, and partRestTime only for a rest-time update.
            mSetTrainingPartRequestParams.name = mName;
            mSetTrainingPartRequestParams.description = mDescription;
            mSetTrainingPartRequestParams.tips = mTips;
            mSetTrainingPartRequestParams.state = mTrainingPartState;
            mSetTrainingPartRequestParams.duration = mTrainingPartDuration;
            mSetTrainingPartRequestParams.startedAt = mTrainingPartStartedAt;
            mSetTrainingPartRequestParams.partRestTime = mRestTime;
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Delete constructor. The part leaves the shared list now, when the job is built, and under a
     * lock on the list; onAdded later only renumbers the parts and notifies.
     */
    private TrainingPartJob(String trainingId, TrainingPartsList parts, int trainingPartPosition, String trainingPartId) {
        super(trainingId);
        LOGD(TAG, ">> DELETE PART");
        try {
            mAction = Action.DELETE_PART;
            mTrainingParts = parts;
            mTrainingPartPosition = trainingPartPosition;
            mTrainingPartId = trainingPartId;

            /* atomic remove */
            synchronized (parts) {
                // Only the first part whose id matches is removed. If none matches, the list is
                // unchanged and mTrainingPart stays null.
                final int partCount = mTrainingParts.size();
                for (int i = 0; i < partCount; i++) {
                    if (mTrainingParts.get(i).getId().equals(trainingPartId)) {
                        mTrainingPart = mTrainingParts.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Reorder constructor; the base constructor receives 1000.
     */
    private TrainingPartJob(String trainingId, TrainingPartsList parts, ArrayList<Integer> previousPositions, int selectedPostion, boolean isUndoAction) {
        super(trainingId, 1000);
        LOGD(TAG, ">> REORDER PARTS");
        try {
            mAction = Action.REORDER_PARTS;
            mTrainingParts = parts;
            mIsUndoAction = isUndoAction;
            mPartToSelectPostion = selectedPostion;

            // previousPositions.get(i) is the current index of the part that should end up i-th.
            // Setting its position to i + 1 and then sorting applies the new order. For example,
            // [A, B, C] with [2, 0, 1] gives C=1, A=2, B=3 and sorts to [C, A, B]. Parts not
            // listed keep their old position values.
            synchronized (parts) {
                final int positionCount = previousPositions.size();
                for (int i = 0; i < positionCount; i++) {
                    parts.get(previousPositions.get(i)).position = i + 1;
                }

                // Sorts ascending by position. Collections.sort is stable, so parts with equal
                // positions keep their current relative order.
                Collections.sort(parts, (part1, part2) -> part1.position - part2.position);
            }

            // The ids are collected in the new order and form the body of reorderTrainingParts in
            // onRunTreatment.
            mTrainingPartsId = new ArrayList<>();
            for (int i = 0, l = parts.size(); i < l; i++) {
                mTrainingPartsId.add(parts.get(i).getId());
            }
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            this.mAction = Action.NONE;
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Local only: onAdded fills itemsList from the part. There is no server step and no database
     * save.
     */
    private TrainingPartJob(String trainingId, TrainingPart trainingPart, ArrayList<ItemTrainingPartAdapter.ExerciseListItem> itemsList) {
        super(trainingId);
        LOGD(TAG, ">> CREATE ITEMS LIST PART");
        mAction = Action.CREATE_ITEMS_LIST_PART;
        mTrainingPart = trainingPart;
        mItemsList = itemsList;
    }

    /**
     * Generic part. ADD_PART falls to the last branch in onAdded, which builds a
     * TrainingPartBodybuilding, and the server call sends a null part type.
     */
    public static TrainingPartJob addPart(String trainingId, TrainingPartsList parts, int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, parts, lastTrainingPartPosition, isEditMode, isForceEditMode, Action.ADD_PART);
    }

    /**
     * The warmup is inserted at index 0 and becomes the selection when the list already had parts.
     */
    public static TrainingPartJob addWarmupPart(String trainingId, TrainingPartsList parts, int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, parts, lastTrainingPartPosition, isEditMode, isForceEditMode, Action.ADD_WARMUP_PART);
    }

    /**
     * The cool-down is always appended at the end, with no selection index.
     */
    public static TrainingPartJob addCooldownPart(String trainingId, TrainingPartsList parts, int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, parts, lastTrainingPartPosition, isEditMode, isForceEditMode, Action.ADD_COOLDOWN_PART);
    }

    /**
     * A WOD, like strength and generic parts, is inserted before the last part when that last part
     * is a cool-down.
     */
    public static TrainingPartJob addWodPart(String trainingId, TrainingPartsList parts, int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, parts, lastTrainingPartPosition, isEditMode, isForceEditMode, Action.ADD_WOD_PART);
    }

    public static TrainingPartJob addStrengthPart(String trainingId, TrainingPartsList parts, int lastTrainingPartPosition, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, parts, lastTrainingPartPosition, isEditMode, isForceEditMode, Action.ADD_STRENGTH_PART);
    }

    /**
     * The removal from parts happens inside this call, not when the job runs.
     */
    public static TrainingPartJob deletePart(String trainingId, TrainingPartsList parts, int trainingPartPosition, String trainingPartId) {
        return new TrainingPartJob(trainingId, parts, trainingPartPosition, trainingPartId);
    }

    /**
     * color is the level value used to look up the WOD variation.
     */
    public static TrainingPartJob updateLevel(String trainingId, TrainingPart trainingPart, int color, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, color, isEditMode, isForceEditMode);
    }

    /**
     * Checks whether a part in parts is IN_PROGRESS; currentTrainingPart is stored but not used by
     * this check.
     */
    public static TrainingPartJob isAnotherPartInProgress(String trainingId, TrainingPartsList trainingParts, TrainingPart currentTrainingPart, boolean isEditMode) {
        return new TrainingPartJob(trainingId, trainingParts, currentTrainingPart, isEditMode);
    }

    public static TrainingPartJob getPartInProgress(String trainingId, Training training, TrainingPartsList trainingParts) {
        return new TrainingPartJob(trainingId, training, trainingParts);
    }

    /**
     * The -1 list position and the null rest time mean this job changes only the state.
     */
    public static TrainingPartJob updatePartState(String trainingId, TrainingPart trainingPart, ContentState state, boolean isEditMode, boolean isForceEditMode, boolean startTimerAllowed) {
        return new TrainingPartJob(trainingId, trainingPart, state, -1, null, isEditMode, isForceEditMode, startTimerAllowed);
    }

    /**
     * The null state means no state handling. The true passed for startTimerAllowed has no effect,
     * because timers start only on a state change.
     */
    public static TrainingPartJob updateRestTime(String trainingId, TrainingPart trainingPart, int itemListPosition, String restTime, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, null, itemListPosition, restTime, isEditMode, isForceEditMode, true);
    }

    public static TrainingPartJob createExercisesListFromPart(String trainingId, TrainingPart trainingPart, ArrayList<ItemTrainingPartAdapter.ExerciseListItem> itemsList) {
        return new TrainingPartJob(trainingId, trainingPart, itemsList);
    }

    public static TrainingPartJob updateFromWorkoutTemplate(String trainingId, TrainingPart trainingPart, WorkoutTemplate workoutTemplate, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, workoutTemplate, isEditMode, isForceEditMode);
    }

    public static TrainingPartJob updateTimer(String trainingId, TrainingPart trainingPart, TrainingPartTimer timer, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, timer, isEditMode, isForceEditMode);
    }

    /**
     * Wraps the single score type in a one-element array and takes the same path as
     * updateScoreTypes.
     */
    public static TrainingPartJob updateScoreType(String trainingId, TrainingPart trainingPart, int scoreType, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, new int[]{scoreType}, isEditMode, isForceEditMode);
    }

    public static TrainingPartJob updateScoreTypes(String trainingId, TrainingPart trainingPart, int[] scoreTypes, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, scoreTypes, isEditMode, isForceEditMode);
    }

    public static TrainingPartJob updateName(String trainingId, TrainingPart trainingPart, String name, boolean isEditMode, boolean isForceEditMode) {
        LOGD(TAG, ">> UPDATE NAME");
        return new TrainingPartJob(trainingId, trainingPart, name, null, isEditMode, isForceEditMode, Action.UPDATE_NAME);
    }

    public static TrainingPartJob updateDescription(String trainingId, TrainingPart trainingPart, String description, ArrayList<ExercisePreview> exercisesList, boolean isEditMode, boolean isForceEditMode) {
        LOGD(TAG, ">> UPDATE DESCRIPTION");
        return new TrainingPartJob(trainingId, trainingPart, description, exercisesList, isEditMode, isForceEditMode, Action.UPDATE_DESCRIPTION);
    }

    public static TrainingPartJob clearScore(String trainingId, TrainingPart trainingPart, boolean isEditMode, boolean isForceEditMode) {
        return new TrainingPartJob(trainingId, trainingPart, isEditMode, isForceEditMode);
    }

    public static TrainingPartJob updateScore(String trainingId, TrainingPart trainingPart, String variationId, String duration, String rounds, String reps, String distance, String isMeters, String energy,
                                              String weight, String notes, String videoUrl, boolean isEditMode, boolean isForceEditMode) {
        LOGD(TAG, ">> UPDATE SCORE");
        return new TrainingPartJob(trainingId, trainingPart, variationId, duration, rounds, reps, distance, isMeters, energy, weight, notes, videoUrl, isEditMode, isForceEditMode, Action.UPDATE_SCORE);
    }

    /**
     * Rounds-only overload. Every other score value is passed as null, and the constructor mutes
     * the run step.
     */
    public static TrainingPartJob updateScore(String trainingId, TrainingPart trainingPart, String variationId, String rounds, boolean isEditMode, boolean isForceEditMode) {
        LOGD(TAG, ">> UPDATE SCORE ROUNDS");
        return new TrainingPartJob(trainingId, trainingPart, variationId, null, rounds, null, null, null, null, null, null, null, isEditMode, isForceEditMode, Action.UPDATE_SCORE_ROUNDS);
    }

    public static TrainingPartJob reorderParts(String trainingId, TrainingPartsList parts, ArrayList<Integer> previousPositions, int selectedPostion, boolean isUndoAction) {
        return new TrainingPartJob(trainingId, parts, previousPositions, selectedPostion, isUndoAction);
    }

    /**
     * Prints the current time with TimeUnits' pattern and strips every non-digit character, so a
     * printed value such as "12-34-56" becomes "123456". New parts use the result as their default
     * name.
     */
    public static String getTrainingPartName() {
        return DateTimeFormat.forPattern(TimeUnits.getYYMMDDPattern()).print(DateTime.now()).replaceAll("\\D", "");
    }

    /**
     * Local step: changes the in-memory parts, posts UI events and, in most branches, queues
     * TrainingJob.updateDb(). An exception here is logged and posted as CrashTrainingEventJob, but
     * mAction stays as it is, so onRunTreatment still sends its request.
     */
    @Override
    public void onAdded() {
        try {
            if (!mIsCanceled) {
                switch (mAction) {
                    case ADD_WARMUP_PART:
                    case ADD_COOLDOWN_PART:
                    case ADD_WOD_PART:
                    case ADD_STRENGTH_PART:
                    case ADD_PART:
                        // The action picks the concrete part type; ADD_PART gives a bodybuilding
                        // part.
                        mTrainingPart = null;

                        if (mAction == Action.ADD_WARMUP_PART) {
                            mTrainingPart = new TrainingPartWarmup();
                        } else if (mAction == Action.ADD_COOLDOWN_PART) {
                            mTrainingPart = new TrainingPartCoolDown();
                        } else if (mAction == Action.ADD_WOD_PART) {
                            mTrainingPart = new TrainingPartWod();
                        } else if (mAction == Action.ADD_STRENGTH_PART) {
                            mTrainingPart = new TrainingPartStrength();
                        } else {
                            mTrainingPart = new TrainingPartBodybuilding();
                        }
                        // tempId gets the id generated in the constructor, which is the same id
                        // later sent to addTrainingPart.
                        mTrainingPart.tempId = mTrainingPartId;
                        mTrainingPart.isAdd = true;
                        // The position is one past the caller's last position, even when the part
                        // goes into the list earlier, as a warmup at index 0 or before a
                        // cool-down.
                        mTrainingPart.position = mLastTrainingPartPosition + 1;
                        mTrainingPart.state = TODO;
                        mTrainingPart.startedAt = mIsForceEditMode ? DateTime.now() : null;

                        // Cross-training types get the generated name. Every other type is cast to
                        // bodybuilding and gets an idle rest timer of 2 * 60 = 120 seconds, with
                        // the remaining duration starting at the full rest time.
                        if (mTrainingPart instanceof TrainingPartCrossTraining) {
                            ((TrainingPartCrossTraining) mTrainingPart).name = mName;
                        } else {
                            ((TrainingPartBodybuilding) mTrainingPart).restTimerState = TimerState.IDLE;
                            ((TrainingPartBodybuilding) mTrainingPart).restTime = Integer.toString(2 * 60);
                            ((TrainingPartBodybuilding) mTrainingPart).restTimerRemainingDuration = ((TrainingPartBodybuilding) mTrainingPart).restTime;
                        }

                        /* atomic insert */
                        synchronized (mTrainingParts) {
                            // Default: append at the end with no selection. A warmup goes to index
                            // 0 and is selected only if the list was non-empty. Other
                            // non-cool-down parts go before a trailing cool-down: [Wod, CoolDown]
                            // becomes [Wod, New, CoolDown] with index 1 selected.
                            int trainingPartSelectedPosition = mTrainingParts.size();

                            boolean hasSelectPosition = false;
                            int insertTrainingPartPosition = mTrainingParts.size();
                            if (mAction == Action.ADD_WARMUP_PART) {
                                hasSelectPosition = mTrainingParts.size() > 0;
                                trainingPartSelectedPosition = 0;
                                insertTrainingPartPosition = 0;
                            } else if (mAction != Action.ADD_COOLDOWN_PART) {
                                if (mTrainingParts.size() > 0 && mTrainingParts.get(mTrainingParts.size() - 1) instanceof TrainingPartCoolDown) {
                                    hasSelectPosition = true;
                                    trainingPartSelectedPosition = mTrainingParts.size() - 1;
                                    insertTrainingPartPosition = trainingPartSelectedPosition;
                                }
                            }

                            mTrainingParts.add(insertTrainingPartPosition, mTrainingPart);

                            // Posted while the lock is held, with -1 when no index should be
                            // selected; false marks it as the local insert.
                            EventBus.getDefault().post(new AddTrainingPartEventJob(mTrainingId, mTrainingPart, hasSelectPosition ? trainingPartSelectedPosition : -1, false));
                        }

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());

                        // In force edit mode the new part is queued straight to FINISHED.
                        // startedAt was set above, so that job can compute the elapsed duration.
                        if (mIsForceEditMode) {
                            MyApplication.getInstance().getJobManager().addJobInBackground(updatePartState(mTrainingId, mTrainingPart, ContentState.FINISHED, mIsEditMode, mIsForceEditMode, true));
                        }
                        break;
                    // Only cross-training parts hold a local name; the cast throws for other
                    // types, and the catch reports the crash.
                    case UPDATE_NAME:
                        ((TrainingPartCrossTraining) mTrainingPart).name = mName;

                        EventBus.getDefault().post(new UpdateTrainingPartNameEventJob(mTrainingId, mTrainingPart.getId()));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // Sets the description and hands the preview exercises, with the part's
                    // equipment, to addExercises. The event carries a null part here;
                    // onRunTreatment posts the same event again with the server's part.
                    case UPDATE_DESCRIPTION:
                        mTrainingPart.setDescription(mDescription);
                        mTrainingPart.addExercises(mExercisesList, mTrainingPart.getEquipments());

                        EventBus.getDefault().post(new UpdateTrainingPartDescriptionEventJob(mTrainingId, mTrainingPart.getId(), null));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // Copies the template into the part locally. The event first carries a null
                    // part and is posted again with the server's part after setTrainingPart.
                    case ADD_FROM_WORKOUT_TEMPLATE:
                        ((TrainingPartCrossTraining) mTrainingPart).copyOf(mWorkoutTemplate);

                        EventBus.getDefault().post(new UpdateTrainingPartFromWorkoutTemplateEventJob(mTrainingId, mTrainingPart.getId(), null));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // setVariationByLevelId gets true as its second argument only when no score is
                    // filled; the can-be-finished state is then refreshed with false.
                    case UPDATE_LEVEL:
                        ((TrainingPartWod) mTrainingPart).setVariationByLevelId(mPartLevel, !((TrainingPartWod) mTrainingPart).isScoreFill());
                        updateTrainingPartCanBeFinished(mTrainingPart, false);
                        EventBus.getDefault().post(new UpdateTrainingPartLevelEventJob(mTrainingId, mTrainingPart.getId()));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // The score types were already applied to the part in the constructor, so this
                    // branch only notifies and saves.
                    case UPDATE_SCORE_TYPES:
                        EventBus.getDefault().post(new UpdateTrainingPartScoreTypesEventJob(mTrainingId, mTrainingPart.getId()));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    case UPDATE_TIMER:
                        // Creates the part's timer if it has none, copies every field of the
                        // requested timer into it, and resets the part's rounds to null.
                        if (((TrainingPartWod) mTrainingPart).timer == null) {
                            ((TrainingPartWod) mTrainingPart).timer = new TrainingPartTimer();
                        }
                        ((TrainingPartWod) mTrainingPart).timer.type = mPartTimer.type;
                        ((TrainingPartWod) mTrainingPart).timer.duration = mPartTimer.duration;
                        ((TrainingPartWod) mTrainingPart).timer.rounds = mPartTimer.rounds;
                        ((TrainingPartWod) mTrainingPart).timer.work = mPartTimer.work;
                        ((TrainingPartWod) mTrainingPart).timer.rest = mPartTimer.rest;
                        ((TrainingPartWod) mTrainingPart).timer.every = mPartTimer.every;
                        ((TrainingPartWod) mTrainingPart).timer.timeCap = mPartTimer.timeCap;
                        ((TrainingPartWod) mTrainingPart).rounds = null;
                        EventBus.getDefault().post(new UpdateTrainingPartTimerEventJob(mTrainingId, mTrainingPart.getId()));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // After clearing, control falls into the UPDATE_SCORE code with mAction ==
                    // CLEAR_SCORE. There only setScoreNbRounds(mRounds) runs, with mRounds null,
                    // and the score event and database save are posted a second time.
                    case CLEAR_SCORE:
                        ((TrainingPartWod) mTrainingPart).clearScore();
                        updateTrainingPartCanBeFinished(mTrainingPart, true);
                        EventBus.getDefault().post(new UpdateTrainingPartScoreEventJob(mTrainingId, mTrainingPart));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        // falls through to the score update
                    case UPDATE_SCORE_ROUNDS:
                    case UPDATE_SCORE:
                        // Only a full score update writes every score field; the rounds-only
                        // update and the clear-score fall-through skip this block.
                        if (mAction == Action.UPDATE_SCORE) {
                            ((TrainingPartWod) mTrainingPart).setVariationByVariationId(HelpUtils.toInt(mVariationId), true);
                            ((TrainingPartWod) mTrainingPart).setScoreDistance(mDistance);
                            ((TrainingPartWod) mTrainingPart).setScoreIsMeter(mIsMeters);
                            ((TrainingPartWod) mTrainingPart).setScoreTime(mDuration);
                            ((TrainingPartWod) mTrainingPart).setScoreNbReps(mReps);
                            ((TrainingPartWod) mTrainingPart).setScoreEnergy(mEnergy);
                            ((TrainingPartWod) mTrainingPart).setScoreWeight(mWeight);
                            ((TrainingPartWod) mTrainingPart).setScoreNotes(mNotes);
                            ((TrainingPartWod) mTrainingPart).setScoreVideoUrl(mVideoUrl);
                        }
                        ((TrainingPartWod) mTrainingPart).setScoreNbRounds(mRounds);
                        // Only a full score update recomputes whether the part can be finished.
                        if (mAction == Action.UPDATE_SCORE) {
                            updateTrainingPartCanBeFinished(mTrainingPart, true);
                        }

                        EventBus.getDefault().post(new UpdateTrainingPartScoreEventJob(mTrainingId, mTrainingPart));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // Reports the first IN_PROGRESS part and its index, and stops there. A null
                    // list or a FINISHED or CANCELED training skips the search, and the reply is
                    // then success false with index -1.
                    case GET_PART_IN_PROGRESS:
                        boolean hasFindInProgressPart = false;
                        if (mTrainingParts != null && mTraining.state != FINISHED && mTraining.state != ContentState.CANCELED) {
                            for (int i = 0, l = mTrainingParts.size(); i < l; i++) {
                                final TrainingPart trainingPart = mTrainingParts.get(i);
                                if (trainingPart.state == IN_PROGRESS) {
                                    hasFindInProgressPart = true;
                                    EventBus.getDefault().post(new GetTrainingPartInProgressEventJob(true, mTrainingId, i, trainingPart));
                                    break;
                                }
                            }
                        }

                        if (!hasFindInProgressPart) {
                            EventBus.getDefault().post(new GetTrainingPartInProgressEventJob(false, mTrainingId, -1, null));
                        }
                        break;
                    case CHECK_ANOTHER_PART_IN_PROGRESS:
                        // Stays null unless an in-progress part has some sets filled and some not;
                        // the UI receives it in the event below.
                        TrainingPart trainingPartToTreat = null;

                        // Si une serie est en cour et que toute les series sont non-remplis, on update le part en cour en TODO
                        if (mTrainingParts != null) {
                            // Only the first IN_PROGRESS part is examined, because every path
                            // inside ends with break. That part is cast to bodybuilding.
                            for (TrainingPart trainingPart : mTrainingParts) {
                                if (trainingPart.state == IN_PROGRESS) {

                                    /* cas ou le bodybuilding n'a pas de serie */
                                    if (((TrainingPartBodybuilding) trainingPart).sets == null) {
                                        break;
                                    }

                                    int unfillSetCount = 0;
                                    int finishedSetCount = 0;

                                    for (TrainingSet trainingSet : ((TrainingPartBodybuilding) trainingPart).sets) {
                                        if (isTrainingPartSetFinished(trainingPart, trainingSet, false)) {
                                            finishedSetCount++;
                                        } else if (isTrainingPartSetUnfill(trainingPart, trainingSet)) {
                                            unfillSetCount++;
                                        }
                                    }

                                    if (unfillSetCount == ((TrainingPartBodybuilding) trainingPart).sets.size()) {
                                        LOGD(TAG, "Training part is in progress and all sets are unfill #" + trainingPart.getId());
                                        MyApplication.getInstance().getJobManager().addJobInBackground(new TrainingPartJob(mTrainingId, trainingPart, TODO, -1, null, mIsEditMode, mIsForceEditMode, true));
                                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.stopTimers(mTrainingId));
                                    } else if (finishedSetCount == ((TrainingPartBodybuilding) trainingPart).sets.size()) {
                                        MyApplication.getInstance().getJobManager().addJobInBackground(new TrainingPartJob(mTrainingId, trainingPart, FINISHED, -1, null, mIsEditMode, mIsForceEditMode, true));
                                    } else {
                                        trainingPartToTreat = trainingPart;
                                    }
                                    break;
                                }
                            }
                        }

                        // Always posted with success true, even when no part is in progress or the
                        // follow-up jobs were queued.
                        EventBus.getDefault().post(new CheckAnotherTrainingPartIsInProgressEventJob(true, mTrainingId, trainingPartToTreat));
                        break;
                    // Applies a state change, or a rest-time change when no target state is set.
                    case UPDATE_PART:
                        if (mTrainingPartState != null) {
                            mTrainingPart.state = mTrainingPartState;

                            boolean startNextPart = false;

                            // update Timers
                            if (mTrainingPart.state == FINISHED || mTrainingPart.state == CANCELED) {
                                // Only a move to FINISHED asks the UI to go on to the next part.
                                startNextPart = mTrainingPart.state == FINISHED;
                                // Finished cross-training parts, and finished bodybuilding parts
                                // whose rest timer is idle, handle their timers here. Every other
                                // finish or cancel stops the timers through TrainingPartSetJob.
                                if (mTrainingPart.state == FINISHED && (mTrainingPart instanceof TrainingPartCrossTraining || ((TrainingPartBodybuilding) mTrainingPart).restTimerState == TimerState.IDLE)) {
                                    // A non-null result from setTimersInProgress(-1L) triggers a
                                    // set-timer event that asks the list to refresh.
                                    if (setTimersInProgress(-1L) != null) {
                                        EventBus.getDefault().post(new UpdateTrainingPartSetTimerEventJob(mTrainingId, mTrainingPart.getId(), true));
                                    }
                                    if (mTrainingPart instanceof TrainingPartBodybuilding) {
                                        // The rest countdown starts only when the remaining
                                        // duration parses to more than 0; a remaining duration of
                                        // "0" starts nothing.
                                        if (HelpUtils.toInt(((TrainingPartBodybuilding) mTrainingPart).restTimerRemainingDuration) > 0) {
                                            ((TrainingPartBodybuilding) mTrainingPart).restTimerState = TimerState.IN_PROGRESS;
                                            EventBus.getDefault().post(new TrainingTimersService.StartRestTimerEvent(null, ((TrainingPartBodybuilding) mTrainingPart).restTimerRemainingDuration, mTrainingId, mTrainingPart.getId()));
                                        }
                                    } else {
                                        // A finished cross-training part stops its go timer and
                                        // sends a set-timer event without a list refresh.
                                        EventBus.getDefault().post(new TrainingTimersService.StopGoTimerEvent(mTrainingId));
                                        EventBus.getDefault().post(new UpdateTrainingPartSetTimerEventJob(mTrainingId, mTrainingPart.getId(), false));
                                    }
                                } else {
                                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.stopTimers(mTrainingId));
                                }

                                // Exercise records are refreshed against the holder's full parts
                                // list before the duration computed in the constructor is stored.
                                refreshTrainingPartExercisesRecords(mTrainingPart.getId(), MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts(), mTrainingPart, mIsEditMode, mIsForceEditMode);
                                mTrainingPart.duration = mTrainingPartDuration;

                                // totals of distance, lifted weight and records over all exercise sets
                                if (mTrainingPart instanceof TrainingPartBodybuilding) {
                                    // Sums over every exercise content in every set. Weight is
                                    // weight times reps, or weight alone when the exercise does
                                    // not support reps, and it is doubled for double or unilateral
                                    // weight. For example, 20 × 10 reps with double weight adds
                                    // 400.
                                    float totalDistance = 0f;
                                    float totalWeight = 0f;
                                    int recordCount = 0;
                                    if (((TrainingPartBodybuilding) mTrainingPart).sets != null) {
                                        for (TrainingSet trainingSet : ((TrainingPartBodybuilding) mTrainingPart).sets) {
                                            for (TrainingSetContent content : trainingSet.sets) {
                                                if (content instanceof TrainingSetContentExercise) {
                                                    final TrainingSetContentExercise exerciseContent = (TrainingSetContentExercise) content;
                                                    recordCount += exerciseContent.isRecord ? 1 : 0;

                                                    if (content instanceof TrainingSetContentDurationRepWeightBand) {
                                                        final ExercisePreview linkedExercise = getLinkedExercise(mTrainingPart, exerciseContent.exerciseId);
                                                        final boolean repsSupported = linkedExercise.isRepsSupported();
                                                        // Uses non-short-circuit OR, so the unilateral value
                                                        // is always read; either source makes the weight
                                                        // count twice.
                                                        final boolean isDoubleWeight = linkedExercise.isDoubleWeight | HelpUtils.toBoolean(exerciseContent.getUnilateral());

                                                        // Drop sets add one term for each drop, with the
                                                        // weight and reps read for that drop; a drop set
                                                        // with null dropSets adds nothing.
                                                        if (exerciseContent.setType == SetType.DROP) {
                                                            if (exerciseContent.dropSets != null) {
                                                                for (DropSet dropSet : exerciseContent.dropSets) {
                                                                    totalWeight += (isDoubleWeight ? 2f : 1f)
                                                                            * (HelpUtils.toFloat(StringUtils.getValueWithoutSuggestion(((TrainingSetContentDurationRepWeightBand) content).getWeight(dropSet)))
                                                                            * (repsSupported ? HelpUtils.toInt(StringUtils.getValueWithoutSuggestion(((TrainingSetContentDurationRepWeightBand) content).getNbReps(dropSet))) : 1));
                                                                }
                                                            }
                                                        } else {
                                                            totalWeight += (isDoubleWeight ? 2f : 1f)
                                                                    * (HelpUtils.toFloat(StringUtils.getValueWithoutSuggestion(exerciseContent.getWeight()))
                                                                    * (repsSupported ? HelpUtils.toInt(StringUtils.getValueWithoutSuggestion(exerciseContent.getNbReps())) : 1));
                                                        }
                                                    }

                                                    // Distance is converted to the base unit for every
                                                    // exercise content, including those that are not
                                                    // DurationRepWeightBand.
                                                    totalDistance += DistanceUnits.toBaseUnit(StringUtils.getValueWithoutSuggestion(exerciseContent.getDistance()), exerciseContent.getDistanceIsMeters());
                                                    // Called after this content has been read for the
                                                    // totals, so the copy does not change them.
                                                    exerciseContent.copySuggestedValuesIntoValues();
                                                }
                                            }
                                        }
                                    }
                                    ((TrainingPartBodybuilding) mTrainingPart).distance = Float.toString(totalDistance);
                                    ((TrainingPartBodybuilding) mTrainingPart).weight = Float.toString(totalWeight);
                                    ((TrainingPartBodybuilding) mTrainingPart).energy = null;
                                    ((TrainingPartBodybuilding) mTrainingPart).nbRecords = Integer.toString(recordCount);
                                }
                            } else if (mTrainingPart.state == IN_PROGRESS) {
                                // Starting a part refreshes its exercise records before any timer
                                // is started.
                                refreshTrainingPartExercisesRecords(mTrainingPart.getId(), MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts(), mTrainingPart, mIsEditMode, mIsForceEditMode);

                                // Timers start only when startTimerAllowed is set and the part is
                                // cross-training.
                                if (mStartTimerAllowed && mTrainingPart instanceof TrainingPartCrossTraining) {
                                    if (mTrainingPart instanceof TrainingPartWod && ((TrainingPartWod) mTrainingPart).hasTimer()) {
                                        if (((TrainingPartWod) mTrainingPart).hasTimer()) {
                                            // Each timer type sends its own start event with the
                                            // part's startedAt as the reference time; any other
                                            // type sends nothing.
                                            switch (((TrainingPartWod) mTrainingPart).timer.type) {
                                                case TABATA:
                                                    EventBus.getDefault().post(new TrainingTimersService.StartTabataTimerEvent(
                                                            mTrainingPart.getId(),
                                                            ((TrainingPartWod) mTrainingPart).timer.work,
                                                            ((TrainingPartWod) mTrainingPart).timer.rest,
                                                            HelpUtils.toInt(((TrainingPartWod) mTrainingPart).timer.rounds),
                                                            mTrainingPart.startedAt.getMillis(),
                                                            mTrainingId,
                                                            mTrainingPart.getId()));
                                                    break;
                                                case EMOM:
                                                    EventBus.getDefault().post(new TrainingTimersService.StartEmomTimerEvent(
                                                            mTrainingPart.getId(),
                                                            ((TrainingPartWod) mTrainingPart).timer.every,
                                                            HelpUtils.toInt(((TrainingPartWod) mTrainingPart).timer.rounds),
                                                            mTrainingPart.startedAt.getMillis(),
                                                            mTrainingId,
                                                            mTrainingPart.getId()));
                                                    break;
                                                case FOR_TIME:
                                                    EventBus.getDefault().post(new TrainingTimersService.StartForTimeTimerEvent(
                                                            mTrainingPart.getId(),
                                                            ((TrainingPartWod) mTrainingPart).timer.timeCap,
                                                            HelpUtils.toInt(((TrainingPartWod) mTrainingPart).timer.rounds),
                                                            mTrainingPart.startedAt.getMillis(),
                                                            mTrainingId,
                                                            mTrainingPart.getId()));
                                                    break;
                                                case AMRAP:
                                                    EventBus.getDefault().post(new TrainingTimersService.StartAmrapTimerEvent(
                                                            mTrainingPart.getId(),
                                                            ((TrainingPartWod) mTrainingPart).timer.duration,
                                                            mTrainingPart.startedAt.getMillis(),
                                                            mTrainingId,
                                                            mTrainingPart.getId()));
                                                    break;
                                            }
                                        }
                                    } else {
                                        // A cross-training part without a WOD timer starts a go
                                        // timer with "5" as its first argument.
                                        EventBus.getDefault().post(new TrainingTimersService.StartGoTimerEvent(
                                                Integer.toString(5),
                                                mTrainingPart.getId(),
                                                null,
                                                mTrainingPart.startedAt.getMillis(),
                                                mTrainingId,
                                                mTrainingPart.getId()));
                                    }
                                }
                            } else if (mTrainingPart.state == TODO) {
                                if (mTrainingPart instanceof TrainingPartCrossTraining) {
                                    EventBus.getDefault().post(new TrainingTimersService.StopGoTimerEvent(mTrainingId));
                                    EventBus.getDefault().post(new UpdateTrainingPartSetTimerEventJob(mTrainingId, mTrainingPart.getId(), false));
                                }

                                if (mTrainingPart instanceof TrainingPartWod) {
                                    ((TrainingPartWod) mTrainingPart).setScoreNbRounds(null);
                                }
                            }

                            // The second argument is true only for WOD parts.
                            updateTrainingPartCanBeFinished(mTrainingPart, mTrainingPart instanceof TrainingPartWod);

                            // Local update event: success true, fromServer false, and
                            // startNextPart true only after FINISHED.
                            EventBus.getDefault().post(new UpdateTrainingPartEventJob(true, false, mTrainingId, mTrainingPart, startNextPart));
                        } else if (!TextUtils.isEmpty(mRestTime) && mTrainingPart instanceof TrainingPartBodybuilding) {
                            ((TrainingPartBodybuilding) mTrainingPart).restTime = mRestTime;
                            ((TrainingPartBodybuilding) mTrainingPart).restTimerRemainingDuration = mRestTime;
                            // Rest-only update, applied only to bodybuilding parts and only when
                            // the text is not empty. The rest time and the remaining duration both
                            // take the new value, and the list position tells the UI which row to
                            // redraw.
                            EventBus.getDefault().post(new UpdateTrainingPartRestTimerEventJob(mTrainingId, mTrainingPart.getId(), mItemListPosition));
                        }

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // Uses the part removed in the constructor. The rest and cardio timers are
                    // stopped only when setTimersInProgress reports this same instance.
                    case DELETE_PART:
                        // Stop Rest Timer / Reset Set Timers
                        if (setTimersInProgress(mTrainingPart, -1L, 0).mTrainingPart == mTrainingPart) {
                            EventBus.getDefault().post(new TrainingTimersService.StopCardioTimerEvent(mTrainingId));
                            EventBus.getDefault().post(new TrainingTimersService.StopRestTimerEvent(mTrainingId));
                            EventBus.getDefault().post(new UpdateTrainingPartSetTimerEventJob(mTrainingId, mTrainingPart.getId(), false));
                        }

                        // Renumbers the remaining parts from 1 to n. For example, removing B from
                        // [A, B, C] leaves A=1 and C=2.
                        for (int i = 0, l = mTrainingParts.size(); i < l; i++) {
                            mTrainingParts.get(i).position = i + 1;
                        }

                        // Carries the caller's position, which need not be the index the part was
                        // removed from.
                        EventBus.getDefault().post(new DeleteTrainingPartEventJob(mTrainingId, mTrainingPartPosition, mTrainingPartId));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // The list was already reordered in the constructor; this branch only notifies
                    // and saves.
                    case REORDER_PARTS:
                        EventBus.getDefault().post(new ReorderTrainingPartsEventJob(mTrainingId, mPartToSelectPostion, mIsUndoAction));

                        /* update db */
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateDb());
                        break;
                    // The builder fills mItemsList from the part; the event then tells the UI
                    // which part's list is ready.
                    case CREATE_ITEMS_LIST_PART:
                        ItemTrainingPartAdapter.ExerciseListItem.builder(mTrainingPart, mItemsList);

                        EventBus.getDefault().post(new CreateTrainingPartItemsListEventJob(mTrainingId, mTrainingPart.getId()));
                        break;
                }
            }
        } catch (Exception e) {
            LOGE(TAG, "Training critical error #" + mTrainingId, e);
            CrashlyticsUtils.log(TAG, e);
            EventBus.getDefault().post(new CrashTrainingEventJob());
        }
    }

    /**
     * Network step. NONE, CLEAR_SCORE, GET_PART_IN_PROGRESS, CHECK_ANOTHER_PART_IN_PROGRESS and
     * CREATE_ITEMS_LIST_PART have no case and make no call. Every request failure goes to
     * treatFailedException.
     */
    @Override
    protected void onRunTreatment() {
        if (!mIsCanceled) {
            switch (mAction) {
                case ADD_WARMUP_PART:
                case ADD_COOLDOWN_PART:
                case ADD_WOD_PART:
                case ADD_STRENGTH_PART:
                case ADD_PART:
                    // Stays null for ADD_PART, so a generic part is sent with no type.
                    TrainingPartType partType = null;

                    if (mAction == Action.ADD_WARMUP_PART) {
                        partType = TrainingPartType.WARMUP;
                    } else if (mAction == Action.ADD_COOLDOWN_PART) {
                        partType = TrainingPartType.COOLDOWN;
                    } else if (mAction == Action.ADD_WOD_PART) {
                        partType = TrainingPartType.WOD;
                    } else if (mAction == Action.ADD_STRENGTH_PART) {
                        partType = TrainingPartType.STRENGTH;
                    }

                    // The server's part is posted with fromServer true and no selection index,
                    // after the local insert event posted in onAdded.
                    getWebServicesModule().provideRestApiTraining().addTrainingPart(new RestApiTraining.OnAddTrainingPartListener() {
                        @Override
                        public void onResult(TrainingPart part) {
                            LOGD(TAG, "Successful to addTrainingPart() #" + mTrainingId);
                            EventBus.getDefault().post(new AddTrainingPartEventJob(mTrainingId, part, -1, true));
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LOGE(TAG, "Failed to addTrainingPart() #" + mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, mTrainingId, mTrainingPartId, partType, mName, getTimeStampRequest());
                    break;
                case ADD_FROM_WORKOUT_TEMPLATE:
                case UPDATE_LEVEL:
                case UPDATE_SCORE:
                case UPDATE_SCORE_ROUNDS:
                case UPDATE_SCORE_TYPES:
                case UPDATE_DESCRIPTION:
                case UPDATE_TIMER:
                case UPDATE_NAME:
                case UPDATE_PART:
                    // One request type covers every field update, and each action sends only the
                    // fields its constructor filled.
                    getWebServicesModule().provideRestApiTraining().setTrainingPart(new RestApiTraining.OnSetTrainingPartListener() {
                        @Override
                        public void onResult(TrainingPart part) {
                            LOGD(TAG, "Successful to setTrainingPart() #" + mTrainingId + " #" + mTrainingPartId);
                            // The server result is posted as a part update only when it is
                            // CANCELED or FINISHED.
                            if (part.state == CANCELED || part.state == FINISHED) {
                                EventBus.getDefault().post(new UpdateTrainingPartEventJob(true, true, mTrainingId, part));
                            }

                            // Description and template updates post their event again, this time
                            // with the server's part.
                            if (mAction == Action.UPDATE_DESCRIPTION) {
                                EventBus.getDefault().post(new UpdateTrainingPartDescriptionEventJob(mTrainingId, mTrainingPartId, part));
                            } else if (mAction == Action.ADD_FROM_WORKOUT_TEMPLATE) {
                                EventBus.getDefault().post(new UpdateTrainingPartFromWorkoutTemplateEventJob(mTrainingId, mTrainingPartId, part));
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LOGE(TAG, "Failed to setTrainingPart() #" + mTrainingId + " #" + mTrainingPartId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, mTrainingId, mTrainingPartId, mSetTrainingPartRequestParams, getTimeStampRequest());
                    break;
                case DELETE_PART:
                    getWebServicesModule().provideRestApiTraining().deleteTrainingPart(new RestApiTraining.OnDeleteTrainingPartListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode resultCode) {
                            // An ERROR result code is only logged; the local removal stays in
                            // place.
                            if (resultCode == RestApiBase.ResultCode.ERROR) {
                                LOGE(TAG, "Failed to deleteTrainingPart() #" + mTrainingId + " #" + mTrainingPartId);
                            } else {
                                LOGD(TAG, "Successful to deleteTrainingPart() #" + mTrainingId + " #" + mTrainingPartId);
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LOGE(TAG, "Failed to deleteTrainingPart() #" + mTrainingId + " #" + mTrainingPartId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, mTrainingId, mTrainingPartId);
                    break;
                case REORDER_PARTS:
                    getWebServicesModule().provideRestApiTraining().reorderTrainingParts(new RestApiTraining.OnReorderTrainingPartsListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode resultCode) {
                            // An ERROR result is only logged; the local order is kept.
                            if (resultCode == RestApiBase.ResultCode.ERROR) {
                                LOGE(TAG, "Failed to reorderTrainingParts() #" + mTrainingId);
                            } else {
                                LOGD(TAG, "Successful to reorderTrainingParts() #" + mTrainingId);
                            }
                        }

                        @Override
                        public void onFailure(GenericException e) {
                            LOGE(TAG, "Failed to reorderTrainingParts() #" + mTrainingId + " " + e.toString(), e);
                            treatFailedException(e);
                        }
                    }, mTrainingId, mTrainingPartsId);
                    break;
            }
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // Names the action so that a cancellation log shows which operation stopped.
        return TAG + " action=" + mAction;
    }

    /**
     * Only UPDATE_PART reports a cancellation: it posts success false and fromServer true with the
     * local part, so listeners can react to the failed update.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int failureCount, String statusCode) {
        switch (mAction) {
            case UPDATE_PART:
                EventBus.getDefault().post(new UpdateTrainingPartEventJob(false, true, mTrainingId, mTrainingPart));
                break;
        }
    }

    /**
     * Selects the operation of a job; each constructor sets exactly one value.
     */
    protected enum Action {
        /**
         * Set when a constructor throws; it matches no case anywhere, so the job does nothing
         * further.
         */
        NONE,
        ADD_PART,
        ADD_WARMUP_PART,
        ADD_COOLDOWN_PART,
        ADD_WOD_PART,
        ADD_STRENGTH_PART,
        DELETE_PART,
        UPDATE_PART,
        REORDER_PARTS,
        CREATE_ITEMS_LIST_PART,
        GET_PART_IN_PROGRESS,
        CHECK_ANOTHER_PART_IN_PROGRESS,
        UPDATE_NAME,
        UPDATE_LEVEL,
        UPDATE_SCORE_TYPES,
        UPDATE_SCORE,
        UPDATE_SCORE_ROUNDS,
        CLEAR_SCORE,
        UPDATE_TIMER,
        UPDATE_DESCRIPTION,
        ADD_FROM_WORKOUT_TEMPLATE
    }

    /**
     * Non-static inner class, so each event keeps a reference to the job that posted it. It is
     * posted twice for an added part: once locally with fromServer false, and once with the
     * server's part.
     */
    public class AddTrainingPartEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        /**
         * Index the UI should select, or -1 for no selection.
         */
        public final int mIndexPartSelection;
        public final boolean mFromServer;
        public final TrainingPart mTrainingPart;

        AddTrainingPartEventJob(String trainingId, TrainingPart trainingpart, int indexPartSelection, boolean fromServer) {
            super(true);

            mTrainingPart = trainingpart;
            mTrainingId = trainingId;
            mIndexPartSelection = indexPartSelection;
            mFromServer = fromServer;
        }
    }

    /**
     * Success true carries the first in-progress part and its index; success false carries -1 and
     * null.
     */
    public class GetTrainingPartInProgressEventJob extends BaseJob.EventJob {

        public final TrainingPart mTrainingPart;
        public final String mTrainingId;
        public final int mTrainingPartIndex;

        GetTrainingPartInProgressEventJob(boolean success, String trainingId, int trainingPartIndex, TrainingPart trainingPart) {
            super(success);

            mTrainingPart = trainingPart;
            mTrainingId = trainingId;
            mTrainingPartIndex = trainingPartIndex;
        }
    }

    /**
     * mTrainingPart is the in-progress part with mixed set states, or null when there is none.
     */
    public class CheckAnotherTrainingPartIsInProgressEventJob extends BaseJob.EventJob {

        public final TrainingPart mTrainingPart;
        public final String mTrainingId;

        CheckAnotherTrainingPartIsInProgressEventJob(boolean success, String trainingId, TrainingPart trainingPart) {
            super(success);
            mTrainingPart = trainingPart;
            mTrainingId = trainingId;
        }
    }

    /**
     * Sent after the local removal and renumbering.
     */
    public class DeleteTrainingPartEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;
        /**
         * The caller's position for the deleted part, kept package-private.
         */
        final int mTrainingPartPosition;

        DeleteTrainingPartEventJob(String trainingId, int trainingPartPosition, String trainingPartId) {
            super(true);

            mTrainingPartPosition = trainingPartPosition;
            mTrainingPartId = trainingPartId;
            mTrainingId = trainingId;
        }
    }

    /**
     * Posted locally with fromServer false, after a server reply with fromServer true, and from
     * onCancel with success false.
     */
    public class UpdateTrainingPartEventJob extends BaseJob.EventJob {

        public final TrainingPart mTrainingPart;
        public final String mTrainingId;
        public final boolean mFromServer;
        /**
         * True only after a local move to FINISHED.
         */
        public final boolean mStartNextPart;

        /**
         * Shortcut constructor that sets startNextPart to false.
         */
        UpdateTrainingPartEventJob(boolean success, boolean fromServer, String trainingId, TrainingPart trainingPart) {
            this(success, fromServer, trainingId, trainingPart, false);
        }

        UpdateTrainingPartEventJob(boolean success, boolean fromServer, String trainingId, TrainingPart trainingPart, boolean startNextPart) {
            super(success);
            mFromServer = fromServer;
            mTrainingPart = trainingPart;
            mTrainingId = trainingId;
            mStartNextPart = startNextPart;
        }
    }

    /**
     * Sent after the local reorder; it carries the index to select and whether the reorder was an
     * undo.
     */
    public class ReorderTrainingPartsEventJob extends BaseJob.EventJob {

        public final boolean mIsUndoAction;
        public final int mPartToSelectPostion;
        public final String mTrainingId;

        ReorderTrainingPartsEventJob(String trainingId, int partToSelectPostion, boolean isUndoAction) {
            super(true);
            mIsUndoAction = isUndoAction;
            mTrainingId = trainingId;
            mPartToSelectPostion = partToSelectPostion;
        }
    }

    /**
     * Tells the UI that the item list for this part has been built.
     */
    public class CreateTrainingPartItemsListEventJob extends BaseJob.EventJob {

        public final String mTrainingPartId;
        public final String mTrainingId;

        CreateTrainingPartItemsListEventJob(String trainingId, String trainingPartId) {
            super(true);
            mTrainingPartId = trainingPartId;
            mTrainingId = trainingId;
        }
    }

    /**
     * mItemListPosition is the row index given to updateRestTime.
     */
    public class UpdateTrainingPartRestTimerEventJob extends BaseJob.EventJob {

        public final String mTrainingPartId;
        public final String mTrainingId;
        public final int mItemListPosition;

        UpdateTrainingPartRestTimerEventJob(String trainingId, String trainingPartId, int itemListPosition) {
            super(true);
            mTrainingPartId = trainingPartId;
            mTrainingId = trainingId;
            mItemListPosition = itemListPosition;
        }
    }

    /**
     * mRefreshList is true when timers were found in progress after a finish, and false when a go
     * timer is stopped.
     */
    public class UpdateTrainingPartSetTimerEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;
        public final boolean mRefreshList;

        UpdateTrainingPartSetTimerEventJob(String trainingId, String trainingPartId, boolean refreshList) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
            mRefreshList = refreshList;
        }
    }

    /**
     * Sent after the part's timer fields have been replaced.
     */
    public class UpdateTrainingPartTimerEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;

        UpdateTrainingPartTimerEventJob(String trainingId, String trainingPartId) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
        }
    }

    /**
     * Sent after the new score types were applied in the constructor.
     */
    public class UpdateTrainingPartScoreTypesEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;

        UpdateTrainingPartScoreTypesEventJob(String trainingId, String trainingPartId) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
        }
    }

    /**
     * Carries the part itself, so listeners can read the new score directly.
     */
    public class UpdateTrainingPartScoreEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final TrainingPart mTrainingPart;

        UpdateTrainingPartScoreEventJob(String trainingId, TrainingPart trainingPart) {
            super(true);

            mTrainingId = trainingId;
            mTrainingPart = trainingPart;
        }
    }

    /**
     * Sent after the variation was changed by level.
     */
    public class UpdateTrainingPartLevelEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;

        UpdateTrainingPartLevelEventJob(String trainingId, String trainingPartId) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
        }
    }

    /**
     * Sent after a cross-training part's name has changed.
     */
    public class UpdateTrainingPartNameEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;

        UpdateTrainingPartNameEventJob(String trainingId, String trainingPartId) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
        }
    }

    /**
     * mTrainingPart is null for the local event and holds the server's part after setTrainingPart.
     */
    public class UpdateTrainingPartFromWorkoutTemplateEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;
        public final TrainingPart mTrainingPart;

        UpdateTrainingPartFromWorkoutTemplateEventJob(String trainingId, String trainingPartId, TrainingPart trainingPart) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
            mTrainingPart = trainingPart;
        }
    }

    /**
     * Like the template event: the part is null locally and holds the server's copy after the
     * request.
     */
    public class UpdateTrainingPartDescriptionEventJob extends BaseJob.EventJob {

        public final String mTrainingId;
        public final String mTrainingPartId;
        final TrainingPart mTrainingPart;

        UpdateTrainingPartDescriptionEventJob(String trainingId, String trainingPartId, TrainingPart trainingPart) {
            super(true);
            mTrainingId = trainingId;
            mTrainingPartId = trainingPartId;
            mTrainingPart = trainingPart;
        }
    }
}

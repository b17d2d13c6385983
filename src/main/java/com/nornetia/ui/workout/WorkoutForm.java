/*
 * Shows one workout and lets the user unlock, plan, start, favorite, share, report or delete it.
 * The arguments carry a marshalled WorkoutPreview, which becomes a partial Workout; getWorkout
 * then fetches the full workout and refreshWorkout fills every slice and rebuilds the bottom bar
 * from it. Planning goes through planWorkout(params), which picks a ContentState, and then
 * planWorkout(params, state), which sends addTraining, opens a training screen and exits. The
 * params come from the plan wizard launcher, from planWorkoutNow, or from the live "join" button.
 * mWorkout is the shared state almost every handler reads, and EventBus events from other screens
 * or background jobs refetch it, patch it or close the form.
 */
package com.nornetia.ui.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.Author;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.Workout;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemAlternativeItemBaseAdapter;
import com.nornetia.ui.adapter.ItemAlternativeWorkoutAdapter;
import com.nornetia.ui.adapter.ItemPartsFormAdapter;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ContentReportDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.ui.dialog.WorkoutDialogFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.DeleteWorkoutEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.ExternalOrderEvent;
import com.nornetia.ui.event.PurchaseWorkoutEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.event.RefreshLiveUpdatedEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.SynchronizeProgramEvent;
import com.nornetia.ui.event.WorkoutNotFoundEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.training.TrainingVideoClassRunnerActivity;
import com.nornetia.ui.training.WodLeaderBoardFragment;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.ui.widget.slice.SliceAlternativesList;
import com.nornetia.ui.widget.slice.SliceBasedOnProgram;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceFilesList;
import com.nornetia.ui.widget.slice.SliceImpactedMuscles;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.nornetia.ui.widget.slice.SlicePartsWorkoutList;
import com.nornetia.ui.widget.slice.SlicePremium;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.ui.workout.presentation.WodPresentationFragment;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.chip.ChipGroup;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

public class WorkoutForm extends ContentFormFragment {
    
    /**
     * Screen name sent in the CloseActivitiesEvent posted from onViewCreated.
     */
    public static final String NAME = "WorkoutForm";
    private static final String TAG = makeLogTag(WorkoutForm.class);
    
    /**
     * Argument key for the plan-action flag; onViewCreated reads it with a default of false.
     */
    private static final String BUNDLE_KEY_WITH_PLAN_ACTION = "with_plan_action";
    
    /**
     * Argument key for the WorkoutPreview, stored as bytes produced by ParcelableUtils.marshall
     * rather than as a Parcelable.
     */
    public static final String BUNDLE_KEY_WORKOUT_PREVIEW = "workout_preview";
    
    /**
     * View references assigned in bindChildForm; onViewCreated dereferences them right after
     * super.onViewCreated, so they must be bound by then.
     */
    private AppCompatTextView mTitleTextView;
    private View mLiveIndicationRoot;
    private AppCompatTextView mLiveIndicationTextView;
    private SlicePremium mPremiumView;
    private SliceInfoBar mCharacteristicsView;
    private AppCompatTextView mDescriptionTextView;
    private ChipGroup mTagsView;
    private SliceFilesList mFilesListView;
    private SliceCreatedBy mCreatedByView;
    private SlicePartsWorkoutList mPartsWorkoutView;
    private SliceImpactedMuscles mImpactedMuscles;
    private SliceAlternativesList mAlternativesView;
    private SliceBasedOnProgram mBasedOnView;
    
    /**
     * Starts as a Workout built only from the preview in the arguments, then is replaced on each
     * successful fetch; most handlers null-check it before reading.
     */
    private Workout mWorkout;
    /**
     * Set from the first fetched workout only, because later refreshes skip it once it is
     * non-null.
     */
    private Workout mInitialWorkout;
    /**
     * Plan date from the arguments, or "" when the key is absent; it is passed to the plan wizard
     * and to alternative workouts opened from this screen.
     */
    private String mOriginalPlanDate;
    /**
     * True only when the arguments ask for it and the workout is not a tutorial;
     * setBottomBarButtons may still hide the plan buttons for locked content.
     */
    private boolean mWithPlanAction;
    
    /**
     * Optional program this workout was opened from; it drives the "based on" slice, the delete
     * permission check and matching of SynchronizeProgramEvent.
     */
    private ProgramPreview mProgramLinked;
    
    /**
     * Countdown to a live session start; it is cancelled on each refresh and on exit so its
     * callbacks stop touching the views.
     */
    private CountDownTimer mCountDownTimer;
    
    /**
     * Default entry: no notification id (-1), no plan date, plan action requested.
     */
    public static Bundle createBundle(WorkoutPreview workoutPreview) {
        return createBundle(workoutPreview, -1, null, true);
    }
    
    /**
     * Builds a preview holding only the id; the rest of the workout arrives with getWorkout.
     */
    public static Bundle createBundle(long workoutId) {
        return createBundle(new WorkoutPreview(workoutId));
    }
    
    /**
     * Forwards a plan date so the plan wizard opens on it; onViewCreated may move a past date to
     * today.
     */
    public static Bundle createBundle(WorkoutPreview workoutPreview, String planDate) {
        return createBundle(workoutPreview, -1, planDate, true);
    }
    
    /**
     * Opening from a program turns the plan action off and stores the program for the "based on"
     * slice.
     */
    public static Bundle createBundle(WorkoutPreview workoutPreview, ProgramPreview programPreview) {
        return createBundle(workoutPreview, -1, null, programPreview, false);
    }
    
    /**
     * Keeps the notification id in the arguments; the plan date is left unset and the plan action
     * stays requested.
     */
    public static Bundle createBundle(WorkoutPreview workoutPreview, long notifId) {
        return createBundle(workoutPreview, notifId, null, true);
    }
    
    private static Bundle createBundle(WorkoutPreview workoutPreview, long notifId, String planDate, boolean withPlanAction) {
        return createBundle(workoutPreview, notifId, planDate, null, withPlanAction);
    }
    
    /**
     * The program and plan date are written only when present, so onViewCreated can tell them
     * apart by containsKey and by its "" default. For example, createBundle(preview, "") stores no
     * "plan_date" key, and it reads back as "".
     */
    private static Bundle createBundle(WorkoutPreview workoutPreview, long notifId, String planDate, ProgramPreview programPreview, boolean withPlanAction) {
        Bundle args = new Bundle();
        args.putByteArray(BUNDLE_KEY_WORKOUT_PREVIEW, ParcelableUtils.marshall(workoutPreview));
        if (programPreview != null) {
            args.putByteArray("program_preview", ParcelableUtils.marshall(programPreview));
        }
        args.putLong("notif_id", notifId);
        args.putBoolean(BUNDLE_KEY_WITH_PLAN_ACTION, withPlanAction);
        if (!TextUtils.isEmpty(planDate)) {
            args.putString("plan_date", planDate);
        }
        
        return args;
    }
    
    /**
     * The bundle is normally one built by a createBundle overload, since onViewCreated expects the
     * preview bytes under BUNDLE_KEY_WORKOUT_PREVIEW.
     */
    public static WorkoutForm newInstance(Bundle bundle) {
        WorkoutForm workoutForm = new WorkoutForm();
        workoutForm.setArguments(bundle);
        return workoutForm;
    }
    
    /**
     * Decodes the arguments into fields before calling super, then announces the screen, wires the
     * static parts of the slices and starts the first fetch.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Only the preview's data is known at this point; id, name and kind are enough for the
        // title, the close event and the first request.
        mWorkout = new Workout(ParcelableUtils.unmarshall(args.getByteArray(BUNDLE_KEY_WORKOUT_PREVIEW), WorkoutPreview.CREATOR));
        mOriginalPlanDate = args.getString("plan_date", "");
        // Tutorials never offer planning, whatever the caller asked.
        mWithPlanAction = args.getBoolean(BUNDLE_KEY_WITH_PLAN_ACTION, false) && !mWorkout.isTutorial();
        
        // A past plan date for a body building workout is moved to today
        if (!TextUtils.isEmpty(mOriginalPlanDate) && mWorkout.isBodyBuildingTraining() && TimeUnits.isPast(mOriginalPlanDate)) {
            // Only body-building workouts are moved; other kinds keep a past date unchanged.
            mOriginalPlanDate = TimeUnits.dateTimeToDateServer(DateTime.now());
        }
        
        if (args.containsKey("program_preview")) {
            // Without this key mProgramLinked stays null, and refreshBasedOnProgram then hides the
            // "based on" slice.
            mProgramLinked = ParcelableUtils.unmarshall(args.getByteArray("program_preview"), ProgramPreview.CREATOR);
        }
        
        super.onViewCreated(view, savedInstanceState);
        
        // Tells CloseActivitiesEvent subscribers this screen's unique id, workout id and NAME.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, mWorkout.id, new String[]{NAME}));
        
        setHasOptionsMenu(true);
        setTitle(mWorkout.name);
        
        mTitleTextView.setText(mWorkout.name);
        // Lets links inside the HTML description respond to taps.
        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        
        mFilesListView.setHeader(getString(R.string.files));
        mPartsWorkoutView.setHeader(getString(R.string.exercises));
        mAlternativesView.setHeader(getString(R.string.similar_workouts));
        mAlternativesView.setAdapter(createAlternativeWorkoutsAdapter());
        // Opens the linked program; the view is shown only when mProgramLinked is non-null, so the
        // click never runs with a null program through the visible UI.
        mBasedOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mMultiClicksFilter drops repeated taps so a double tap cannot open two screens.
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(WorkoutForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                            ProgramForm.createBundle(mProgramLinked)));
                }
            }
        });
        
        // Resolves to getWorkout, which does nothing when there is no connectivity.
        startDataLoading();
    }
    
    /**
     * Looks up every slice by id in the inflated child layout; each field here is later used
     * without a null check.
     */
    @Override
    protected void bindChildForm(View view) {
        mTitleTextView = view.findViewById(R.id.title);
        mLiveIndicationRoot = view.findViewById(R.id.live_indication_root);
        mLiveIndicationTextView = view.findViewById(R.id.live_indication);
        mPremiumView = view.findViewById(R.id.premium);
        mCharacteristicsView = view.findViewById(R.id.characteristics);
        mDescriptionTextView = view.findViewById(R.id.description);
        mTagsView = view.findViewById(R.id.tags);
        mCreatedByView = view.findViewById(R.id.created_by);
        mPartsWorkoutView = view.findViewById(R.id.parts);
        mImpactedMuscles = view.findViewById(R.id.muscles);
        mAlternativesView = view.findViewById(R.id.alternatives);
        mBasedOnView = view.findViewById(R.id.based_on);
        mFilesListView = view.findViewById(R.id.files);
    }
    
    /**
     * Retry simply refetches the workout through the same path as the first load.
     */
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWorkout();
            }
        };
    }
    
    /**
     * The form's main button behaves like the retry button.
     */
    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        return getOnClickRetryConnectionListener();
    }
    
    @Override
    protected void startDataLoading() {
        getWorkout();
    }
    
    /**
     * Both callbacks open another workout screen and pass mOriginalPlanDate along, so a plan date
     * chosen before carries over to the alternative. Playing a video does not play anything here;
     * it opens the same screen as showItem.
     */
    private ItemAlternativeItemBaseAdapter createAlternativeWorkoutsAdapter() {
        return new ItemAlternativeWorkoutAdapter(HelpUtils.generateUniqueInteger(), new ItemAlternativeWorkoutAdapter.ItemAlternativeWorkoutListener() {
            @Override
            public void showItem(WorkoutPreview workoutPreview) {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(WorkoutForm.this, GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(workoutPreview, mOriginalPlanDate)));
                }
            }
            
            @Override
            public void playItemVideo(WorkoutPreview workoutPreview) {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityFade(WorkoutForm.this, GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(workoutPreview, mOriginalPlanDate)));
                }
            }
        }, getContext());
    }
    
    /**
     * Cancels and clears the live countdown before leaving, so pending ticks cannot update views
     * after exit.
     */
    @Override
    public void exit() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.exit();
    }
    
    /**
     * Acts only when the purchased sku matches this workout's own purchase, so purchases of other
     * items leave the form untouched.
     */
    @Override
    protected void onPurchaseSuccessful(String sku) {
        if (mWorkout.purchase != null && StringUtils.equals(mWorkout.purchase.sku, sku)) {
            // Marks the workout as bought, then re-renders the files, parts and bottom bar, since
            // all three depend on access.
            mWorkout.setPurchaseSuccessful();
            
            refreshFilesList();
            refreshPartsList();
            setBottomBarButtons();
            
            // Carries this form's unique id so the PurchaseWorkoutEvent handler here can ignore
            // its own post while other open forms for the same workout unlock too.
            EventBus.getDefault().post(new PurchaseWorkoutEvent(mUniqueId, mWorkout.id));
            
            showTipMessage(getString(R.string.purchase_successful));
        }
    }
    
    /**
     * Fetches the full workout by id; the pending request is kept in mNetworkPendingGetRequest.
     * Both callbacks check isAdded first because the answer can arrive after the fragment has left
     * its activity.
     */
    private void getWorkout() {
        if (isConnectivityAvailable()) {
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getWorkout(new RestApiBrowse.OnGetWorkoutListener() {
                @Override
                public void onResult(Workout workout) {
                    if (isAdded()) {
                        LOGD(TAG, "Successful to getWorkout() #" + mWorkout.id);
                        
                        // Closes any dialog still open before the screen is rebuilt from the new
                        // data.
                        destroyCurrentDialog();
                        
                        refreshWorkout(workout);
                    }
                }
                
                @Override
                public void onFailure(GenericException exception) {
                    if (isAdded()) {
                        LOGE(TAG, "Failed to getWorkout() #" + mWorkout.id + " " + exception.toString(), exception);
                        
                        destroyCurrentDialog();
                        
                        // 404 closes this form and, through WorkoutNotFoundEvent, other forms
                        // showing the same workout. 403 shows the server's message and closes. 423
                        // replaces this screen with the WOD presentation of the partial workout.
                        // Any other failure is reported through adviseDataTreatment(false).
                        if (exception.getStatusCode() == 404) {
                            showTipMessage(getString(R.string.workout_not_found));
                            EventBus.getDefault().post(new WorkoutNotFoundEvent(mUniqueId, mWorkout.id));
                            exit();
                        } else if (exception.getStatusCode() == 403) {
                            showTipMessage(exception.getMessage());
                            exit();
                        } else if (exception.getStatusCode() == 423) {
                            UIUtils.startActivityBottomToTop(WorkoutForm.this,
                                    GenericActivity.newInstance(GenericActivity.GenericType.WOD_PRESENTATION,
                                            WodPresentationFragment.createBundle(mWorkout)));
                            exit();
                        } else {
                            adviseDataTreatment(false);
                        }
                    }
                }
            }, mWorkout.id, null);
        }
    }
    
    /**
     * Stores the new workout and redraws every slice in order. Any exception along the way is
     * logged, sent to Crashlytics and reported with adviseDataTreatment(false) instead of crashing
     * the screen.
     */
    private void refreshWorkout(Workout workout) {
        mWorkout = workout;
        
        try {
            // Only the first fetch fills mInitialWorkout; later refreshes keep it.
            if (mInitialWorkout == null) {
                mInitialWorkout = new Workout(mWorkout);
            }
            
            mTitleTextView.setText(workout.name);
            setTitle(workout.name);
            
            // Stops the previous countdown before a new one may be created, so repeated refreshes
            // never leave two timers writing the same label. The field is not cleared here.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            
            boolean isLiveWorkout = false;
            if (mWorkout.isLive()) {
                isLiveWorkout = true;
                
                if (!mWorkout.isFinishedLive()) {
                    // Counts down to the live start with one tick per second. For a session
                    // starting 90 s from now, the duration is 90000 ms and onTick receives about
                    // 89000, 88000 … ms until onFinish.
                    mCountDownTimer = new CountDownTimer(mWorkout.getLiveDateTime().getMillis() - DateTime.now().getMillis(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Guards against ticks arriving after the fragment is detached, when
                            // getContext returns null.
                            if (getContext() != null && mWorkout != null) {
                                mLiveIndicationTextView.setText(UIUtils.formatIndication(HelpUtils.getLiveStartingInfo(mWorkout.getLiveDateTime(), millisUntilFinished, getContext()).toLowerCase(), R.color.live_in_waiting,
                                        UIUtils.getDpAsPixels(24), R.drawable.ic_rss_feed, getContext()));
                            }
                        }
                        
                        @Override
                        public void onFinish() {
                            if (getContext() != null && mWorkout != null) {
                                mLiveIndicationTextView.setText(UIUtils.formatIndication(getString(R.string.started).toLowerCase(), R.color.live_started,
                                        UIUtils.getDpAsPixels(24), R.drawable.ic_rss_feed, getContext()));
                                
                                // Rebuilds the buttons at the start moment so the plan button
                                // label can switch from "participate" to "join", which depends on
                                // isStartedLive.
                                setBottomBarButtons();
                            }
                        }
                    };
                    mCountDownTimer.start();
                } else {
                    // A finished live session shows a fixed "finished" label with no timer.
                    mLiveIndicationTextView.setText(UIUtils.formatIndication(getString(R.string.finished).toLowerCase(), R.color.live_finished,
                            UIUtils.getDpAsPixels(24), R.drawable.ic_rss_feed, getContext()));
                }
            }
            // The live row appears only for live workouts, whether they are waiting, started or
            // finished.
            mLiveIndicationRoot.setVisibility(isLiveWorkout ? View.VISIBLE : View.GONE);
            
            // A null duration shows "-"; otherwise the seconds are formatted with units, for
            // example 3725 becoming an hours, minutes and seconds text.
            mCharacteristicsView.setInfo(R.id.characteristic_duration, getString(R.string.duration),
                    mWorkout.duration == null ? "-" : TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(mWorkout.duration), false, false, true), R.drawable.ic_time);
            // Tutorials show no energy item at all.
            if (!mWorkout.isTutorial()) {
                mCharacteristicsView.setInfo(R.id.characteristic_energy, EnergyUnits.getCurrentEnergyUnit().toString(),
                        mWorkout.energy == null ? "-" : EnergyUnits.toString(workout.energy, true), R.drawable.ic_energy);
            }
            // Shows "-" when there is no activity type or its name is empty.
            mCharacteristicsView.setInfo(R.id.characteristic_type, getString(R.string.type),
                    mWorkout.activityType != null && !TextUtils.isEmpty(mWorkout.activityType.name) ? mWorkout.activityType.name : "-", R.drawable.ic_activity);
            
            setImages(mWorkout.getImageUri());
            
            refreshBasedOnProgram();
            
            // The premium slice receives the subscription flag and info and decides from them what
            // to show.
            mPremiumView.setContent(mWorkout.needSubscription, getString(R.string.premium), mWorkout.subscriptionsInfo);
            
            mDescriptionTextView.setText(CompatUtils.fromHtml(mWorkout.preview));
            // The description is hidden when the preview HTML is empty.
            mDescriptionTextView.setVisibility(!TextUtils.isEmpty(mWorkout.preview) ? View.VISIBLE : View.GONE);
            
            setTags(mWorkout.getTags(), mTagsView, null);
            
            refreshFilesList();
            
            // An instructor takes precedence, with the "animated by" title; without one, the
            // author is shown with the "created by" title.
            Author author = mWorkout.getInstructor();
            String authorTitle = getString(R.string.animated_by_someone);
            if (author == null) {
                author = mWorkout.author;
                authorTitle = getString(R.string.created_by_someone);
            }
            mCreatedByView.setTitle(authorTitle);
            mCreatedByView.setAuthor(author, this);
            
            mImpactedMuscles.setMuscles(mWorkout.musclesImages, mWorkout.muscles, this);
            mAlternativesView.setData(mWorkout.alternatives);
            
            // Parts and buttons come last because both depend on access rights that the earlier
            // slices do not change.
            refreshPartsList();
            setBottomBarButtons();
            
            // Success is reported only after every slice has been filled; an exception above skips
            // this and reaches the catch.
            adviseDataTreatment(true);
        } catch (Exception e) {
            LOGE(TAG, "refreshWorkout() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }
    
    /**
     * Each file opens its url, unless it is marked openDisabled; in that case unlockContent(true)
     * forces the purchase dialog instead of a direct in-app purchase. The listener reads
     * mWorkout.files when clicked, so it sees the current workout.
     */
    private void refreshFilesList() {
        mFilesListView.setFiles(mWorkout.files, new PagingList.OnItemListClickListener() {
            @Override
            public void onItemClick(int index, boolean isLongClick) {
                if (!mWorkout.files.get(index).openDisabled) {
                    HelpUtils.openUrl(WorkoutForm.this, mWorkout.files.get(index).url);
                } else {
                    unlockContent(true);
                }
            }
        });
    }
    
    /**
     * The "based on" slice is filled and shown only when the form was opened from a program.
     */
    private void refreshBasedOnProgram() {
        if (mProgramLinked != null) {
            mBasedOnView.setContent(getString(R.string.program), mProgramLinked.getName(), UIUtils.getLargeWideImageUrl(mProgramLinked.getImages()));
        }
        mBasedOnView.setVisibility(mProgramLinked != null ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Parts are shown only with full access to the workout, and then only if setExercises reports
     * that it has something to show.
     */
    private void refreshPartsList() {
        boolean isPartsVisible = HelpUtils.isFullAccessItem(mWorkout.purchase, mWorkout.isPremium, mWorkout.needSubscription, mWorkout.getAuthor());
        if (isPartsVisible) {
            isPartsVisible = mPartsWorkoutView.setExercises(mWorkout.training, null, mWorkout.isCrossTraining(), true, new ItemPartsFormAdapter.ItemTrainingListener() {
                @Override
                public void showPart(String partId, int selectPartIndex) {
                    if (mMultiClicksFilter.isClickEnable()) {
                        UIUtils.startActivityFade(WorkoutForm.this,
                                TrainingRunnerActivity.newInstance(TrainingRunnerActivity.createBundle(User.getLoggedUser(),
                                        Long.toString(mWorkout.id), mWorkout.getName(),
                                        mWorkout, selectPartIndex)));
                    }
                }
                
                @Override
                public void playExerciseVideo(ExercisePreview exercise) {
                    if (mMultiClicksFilter.isClickEnable()) {
                        // Posts the video request with the host activity's unique id, so the
                        // player tied to that activity handles it.
                        EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercise));
                    }
                }
                
                @Override
                public void showLeaderboard(TrainingLeaderBoardResume trainingResume) {
                    // Opens the WOD ranking for the board and level of the tapped part, titled
                    // with the workout name.
                    if (mMultiClicksFilter.isClickEnable()) {
                        UIUtils.startActivityFade(WorkoutForm.this, GenericActivity.newInstance(GenericActivity.GenericType.WOD_LEADERBOARD_RANKING, WodLeaderBoardFragment.createBundle(Long.toString(mWorkout.id), trainingResume.isTraining, trainingResume.board.getPartId(), trainingResume.board, trainingResume.level),
                                mWorkout.getName(), TrainingPartType.WOD.toString()));
                    }
                }
            });
        }
        mPartsWorkoutView.setVisibility(isPartsVisible ? View.VISIBLE : View.GONE);
    }
    
    private void planWorkout(final AddTrainingRequestParams addTrainingRequestParams) {
        if (mWorkout != null) {
            if (mWorkout.isCrossTraining() || mWorkout.isVideoClass()) {
                if (mWorkout.isCrossTraining() && TimeUnits.isNow(addTrainingRequestParams.datetime, addTrainingRequestParams.date)) {
                    if (mWorkout.byPassStart) {
                        planWorkout(addTrainingRequestParams, ContentState.TODO);
                    } else {
                        // Posting to a view runs the dialog build later on the UI thread.
                        mDescriptionTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogFragment.Builder alertDialogBuilder = new AlertDialogFragment.Builder(getActivity());
                                mCurrentDialogFragment = new WeakReference<>(alertDialogBuilder.setContent(getString(R.string.training_finish_confirmation))
                                        .setNegativeButtonText(getString(R.string.content_todo))
                                        .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                                        .setPositiveButtonText(getString(R.string.training_finalized))
                                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                planWorkout(addTrainingRequestParams, ContentState.FINISHED);
                                            }
                                            
                                            // Cancelling the dialog sends nothing, so no training
                                            // is added.
                                            @Override
                                            public void onCancelClick() {
                                            }
                                            
                                            @Override
                                            public void onNegativeClick() {
                                                planWorkout(addTrainingRequestParams, ContentState.TODO);
                                            }
                                        }).create());
                            }
                        });
                    }
                } else {
                    if (TimeUnits.isPastFromNow(addTrainingRequestParams.datetime, addTrainingRequestParams.date)) {
                        planWorkout(addTrainingRequestParams, mWorkout.byPassStart ? ContentState.TODO : ContentState.FINISHED);
                    } else {
                        planWorkout(addTrainingRequestParams, ContentState.TODO);
                    }
                }
            } else {
                planWorkout(addTrainingRequestParams, ContentState.TODO);
            }
        }
    }
    
    /**
     * Writes the state into the given params, so the caller's object is modified, then asks the
     * server to add a training from this workout. On success it refreshes the diary day, closes
     * GenericActivity screens, opens the screen that fits the new training, and exits.
     */
    private void planWorkout(final AddTrainingRequestParams addTrainingRequestParams, ContentState state) {
        if (mWorkout != null) {
            addTrainingRequestParams.state = state;
            
            // Offline, it only shows an error; nothing is queued.
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                
                getWebServicesModule().provideRestApiTraining().addTraining(new RestApiTraining.OnAddTrainingListener() {
                    @Override
                    public void onResult(final TrainingPreview trainingPreview) {
                        if (isAdded()) {
                            LOGD(TAG, "Successful to cloneTraining() #" + mWorkout.id);
                            
                            EventBus.getDefault().post(new RefreshDiaryTrainingEvent(
                                    addTrainingRequestParams.getDiaryDateToRefresh()));
                            // Closes the GenericActivity screens before opening the training.
                            EventBus.getDefault().post(new CloseActivitiesEvent(new String[]{GenericActivity.NAME}));
                            
                            if (trainingPreview.isBodyBuildingTraining() || trainingPreview.isCrossTraining() || trainingPreview.isVideoClass()) {
                                if (!trainingPreview.isVideoClass() && (TimeUnits.isFutureFromNow(addTrainingRequestParams.datetime, addTrainingRequestParams.date) ||
                                        (trainingPreview.byPassStart && trainingPreview.state == ContentState.TODO))) {
                                    TrainingForm.startTraining(getActivity(), trainingPreview.getId(), trainingPreview.getName(),
                                            TimeUnits.dateServerToDateTime(addTrainingRequestParams.getDiaryDateToRefresh()).getMillis());
                                } else if (trainingPreview.isVideoClass() && TimeUnits.isFutureFromNow(addTrainingRequestParams.datetime, addTrainingRequestParams.date)) {
                                    TrainingForm.startTraining(getActivity(), trainingPreview.getId(), trainingPreview.getName(),
                                            TimeUnits.dateServerToDateTime(addTrainingRequestParams.getDiaryDateToRefresh()).getMillis(),
                                            null);
                                } else {
                                    TrainingRunnerActivity.startTrainingRunner(getActivity(), trainingPreview.getId(), trainingPreview.getName(), TimeUnits.dateServerToDateTime(addTrainingRequestParams.getDiaryDateToRefresh()).getMillis(),
                                            true, trainingPreview.state == ContentState.FINISHED || trainingPreview.state == ContentState.CANCELED);
                                }
                            } else {
                                TrainingForm.startTraining(getActivity(), trainingPreview.getId(), trainingPreview.getName(), TimeUnits.dateServerToDateTime(addTrainingRequestParams.getDiaryDateToRefresh()).getMillis(),
                                        mWorkout.isStartedLive(true) ? mWorkout.getLiveUrl() : null);
                            }
                            
                            destroyCurrentDialog();
                            
                            exit();
                        }
                    }
                    
                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LOGE(TAG, "Failed to cloneTraining() #" + mWorkout.id + " " + exception.toString(), exception);
                            
                            // Prefers the server's message and falls back to a generic "plan
                            // failed" text.
                            showTipMessage(exception, !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : getString(R.string.workout_to_plan_failed));
                            destroyCurrentDialog();
                        }
                    }
                }, mWorkout.id, addTrainingRequestParams, -1);
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }
    
    /**
     * Rebuilds the bottom bar from scratch each time, which is why it can be called after every
     * refresh, purchase or live start. Locked content shows only an unlock button. A
     * cross-training with full access, a plan action and no live session gets details, plan and
     * start buttons.
     */
    @Override
    protected void setBottomBarButtons() {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        clearBottomBarButtons();
        
        boolean isGenericButtonVisible;
        boolean isPlanActionVisible = mWithPlanAction;
        
        // Only body-building and cross-training workouts have a details button.
        if (mWorkout.isBodyBuildingTraining() || mWorkout.isCrossTraining()) {
            isGenericButtonVisible = true;
        } else {
            isGenericButtonVisible = false;
        }
        
        // Access is checked only when planning is offered or the workout is a tutorial; otherwise
        // no unlock button appears even for locked content.
        if (isPlanActionVisible || mWorkout.isTutorial()) {
            if (!HelpUtils.isFullAccessItem(mWorkout.purchase, mWorkout.isPremium, mWorkout.needSubscription, mWorkout.getAuthor())) {
                final HelpUtils.PurchaseType purchaseType = HelpUtils.getPurchaseType(mWorkout.purchase, mWorkout.getAuthor(),
                        mWorkout.needSubscription);
                
                setBottomBarButton(R.id.bottom_bar_unlock_button, mWorkout.getPurchaseLabel(getString(R.string.unlock)), -1,
                        HelpUtils.getPurchaseAds(mWorkout.purchase, mWorkout.getAuthor()), view -> {
                            if (purchaseType == HelpUtils.PurchaseType.EXTERNAL) {
                                if (mWorkout.getPurchase() != null) {
                                    if (User.getLoggedUser().isValidEmail()) {
                                        HelpUtils.openUrl(WorkoutForm.this, mWorkout.getPurchase().url);
                                    } else {
                                        EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                    }
                                } else {
                                    showTipMessage(getString(R.string.external_link_failed));
                                }
                            } else {
                                unlockContent(false);
                            }
                        });
                
                // While locked, the plan and details buttons are suppressed so unlock is the only
                // action.
                isPlanActionVisible = false;
                isGenericButtonVisible = false;
            } else if (mWorkout.isTutorial()) {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.see_video),
                        view -> UIUtils.startActivityFade(WorkoutForm.this, TrainingVideoClassRunnerActivity.newInstance(
                                TrainingVideoClassRunnerActivity.createBundle(mWorkout))));
            }
        }
        
        if (isGenericButtonVisible) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.details),
                    view -> UIUtils.startActivityFade(WorkoutForm.this,
                            TrainingRunnerActivity.newInstance(TrainingRunnerActivity.createBundle(User.getLoggedUser(),
                                    Long.toString(mWorkout.id), mWorkout.getName(), mWorkout, 0))));
        }
        
        if (isPlanActionVisible) {
            if (mWorkout.isLive()) {
                if (!mWorkout.isFinishedLive()) {
                    setBottomBarButton(R.id.bottom_bar_plan_button,
                            getString(mWorkout.isStartedLive() ? R.string.join : R.string.participate),
                            view -> {
                                // date is null and datetime holds the live start, so the request
                                // is time-based.
                                final AddTrainingRequestParams addTrainingRequestParams = new AddTrainingRequestParams();
                                addTrainingRequestParams.withTime = true;
                                addTrainingRequestParams.date = null;
                                addTrainingRequestParams.datetime = mWorkout.videoClass.liveDateTime;
                                addTrainingRequestParams.isUpdate = false;
                                
                                planWorkout(addTrainingRequestParams, ContentState.TODO);
                            });
                }
            } else {
                // Opens the plan wizard on mOriginalPlanDate and the workout's activity type; its
                // result comes back through mPlanWorkoutActivityResultLauncher.
                setBottomBarButton(R.id.bottom_bar_plan_button, getString(R.string.plan),
                        view -> UIUtils.startActivityForResultFade(WorkoutForm.this,
                                PlanWizardActivity.newInstance(0, mWorkout.getActivityTypeId(), mOriginalPlanDate)
                                , mPlanWorkoutActivityResultLauncher));
                
                setBottomBarButton(R.id.bottom_bar_start_button, getString(R.string.start), view -> startWorkoutNow());
            }
        }
        
        // Shows or hides the bar according to the buttons just set.
        refreshBottomBarVisibility();
    }
    
    /**
     * Only one training may run at a time. If one is in progress, the user is asked to leave it,
     * and only a positive answer queues its cancellation and plans this workout. The multi-click
     * filter gates the dialog, not the direct path.
     */
    private void startWorkoutNow() {
        if (MyApplication.getInstance().getDataHolder().isTrainingInProgress()) {
            LOGD(TAG, "Another training is in progress #" + MyApplication.getInstance().getDataHolder().getCurrentTrainingId());
            
            if (mMultiClicksFilter.isClickEnable()) {
                AlertDialogFragment.Builder alertDialogBuilder = new AlertDialogFragment.Builder(getActivity());
                mCurrentDialogFragment = new WeakReference<>(alertDialogBuilder.setContent(getString(R.string.training_in_progress_already_exists,
                        MyApplication.getInstance().getDataHolder().getCurrentTrainingName(), mWorkout.getName()))
                        .setPositiveButtonText(getString(R.string.leave))
                        .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick() {
                                // The cancel job runs in the background, and planWorkoutNow is
                                // called right away without waiting for it.
                                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.forceToCancelTraining(MyApplication.getInstance().getDataHolder().getCurrentTrainingId()));
                                
                                planWorkoutNow();
                            }
                            
                            @Override
                            public void onCancelClick() {
                            }
                            
                            @Override
                            public void onNegativeClick() {
                            }
                        }).create());
            }
        } else {
            planWorkoutNow();
        }
    }
    
    /**
     * Plans for today's date with no time set, then passes through the state choice in
     * planWorkout(params). A cross-training therefore counts as "now" and may trigger the
     * finished-or-to-do dialog.
     */
    private void planWorkoutNow() {
        AddTrainingRequestParams addTrainingRequestParams = new AddTrainingRequestParams();
        addTrainingRequestParams.date = TimeUnits.dateTimeToDateServer(DateTime.now());
        addTrainingRequestParams.workoutId = Long.toString(mWorkout.id);
        
        planWorkout(addTrainingRequestParams);
    }
    
    /**
     * A subscriptions url takes priority and opens the subscriptions list. Otherwise a non-premium
     * workout starts the in-app purchase of its sku directly, unless forceDialog is set. Every
     * other case shows the purchase dialog. The direct path and the dialog's in-app choice both
     * read mWorkout.purchase, so it must be set for them.
     */
    private void unlockContent(boolean forceDialog) {
        if (!TextUtils.isEmpty(mWorkout.subscriptionsUrl)) {
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                    GenericItemsListFragment.createBundle(mWorkout.subscriptionsUrl, null), getString(R.string.subscriptions), null));
        } else if (!forceDialog && !mWorkout.isPremium) {
            mBillingManager.purchaseInApp(mWorkout.purchase.sku);
        } else {
            PurchaseDialogFragment.Builder purchaseDialogFragmentBuilder = new PurchaseDialogFragment.Builder(getActivity());
            // The title says "unlock training" unless the workout is a tutorial or a video class,
            // which get the video wording; only tutorials use the VIDEO dialog type.
            mCurrentDialogFragment = new WeakReference<>(purchaseDialogFragmentBuilder.setTitle(getString(!mWorkout.isTutorial() && !mWorkout.isVideoClass() ? R.string.unlock_training : R.string.unlock_video))
                    .setDescription(mWorkout.getName())
                    .setType(mWorkout.isTutorial() ? PurchaseDialogFragment.Type.VIDEO : PurchaseDialogFragment.Type.WORKOUT, mWorkout.purchase, mWorkout.isPremium, mWorkout.author)
                    .setOnActionDialogSelectedListener(new PurchaseDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onInAppClick() {
                            // A purchase with a url is bought outside the app and needs a
                            // validated email; without a url, the in-app billing flow is used.
                            if (!TextUtils.isEmpty(mWorkout.purchase.url)) {
                                if (User.getLoggedUser().isValidEmail()) {
                                    HelpUtils.openUrl(WorkoutForm.this, mWorkout.getPurchase().url);
                                } else {
                                    EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                }
                            } else {
                                mBillingManager.purchaseInApp(mWorkout.purchase.sku);
                            }
                        }
                        
                        @Override
                        public void onSubscriptionClick() {
                            UIUtils.startActivityBottomToTop(WorkoutForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
                                    PremiumFragment.createBundle(-1L)));
                        }
                        
                        @Override
                        public void onCancelClick() {
                        }
                    }).create());
        }
    }

    /**
     * Registered in a field initializer, so registration happens when the fragment is constructed,
     * before it is created. Only RESULT_OK with a "plan_result" extra leads to planning; any other
     * result is ignored.
     */
    ActivityResultLauncher<Intent> mPlanWorkoutActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The wizard returns ready-made request params, which then go through the
                        // same state choice as a plan started here.
                        AddTrainingRequestParams addTrainingRequestParams = result.getData().getParcelableExtra("plan_result");
                        planWorkout(addTrainingRequestParams);
                    }
                }
            }
    );
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The workout menu is inflated before the base class handles the menu.
        inflater.inflate(R.menu.menu_workout_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    protected boolean isOptionsItemMenuEnable() {
        // The options entry appears only if the workout can be deleted, given the linked program,
        // or can be reported.
        return mWorkout != null && (mWorkout.canBeDeleted(mProgramLinked) || mWorkout.canBeReported());
    }
    
    @Override
    protected boolean isFavoriteItemMenuEnable() {
        // Favorites are offered only for body-building, cross-training and video-class workouts
        // that allow it.
        return mWorkout != null && mWorkout.canFavorite && (mWorkout.isBodyBuildingTraining() || mWorkout.isCrossTraining() || mWorkout.isVideoClass());
    }
    
    @Override
    protected boolean isShareItemMenuEnable() {
        return mWorkout != null && mWorkout.canBeShared();
    }
    
    @Override
    protected boolean isFavoriteItem() {
        return mWorkout != null && mWorkout.isFavorite;
    }
    
    /**
     * Flips the flag at once and queues the server call. The AddFavoriteEvent or
     * RemoveFavoriteEvent handlers below undo the flip if the job fails.
     */
    @Override
    protected void setFavoriteItem() {
        if (NetworkUtils.isConnectivityAvailable()) {
            mWorkout.isFavorite = !mWorkout.isFavorite;
            
            MyApplication.getInstance().getJobManager().addJobInBackground(WorkoutJob.setFavoriteWorkout(mWorkout));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }
    
    @Override
    protected void openOptionsBottomSheet() {
        // The dialog is built with the same delete and report permissions that enable the menu
        // item; unknown choices do nothing.
        new WorkoutDialogFragment.Builder(getActivity(), mWorkout.canBeDeleted(mProgramLinked), mWorkout.canBeReported()).setOnActionDialogSelectedListener(
                choice -> {
                    switch (WorkoutDialogFragment.getAction(choice)) {
                        case REPORT:
                            reportWorkout();
                            break;
                        case DELETE:
                            deleteWorkout();
                            break;
                        default:
                            break;
                    }
                }).create();
    }
    
    /**
     * Sends the selected reason for this workout; the choice index maps to a ContentReportReason,
     * and the report type is VIDEO_CLASS for every workout. Success and failure both end in a
     * short message, and no state changes.
     */
    private void reportWorkout() {
        new ContentReportDialogFragment.Builder(getActivity(), getString(R.string.content_report), ContentReportDialogFragment.ReportType.VIDEO_CLASS).setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onChoiceSelected(int choice) {
                final ContentReportReason report = ContentReportReason.fromInteger(choice);
                if (NetworkUtils.isConnectivityAvailable()) {
                    getWebServicesModule().provideRestApiBrowse().reportWorkout(new RestApiBrowse.OnReportWorkoutListener() {
                        @Override
                        public void onResult(RestApiBase.ResultCode resultCode) {
                            if (isAdded()) {
                                // Only ResultCode.SUCCESS counts as sent; any other code gets the
                                // failure message.
                                if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                                    LOGD(TAG, "Successful to reportWorkout() #" + mWorkout.id + " report#" + report.toString());
                                    showTipMessage(getString(R.string.content_report_sent_successful));
                                } else {
                                    LOGE(TAG, "Failed to reportWorkout() #" + mWorkout.id + " report#" + report.toString());
                                    showTipMessage(getString(R.string.content_report_sent_failed));
                                }
                            }
                        }
                        
                        @Override
                        public void onFailure(GenericException exception) {
                            if (isAdded()) {
                                LOGE(TAG, "Failed to reportWorkout() #" + mWorkout.id + " report#" + report.toString() + " " + exception.toString(), exception);
                                showTipMessage(getString(R.string.content_report_sent_failed));
                            }
                        }
                    }, mWorkout.id, report);
                } else {
                    showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                }
            }
            
            @Override
            public void onCancelClick() {
            }
            
            @Override
            public void onClearClick() {
            }
        }).create();
    }
    
    /**
     * Asks for confirmation, then deletes the workout on the server. On success it broadcasts
     * DeleteWorkoutEvent and closes the form; on failure it stays open and shows a message.
     */
    private void deleteWorkout() {
        AlertDialogFragment.Builder alertDialogBuilder = new AlertDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(alertDialogBuilder.setContent(getString(R.string.delete_my_workout_confirmation))
                .setPositiveButtonText(getString(R.string.delete))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isConnectivityAvailable()) {
                            getWebServicesModule().provideRestApiBrowse().deleteWorkout(new RestApiBrowse.OnDeleteWorkoutListener() {
                                @Override
                                public void onResult(RestApiBase.ResultCode resultCode) {
                                    if (isAdded()) {
                                        if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                                            LOGD(TAG, "Successful to deleteWorkout() #" + mWorkout.id);
                                            EventBus.getDefault().post(new DeleteWorkoutEvent(mWorkout.id));
                                            exit();
                                        } else {
                                            LOGE(TAG, "Failed to deleteWorkout() #" + mWorkout.id);
                                            showTipMessage(getString(R.string.delete_my_workout_failed));
                                        }
                                    }
                                }
                                
                                @Override
                                public void onFailure(GenericException exception) {
                                    if (isAdded()) {
                                        LOGE(TAG, "Failed to deleteWorkout() #" + mWorkout.id + " " + exception.toString(), exception);
                                        showTipMessage(getString(R.string.delete_my_workout_failed));
                                    }
                                }
                            }, mWorkout.id);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }
                    
                    @Override
                    public void onCancelClick() {
                    }
                    
                    @Override
                    public void onNegativeClick() {
                    }
                }).create());
    }
    
    /**
     * The favorite flip set the flag to true before adding, so a failed add resets it to false and
     * redraws the menu icon; success needs no change.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkoutJob.AddFavoriteEvent event) {
        LOGD(TAG, "AddFavoriteEvent received:");
        if (mWorkout != null && mWorkout.id == event.mWorkoutId) {
            if (!event.mIsSuccessful) {
                mWorkout.isFavorite = false;
                
                refreshStateFavoriteMenuItem();
                
                showTipMessage(getString(R.string.add_favorite_workout_failed));
            }
        }
    }
    
    /**
     * Mirror of the add case: a failed removal puts the flag back to true.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WorkoutJob.RemoveFavoriteEvent event) {
        LOGD(TAG, "RemoveFavoriteEvent received:");
        if (mWorkout != null && mWorkout.id == event.mWorkoutId) {
            if (!event.mIsSuccessful) {
                mWorkout.isFavorite = true;
                
                refreshStateFavoriteMenuItem();
                
                showTipMessage(getString(R.string.remove_favorite_workout_failed));
            }
        }
    }
    
    /**
     * Declared without a thread mode, so it runs on the posting thread. It skips the form that
     * posted the event and closes any other form for the same workout through super.exit,
     * bypassing this class's exit.
     */
    @Subscribe
    public void onEvent(WorkoutNotFoundEvent event) {
        if (event.mUniqueId != mUniqueId) {
            if (event.mId == mWorkout.id) {
                LOGD(TAG, "WorkoutNotFoundEvent received:");
                super.exit();
            }
        }
    }
    
    /**
     * Refetches so that values formatted with units, such as energy, are redrawn in the new units.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent event) {
        LOGD(TAG, "RefreshUnitsEvent received:");
        if (mWorkout != null) {
            getWorkout();
        }
    }
    
    /**
     * A change of account type can change access, so parts and buttons are recomputed without a
     * refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        LOGD(TAG, "RefreshUserAccountTypeEvent received:");
        if (mWorkout != null) {
            refreshPartsList();
            setBottomBarButtons();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseWorkoutEvent event) {
        LOGD(TAG, "PurchaseWorkoutEvent received:");
        // Skips its own post from onPurchaseSuccessful, so a form is never unlocked twice by its
        // own purchase; workouts without a purchase are ignored.
        if (event.mUniqueId != mUniqueId) {
            if (mWorkout != null && mWorkout.id == event.mWorkoutId && mWorkout.purchase != null) {
                mWorkout.setPurchaseSuccessful();
                
                refreshPartsList();
                setBottomBarButtons();
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SynchronizeProgramEvent event) {
        LOGD(TAG, "SynchronizeProgramEvent received:");
        
        // Matches the program through getProgramId, which is given the linked program, and
        // refetches only when the synchronized program is the one this workout belongs to.
        if (mWorkout != null && mWorkout.getProgramId(mProgramLinked) == event.mProgramId) {
            getWorkout();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLiveUpdatedEvent event) {
        LOGD(TAG, "RefreshLiveUpdatedEvent received");
        
        if (mWorkout != null && mWorkout.id == event.mWorkoutId) {
            // A deleted live session closes the form; any other live update refetches it.
            if (event.mIsDelete) {
                exit();
            } else {
                getWorkout();
            }
        }
    }
    
    /**
     * Refetches on any external order, whatever it concerns, so a purchase made outside the app
     * shows up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExternalOrderEvent event) {
        LOGD(TAG, "ExternalOrderEvent received");
        if (mWorkout != null) {
            getWorkout();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        LOGD(TAG, "RefreshExerciseEvent received:");
        if (mWorkout != null) {
            // Only successful exercise refreshes are pushed into the parts list; failures leave it
            // as is.
            if (event.mIsSuccessful) {
                mPartsWorkoutView.updateExercise(event.mExercise);
            }
        }
    }
    
    @Override
    protected int getChildFormLayoutResource() {
        // Layout that holds the slice views found in bindChildForm.
        return R.layout.workout_form;
    }
    
    @Override
    protected boolean isBillingEnable() {
        // Turns billing on for this form; unlockContent uses mBillingManager, and purchase results
        // arrive in onPurchaseSuccessful.
        return true;
    }
}

/*
 * Shows one training or activity entry of a user's diary as a form and drives everything a user
 * can do with it. Static helpers pack the id, name, preview, user, plan date or live URL into an
 * argument Bundle and open the screen. onViewCreated reads those arguments, and getTraining queues
 * a background job for the full Training. The answer arrives as a GetTrainingEvent, and
 * refreshTraining then fills the views and the bottom bar from the shared mTraining. The bottom
 * bar is chosen by owner, kind, state and day. Actions run as background jobs whose EventBus
 * replies update, reload or close the form; mUniqueId tells this instance's own events apart from
 * others'.
 */
package com.nornetia.ui.training;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.BaseTrainingJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.Author;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.activity.wizard.ActivityWizardActivity;
import com.nornetia.ui.adapter.ItemPartsFormAdapter;
import com.nornetia.ui.booking.BookingForm;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ContentReportDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.dialog.TrainingDialogFragment;
import com.nornetia.ui.dialog.TrainingNameInputFilter;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.DeleteNewsFeedEvent;
import com.nornetia.ui.event.DeleteWorkoutEvent;
import com.nornetia.ui.event.PurchaseProgramEvent;
import com.nornetia.ui.event.PurchaseWorkoutEvent;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.event.RefreshLiveUpdatedEvent;
import com.nornetia.ui.event.RefreshNoteEditionEvent;
import com.nornetia.ui.event.RefreshTrainingEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.RefreshWorkoutEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.event.SynchronizeProgramEvent;
import com.nornetia.ui.event.TrainingNotAccessibleEvent;
import com.nornetia.ui.event.TrainingNotFoundEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.ui.widget.editor.NoteEditorFragment;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceBasedOnProgram;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceImpactedMuscles;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.nornetia.ui.widget.slice.SliceMessage;
import com.nornetia.ui.widget.slice.SlicePartsWorkoutList;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.chip.ChipGroup;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The parent class supplies the shared form machinery used here (bottom bar, dialogs, billing,
 * click filtering, mUniqueId). This class adds the layout, the view bindings, the data loading and
 * the training-specific rules.
 */
public class TrainingForm extends ContentFormFragment {

    /**
     * Argument keys read back in onViewCreated and refreshTraining. The user preview, plan date
     * and notification id use the inline keys "user_preview", "plan_date" and "notif_id" instead.
     */
    public static final String BUNDLE_KEY_TRAINING_ID = "training_id";
    public static final String BUNDLE_KEY_TRAINING_NAME = "training_name";
    public static final String BUNDLE_KEY_TRAINING_DATE = "training_date";
    public static final String BUNDLE_KEY_TRAINING_PREVIEW = "training_preview";
    public static final String BUNDLE_KEY_TRAINING = "training";
    public static final String BUNDLE_KEY_SHOW_PURCHASE_DIALOG = "show_purchase_dialog";

    /**
     * Tag this form puts in the CloseActivitiesEvent it posts. The handler for that event checks
     * for the same tag, so other open instances of this form can match it.
     */
    public static final String NAME = "TrainingForm";
    public static final String BUNDLE_KEY_LIVE_URL = "live_url";
    /**
     * Key under which mMultiWSCallsFilter throttles the get-training web call.
     */
    private static final int GET_TRAINING_CALL = 1;
    private static final String TAG = LogUtils.makeLogTag(TrainingForm.class);
    private AppCompatTextView mTitleTextView;
    private View mLiveIndicationRoot;
    private AppCompatTextView mLiveIndicationTextView;
    private BackgroundLabelTextView mStateTextView;
    private SlicePartsWorkoutList mPartsWorkoutView;
    private SliceImpactedMuscles mImpactedMuscles;
    private SliceMessage mNotesView;
    private SliceBasedOnProgram mBasedOnView;
    private SliceCreatedBy mCreatedByView;
    private SliceInfoBar mCharacteristicsView;
    private ChipGroup mTagsView;
    private AppCompatTextView mDescriptionTextView;
    /**
     * Live or booking countdown. It is replaced on each refresh and cancelled in exit, so at most
     * one timer at a time updates the live indication.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Owner of the training being shown: the user passed in the arguments, or the logged user when
     * none was passed. It is sent with the get-training job and to the runner and resume screens.
     */
    private UserCompact mUser;
    /**
     * The Training shown by the form. It starts as a partial object built from a preview, if one
     * was passed. It is replaced by each successful load or update, and most handlers read it.
     */
    private Training mTraining;
    private String mTrainingId;
    /**
     * Name from the last load. renameTraining only changes mTraining.name, so a failed update can
     * put the title back from this field.
     */
    private String mTrainingName;
    /**
     * Date passed with a preview, used by planTraining as the default plan date. refreshTraining
     * moves a past value to today for body-building trainings.
     */
    private String mOriginalPlanDate;
    private boolean mShowPurchaseDialog;
    /**
     * True when the viewed user's id equals the logged user's id. Despite the name, it tells
     * whether the viewer owns the viewed profile.
     */
    private boolean mIsUserLogged;
    /**
     * Set on each refresh from Training.isReadOnly(mUser). It gates deletion, the exercise-list
     * click and the bottom bar for non-owners.
     */
    private boolean mIsReadOnly;
    /**
     * Part position handed to the training runner. An exercise-list click sets it and every
     * bottom-bar action resets it to 0, so the runner opens on the part that was tapped or on the
     * first one.
     */
    private int mPartIndexToSelect = 0;

    /**
     * Throttles repeated get-training calls. Reload requests made too close together are dropped
     * instead of queuing duplicate jobs.
     */
    private final MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter(1000);
    private ContentState mPreviousTrainingState;
    /**
     * Notes text before the last edit, put back if the notes update job reports failure.
     */
    private String mPreviousTrainingDescription;

    /**
     * Opens a training screen from a notification id. The id is turned into a DateTime, and the
     * diary navigation is moved to that date.
     */
    public static void startTraining(FragmentActivity activity, String trainingId, String trainingName, long notifId) {
        startTraining(activity, trainingId, trainingName, notifId, null);
    }

    public static void startTraining(FragmentActivity activity, String trainingId, String trainingName, long notifId, String liveUrl) {
        startTraining(activity, trainingId, trainingName, null, new DateTime(notifId), liveUrl);
    }

    /**
     * The screen is opened only when an activity is given, but the diary navigation event is
     * posted in every case. The callers in this class always pass a null eventDate, so the date
     * always comes from eventDateTime.
     */
    private static void startTraining(FragmentActivity activity, String trainingId, String trainingName, String eventDate, DateTime eventDateTime, String liveUrl) {
        if (activity != null) {
            UIUtils.startActivityFade(activity, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                    createBundle(trainingId, trainingName, liveUrl)));
        }
        // Moves the main navigation to the diary at the training's date, either parsed from the
        // server-format date string or taken from the DateTime.
        EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary,
                eventDate != null ? TimeUnits.dateServerToDateTime(eventDate).getMillis() : eventDateTime.getMillis(),
                1, 2));
    }

    public static Bundle createBundle(String trainingId, String trainingName) {
        return createBundle(trainingId, trainingName, null);
    }

    /**
     * Id-and-name bundles carry no user. onViewCreated then falls back to the logged user, and
     * notif_id is stored as -1.
     */
    public static Bundle createBundle(String trainingId, String trainingName, String liveUrl) {
        return createBundle(null, trainingId, trainingName, false, -1, liveUrl);
    }

    public static Bundle createBundle(String trainingId, String trainingName, boolean isShowPurchaseDialog) {
        return createBundle(null, trainingId, trainingName, isShowPurchaseDialog, -1);
    }

    /**
     * Preview bundle. It has no training id key, because onViewCreated takes the id and name from
     * the unmarshalled preview instead. The plan date is stored only when it is not empty.
     */
    public static Bundle createBundle(UserCompact userPreview, TrainingPreview trainingPreview, String date) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_TRAINING_PREVIEW, ParcelableUtils.marshall(trainingPreview));
        // Stores a copy built through the UserCompact constructor rather than the caller's
        // instance.
        bundle.putByteArray("user_preview", ParcelableUtils.marshall(new UserCompact(userPreview)));
        if (!TextUtils.isEmpty(date)) {
            bundle.putString("plan_date", date);
        }
        return bundle;
    }

    public static Bundle createBundle(UserCompact userPreview, TrainingPreview trainingPreview) {
        return createBundle(userPreview, trainingPreview, null);
    }

    public static Bundle createBundle(UserCompact userCompact, String trainingId, String trainingName, long notifId) {
        return createBundle(userCompact, trainingId, trainingName, false, notifId);
    }

    private static Bundle createBundle(UserCompact userCompact, String trainingId, String trainingName, boolean isShowPurchaseDialog, long notifId) {
        return createBundle(userCompact, trainingId, trainingName, isShowPurchaseDialog, notifId, null);
    }

    /**
     * Common builder for id-based bundles. A null live URL and a false purchase flag are stored
     * explicitly, so later reads get those values rather than missing keys.
     */
    private static Bundle createBundle(UserCompact userCompact, String trainingId, String trainingName, boolean isShowPurchaseDialog, long notifId, String liveUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TRAINING_ID, trainingId);
        bundle.putString(BUNDLE_KEY_TRAINING_NAME, trainingName);
        bundle.putString(BUNDLE_KEY_LIVE_URL, liveUrl);
        bundle.putLong("notif_id", notifId);
        bundle.putBoolean(BUNDLE_KEY_SHOW_PURCHASE_DIALOG, isShowPurchaseDialog);
        if (userCompact != null) {
            bundle.putByteArray("user_preview", ParcelableUtils.marshall(new UserCompact(userCompact)));
        }
        return bundle;
    }

    /**
     * The arguments must come from one of the createBundle variants, because onViewCreated reads
     * them without a null check.
     */
    public static TrainingForm newInstance(Bundle arguments) {
        TrainingForm fragment = new TrainingForm();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Stored from the arguments but not read anywhere in this class.
        mShowPurchaseDialog = bundle.getBoolean(BUNDLE_KEY_SHOW_PURCHASE_DIALOG, false);

        // A preview gives an immediate partial Training, so the id and name come from it.
        // Otherwise only the id and name strings are known until the load finishes.
        if (bundle.containsKey(BUNDLE_KEY_TRAINING_PREVIEW)) {
            TrainingPreview trainingPreview = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_TRAINING_PREVIEW),
                    TrainingPreview.CREATOR);
            mTraining = new Training(trainingPreview);
            mTrainingId = mTraining.getId();
            mTrainingName = mTraining.getName();
        } else {
            mTrainingId = bundle.getString(BUNDLE_KEY_TRAINING_ID);
            mTrainingName = bundle.getString(BUNDLE_KEY_TRAINING_NAME);
        }
        // Viewing another user's training requires their preview in the arguments. Without one,
        // the form assumes the logged user.
        if (bundle.containsKey("user_preview")) {
            mUser = ParcelableUtils.unmarshall(bundle.getByteArray("user_preview"), UserCompact.CREATOR);
        } else {
            mUser = User.getLoggedUser();
        }

        if (bundle.containsKey("plan_date")) {
            mOriginalPlanDate = bundle.getString("plan_date");
        }

        // Compares ids only, so an unmarshalled copy of the logged user still counts as the logged
        // user.
        mIsUserLogged = mUser.id == User.getLoggedUser().id;

        // The argument fields are filled before the parent's onViewCreated runs, and the bound
        // views are used only after it.
        super.onViewCreated(view, savedInstanceState);

        // Announces this instance so that other open training forms for the same data close
        // themselves. Their handler skips events carrying their own mUniqueId.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, mTrainingId, -1L, new String[]{NAME}));
        setHasOptionsMenu(true);

        setTitle(mTrainingName);
        mTitleTextView.setText(mTrainingName);

        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mPartsWorkoutView.setHeader(getString(R.string.exercises));
        // Notes open for editing only when the loaded training allows it. Otherwise a tap does
        // nothing.
        mNotesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTraining.canEditNote) {
                    openNotes(false);
                }
            }
        });
        // The program slice is visible only when mTraining.program is set (see
        // refreshBasedOnProgram). Its target depends on who owns the viewed profile.
        mBasedOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    // An owner opens their own planned program. For another user, the planned copy
                    // is shown only if canShowPlannedProgram is set; otherwise the source program
                    // is shown. With no source, nothing opens.
                    if (mUser.id == User.getLoggedUser().id) {
                        UIUtils.startActivityFade(TrainingForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                                ProgramForm.createBundle(mTraining.program, User.getLoggedUser(), true)));
                    } else if (mTraining.program.source != null) {
                        if (mTraining.canShowPlannedProgram) {
                            UIUtils.startActivityFade(TrainingForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                                    ProgramForm.createBundle(mTraining.program, mUser, true)));
                        } else {
                            UIUtils.startActivityFade(TrainingForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                                    ProgramForm.createBundle(mTraining.program.source)));
                        }
                    }
                }
            }
        });
        startDataLoading();
    }

    /**
     * Resolves every view field from the child layout. They must be bound before onViewCreated and
     * refreshTraining use them.
     */
    @Override
    protected void bindChildForm(View parent) {
        mTitleTextView = parent.findViewById(R.id.title);
        mStateTextView = parent.findViewById(R.id.state);
        mLiveIndicationRoot = parent.findViewById(R.id.live_indication_root);
        mLiveIndicationTextView = parent.findViewById(R.id.live_indication);
        mBasedOnView = parent.findViewById(R.id.based_on);
        mCharacteristicsView = parent.findViewById(R.id.characteristics);
        mDescriptionTextView = parent.findViewById(R.id.description);
        mTagsView = parent.findViewById(R.id.tags);
        mCreatedByView = parent.findViewById(R.id.created_by);
        mPartsWorkoutView = parent.findViewById(R.id.parts);
        mImpactedMuscles = parent.findViewById(R.id.muscles);
        mNotesView = parent.findViewById(R.id.notes);
    }

    /**
     * Retry after a connectivity failure repeats the initial load, with the connectivity check and
     * without a waiting popup.
     */
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTraining(mTrainingId, true, false);
            }
        };
    }

    /**
     * The parent's main button does the same as the connection retry: a fresh load.
     */
    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        return getOnClickRetryConnectionListener();
    }

    /**
     * Initial load, triggered at the end of onViewCreated.
     */
    @Override
    protected void startDataLoading() {
        getTraining(mTrainingId, true, false);
    }

    /**
     * Opens the note editor with the current description, a fixed maximum size and this form's
     * mUniqueId. The edited text comes back as a RefreshNoteEditionEvent that carries that id.
     */
    private void openNotes(boolean isReadOnly) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NOTE_EDITION,
                    NoteEditorFragment.createBundle(mUniqueId, getString(R.string.my_notes), "", mTraining.description,
                            getString(R.string.activity_notes_hint), 1000, false, isReadOnly)));
        }
    }

    /**
     * Stops the countdown first, so its tick and finish callbacks no longer touch views after the
     * form closes.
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
     * Reacts only when the bought SKU is the training's own purchase. The training is then
     * unlocked locally, and the parts list and bottom bar are rebuilt without reloading.
     */
    @Override
    protected void onPurchaseSuccessful(String sku) {
        if (mTraining.getPurchase() != null && StringUtils.equals(mTraining.getPurchase().sku, sku)) {
            mTraining.setPurchaseSuccessful();
            refreshPartsList();
            setBottomBarButtons();

            // Tells other screens about the purchase, as the program's source id or, failing that,
            // the source workout's id. Both events carry this form's mUniqueId, so its own
            // handlers ignore them.
            if (mTraining.program != null) {
                EventBus.getDefault().post(new PurchaseProgramEvent(mUniqueId, mTraining.program.source.id));
            } else if (mTraining.source != null) {
                EventBus.getDefault().post(new PurchaseWorkoutEvent(mUniqueId, mTraining.source.id));
            }
            showTipMessage(getString(R.string.purchase_successful));
        }
    }

    /**
     * Queues a background job that fetches the training for mUser. The result arrives later as a
     * GetTrainingEvent, and there is no direct return value.
     */
    private void getTraining(String trainingId, boolean checkConnectivity, boolean showPopup) {
        if (checkConnectivity && !isConnectivityAvailable()) {
            return;
        }
        // Calls rejected by the throttle show no popup and queue nothing.
        if (mMultiWSCallsFilter.isCallEnable(GET_TRAINING_CALL)) {
            if (showPopup) {
                showWaitingPopup();
            }
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingJob.getTraining(mUser, trainingId));
        }
    }

    /**
     * Opens the activity wizard on the current training in non-finish mode. The wizard gets
     * mUniqueId so its results can be matched.
     */
    private void updateActivity() {
        UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(ActivityWizardActivity.createBundle(
                mUniqueId, mTraining, false)));
    }

    /**
     * The dialog enforces 3 to 60 characters and the training-name input filter, and it starts
     * with the current name.
     */
    private void renameTraining() {
        TextDialogFragment.Builder builder = new TextDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.training_name))
                .setTextHint(getString(R.string.training_name_hint))
                .setMaxChars(60)
                .setMinChars(3)
                .setFormatInputFilter(new TrainingNameInputFilter())
                .setText(mTraining.getName())
                .setErrorMinCharsResId(R.string.error_training_name_too_short)
                .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() {
                        //Nothing to do
                    }

                    @Override
                    public void onNegativeClick() {
                        //Nothing to do
                    }

                    @Override
                    public void onPositiveClick(String content) {
                        // The change is applied optimistically: the model, title and subtitle
                        // first, then the update job. mTrainingName keeps the old name for
                        // rollback if that job fails.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            mTraining.name = content;
                            mTitleTextView.setText(mTraining.name);
                            setSubtitle(mTraining.name);
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTrainingName(mTraining, mTraining.name));
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }
                })
                .create());
    }

    /**
     * Picks how the plan wizard opens. The result comes back through
     * mPlanTrainingActivityResultLauncher.
     */
    private void planTraining() {
        if (mIsUserLogged && mTraining.state == ContentState.TODO) {
            UIUtils.startActivityForResultFade(this, PlanWizardActivity.newInstance(
                    2, mTraining.date, (mTraining.datetime),
                    true, mTraining.activityType != null ? mTraining.activityType.id : null),
                    mPlanTrainingActivityResultLauncher);
        } else if ((mTraining.isCrossTraining() || mTraining.isBodyBuildingTraining() || mTraining.isVideoClass())
                && !mTraining.canPlan) {
            // Structured kinds (cross, body-building, video class) need canPlan. Without it, the
            // unlock prompt is shown instead of the wizard.
            unlockFeature(getString(R.string.clone_training_get_premium));
        } else {
            // Otherwise, the wizard starts from the date the form was opened with, if any, or from
            // its defaults.
            if (!TextUtils.isEmpty(mOriginalPlanDate)) {
                UIUtils.startActivityForResultFade(this, PlanWizardActivity.newInstance(
                        2, mOriginalPlanDate, null, false,
                        mTraining.activityType != null ? mTraining.activityType.id : null),
                        mPlanTrainingActivityResultLauncher);
            } else {
                UIUtils.startActivityForResultFade(this, PlanWizardActivity.newInstance(
                        2,
                        mTraining.activityType != null ? mTraining.activityType.id : null),
                        mPlanTrainingActivityResultLauncher);
            }
        }
    }

    /**
     * Receives the wizard's result. Only RESULT_OK with a "plan_result" extra leads to planning; a
     * cancel does nothing.
     */
    ActivityResultLauncher<Intent> mPlanTrainingActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        AddTrainingRequestParams requestParams = result.getData().getParcelableExtra(
                                "plan_result");
                        planTraining(requestParams);
                    }
                }
            });

    /**
     * Turns the wizard's answer into either a date update of this entry or a new copy of it.
     */
    private void planTraining(AddTrainingRequestParams requestParams) {
        ContentState state;
        // Guards against a result that arrives before the training or user is known.
        if (mTraining == null || mUser == null) {
            return;
        }
        // The wizard's activity type is replaced by the training's own, or cleared when the
        // training has none.
        requestParams.activityTypeId = mTraining.activityType != null ? mTraining.activityType.id : null;
        // Only plain activities planned in the past become FINISHED. Example: a run dated
        // yesterday becomes FINISHED, while a cross training dated yesterday keeps a null state.
        if (!mTraining.isBodyBuildingTraining() && !mTraining.isCrossTraining() && !mTraining.isVideoClass() && TimeUnits.isPastFromNow(
                requestParams.datetime, requestParams.date)) {
            state = ContentState.FINISHED;
        } else {
            state = null;
        }
        // An update moves this entry and keeps its id. The non-update path creates a new entry
        // instead.
        if (requestParams.isUpdate) {
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.
                        updateTrainingDate(mTraining, requestParams.date, requestParams.datetime, state));
                setBottomBarButtons();
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        } else {
            // Structured kinds are copied from this training's numeric id, so the state and
            // activity type are cleared here and cloneTraining chooses the state.
            if (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining() || mTraining.isVideoClass()) {
                requestParams.trainingId = Long.toString(mTraining.id);
                requestParams.state = null;
                requestParams.activityTypeId = null;
            } else if (state == ContentState.FINISHED) {
                requestParams.state = ContentState.FINISHED;
            } else {
                requestParams.state = ContentState.TODO;
            }
            cloneTraining(requestParams);
        }
    }

    private void cloneTraining(AddTrainingRequestParams requestParams) {
        if (!mTraining.isBodyBuildingTraining()) {
            if (TimeUnits.isNow(requestParams.datetime, requestParams.date)) {
                // The dialog is built inside a post on a view, so it is created from the UI
                // thread's message queue after the current work finishes.
                mDescriptionTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        new WeakReference<>(builder
                                .setContent(getString(mTraining.isCrossTraining() ? R.string.training_finish_confirmation : R.string.activity_finish_confirmation))
                                .setPositiveButtonText(getString(R.string.content_todo))
                                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                                .setNegativeButtonText(getString(mTraining.isCrossTraining() ? R.string.training_finalized : R.string.activity_finalized))
                                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onCancelClick() {
                                        //Nothing to do.
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        cloneTraining(requestParams, ContentState.FINISHED);
                                    }

                                    @Override
                                    public void onPositiveClick() {
                                        cloneTraining(requestParams, ContentState.TODO);
                                    }
                                })
                                .create());
                    }
                });
            } else if (TimeUnits.isPastFromNow(requestParams.datetime, requestParams.date)) {
                cloneTraining(requestParams, ContentState.FINISHED);
            } else {
                cloneTraining(requestParams, ContentState.TODO);
            }
        } else {
            // Body-building copies skip every date check.
            cloneTraining(requestParams, ContentState.TODO);
        }
    }

    /**
     * Structured kinds send the request parameters with the state filled in. Plain activities
     * instead send every field of this activity, so the copy is rebuilt from its values.
     */
    private void cloneTraining(AddTrainingRequestParams requestParams, ContentState state) {
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();
            if (mTraining.isCrossTraining() || mTraining.isBodyBuildingTraining() || mTraining.isVideoClass()) {
                requestParams.state = state;
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob
                        .cloneTraining(mUniqueId, requestParams));
            } else {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob
                        .cloneActivity(mUniqueId, requestParams.datetime, requestParams.date,
                                mTraining.activityType.id, mTraining.name, mTraining.duration,
                                mTraining.distance, mTraining.isMeters, mTraining.nbSteps,
                                mTraining.energy, mTraining.description, state));
            }
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Refresh without a rename flag, used after loads and non-structured updates.
     */
    private void refreshTraining(Training training, boolean fromUpdate) {
        refreshTraining(training, fromUpdate, false);
    }

    /**
     * Renders mTraining into every slice and rebuilds the bottom bar. Any exception while doing so
     * is logged and reported to the parent as a failed treatment.
     */
    private void refreshTraining(Training training, boolean fromUpdate, boolean isRename) {
        // Assigned before the try, so even a render failure leaves the new training in mTraining.
        mTraining = training;
        try {
            mIsReadOnly = mTraining != null && mTraining.isReadOnly(mUser);
            mTrainingName = mTraining.getName();
            mTitleTextView.setText(mTrainingName);
            setTitle(mTrainingName);
            UIUtils.setAbstractItemState(mTraining, mStateTextView, getContext());

            // For body-building trainings, a plan date in the past is moved to today, so the plan
            // wizard in planTraining does not start from a past day.
            if (!TextUtils.isEmpty(mOriginalPlanDate) && mTraining.isBodyBuildingTraining()
                    && TimeUnits.isPast(mOriginalPlanDate)) {
                mOriginalPlanDate = TimeUnits.dateTimeToDateServer(DateTime.now());
            }

            boolean showLiveIndication = false;
            // Any earlier timer is cancelled before a new one may start, so repeated refreshes
            // never leave two countdowns writing the same view.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Bookings count down to their date and time, and live classes to their live date and
            // time.
            if (mTraining.isLive() || mTraining.isBooking()) {
                long waitingTime;
                if (mTraining.isBooking()) {
                    waitingTime = mTraining.datetime.getMillis() - DateTime.now().getMillis();
                } else {
                    waitingTime = mTraining.getLiveDateTime().getMillis() - DateTime.now().getMillis();
                }
                boolean isOver = (waitingTime > (DateTime.now().getMillis()
                        + (1000L * HelpUtils.toInt(mTraining.duration))));
                if (!isOver) {
                    // Ticks once per second. Each tick rewrites the indication from the remaining
                    // milliseconds, with a calendar icon for bookings or a feed icon for live
                    // classes.
                    mCountDownTimer = new CountDownTimer(waitingTime, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // The timer can outlive the fragment's attachment, so ticks after
                            // detachment are skipped.
                            if (getContext() != null) {
                                if (mTraining != null) {
                                    mLiveIndicationTextView.setText(UIUtils.formatIndication(HelpUtils
                                                    .getLiveStartingInfo(mTraining.isBooking() ? mTraining.datetime : mTraining.getLiveDateTime(),
                                                            millisUntilFinished, getContext()).toLowerCase(),
                                            R.color.live_in_waiting, UIUtils.getDpAsPixels(24),
                                            mTraining.isBooking() ? R.drawable.ic_calendar : R.drawable.ic_rss_feed,
                                            getContext()));
                                }
                            }
                        }

                        // When the countdown ends, the indication switches to a "started" label,
                        // and the bottom bar is rebuilt so that a live class's join button can
                        // become enabled.
                        public void onFinish() {
                            if (getContext() != null && mTraining != null) {
                                mLiveIndicationTextView.setText(UIUtils.formatIndication(getString(R.string.started).toLowerCase(),
                                        mTraining.isBooking() ? android.R.color.white : R.color.live_started,
                                        UIUtils.getDpAsPixels(24),
                                        mTraining.isBooking() ? R.drawable.ic_calendar : R.drawable.ic_rss_feed,
                                        getContext()));
                                setBottomBarButtons();
                            }
                        }
                    }.start();
                    showLiveIndication = true;
                }
            }
            // The indication is shown only while a countdown was started by this refresh.
            mLiveIndicationRoot.setVisibility(!showLiveIndication ? View.GONE : View.VISIBLE);

            // Duration is shown in seconds formatted with units, or "-" when missing. Energy is
            // hidden for tutorials and uses the current energy unit.
            mCharacteristicsView.setInfo(R.id.characteristic_duration, getString(R.string.duration),
                    mTraining.duration == null ? "-" :
                            TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(mTraining.duration), false, false, true),
                    R.drawable.ic_time);
            if (!mTraining.isTutorial()) {
                mCharacteristicsView.setInfo(R.id.characteristic_energy,
                        EnergyUnits.getCurrentEnergyUnit().toString(), mTraining.energy != null ?
                                EnergyUnits.toString(mTraining.energy, true) : "-", R.drawable.ic_energy);
            }
            mCharacteristicsView.setInfo(R.id.characteristic_type, getString(R.string.type),
                    mTraining.getActivityName(), R.drawable.ic_activity);

            refreshBasedOnProgram();
            setImages(mTraining.getImageUri());

            mDescriptionTextView.setText(CompatUtils.fromHtml(mTraining.getPreview()));
            mDescriptionTextView.setVisibility(TextUtils.isEmpty(mTraining.getPreview()) ?
                    View.GONE : View.VISIBLE);

            setTags(mTraining.getTags(), mTagsView, null);

            // An instructor, when present, is shown as the animator. Otherwise the author is
            // shown, titled as animator for bookings and as creator in all other cases.
            Author author = mTraining.getInstructor() != null ? mTraining.getInstructor() : mTraining.author;
            mCreatedByView.setTitle(mTraining.getInstructor() != null ? getString(R.string.animated_by_someone) :
                    (mTraining.isBooking() ? getString(R.string.animated_by_someone) :
                            getString(R.string.created_by_someone)));
            mCreatedByView.setAuthor(author, this);

            // Notes are hidden for the white-label build, for trainings that disallow notes, and
            // for bookings.
            if (HelpUtils.isAppartFitnessWhiteLabel() || !mTraining.canShowNote || mTraining.isBooking()) {
                mNotesView.setVisibility(View.GONE);
            } else {
                mNotesView.setVisibility(View.VISIBLE);
                refreshNotes(mTraining.description);
            }

            mImpactedMuscles.setMuscles(mTraining.musclesImages, mTraining.muscles, this);

            refreshPartsList();
            setBottomBarButtons();
            adviseDataTreatment(true);

            if (!fromUpdate) {
                Bundle bundle = getArguments();
                // The live URL is read from the arguments, which stay with the fragment when it is
                // recreated.
                String liveUrl = bundle.getString(BUNDLE_KEY_LIVE_URL);
                if (!TextUtils.isEmpty(liveUrl) && mTraining.isLive() && StringUtils.equals(liveUrl, mTraining.getLiveUrl())
                        && mTraining.state == ContentState.TODO) {
                    //prevent from starting the workout again if recreated
                    bundle.putString(BUNDLE_KEY_LIVE_URL, null);
                    startResumeTrainingToday(true, true, false);
                }
            }
        } catch (Exception e) {
            LOGE(TAG, "refreshWorkout() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    /**
     * Editable notes show a hint when empty. Read-only notes show the raw text, which may be
     * empty.
     */
    private void refreshNotes(String notes) {
        mNotesView.setMessage(getString(R.string.notes), mTraining.canEditNote ?
                (TextUtils.isEmpty(notes) ? getString(R.string.activity_notes_hint) : notes) : notes);
    }

    /**
     * The parts list needs view rights and a body-building or cross training. The slice can also
     * decline to show the list through setExercises' return value, and that value sets the
     * visibility.
     */
    private void refreshPartsList() {
        boolean hasPartsList = mTraining.canView && (mTraining.isBodyBuildingTraining()
                || mTraining.isCrossTraining());
        if (hasPartsList) {
            // The listener opens a tapped part, plays an exercise video, or opens a WOD
            // leaderboard. Each action passes the multi-click filter first.
            hasPartsList = mPartsWorkoutView.setExercises(mTraining.training, mTraining.state,
                    mTraining.isCrossTraining(), false, new ItemPartsFormAdapter.ItemTrainingListener() {
                        @Override
                        public void showPart(String part, int position) {
                            // After a part tap is accepted, the click filter is reset before the
                            // tap is handled.
                            if (mMultiClicksFilter.isClickEnable()) {
                                mMultiClicksFilter.reset();
                                onClickOnExercisesList(part, position);
                            }
                        }

                        @Override
                        public void playExerciseVideo(ExercisePreview exercisePreview) {
                            if (mMultiClicksFilter.isClickEnable()) {
                                EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercisePreview));
                            }
                        }

                        @Override
                        public void showLeaderboard(TrainingLeaderBoardResume trainingLeaderBoardResume) {
                            if (mMultiClicksFilter.isClickEnable()) {
                                UIUtils.startActivityFade(TrainingForm.this, GenericActivity.newInstance(GenericActivity.GenericType.WOD_LEADERBOARD_RANKING,
                                        WodLeaderBoardFragment.createBundle(mTraining.getId(), true, trainingLeaderBoardResume.board.getPartId(), trainingLeaderBoardResume.board, trainingLeaderBoardResume.level), mTraining.getName(), TrainingPartType.WOD.toString()));
                            }
                        }
                    });
        }
        // Hidden when the training has no parts list or the slice returned false.
        mPartsWorkoutView.setVisibility(!hasPartsList ? View.GONE : View.VISIBLE);
    }


    /**
     * Decides how a tap on a part opens the runner. The tapped position is kept for
     * startResumeTrainingToday.
     */
    private void onClickOnExercisesList(String exercise, int position) {
        mPartIndexToSelect = position;
        // Ownership here compares the training's user id with the logged user, not mIsUserLogged.
        if (mTraining.getUserId() == User.getLoggedUser().id) {
            // Both moments are cut to the start of their day, so daysDiff counts calendar days.
            // Example: a training on Wednesday 10:00 viewed on Monday gives daysDiff = 2, and
            // isAfter is true.
            DateTime now = new DateTime().withTimeAtStartOfDay();
            DateTime date = mTraining.getDateTime().withTimeAtStartOfDay();
            int daysDiff = Days.daysBetween(now, date).getDays();
            boolean isBefore = date.isBefore(now);
            boolean isAfter = mTraining.getDateTime().isAfterNow();

            // A null state opens nothing.
            if (null != mTraining.state) switch (mTraining.state) {
                case TODO:
                    if (isBefore || isAfter) {
                        startResumeTraining(false, false, true,
                                false, daysDiff);
                    } else {
                        startResumeTraining(true, true, false, false, daysDiff);
                    }
                    break;
                case IN_PROGRESS:
                    startResumeTraining(false, true, false, false, daysDiff);
                    break;
                case FINISHED:
                case CANCELED:
                    // Finished and cancelled trainings open in plain mode, through the overload
                    // that passes 0 days.
                    startResumeTraining(false, false, false, false);
                    break;
            }
        } else if ((mIsReadOnly || mTraining.state == ContentState.CANCELED
                || mTraining.state == ContentState.FINISHED)
                && (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining())) {
            // A non-owner can browse parts only for read-only or closed structured trainings, and
            // then in read-only mode when mIsReadOnly is set.
            startResumeTraining(false, false, mIsReadOnly, false);
        }
    }

    /**
     * Completes the training directly as FINISHED. The update flags ask for the score screen,
     * which the UpdateTrainingEvent handler opens on success.
     */
    private void showCompleteScoreButton() {
        setBottomBarButton(R.id.training_complete_score, getString(R.string.complete),
                getString(R.string.your_score), v -> {
                    if (NetworkUtils.isConnectivityAvailable()) {
                        showWaitingPopup();
                        MyApplication.getInstance().getJobManager().addJobInBackground(
                                TrainingJob.updateTrainingState(mTraining, ContentState.FINISHED,
                                        true, true));
                    } else {
                        showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                    }
                });
    }

    /**
     * The flags choose which entries the modify sheet offers: training, activity, date, rename or
     * statistics. The sheet's choice is routed in the switch below.
     */
    private void showModifyButton(boolean withTraining, boolean withActivity, boolean withDate,
                                  boolean isRename, boolean withStatistics) {
        setBottomBarButton(R.id.training_modify, getString(R.string.modify), v -> {
            // Resets the selected part, so later runner launches from this sheet open on the first
            // part.
            mPartIndexToSelect = 0;
            final TrainingDialogFragment.Builder builder = new TrainingDialogFragment
                    .Builder(getActivity(), true, withTraining, withActivity,
                    false, isRename, withDate, withStatistics,
                    false, false, mTraining.isVideoClass() || mTraining.isLive());
            builder.setOnActionDialogSelectedListener(actionId -> {
                switch (TrainingDialogFragment.getAction(actionId)) {
                    case MODIFY_TRAINING:
                        if (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining()) {
                            if (mTraining.state == ContentState.TODO && withTraining && !mTraining.canView) {
                                unlockFeature(getString(R.string.modify_training_get_premium));
                            } else {
                                // Force mode applies only to FINISHED or CANCELED trainings, which
                                // editTraining may warn about first.
                                editTraining(mTraining.state == ContentState.FINISHED || mTraining.state == ContentState.CANCELED);
                            }
                        } else {
                            UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(
                                    ActivityWizardActivity.createBundle(mUniqueId, mTraining, false)));
                        }
                        break;
                    case MODIFY_ACTIVITY:
                        updateActivity();
                        break;
                    case MODIFY_DATETIME:
                        planTraining();
                        break;
                    case RENAME_TRAINING:
                    case RENAME_ACTIVITY:
                        renameTraining();
                        break;
                    case MODIFY_RESUME:
                        // The resume screen opens only if the local state is current. Otherwise
                        // isTrainingNeedUpdate starts a reload instead.
                        if (!isTrainingNeedUpdate()) {
                            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_RESUME,
                                    TrainingResumeFragment.createBundle(mTraining, 3, mUser,
                                            false)));
                        }
                        break;
                }
            }).create();
        });
    }

    /**
     * Shows a one-button warning before force-editing a closed training, when the data holder flag
     * asks for it and the training is not a cross training. The edit starts only after the user
     * acknowledges.
     */
    private void editTraining(boolean forceEdit) {
        if (forceEdit && MyApplication.getInstance().getDataHolder().isShowTrainingForceEdit()
                && !mTraining.isCrossTraining()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.edit_training_post_finished_info))
                    .setPositiveButtonText(getString(R.string.i_understood))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onCancelClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onNegativeClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onPositiveClick() {
                            startResumeTraining(false, false, false, forceEdit);
                        }
                    })
                    .create());
        } else {
            startResumeTraining(false, false, false, forceEdit);
        }
    }

    /**
     * Details sheet for closed trainings. Seeing a video class or live class opens the runner
     * read-only, and plain activities open in the wizard.
     */
    private void showDetailsButton(boolean withBreaks, boolean withStatistics) {
        setBottomBarButton(R.id.training_details, getString(getDetailsStringId()), v -> {
            mPartIndexToSelect = 0;
            final TrainingDialogFragment.Builder builder = new TrainingDialogFragment
                    .Builder(getActivity(), false, false,
                    false, withBreaks, withStatistics, false,
                    false, false, false, mTraining.isVideoClass() || mTraining.isLive());
            builder.setOnActionDialogSelectedListener(actionId -> {
                switch (TrainingDialogFragment.getAction(actionId)) {
                    case SEE_TRAINING:
                        if (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining()
                                || mTraining.isVideoClass() || mTraining.isLive()) {
                            startResumeTraining(false, false, mTraining.isVideoClass() || mTraining.isLive(), false);
                        } else {
                            UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(
                                    ActivityWizardActivity.createBundle(mUniqueId, mTraining, false)));
                        }
                        break;
                    case SEE_RESUME:
                        if (!isTrainingNeedUpdate()) {
                            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_RESUME,
                                    TrainingResumeFragment.createBundle(mTraining, 3, mUser,
                                            false)));
                        }
                        break;
                }
            }).create();
        });
    }

    /**
     * The same plan flow as MODIFY_DATETIME, with a label that reads "plan" or "reschedule".
     */
    private void showPlanButton(int id) {
        setBottomBarButton(R.id.training_plan, getString(id), v -> planTraining());
    }

    /**
     * A start, resume or details button. Structured and live kinds go to the runner and other
     * kinds to the activity wizard. The day offset is captured when the bar is built.
     */
    private void showTrainingButton(int btnId, int id, boolean isStartOrResume, boolean isResume, boolean readOnly, int daysBetweenNowAndTrainingDate) {
        setBottomBarButton(btnId, getString(id), v -> {
            mPartIndexToSelect = 0;
            if ((mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining()
                    || mTraining.isVideoClass() || mTraining.isLive())) {
                // Without both view and plan rights, the premium prompt's wording depends on
                // whether this is the details button.
                if (!mTraining.canView && !mTraining.canPlan) {
                    unlockFeature(getString(btnId == R.id.training_details ?
                            R.string.see_details_training_get_premium :
                            R.string.start_training_get_premium));
                } else {
                    startResumeTraining(isStartOrResume, isResume, readOnly, false, daysBetweenNowAndTrainingDate);
                }
            } else {
                UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(
                        ActivityWizardActivity.createBundle(mUniqueId, mTraining, false)));
            }
        });
    }

    /**
     * Four-boolean overload with a day offset of 0. It differs from the three-boolean overload
     * below, which takes the day offset as an int.
     */
    private void startResumeTraining(boolean isStartOrResume, boolean isResume, boolean readOnly,
                                     boolean forceEdit) {
        startResumeTraining(isStartOrResume, isResume, readOnly, forceEdit, 0);
    }

    /**
     * Guards against two runs at once. Resuming while a different training is in progress asks
     * first whether to leave that one.
     */
    private void startResumeTraining(boolean isStartOrResume, boolean isResume, boolean readOnly,
                                     boolean forceEdit, int daysBetweenNowAndTrainingDate) {
        // The check applies only to resumes outside force-edit, when the data holder reports
        // another training id in progress.
        if (isResume && !forceEdit && MyApplication.getInstance().getDataHolder()
                .isTrainingInProgress() && !StringUtils.equals(mTraining.getId(),
                MyApplication.getInstance().getDataHolder().getCurrentTrainingId())) {
            LOGD(TAG, "Another training is in progress #" + MyApplication.getInstance()
                    .getDataHolder().getCurrentTrainingId());
            if (mMultiClicksFilter.isClickEnable()) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                mCurrentDialogFragment = new WeakReference<>(builder
                        .setContent(getString(R.string.training_in_progress_already_exists,
                                MyApplication.getInstance().getDataHolder().getCurrentTrainingName(),
                                mTraining.getName()))
                        .setPositiveButtonText(getString(R.string.leave))
                        .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onCancelClick() {
                                //Nothing to do.
                            }

                            @Override
                            public void onNegativeClick() {
                                //Nothing to do.
                            }

                            @Override
                            public void onPositiveClick() {
                                // Queues a forced cancel of the other training. It then continues
                                // with force edit off, through the three-boolean overload.
                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                        TrainingJob.forceToCancelTraining(
                                                MyApplication.getInstance().getDataHolder()
                                                        .getCurrentTrainingId()));
                                startResumeTraining(isStartOrResume, readOnly, false,
                                        daysBetweenNowAndTrainingDate);
                            }
                        })
                        .create());
            }
        } else {
            // The isResume flag is used only by the check above and is not passed on.
            startResumeTraining(isStartOrResume, readOnly, forceEdit, daysBetweenNowAndTrainingDate);
        }
    }

    private void startResumeTraining(boolean isStartOrResume, boolean readOnly, boolean forceEdit,
                                     int daysBetweenNowAndTrainingDate) {
        if ((mTraining.isCrossTraining() || mTraining.isVideoClass() || mTraining.isLive())
                && mTraining.state == ContentState.TODO && daysBetweenNowAndTrainingDate <= 0 && isStartOrResume) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.training_finish_confirmation))
                    .setPositiveButtonText(getString(R.string.content_todo))
                    .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                    .setNegativeButtonText(getString(R.string.training_finalized))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onCancelClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onNegativeClick() {
                            if (NetworkUtils.isConnectivityAvailable()) {
                                showWaitingPopup();
                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                        TrainingJob.updateTrainingState(mTraining, ContentState.FINISHED,
                                                true, true));
                            } else {
                                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                            }
                        }

                        @Override
                        public void onPositiveClick() {
                            // On a day other than today, the start first offers to move the
                            // training to today.
                            if (daysBetweenNowAndTrainingDate != 0) {
                                startResumeTrainingNotToday(isStartOrResume, readOnly, forceEdit,
                                        daysBetweenNowAndTrainingDate);
                            } else {
                                startResumeTrainingToday(isStartOrResume, readOnly, forceEdit);
                            }
                        }
                    })
                    .create());
        } else if (daysBetweenNowAndTrainingDate != 0 && isStartOrResume) {
            // Other kinds (and confirmed cases) planned on another day go to the move-date prompt.
            // Only starts are moved: a plain view with a non-zero offset opens today's flow.
            startResumeTrainingNotToday(isStartOrResume, readOnly, forceEdit,
                    daysBetweenNowAndTrainingDate);
        } else {
            startResumeTrainingToday(isStartOrResume, readOnly, forceEdit);
        }
    }

    /**
     * Opens the runner for mUser with the selected part index, unless a click was accepted just
     * before.
     */
    private void startResumeTrainingToday(boolean isStartOrResume, boolean readOnly, boolean forceEdit) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, TrainingRunnerActivity.newInstance(
                    TrainingRunnerActivity.createBundle(mUser, mTraining.getId(),
                            mTraining.getName(), isStartOrResume, readOnly, forceEdit,
                            mPartIndexToSelect)));
        }
    }

    /**
     * Offers to move the training to today before starting it. Example: an offset of -2 picks the
     * "from past" text with 2 and the plural of days. An offset of +1 picks the "from future"
     * text.
     */
    private void startResumeTrainingNotToday(boolean isStartOrResume, boolean readOnly, boolean forceEdit, int daysBetweenNowAndTrainingDate) {
        LOGD(TAG, "This training has " + daysBetweenNowAndTrainingDate + " day(s) from now.");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(daysBetweenNowAndTrainingDate < 0 ?
                                R.string.training_change_date_from_past_to_now :
                                R.string.training_change_date_from_future_to_now,
                        mTraining.getName(), Math.abs(daysBetweenNowAndTrainingDate),
                        getResources().getQuantityString(R.plurals.nb_days, Math.abs(daysBetweenNowAndTrainingDate)).toLowerCase()))
                .setPositiveButtonText(getString(R.string.start))
                .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() {
                        //Nothing to do.
                    }

                    @Override
                    public void onNegativeClick() {
                        //Nothing to do.
                    }

                    @Override
                    public void onPositiveClick() {
                        // One "now" is used for the new date and the diary navigation, so both
                        // refer to the same day.
                        DateTime now = DateTime.now();
                        // Only the date is changed. A null datetime is sent with the current
                        // state, and the runner opens at once without waiting for the update job.
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob
                                .updateTrainingDate(mTraining, TimeUnits.dateTimeToDateServer(now), null, mTraining.state));
                        UIUtils.startActivityFade(TrainingForm.this,
                                TrainingRunnerActivity.newInstance(TrainingRunnerActivity.createBundle(mUser,
                                        mTraining.getId(), mTraining.getName(), isStartOrResume,
                                        readOnly, false)));
                        EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary,
                                now.getMillis(), 1, 2));
                    }
                })
                .create());
    }

    /**
     * Leaving marks the training CANCELED through an update job, after a confirmation.
     */
    private void showTrainingLeaveButton() {
        setBottomBarButton(R.id.training_leave, getString(R.string.leave), v -> {
            // A stale local state triggers a reload instead of the dialog.
            if (!isTrainingNeedUpdate()) {
                if (mMultiClicksFilter.isClickEnable()) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    mCurrentDialogFragment = new WeakReference<>(builder
                            .setContent(getString(R.string.leave_training_confirmation))
                            .setPositiveButtonText(getString(R.string.leave))
                            .setPositiveButtonTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red))
                            .setNegativeButtonText(getString(R.string.no))
                            .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                            .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onCancelClick() {
                                    //Nothing to do.
                                }

                                @Override
                                public void onNegativeClick() {
                                    //Nothing to do.
                                }

                                @Override
                                public void onPositiveClick() {
                                    showWaitingPopup();
                                    // The update flags differ from completion: this one does not
                                    // ask for the score screen.
                                    MyApplication.getInstance().getJobManager().addJobInBackground(
                                            TrainingJob.updateTrainingState(mTraining, ContentState.CANCELED,
                                                    true, false));
                                }
                            })
                            .create());
                }
            }
        });
    }

    /**
     * Rebuilds every bottom-bar button from scratch, from ownership, kind, state and how the
     * training's day relates to today. It is called after every refresh, purchase and account
     * change.
     */
    @Override
    protected void setBottomBarButtons() {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        clearBottomBarButtons();
        if (mTraining.getUserId() == User.getLoggedUser().id) {
            // Example at Monday 10:00: a training on Monday 08:00 gives isToday and isExactDate.
            // Monday 18:00 gives isFuture and isExactDate but not isToday. Sunday gives isBefore
            // with an offset of -1.
            DateTime now = new DateTime().withTimeAtStartOfDay();
            DateTime date = mTraining.getDateTime().withTimeAtStartOfDay();
            int daysBetweenNowAndTrainingDate = Days.daysBetween(now, date).getDays();
            boolean isBefore = date.isBefore(now);
            boolean isFuture = mTraining.getDateTime().isAfterNow();
            // isToday means the day is today or earlier in calendar terms but the moment is not in
            // the future. In practice it is today at an hour already past, because isBefore
            // excludes earlier days.
            boolean isToday = !isBefore && !isFuture;
            // True for any time on the current calendar day, past or future.
            boolean isExactDate = date.getMillis() == now.getMillis();
            // Non-booking structured kinds: body-building, cross and video class. Live classes and
            // bookings are handled in their own branches below.
            if (!mTraining.isBooking() && (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining() || mTraining.isVideoClass())) {
                if (mTraining.state == ContentState.TODO && !mTraining.canView
                        && !HelpUtils.isFullAccessItem(mTraining.getPurchase(), mTraining.isPremium(), mTraining.needSubscription())) {
                    setBottomBarButton(R.id.bottom_bar_unlock_button, getString(R.string.unlock), -1,
                            v -> unlockContent());
                } else {
                    switch (mTraining.state) {
                        case TODO:
                            if (isBefore) {
                                showModifyButton(!mTraining.isVideoClass(), true, false, false, true);
                                if (mTraining.byPassStart) {
                                    showCompleteScoreButton();
                                } else {
                                    showTrainingButton(R.id.training_start, R.string.start,
                                            true, true, false, daysBetweenNowAndTrainingDate);
                                }
                            } else if (isFuture) {
                                showModifyButton(!mTraining.isVideoClass(), true, false, false, true);
                                if (!mTraining.byPassStart) {
                                    showTrainingButton(R.id.training_start, R.string.start,
                                            true, true, false, daysBetweenNowAndTrainingDate);
                                }
                            } else if (isToday) {
                                showModifyButton(!mTraining.isVideoClass(), true, false, false, true);
                                if (mTraining.byPassStart) {
                                    showCompleteScoreButton();
                                } else {
                                    showTrainingButton(R.id.training_start, R.string.start,
                                            true, true, false, daysBetweenNowAndTrainingDate);
                                }
                            }
                            break;
                        // While in progress, only statistics can be modified. Leave and resume
                        // appear unless the training is dated on a later day, and leave only when
                        // the training has content.
                        case IN_PROGRESS:
                            showModifyButton(false, false, false, false, true);
                            if (isBefore || isToday || isExactDate) {
                                if (!mTraining.isEmpty()) {
                                    showTrainingLeaveButton();
                                }
                                showTrainingButton(R.id.training_resume, R.string.resume,
                                        false, true, false, 0);
                            }
                            break;
                        // Closed on today or earlier: reschedule and details. A finished training
                        // dated on a later day keeps only the modify button.
                        case FINISHED:
                            showModifyButton(!mTraining.isVideoClass(), false, false, true, true);
                            if (isBefore || isToday || isExactDate) {
                                showPlanButton(R.string.reschedule);
                                showDetailsButton(!mTraining.isVideoClass(), true);
                            }
                            break;
                        // A cancelled training that never started has no details to show, so only
                        // reschedule is offered.
                        case CANCELED:
                            showModifyButton(!mTraining.isVideoClass(), false, false, true, true);
                            if (mTraining.startedAt != null) {
                                showPlanButton(R.string.reschedule);
                                showDetailsButton(!mTraining.isVideoClass(), true);
                            } else {
                                showPlanButton(R.string.reschedule);
                            }
                            break;
                    }
                }
            } else if (mTraining.isLive()) {
                // Live classes: joining is enabled only on the class's day once the live has
                // started. The click repeats the check because the button state can lag behind the
                // clock.
                switch (mTraining.state) {
                    case TODO:
                    case IN_PROGRESS:
                        if (mTraining.state == ContentState.IN_PROGRESS) {
                            showTrainingLeaveButton();
                        }
                        int id = mTraining.state == ContentState.TODO ? R.string.join_class_now : R.string.join;
                        // isExactDate was captured when the bar was built, so a bar built on an
                        // earlier day stays disabled until the next rebuild.
                        setBottomBarButton(R.id.training, getString(id), v -> {
                            if (isExactDate && mTraining.isLiveStarted()) {
                                startResumeTrainingToday(true, true, false);
                            }
                        });
                        setBottomBarButtonsEnabled(isExactDate && mTraining.isLiveStarted());
                        break;
                    case FINISHED:
                    case CANCELED:
                        showModifyButton(!mTraining.isVideoClass() && !mTraining.isLive(), false, false, true, true);
                        showDetailsButton(!mTraining.isVideoClass() && !mTraining.isLive(), true);
                        break;
                }
            } else if (mTraining.isBooking()) {
                switch (mTraining.state) {
                    case TODO:
                        setBottomBarButton(R.id.bottom_bar_booking_button, getString(R.string.see_my_booking), v -> {
                            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.BOOKING,
                                    BookingForm.createBundle(new BookingPreview(mTraining.booking.id, mTraining.booking.clubId, mTraining.startedAt, mTraining.getName(), mTraining.images))));

                        });
                        break;
                    case FINISHED:
                    case CANCELED:
                        break;
                }
            } else {
                switch (mTraining.state) {
                    case TODO:
                        if (isBefore) {
                            showModifyButton(false, true, true, false, true);
                            showTrainingFinishButton();
                        } else if (isToday || isFuture) {
                            showModifyButton(false, true, true, false, true);
                            if (isExactDate) {
                                showTrainingFinishButton();
                            }
                        }
                        break;
                    case FINISHED:
                        showModifyButton(false, false, true, false, true);
                        showPlanButton(R.string.reschedule);
                        break;
                    case CANCELED:
                        break;
                }
            }
        } else if ((mIsReadOnly || mTraining.state == ContentState.CANCELED
                || mTraining.state == ContentState.FINISHED)
                && (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining() || mTraining.isVideoClass())) {
            // Non-owners with view rights get details (read-only when mIsReadOnly) and, when
            // allowed, a plan button that copies the training. Without view rights they get
            // unlock.
            if (mTraining.canView) {
                showTrainingButton(R.id.training_details, getDetailsStringId(),
                        false, false, mIsReadOnly, 0);
                if (mTraining.canPlan) {
                    showPlanButton(R.string.plan);
                }
            } else {
                setBottomBarButton(R.id.bottom_bar_unlock_button, getString(R.string.unlock), -1,
                        v -> unlockContent());
            }

        }
        // Shows or hides the bar after the set of buttons has changed, including when none was
        // added.
        refreshBottomBarVisibility();
    }

    private int getDetailsStringId() {
        return mTraining.isVideoClass() && (mTraining.getUserId() != User.getLoggedUser().id
                || mTraining.state == ContentState.TODO) ? R.string.preview : R.string.details;
    }

    /**
     * True when the app's in-progress holder has this same training at FINISHED while the local
     * copy has a different state. In that case a reload with popup is queued, and the caller must
     * skip its action.
     */
    private boolean isTrainingNeedUpdate() {
        if (MyApplication.getInstance().getDataHolder().isTrainingInProgress()
                && StringUtils.equals(MyApplication.getInstance().getDataHolder().getCurrentTrainingId(), mTrainingId)
                && MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining() != null
                && mTraining.state != MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining().state
                && MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining().state == ContentState.FINISHED) {
            getTraining(mTrainingId, true, true);
            return true;
        }
        return false;
    }

    /**
     * Opens the activity wizard in finish mode. The state before finishing is saved so that the
     * matching UpdateTrainingEvent can open the post screen.
     */
    private void showTrainingFinishButton() {
        setBottomBarButton(R.id.training, getString(R.string.finish), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                mPreviousTrainingState = mTraining.state;
                UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(
                        ActivityWizardActivity.createBundle(mUniqueId, mTraining, true)));
            }
        });
    }

    /**
     * Offers the in-app purchase of the training's SKU or the premium subscription. A successful
     * purchase comes back through onPurchaseSuccessful.
     */
    private void unlockContent() {
        PurchaseDialogFragment.Builder builder = new PurchaseDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(builder
                .setTitle(getString(R.string.unlock_training))
                .setDescription(mTraining.getName())
                .setType(mTraining.getPurchaseType(), mTraining.getPurchase(), mTraining.isPremium())
                .setOnActionDialogSelectedListener(new PurchaseDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() {
                        //Nothing to do.
                    }

                    @Override
                    public void onInAppClick() {
                        // The in-app path assumes a purchase object exists whenever that choice is
                        // shown.
                        mBillingManager.purchaseInApp(mTraining.getPurchase().sku);
                    }

                    @Override
                    public void onSubscriptionClick() {
                        UIUtils.startActivityBottomToTop(TrainingForm.this, GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
                                PremiumFragment.createBundle(-1)));
                    }
                })
                .create());
    }

    /**
     * Post actions are only for closed trainings: showing an existing post, or adding one when the
     * viewer owns the profile and the dialog's rule allows it for this id, activity type and
     * duration.
     */
    private boolean canBeAddOrShowPost() {
        return mTraining != null
                && (mTraining.state == ContentState.FINISHED || mTraining.state == ContentState.CANCELED)
                && (!TextUtils.isEmpty(mTraining.newsFeedId)
                || mIsUserLogged && TrainingDialogFragment.Action.isAddPostAvailable(
                mTraining.getId(), mTraining.activityType, mTraining.duration));
    }

    private boolean canBeDeleted() {
        return !mIsReadOnly && mIsUserLogged && mTraining != null
                && (mTraining.state == ContentState.TODO || mTraining.state == ContentState.IN_PROGRESS || mTraining.program == null)
                && (!mTraining.isBooking() || mTraining.state == ContentState.FINISHED || mTraining.state == ContentState.CANCELED);
    }

    private boolean canBeReported() {
        return mIsUserLogged && mTraining != null && mTraining.canBeReported();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_training_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The options menu appears only when at least one sheet action (post, delete or report)
     * applies.
     */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        return mTraining != null && (canBeAddOrShowPost() || canBeDeleted() || canBeReported());
    }

    /**
     * Favorites need premium support enabled, a non-booking structured kind and the training's
     * canFavorite flag.
     */
    @Override
    protected boolean isFavoriteItemMenuEnable() {
        return HelpUtils.isPremiumEnabled() && mTraining != null && !mTraining.isBooking() && mTraining.canFavorite
                && (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining() || mTraining.isVideoClass());
    }

    @Override
    protected boolean isShareItemMenuEnable() {
        return mTraining != null && mTraining.canBeShared();
    }

    @Override
    protected boolean isFavoriteItem() {
        return mTraining != null && mTraining.isFavorite;
    }

    /**
     * Favoriting also needs the logged user's canSetFavorite flag; without it the unlock prompt is
     * shown.
     */
    @Override
    protected void setFavoriteItem() {
        if (User.getLoggedUser().canSetFavorite) {
            if (NetworkUtils.isConnectivityAvailable()) {
                // Flipped locally before the job runs. The add-favorite and remove-favorite
                // failure events flip it back.
                mTraining.isFavorite = !mTraining.isFavorite;
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob
                        .setFavoriteTraining(mTraining, mUser.id));
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        } else {
            unlockFeature(getString(R.string.unlock_feature_favorite_training));
        }
    }

    /**
     * The sheet receives the same permission answers that enable the menu, so it lists only the
     * allowed actions.
     */
    @Override
    protected void openOptionsBottomSheet() {
        final TrainingDialogFragment.Builder builder = new TrainingDialogFragment
                .Builder(getActivity(), mIsUserLogged,
                !TextUtils.isEmpty(mTraining.newsFeedId), mTraining.getId(), mTraining.state,
                mTraining.activityType, mTraining.duration, canBeDeleted(), canBeReported(), canBeAddOrShowPost());
        builder.setOnActionDialogSelectedListener(actionId -> {
            switch (TrainingDialogFragment.getAction(actionId)) {
                case ADD_POST:
                    addPost();
                    break;
                case SHOW_POST:
                    showPost();
                    break;
                case DELETE:
                    deleteTraining();
                    break;
                case REPORT:
                    reportTraining();
                    break;
            }
        }).create();
    }

    private void deleteTraining() {
        // The confirmation text is the activity wording for plain activities and the training
        // wording for body-building and cross.
        if (mTraining.program == null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(!mTraining.isBodyBuildingTraining()
                            && !mTraining.isCrossTraining() ? R.string.delete_activity_confirmation
                            : R.string.delete_training_confirmation))
                    .setPositiveButtonText(getString(R.string.delete))
                    .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                    .setNegativeButtonText(getString(R.string.no))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onCancelClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onNegativeClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onPositiveClick() {
                            if (NetworkUtils.isConnectivityAvailable()) {
                                showWaitingPopup();
                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                        TrainingJob.deleteTraining(mUniqueId,
                                                mTraining.getId(), mTraining.state, mTraining.getProgramId()));
                            } else {
                                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                            }
                        }
                    })
                    .create());
        } else if (mTraining.state == ContentState.TODO || mTraining.state == ContentState.IN_PROGRESS) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.delete_training_options, mTraining.program.source.name))
                    .setPositiveButtonText(getString(R.string.i_understood))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onCancelClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onNegativeClick() {
                            //Nothing to do.
                        }

                        @Override
                        public void onPositiveClick() {
                            //Nothing to do.
                        }
                    })
                    .create());
        }
    }

    /**
     * Reports the training with a reason chosen from the list. The web call's result is shown as a
     * tip message.
     */
    private void reportTraining() {
        new ContentReportDialogFragment
                .Builder(getActivity(), getString(R.string.content_report),
                ContentReportDialogFragment.ReportType.VIDEO_CLASS)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() {
                        //Nothing to do.
                    }

                    @Override
                    public void onClearClick() {
                        //Nothing to do.
                    }

                    @Override
                    public void onChoiceSelected(int choiceSelected) {
                        // The list position is converted to a report reason before the
                        // connectivity check.
                        ContentReportReason report = ContentReportReason.fromInteger(choiceSelected);
                        if (NetworkUtils.isConnectivityAvailable()) {
                            getWebServicesModule().provideRestApiTraining().reportTraining(new RestApiTraining.OnReportTrainingListener() {
                                @Override
                                public void onResult(RestApiBase.ResultCode code) {
                                    // The callbacks can arrive after the fragment is gone, so they
                                    // do nothing unless it is still added.
                                    if (isAdded()) {
                                        if (code == RestApiBase.ResultCode.SUCCESS) {
                                            LogUtils.LOGD(TAG, "Successful to reportTraining() #" + mTraining.getId() + " report#" + report.toString());
                                            showTipMessage(getString(R.string.content_report_sent_successful));
                                        } else {
                                            LogUtils.LOGE(TAG, "Failed to reportTraining() #" + mTraining.getId() + " report#" + report.toString());
                                            showTipMessage(getString(R.string.content_report_sent_failed));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(GenericException genericException) {
                                    if (isAdded()) {
                                        LogUtils.LOGE(TAG, "Failed to reportTraining() #" + mTraining.getId() + " report#" + report.toString() + " " + genericException.toString(), genericException);
                                        showTipMessage(getString(R.string.content_report_sent_failed));
                                    }
                                }
                            }, mTraining.getId(), report);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }
                })
                .create();
    }

    /**
     * Opens the linked post by its news feed id.
     */
    private void showPost() {
        UIUtils.startActivityFade(this, NewsFeedDetailsActivity.newInstance(NewsFeedDetailsActivity
                .createBundle(mTraining.newsFeedId, -1)));
    }

    /**
     * Opens the post composer with the training id, name and notes.
     */
    private void addPost() {
        UIUtils.startActivityFade(this, TrainingPostActivity.newInstance(TrainingPostActivity
                .createBundle(mTraining.getId(), mTraining.getName(), mTraining.description)));
    }

    /**
     * Fills and shows the program slice with the name, wide image and workout progress only when a
     * program is linked; otherwise the slice is hidden.
     */
    private void refreshBasedOnProgram() {
        if (mTraining.program != null) {
            mBasedOnView.setContent(getString(R.string.program),
                    mTraining.program.getName(), UIUtils.getLargeWideImageUrl(mTraining.program.getImages()));
            mBasedOnView.setProgressBar(mTraining.getProgramWorkoutsDoneCount(), mTraining.getMaxProgramWorkoutsCount());
        }
        mBasedOnView.setVisibility(mTraining.program == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the form when the booking shown here was successfully unsubscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.UnsubscribeEventJob unsubscribeEventJob) {
        LOGD(TAG, "UnsubscribeEventJob received:");
        if (unsubscribeEventJob.mIsSuccessful && mTraining.isBooking()
                && StringUtils.equals(unsubscribeEventJob.mBookingId, mTraining.booking.id)) {
            exit();
        }
    }

    /**
     * Takes the edited notes from the editor opened by openNotes, matched by mUniqueId. They are
     * applied locally before the update job, and the old text is kept for rollback.
     */
    @Subscribe
    public void onEvent(RefreshNoteEditionEvent event) {
        LOGD(TAG, "RefreshNoteEditionEvent received");
        if (event.mUniqueId == mUniqueId) {
            LOGD(TAG, "Update training notes #" + mTraining.getId());
            mPreviousTrainingDescription = mTraining.description;
            mTraining.description = event.mNote;
            refreshNotes(mTraining.description);
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob
                    .updateTrainingNotes(mTraining, mTraining.description));
        }
    }

    /**
     * Closes without cancelling the timer (super.exit, not exit) when the linked program is
     * deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.DeleteProgramEvent deleteProgramEvent) {
        LOGD(TAG, "DeleteProgramEventJob received:");
        if (mTraining != null && deleteProgramEvent.mProgramId == mTraining.getProgramId()) {
            super.exit();
        }
    }

    /**
     * Result of cloneTraining. Any open dialog is dismissed first, and success for this instance
     * hands over to the new entry before this form closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddTrainingEvent event) {
        destroyCurrentDialog();
        if (mTraining != null) {
            if (event.mIsSuccessful && event.mUniqueId == mUniqueId) {
                // The diary is refreshed on the copy's date, taken from its datetime when present
                // and otherwise from its date string.
                String date =
                        event.mTrainingDateTime != null ? TimeUnits.dateTimeToDateServer(event.mTrainingDateTime)
                                : event.mTrainingDate;
                EventBus.getDefault().post(new RefreshDiaryTrainingEvent(date));

                // A structured copy dated now or earlier goes straight to the runner. A future
                // copy, or a plain activity, opens its own training form and moves the diary to
                // its date.
                if (!TimeUnits.isFutureFromNow(event.mTrainingDateTime, event.mTrainingDate)
                        && (event.mTraining.isBodyBuildingTraining()
                        || event.mTraining.isCrossTraining())) {
                    TrainingRunnerActivity.startTrainingRunner(getActivity(),
                            event.mTraining.getId(), event.mTraining.getName(),
                            TimeUnits.dateServerToDateTime(date).getMillis(),
                            TimeUnits.isToday(date), event.isForceEditMode());
                } else {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                            createBundle(event.mTraining.getId(), event.mTraining.getName())));
                    EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary,
                            new DateTime(date).getMillis(), 1, 2));
                }
                exit();
            } else {
                showTipMessage(event.mErrorMessage);
            }
        }
    }

    /**
     * Reply to getTraining. It is matched by training id only, so any instance showing the same
     * training takes it. Error code 423 shows the server message and closes the form, and other
     * failures are reported to the parent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.GetTrainingEvent event) {
        LOGD(TAG, "GetTrainingEvent received #" + event.mTrainingId);
        if (mTrainingId.equals(event.mTrainingId)) {
            destroyCurrentDialog();
            if (event.mIsSuccessful) {
                refreshTraining(event.mTraining, false);
            } else if (event.mErrorCode == 423) {
                ToastWrapper.showToast(getActivity(), event.mErrorMessage);
                exit();
            } else {
                adviseDataTreatment(false);
            }
        }
    }

    /**
     * Only a failed add is handled: the optimistic toggle is reverted to not-favorite and the menu
     * icon redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddFavoriteEvent event) {
        LOGD(TAG, "AddFavoriteEvent received:");

        if (mTraining != null && StringUtils.equals(mTraining.getId(), event.mTrainingId)
                && !event.mIsSuccessful) {
            mTraining.isFavorite = false;
            refreshStateFavoriteMenuItem();
            showTipMessage(getString(R.string.add_favorite_training_failed));
        }
    }

    /**
     * The mirror of the add handler: a failed removal restores the favorite state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.RemoveFavoriteEvent event) {
        LOGD(TAG, "RemoveFavoriteEvent received:");
        if (mTraining != null && StringUtils.equals(mTraining.getId(), event.mTrainingId)
                && !event.mIsSuccessful) {
            mTraining.isFavorite = true;
            refreshStateFavoriteMenuItem();
            showTipMessage(getString(R.string.remove_favorite_training_failed));
        }
    }

    /**
     * Closes this form when the event names this form, comes from another instance, and either
     * carries a data id of -1 or a string id equal to this training's id.
     */
    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        if (event.find(NAME) && event.mUniqueId != mUniqueId
                && (event.mDataId == -1 ||
                (mTraining != null && StringUtils.equals(event.mStrDataId, mTraining.getId())))) {
            LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    /**
     * A program bought elsewhere unlocks this training locally. Events from this same instance are
     * skipped because onPurchaseSuccessful already handled them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseProgramEvent event) {
        LOGD(TAG, "PurchaseProgramEvent received:");
        if (event.mUniqueId != mUniqueId && mTraining != null && mTraining.program != null
                && mTraining.program.source != null && mTraining.program.source.id == event.mProgramId) {
            mTraining.setPurchaseSuccessful();
            refreshPartsList();
            setBottomBarButtons();
        }
    }

    /**
     * The same as the program case, for the source workout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseWorkoutEvent event) {
        LOGD(TAG, "PurchaseWorkoutEvent received:");
        if (event.mUniqueId != mUniqueId && mTraining != null && mTraining.source != null && mTraining.source.id == event.mWorkoutId) {
            mTraining.setPurchaseSuccessful();
            refreshPartsList();
            setBottomBarButtons();
        }
    }

    /**
     * Closes when another screen reports this training as missing.
     */
    @Subscribe
    public void onEvent(TrainingNotFoundEvent event) {
        if (event.mUniqueId != mUniqueId && StringUtils.equals(mTraining.getId(), event.mTrainingId)) {
            LOGD(TAG, "TrainingNotFoundEvent received:");
            super.exit();
        }
    }

    /**
     * Shows the server message and closes when this training id becomes inaccessible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingNotAccessibleEvent event) {
        if (event.mTrainingId.equals(mTrainingId)) {
            LOGD(TAG, "TrainingNotAccessibleEvent received:");
            showTipMessage(event.mMessage);
            super.exit();
        }
    }

    /**
     * Units appear in the formatted duration and energy, so a unit change reloads the training.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent event) {
        LOGD(TAG, "RefreshUnitsEvent received:");
        if (!TextUtils.isEmpty(mTrainingId)) {
            getTraining(mTrainingId, true, false);
        }
    }

    /**
     * A change of account type can change view rights, so the parts list and buttons are rebuilt
     * without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        LOGD(TAG, "RefreshUserAccountTypeEvent received:");
        if (mTraining != null) {
            refreshPartsList();
            setBottomBarButtons();
        }
    }

    /**
     * A successful update of the linked program reloads the training, because its content may have
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.UpdateProgramEvent event) {
        LOGD(TAG, "UpdateProgramEventJob received #" + event.mProgram.id);
        if (mTraining != null && mTraining.program != null && mTraining.getProgramId() == event.mProgram.id) {
            destroyCurrentDialog();
            if (event.mIsSuccessful) {
                getTraining(mTrainingId, true, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SynchronizeProgramEvent event) {
        LOGD(TAG, "SynchronizeProgramEvent received:");
        if (mTraining != null && mTraining.state == ContentState.TODO &&
                mTraining.getSourceProgramId() == event.mProgramId) {
            getTraining(mTraining.getId(), true, true);
        }
    }

    /**
     * A live class update for the source workout closes the form on delete and otherwise reloads,
     * skipping the connectivity check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLiveUpdatedEvent event) {
        LOGD(TAG, "RefreshLiveUpdatedEvent received");
        if (mTraining != null && mTraining.source != null && mTraining.source.id == event.mWorkoutId) {
            if (event.mIsDelete) {
                exit();
            } else {
                getTraining(mTraining.getId(), false, false);
            }
        }
    }

    /**
     * The same rule for bookings, matched by booking id, with the connectivity check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBookingUpdatedEvent event) {
        LOGD(TAG, "RefreshBookingUpdatedEvent received");
        if (mTraining != null && mTraining.isBooking() && StringUtils.equals(mTraining.booking.id, event.mBookingId)) {
            if (event.mIsDelete) {
                exit();
            } else {
                getTraining(mTraining.getId(), true, false);
            }
        }
    }

    /**
     * Replaces the changed exercise in the parts list in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        LOGD(TAG, "RefreshExerciseEvent received:");
        if (mTraining != null && event.mIsSuccessful) {
            mPartsWorkoutView.updateExercise(event.mExercise);
        }
    }

    /**
     * Redraws the menu while a post is being published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.PostNewsFeedInProgressEvent event) {
        LOGD(TAG, "PostNewsFeedInProgressEvent received");
        if (mTraining != null) {
            refreshStateMenuItems();
        }
    }

    /**
     * A successful post is linked only when the viewer owns the profile, which switches the sheet
     * from "add post" to "show post".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsFeedJob.PostNewsFeedEvent event) {
        // Keep the id of the published post when posting succeeded

        if (mTraining != null &&
                (event.mIsSuccessful && mIsUserLogged)) {
            mTraining.newsFeedId = event.mNewsFeed.id;
            refreshStateMenuItems();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteNewsFeedEvent event) {
        LOGD(TAG, "DeleteNewsFeedEvent received:");
        // A status of 404 unlinks the post whatever its id. Otherwise only a successful delete of
        // this training's own post does.
        if (mTraining != null && (event.mHttpCodeStatus == 404 || event.mSuccessful && event.mNewsFeedId.equalsIgnoreCase(mTraining.newsFeedId))) {
            mTraining.newsFeedId = null;
            refreshStateMenuItems();
        }
    }

    /**
     * The deleted source workout is dropped from the model, and the menu is redrawn.
     */
    @Subscribe
    public void onEvent(DeleteWorkoutEvent event) {
        LOGD(TAG, "DeleteWorkoutEvent received");
        if (mTraining.source != null && mTraining.source.id == event.mWorkoutId) {
            mTraining.source = null;
            refreshStateMenuItems();
        }
    }

    /**
     * Keeps the source workout's name in step with a rename made elsewhere.
     */
    @Subscribe
    public void onEvent(RefreshWorkoutEvent event) {
        LOGD(TAG, "RefreshWorkoutEvent received");
        if (mTraining.source != null && mTraining.source.id == event.mWorkoutId) {
            mTraining.source.name = event.mWorkoutName;
            refreshBasedOnProgram();
        }
    }

    /**
     * Reply to deleteTraining. Any dialog is dismissed first; on success the linked post is also
     * announced as deleted and the form closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.DeleteTrainingEvent event) {
        LOGD(TAG, "DeleteTrainingEventJob received:");
        destroyCurrentDialog();
        if (mTraining != null) {
            if (event.mIsSuccessful) {
                // Only closed trainings refresh the dietetic diary for the training's date.
                if (mTraining.state == ContentState.FINISHED
                        || mTraining.state == ContentState.CANCELED) {
                    EventBus.getDefault().post(new RefreshDiaryDieteticEvent(mTraining.getDate()));

                }
                if (!TextUtils.isEmpty(mTraining.newsFeedId)) {
                    EventBus.getDefault().post(new DeleteNewsFeedEvent(true, mTraining.newsFeedId));
                }
                exit();
            } else {
                if (!TextUtils.isEmpty(event.mErrorMessage)) {
                    showTipMessage(event.mErrorMessage);
                }
            }
        }
    }

    /**
     * Any crash event from a training job closes this form, whatever training it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseTrainingJob.CrashTrainingEventJob event) {
        LOGD(TAG, "CrashTrainingEventJob received");
        exit();
        showTipMessage(getString(R.string.generic_error));
    }

    /**
     * Updates made by other screens reload this training with a popup. In force-edit mode only the
     * popup is shown, and the following UpdateTrainingEvent does the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTrainingEvent event) {
        LOGD(TAG, "RefreshTrainingEvent received");
        if (event.mTrainingId.equals(mTrainingId) && mUniqueId != event.mUniqueId) {
            if (!event.mIsForceEditMode) {
                getTraining(mTrainingId, false, true);
            } else {
                showWaitingPopup();
            }
        }
    }

    /**
     * Result of update jobs for this training. When the job waits for the server, local echoes are
     * ignored until the server's answer arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        if (event.mTraining == null || mTraining == null) {
            return;
        }
        LOGD(TAG, "UpdateTrainingEventJob received #" + event.mTraining.getId());
        if (event.mTraining.getId().equals(mTrainingId) &&
                (!event.mWaitUpdateTrainingServerAnswer || event.mIsResponseFromServer)) {
            destroyCurrentDialog();
            // Structured kinds refresh from the event on success and may open the score screen. On
            // failure the last loaded name is restored, which undoes an optimistic rename.
            if (mTraining.isBodyBuildingTraining() || mTraining.isCrossTraining()) {
                if (event.mIsSuccessful) {
                    if (event.mForcedCancelTraining) {
                        exit();
                    }
                    refreshTraining(event.mTraining, true, event.mIsRename);
                    if (event.mToCompleteScore) {
                        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_RESUME,
                                TrainingResumeFragment.createBundle(mTraining, 2, mUser,
                                        false)));
                    }
                } else {
                    mTraining.name = mTrainingName;
                    mTitleTextView.setText(mTrainingName);
                    setSubtitle(mTrainingName);
                    showTipMessage(getString(R.string.training_update_failed));
                }
            } else {
                if (event.mIsSuccessful) {
                    // For other kinds, notes-only updates skip the refresh, because the notes were
                    // already shown.
                    if (!event.mIsNotes) {
                        if (event.mTraining.state == ContentState.FINISHED
                                && mPreviousTrainingState != null
                                && mPreviousTrainingState == ContentState.TODO) {
                            mPreviousTrainingState = event.mTraining.state;
                            addPost();
                        }
                        refreshTraining(event.mTraining, true);
                    }
                } else {
                    // A failed notes update restores the text saved before the edit.
                    if (event.mIsNotes) {
                        mTraining.description = mPreviousTrainingDescription;
                        refreshNotes(mTraining.description);
                    }
                    showTipMessage(getString(R.string.training_update_failed));
                }
            }
        }
    }

    /**
     * Layout inflated by the parent for this form's body; bindChildForm looks up its views.
     */
    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.training_form;
    }

    /**
     * Billing is enabled so that the unlock flow can purchase the training.
     */
    @Override
    protected boolean isBillingEnable() {
        return true;
    }
}

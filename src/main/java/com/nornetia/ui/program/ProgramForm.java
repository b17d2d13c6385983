/*
 * Shows one training program: it loads the full program from the REST API and fills the title,
 * characteristics, description, tags, files, day calendar and phases, then offers actions in the
 * bottom bar and options menu. Callers build the arguments with createBundle and pass them to
 * newInstance. onViewCreated unpacks the preview, user, plan date and flags, then startDataLoading
 * calls getProgram, whose result reaches refreshProgram. The form runs in two modes: a source
 * program viewed as a catalog item, or a planned copy belonging to a user (mIsPlannedVersion).
 * That mode decides the labels, buttons, server user id and which screen a day opens. Planning,
 * deleting, leaving and favoriting run as background ProgramJob jobs, and their results come back
 * as EventBus events that update or close the form.
 */
package com.nornetia.ui.program;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.Program;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemAlternativeItemBaseAdapter;
import com.nornetia.ui.adapter.ItemAlternativeProgramAdapter;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.ProgramDialogFragment;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.ExternalOrderEvent;
import com.nornetia.ui.event.ProgramNotFoundEvent;
import com.nornetia.ui.event.PurchaseProgramEvent;
import com.nornetia.ui.event.RefreshNoteEditionEvent;
import com.nornetia.ui.event.RefreshTrainingEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.event.SynchronizeProgramEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.editor.NoteEditorFragment;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.ui.widget.slice.SliceAlternativesList;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceFilesList;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.nornetia.ui.widget.slice.SliceMessage;
import com.nornetia.ui.widget.slice.SlicePremium;
import com.nornetia.ui.widget.slice.SliceProgramDaysCalendarList;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.ui.workout.WorkoutForm;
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
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Fragment hook-up for the program screen. mUniqueId, mCurrentDialogFragment, mBillingManager,
 * mNetworkPendingGetRequest and the bottom-bar, dialog and exit helpers are inherited from
 * ContentFormFragment. Each instance uses mUniqueId to tell its own posted events apart from those
 * of other instances.
 */
public class ProgramForm extends ContentFormFragment {
    /**
     * Log tag used by every LOGD/LOGE call and by the crash log in refreshProgram.
     */
    private static final String TAG = LogUtils.makeLogTag(ProgramForm.class);

    /**
     * Name carried by CloseActivitiesEvent so that other open instances of this form for the same
     * program close. onEvent(CloseActivitiesEvent) matches on it.
     */
    public static final String NAME = "ProgramForm";
    /**
     * Key under which createBundle stores the marshalled ProgramPreview, which onViewCreated reads
     * back with ProgramPreview.CREATOR.
     */
    public static final String BUNDLE_KEY_PROGRAM_PREVIEW = "program_preview";
    public static final String BUNDLE_KEY_PROGRAM_VERSION = "program_version";
    public static final String BUNDLE_KEY_PROGRAM = "program";
    /**
     * Set by the createBundle overload with an isPlannedVersion argument. The other overloads
     * store false, which still lets onViewCreated switch to planned mode for non-source programs.
     */
    private static final String BUNDLE_KEY_IS_PLANNED_VERSION = "is_planned_version";

    /**
     * View fields below are assigned in bindChildForm and stay null until it runs, so they are
     * touched only after super.onViewCreated.
     */
    private AppCompatTextView mTitleTextView;
    private BackgroundLabelTextView mStateTextView;
    private SlicePremium mPremiumView;
    private SliceInfoBar mCharacteristicsView;
    private AppCompatTextView mDescriptionTextView;
    private SliceMessage mNotesView;
    private SliceCreatedBy mCreatedByView;
    private ChipGroup mTagsView;
    private SliceFilesList mFilesListView;
    private SliceProgramDaysCalendarList mProgramDaysCalendarListView;
    private SliceAlternativesList mPhasesListView;

    /**
     * Starts as a shell built from the bundled preview, so only preview data such as the name is
     * available at first. refreshProgram replaces it with the server copy, and favorite, purchase,
     * notes and delete events then change it in place.
     */
    private Program mProgram;
    /**
     * Copy taken at the first successful refreshProgram only; later refreshes leave it alone.
     */
    private Program mInitialProgram;
    /**
     * Owner of the displayed program: the user passed in the bundle, else the logged-in user.
     * getProgram sends its id when the planned copy is requested, and showDayContent passes it to
     * the training screen.
     */
    private UserCompact mUser;
    /**
     * Date string in server format, or "" when none was given. It is passed on to phase forms and
     * to the plan wizard.
     */
    private String mOriginalPlanDate;
    /**
     * Computed once from the preview and mUser in onViewCreated. When true it hides the Leave
     * button and disables deletion through canBeDeleted.
     */
    private boolean mWithForceReadOnly;
    /**
     * Index of the calendar version chosen in the version dialog. It selects what
     * refreshCalendarList draws and is handed to the plan wizard, so the plan follows the version
     * on screen.
     */
    private int mCurrentProgramVersion = 0;
    /**
     * True when the form shows a user's planned copy rather than the catalog program. Throughout
     * the class, "mProgram.isSrcProgram() && !mIsPlannedVersion" means catalog mode.
     */
    private boolean mIsPlannedVersion;

    /**
     * Shared by every tap handler here; a tap proceeds only when isClickEnable() returns true.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    /**
     * Guards getProgram with the GET_PROGRAM_CALL key; no request is sent when isCallEnable
     * returns false for it.
     */
    private final MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();

    /**
     * Key that identifies the get-program request to mMultiWSCallsFilter.
     */
    private static final int GET_PROGRAM_CALL = 1;

    /**
     * Overloads below fill in defaults for the full createBundle: -1 as notification id, no plan
     * date, no user and false for planned mode.
     */
    public static Bundle createBundle(ProgramPreview programPreview) {
        return createBundle(programPreview, -1, null);
    }

    /**
     * Wraps a bare id in a ProgramPreview, so the form shows little more than an empty shell until
     * getProgram returns. For example, createBundle(42) leads to a request for program 42.
     */
    public static Bundle createBundle(long programId) {
        return createBundle(new ProgramPreview(programId), -1, null);
    }

    public static Bundle createBundle(ProgramPreview programPreview, UserCompact user, boolean isPlannedVersion) {
        return createBundle(programPreview, -1, null, user, isPlannedVersion);
    }

    /**
     * Used when a program is opened for planning from a date; onViewCreated later moves a past
     * date to today.
     */
    public static Bundle createBundle(ProgramPreview programPreview, String planDate) {
        return createBundle(programPreview, -1, planDate);
    }

    public static Bundle createBundle(ProgramPreview programPreview,
                                     long notificationId) {
        return createBundle(programPreview, notificationId, null);
    }

    /**
     * Private bridge that keeps the user and planned flag at their defaults.
     */
    private static Bundle createBundle(ProgramPreview programPreview, long notificationId, String planDate) {
        return createBundle(programPreview, notificationId, planDate, null, false);
    }

    /**
     * Builds the argument bundle read by onViewCreated. The preview and the optional user are
     * stored as marshalled byte arrays rather than Parcelables.
     */
    public static Bundle createBundle(ProgramPreview programPreview,
                                      long notificationId,
                                      String planDate,
                                      UserCompact user,
                                      boolean isPlannedVersion) {
        Bundle bundle = new Bundle();

        bundle.putByteArray(BUNDLE_KEY_PROGRAM_PREVIEW, ParcelableUtils.marshall(programPreview));
        // Stored under "notif_id"; -1 is the value passed by every overload without a
        // notification.
        bundle.putLong("notif_id", notificationId);

        bundle.putBoolean(BUNDLE_KEY_IS_PLANNED_VERSION, isPlannedVersion);

        // The user is first rebuilt as a plain UserCompact so that the marshalled bytes match
        // UserCompact.CREATOR, which onViewCreated uses to read them back. The key is absent when
        // no user is given, and the form then falls back to the logged-in user.
        if (user != null) {
            user = new UserCompact(user);
            bundle.putByteArray("user_preview", ParcelableUtils.marshall(user));
        }

        // A null or empty date is not stored, so onViewCreated reads its default "".
        if (!TextUtils.isEmpty(planDate)) {
            bundle.putString("plan_date", planDate);
        }

        return bundle;
    }

    /**
     * Standard factory. The bundle must come from createBundle, because onViewCreated expects the
     * preview bytes under BUNDLE_KEY_PROGRAM_PREVIEW.
     */
    public static ProgramForm newInstance(Bundle bundle) {
        ProgramForm fragment = new ProgramForm();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * State fields are filled from the arguments before super.onViewCreated, and the view fields
     * are used only after it. The order matters: the planned flag and the read-only flag are
     * needed by the listeners and labels set below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle bundle = getArguments();

        mOriginalPlanDate = bundle.getString("plan_date", "");
        if (!TextUtils.isEmpty(mOriginalPlanDate) && TimeUnits.isPast(mOriginalPlanDate)) {
            // A plan date in the past is replaced by today
            mOriginalPlanDate = TimeUnits.dateTimeToDateServer(DateTime.now());
        }

        // mProgram becomes a Program built from the preview alone; the fuller server copy arrives
        // later in refreshProgram.
        mProgram = new Program(ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_PROGRAM_PREVIEW),
                                                          ProgramPreview.CREATOR));
        if (bundle.containsKey("user_preview")) {
            // A passed user is wrapped in a User so that the field holds the same kind of object
            // as in the logged-in case.
            mUser = new User(ParcelableUtils.unmarshall(bundle.getByteArray("user_preview"),
                                                          UserCompact.CREATOR));
        } else {
            mUser = User.getLoggedUser();
        }

        mIsPlannedVersion = bundle.getBoolean(BUNDLE_KEY_IS_PLANNED_VERSION, false);
        // Planned mode holds when the flag says so or the program is not a source program. The
        // flag is needed where the preview still reports a source program, as in the
        // show-planned-program button, which copies the source preview and only swaps its id.
        if (!mIsPlannedVersion) {
            mIsPlannedVersion = !mProgram.isSrcProgram();
        }

        // Computed from the preview only, not from the server copy, so later refreshes do not
        // change it.
        mWithForceReadOnly = mProgram.isReadOnly(mUser);

        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Asks other open instances of this form showing the same program id to close. This
        // instance ignores the event because it carries its own mUniqueId.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, mProgram.id, new String[]{NAME}));

        // Preview name shown right away, before the server response, which sets it again.
        setTitle(mProgram.getName());
        mTitleTextView.setText(mProgram.getName());

        mFilesListView.setHeader(getString(R.string.files));
        mProgramDaysCalendarListView.setHeader(getString(R.string.calendar));
        mPhasesListView.setHeader(getString(R.string.program_phases));
        mPhasesListView.setAdapter(createAlternativeWorkoutsAdapter());

        // Notes open from a tap only in planned mode. The editor is read-only when the program
        // does not allow note editing.
        if (mIsPlannedVersion) {
            // Initial visibility depends only on the HelpUtils label check; refreshProgram decides
            // it again from canShowNote.
            mNotesView.setVisibility(HelpUtils.isAppartFitnessWhiteLabel() ? View.GONE : View.VISIBLE);
            mNotesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotes(!mProgram.canEditNote);
                }
            });
        }

        // The state label (for example in progress or finished) only makes sense for a planned
        // copy, so it is hidden for catalog programs.
        mStateTextView.setVisibility(mIsPlannedVersion ? View.VISIBLE : View.GONE);

        // Lets links in the HTML description, set in refreshProgram, respond to taps.
        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Opens a single-choice dialog of the program's calendar versions, with the current index
        // preselected.
        mProgramDaysCalendarListView.setOnClickVersionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getActivity());
                    mCurrentDialogFragment = new WeakReference<>(builder
                            .setTitle(getString(R.string.program_version))
                            .setItems(mProgram.getProgramVersionsName(), mProgram.getProgramVersionsValue())
                            .setCurrentSelection(mCurrentProgramVersion)
                            .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onChoiceSelected(int position) {
                                    // Picking the version already shown does nothing; any other
                                    // position redraws the calendar. For example, going from 0 to
                                    // 1 calls refreshCalendarList with index 1.
                                    if (mCurrentProgramVersion != position) {
                                        mCurrentProgramVersion = position;

                                        refreshCalendarList();
                                    }
                                }

                                @Override
                                public void onClearClick() {

                                }

                                @Override
                                public void onCancelClick() {

                                }
                            })
                            .create());
                }
            }
        });

        // A day opens only with full access, judged from purchase, premium, subscription and
        // author. Without it the unlock flow starts and always shows the purchase dialog.
        mProgramDaysCalendarListView.setListener(new SliceProgramDaysCalendarList.OnDayContentClickListener() {
            @Override
            public void onItemClick(ProgramDayContent programDayContent) {
                if (!HelpUtils.isFullAccessItem(mProgram.purchase, mProgram.isPremium, mProgram.needSubscription, mProgram.getAuthor())) {
                    unlockContent(true);
                } else {
                    showDayContent(programDayContent);
                }
            }
        });

        // Starts the first network load; startDataLoading goes straight to getProgram without a
        // waiting popup.
        startDataLoading();
    }

    @Override
    protected void bindChildForm(View view) {
        mTitleTextView = (AppCompatTextView) view.findViewById(R.id.title);
        mStateTextView = (BackgroundLabelTextView) view.findViewById(R.id.state);
        mPremiumView = (SlicePremium) view.findViewById(R.id.premium);
        mCharacteristicsView = (SliceInfoBar) view.findViewById(R.id.characteristics);
        mDescriptionTextView = (AppCompatTextView) view.findViewById(R.id.description);
        mNotesView = view.findViewById(R.id.notes);
        mTagsView = (ChipGroup) view.findViewById(R.id.tags);
        mCreatedByView = (SliceCreatedBy) view.findViewById(R.id.created_by);
        mProgramDaysCalendarListView = (SliceProgramDaysCalendarList) view.findViewById(R.id.calendar);
        mPhasesListView = view.findViewById(R.id.alternatives);
        mFilesListView = (SliceFilesList) view.findViewById(R.id.files);
    }

    /**
     * Adapter for the phases list. A locked phase shows an explanation dialog, another phase opens
     * its own program form with the same plan date, and the current phase only shows a tip.
     */
    private ItemAlternativeItemBaseAdapter createAlternativeWorkoutsAdapter() {
        return new ItemAlternativeProgramAdapter(HelpUtils.generateUniqueInteger(),
                false,
                -1,
                new ItemAlternativeProgramAdapter.ItemAlternativeProgramListener() {
                    @Override
                    public void showItem(ProgramPreview item) {
                        // Ignores fast repeated taps so a second program form or dialog is not
                        // stacked.
                        if (mMultiClicksFilter.isClickEnable()) {
                            if (item.locked) {
                                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

                                mCurrentDialogFragment = new WeakReference<>(builder
                                                                                     .setContent(getString(R.string.program_phase_forbidden))
                                                                                     .setPositiveButtonText(getString(R.string.i_understood))
                                                                                     .setCanceledOnTouchOutside(false)
                                                                                     .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                                                                         @Override
                                                                                         public void onPositiveClick() {
                                                                                         }

                                                                                         @Override
                                                                                         public void onNegativeClick() {
                                                                                         }

                                                                                         @Override
                                                                                         public void onCancelClick() {

                                                                                         }
                                                                                     })
                                                                                     .create());

                            } else if (mProgram.id != item.id) {
                                // A new screen is opened rather than reloading this one. The new
                                // form's CloseActivitiesEvent only targets forms with the phase's
                                // id, so this form stays open.
                                UIUtils.startActivityFade(ProgramForm.this,
                                                  GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM, createBundle(item, mOriginalPlanDate)));
                            } else if (mProgram.id == item.id) {
                                showTipMessage(getString(R.string.current_program));
                            }
                        }
                    }

                    @Override
                    public void playItemVideo(ProgramPreview item) {

                    }
                },
                getContext());
    }

    /**
     * Called after a billing purchase. It acts only when the bought SKU is this program's own SKU,
     * so purchases of other items are ignored.
     */
    @Override
    protected void onPurchaseSuccessful(String productSku) {
        if (mProgram.purchase != null && StringUtils.equals(mProgram.purchase.sku, productSku)) {
            // Marks the program as bought locally, then redraws the access-dependent parts (files,
            // calendar, bottom bar) without another server call.
            mProgram.setPurchaseSuccessful();
            refreshFilesList();
            refreshCalendarList();
            setBottomBarButtons();

            // Tells other instances showing this program to unlock too. They skip the event when
            // it carries this mUniqueId, so this form is not updated twice.
            EventBus.getDefault().post(new PurchaseProgramEvent(mUniqueId, mProgram.id));
            showTipMessage(getString(R.string.purchase_successful));
        }
    }

    @Override
    protected void startDataLoading() {
        getProgram(false);
    }

    /**
     * Returns true because unlockContent calls the inherited mBillingManager for in-app purchases.
     */
    @Override
    protected boolean isBillingEnable() {
        return true;
    }

    /**
     * Retry after a connection error reloads the program silently, without a waiting popup.
     */
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProgram(false);
            }
        };
    }

    /**
     * The form's main button is wired to the same silent reload as the retry action.
     */
    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        return getOnClickRetryConnectionListener();
    }

    protected int getChildFormLayoutResource() {
        return R.layout.program_form;
    }

    /**
     * In catalog mode a day opens as a workout of the source program. In planned mode it opens as
     * the owner's training, built from the same day content.
     */
    private void showDayContent(ProgramDayContent programDayContent) {
        if (mMultiClicksFilter.isClickEnable()) {
            if (mProgram.isSrcProgram() && !mIsPlannedVersion) {
                UIUtils.startActivityFade(this,
                                  GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT,
                                                              WorkoutForm.createBundle(new WorkoutPreview(programDayContent), mProgram)));
            } else {
                UIUtils.startActivityFade(this,
                                  GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                                                              TrainingForm.createBundle(mUser, new TrainingPreview(programDayContent))));
            }
        }
    }

    /**
     * Loads the program from the server. withWaitingPopup is true for reloads triggered by events
     * and false for the first load and retries. Without connectivity, or while mMultiWSCallsFilter
     * blocks GET_PROGRAM_CALL, it returns without sending a request.
     */
    private void getProgram(boolean withWaitingPopup) {
        if (isConnectivityAvailable()) {
            if (mMultiWSCallsFilter.isCallEnable(GET_PROGRAM_CALL)) {

                if (withWaitingPopup) {
                    showWaitingPopup();
                }

                // The pending request is kept in the inherited mNetworkPendingGetRequest.
                mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getProgram(new RestApiBrowse.OnGetProgramListener() {
                    @Override
                    public void onResult(Program responseProgram) {
                        // Callbacks can arrive after the fragment is detached; isAdded() stops
                        // them from touching views or resources then.
                        if (isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to getProgram() #" + mProgram.id);

                            // Closes the waiting popup or any open dialog before new data replaces
                            // the screen.
                            destroyCurrentDialog();

                            refreshProgram(responseProgram);
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getProgram() #" + mProgram.id + " " + exception.toString(), exception);

                            destroyCurrentDialog();

                            // 404 means the program no longer exists. Other forms of the same id
                            // close through ProgramNotFoundEvent, and this one exits.
                            if (exception.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                                showTipMessage(getString(R.string.program_not_found));

                                EventBus.getDefault().post(new ProgramNotFoundEvent(mUniqueId, mProgram.id));

                                exit();
                            } else if (exception.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                                showTipMessage(exception.getMessage());

                                exit();
                            } else {
                                // Any other failure is reported to the base class as failed data
                                // loading.
                                adviseDataTreatment(false);
                            }
                        }
                    }
                }, mProgram.id, mProgram.url, mProgram.isSrcProgram() && !mIsPlannedVersion ? -1 : mUser.id);
            }
        }
    }

    /**
     * Opens the note editor with this form's mUniqueId. The edited text comes back in
     * RefreshNoteEditionEvent, which is accepted only when the id matches.
     */
    private void openNotes(boolean isReadOnly) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this,
                              GenericActivity.newInstance(GenericActivity.GenericType.NOTE_EDITION,
                                                          NoteEditorFragment.createBundle(mUniqueId,
                                                                                          getString(R.string.my_notes),
                                                                                          "",
                                                                                          mProgram.notes,
                                                                                          getString(R.string.program_notes_hint),
                                                                                          1000,
                                                                                          false,
                                                                                          isReadOnly)));
        }
    }

    /**
     * Replaces mProgram with the server copy and redraws every section. Any exception while
     * binding is caught, logged, sent to the crash log and reported as failed loading, so a
     * malformed response does not crash the screen.
     */
    private void refreshProgram(Program program) {
        mProgram = program;
        try {
            // The snapshot is taken once, on the first successful load, and keeps the first server
            // state across later refreshes.
            if (mInitialProgram == null) {
                mInitialProgram = new Program(mProgram);
            }

            mTitleTextView.setText(program.getName());
            setTitle(program.getName());

            // Planned copies show their state label; in catalog mode that view is hidden.
            if (mIsPlannedVersion) {
                UIUtils.setAbstractItemState(mProgram, mStateTextView, getContext());
            }

            // The same two info slots change meaning by mode: level and goal for a catalog
            // program, start and end dates for a planned copy. An empty level shows the all-levels
            // text and an empty goal shows "-".
            mCharacteristicsView.setInfo(R.id.characteristic_level,
                                         getString(mProgram.isSrcProgram() && !mIsPlannedVersion ? R.string.level : R.string.from_date),
                                         mProgram.isSrcProgram() && !mIsPlannedVersion ?
                                                 (!TextUtils.isEmpty(mProgram.level) ?
                                                         mProgram.level : getString(R.string.all_levels)) :
                                                 TimeUnits.dateToDDMMM(mProgram.startedAt));
            mCharacteristicsView.setInfo(R.id.characteristic_goal,
                                         getString(mProgram.isSrcProgram() && !mIsPlannedVersion ? R.string.goal : R.string.to_date),
                                         mProgram.isSrcProgram() && !mIsPlannedVersion ?
                                                 (!TextUtils.isEmpty(mProgram.goal) ?
                                                         mProgram.goal : "-") :
                                                 TimeUnits.dateToDDMMM(mProgram.endedAt));
            // Duration prefers weeks over days. For example, nbWeeks 6 formats nb_weeks with 6 and
            // the plural for 6; nbWeeks 0 and nbDays 10 formats nb_days with 10. The result is
            // lower-cased.
            if (mProgram.isSrcProgram() && !mIsPlannedVersion) {
                mCharacteristicsView.setInfo(R.id.characteristic_duration,
                                             getString(R.string.duration),
                                             getString(mProgram.nbWeeks > 0 ? R.string.nb_weeks : R.string.nb_days,
                                                       mProgram.nbWeeks > 0 ? mProgram.nbWeeks : mProgram.nbDays,
                                                       getResources().getQuantityString(mProgram.nbWeeks > 0 ? R.plurals.nb_weeks : R.plurals.nb_days,
                                                                                        mProgram.nbWeeks > 0 ? mProgram.nbWeeks : mProgram.nbDays)).toLowerCase());

            } else {
                // Planned copies show the server's achievement text instead of a duration, or "-"
                // when it is empty.
                mCharacteristicsView.setInfo(R.id.characteristic_achievement,
                                             getString(R.string.workouts),
                                             !TextUtils.isEmpty(mProgram.achievementDays) ? mProgram.achievementDays : "-");
            }

            setImages(mProgram.getImageUri());

            // The premium banner depends on whether a subscription is needed for this program.
            mPremiumView.setContent(mProgram.needSubscription, getString(R.string.premium), mProgram.subscriptionsInfo);

            mDescriptionTextView.setText(CompatUtils.fromHtml(mProgram.preview));
            // An empty preview hides the description entirely rather than leaving a blank area.
            mDescriptionTextView.setVisibility(!TextUtils.isEmpty(mProgram.preview) ? View.VISIBLE : View.GONE);

            setTags(mProgram.getTags(), mTagsView, null);

            mFilesListView.setFiles(mProgram.files, new PagingList.OnItemListClickListener() {
                @Override
                public void onItemClick(int position, boolean isLongClick) {
                    if (mProgram.files.get(position).openDisabled) {
                        HelpUtils.openUrl(ProgramForm.this, mProgram.files.get(position).url);
                    } else {
                        unlockContent(true);
                    }
                }
            });

            mCreatedByView.setTitle(getString(R.string.created_by_someone));
            mCreatedByView.setAuthor(mProgram.author, this);

            // Notes show only when the server allows it and the HelpUtils label check is false;
            // the text falls back to the hint when empty.
            if (mProgram.canShowNote && !HelpUtils.isAppartFitnessWhiteLabel()) {
                mNotesView.setVisibility(View.VISIBLE);
                refreshNotes(mProgram.notes);
            } else {
                mNotesView.setVisibility(View.GONE);
            }

            mPhasesListView.setData(mProgram.phases);

            // These three calls redraw the parts that purchase and account events also refresh.
            // refreshFilesList sets the files again with its own click listener, so that listener
            // is the one in effect after a refresh.
            refreshFilesList();
            refreshCalendarList();
            setBottomBarButtons();

            // Tells the base class that loading succeeded, after every section is bound.
            adviseDataTreatment(true);
        } catch (Exception exception) {
            LogUtils.LOGE(TAG, "refreshProgram() failed: ", exception);
            CrashlyticsUtils.log(TAG, exception);

            adviseDataTreatment(false);
        }
    }

    /**
     * Binds the file list. An openable file opens its URL; a file whose opening is disabled starts
     * the unlock flow with the purchase dialog.
     */
    private void refreshFilesList() {
        mFilesListView.setFiles(mProgram.files, new PagingList.OnItemListClickListener() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                if (!mProgram.files.get(position).openDisabled) {
                    HelpUtils.openUrl(ProgramForm.this, mProgram.files.get(position).url);
                } else {
                    unlockContent(true);
                }
            }
        });
    }

    /**
     * Draws the calendar for the selected version index. It is called again after a version
     * change, a purchase or an account change.
     */
    private void refreshCalendarList() {
        mProgramDaysCalendarListView.setVersion(mProgram.calendar, mCurrentProgramVersion);
    }

    /**
     * Rebuilds the bottom bar from scratch, so it can be called after any state change without
     * adding buttons twice. Catalog mode offers one of Unlock, Show planned program or Plan;
     * planned mode offers Leave only for an in-progress copy the user may change.
     */
    protected void setBottomBarButtons() {
        clearBottomBarButtons();

        if (mProgram.isSrcProgram() && !mIsPlannedVersion) {
            if (!HelpUtils.isFullAccessItem(mProgram.purchase, mProgram.isPremium, mProgram.needSubscription, mProgram.getAuthor())) {
                // The purchase type is computed once when the button is built and captured by its
                // click lambda.
                final HelpUtils.PurchaseType purchaseType = HelpUtils.getPurchaseType(mProgram.purchase, mProgram.getAuthor(), mProgram.needSubscription);

                setBottomBarButton(R.id.bottom_bar_unlock_button,
                                   mProgram.getPurchaseLabel(getString(R.string.unlock)),
                                   View.NO_ID,
                                   HelpUtils.getPurchaseAds(mProgram.purchase, mProgram.getAuthor()),
                                   view -> {
                                       // An external purchase opens the purchase page, but only
                                       // for a logged-in user with a valid email. Otherwise an
                                       // email validation request is posted first. A missing
                                       // purchase shows an error tip.
                                       if (purchaseType == HelpUtils.PurchaseType.EXTERNAL) {
                                           if (mProgram.getPurchase() != null) {
                                               if (User.getLoggedUser().isValidEmail()) {
                                                   HelpUtils.openUrl(this, mProgram.getPurchase().url);
                                               } else {
                                                   EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                               }
                                           } else {
                                               showTipMessage(getString(R.string.external_link_failed));
                                           }
                                       } else {
                                           // In-app purchases go through unlockContent without
                                           // forcing the dialog, so a non-premium program is
                                           // bought directly.
                                           unlockContent(false);
                                       }
                                   });
            } else if (mProgram.userProgram != null && !(mProgram.userProgram.state == ContentState.FINISHED ||
                    mProgram.userProgram.state == ContentState.CANCELED)) {
                setBottomBarButton(R.id.bottom_bar_plan_button,
                                   getString(R.string.show_planned_program),
                                   view -> {
                                       // Copies the source preview but points it at the user's
                                       // copy id. The planned flag is passed explicitly because
                                       // the copied preview still reports a source program.
                                       ProgramPreview programPreview = new ProgramPreview(mProgram);
                                       programPreview.id = mProgram.userProgram.id;
                                       UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM,
                                                                                           createBundle(programPreview,
                                                                                                        User.getLoggedUser(),
                                                                                                        true)));
                                   });
            } else {
                // Starts the plan wizard with the chosen calendar version and plan date. Its
                // result returns through mPlanProgramActivityResultLauncher.
                setBottomBarButton(R.id.bottom_bar_plan_button,
                                   getString(R.string.plan),
                                   view -> UIUtils.startActivityForResultFade(ProgramForm.this, PlanWizardActivity.newInstance(1,
                                                                                                                       mProgram,
                                                                                                                       mCurrentProgramVersion,
                                                                                                                       mOriginalPlanDate),
                                                                      mPlanProgramActivityResultLauncher));
            }
        } else if (!mWithForceReadOnly && mProgram.state == ContentState.IN_PROGRESS) {
            setBottomBarButton(R.id.bottom_bar_leave_button, getString(R.string.leave), view -> {
                LogUtils.LOGD(TAG, "Leave program #" + mProgram.id);

                leaveProgram();
            });
        }

        // Lets the base class show or hide the bar depending on whether any button was added.
        refreshBottomBarVisibility();
    }

    /**
     * Starts unlocking in one of three ways. A subscription list URL opens that list. Otherwise,
     * when showDialog is true or the program is premium, the purchase dialog opens. In any other
     * case the in-app purchase of the SKU starts directly.
     */
    private void unlockContent(boolean showDialog) {
        if (!TextUtils.isEmpty(mProgram.subscriptionsUrl)) {
            UIUtils.startActivityFade(getActivity(),
                              GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                                          GenericItemsListFragment.createBundle(mProgram.subscriptionsUrl, null),
                                                          getString(R.string.subscriptions),
                                                          null));
        } else if (showDialog || mProgram.isPremium) {
            PurchaseDialogFragment.Builder builder = new PurchaseDialogFragment.Builder(getActivity());

            mCurrentDialogFragment = new WeakReference<>(builder
                                                                 .setTitle(getString(R.string.unlock_training))
                                                                 .setDescription(mProgram.getName())
                                                                 .setType(PurchaseDialogFragment.Type.PROGRAM, mProgram.purchase, mProgram.isPremium, mProgram.author)
                                                                 .setOnActionDialogSelectedListener(new PurchaseDialogFragment.OnActionDialogSelectedListener() {
                                                                     @Override
                                                                     public void onCancelClick() {

                                                                     }

                                                                     @Override
                                                                     public void onInAppClick() {
                                                                         // A purchase with its own URL is bought on the web
                                                                         // page, after email validation when needed.
                                                                         // Otherwise the billing manager buys the SKU, whose
                                                                         // success comes back in onPurchaseSuccessful.
                                                                         if (!TextUtils.isEmpty(mProgram.purchase.url)) {
                                                                             if (User.getLoggedUser().isValidEmail()) {
                                                                                 HelpUtils.openUrl(ProgramForm.this, mProgram.getPurchase().url);
                                                                             } else {
                                                                                 EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                                                             }
                                                                         } else {
                                                                             mBillingManager.purchaseInApp(mProgram.purchase.sku);
                                                                         }
                                                                     }

                                                                     @Override
                                                                     public void onSubscriptionClick() {
                                                                         // The subscription choice opens the premium screen
                                                                         // from the bottom; -1L is passed as its argument.
                                                                         UIUtils.startActivityBottomToTop(ProgramForm.this,
                                                                                                  GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
                                                                                                                              PremiumFragment.createBundle(-1L)));
                                                                     }
                                                                 })
                                                                 .create());
        } else {
            mBillingManager.purchaseInApp(mProgram.purchase.sku);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_program_form, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The options menu item is enabled only once mProgram exists and it may be deleted.
     */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        return mProgram != null && canBeDeleted();
    }

    /**
     * Because onViewCreated already sets mIsPlannedVersion for every non-source program, this is
     * true exactly for a planned copy that is not read-only. For example, a writable planned copy
     * gives true, and any catalog view gives false.
     */
    private boolean canBeDeleted() {
        return !(mWithForceReadOnly) && (!mProgram.isSrcProgram() || mIsPlannedVersion);
    }

    @Override
    protected boolean isFavoriteItemMenuEnable() {
        return mProgram != null && mProgram.canFavorite;
    }

    @Override
    protected boolean isShareItemMenuEnable() {
        return mProgram != null && mProgram.canBeShared();
    }

    @Override
    protected boolean isFavoriteItem() {
        return mProgram != null && mProgram.isFavorite();
    }

    /**
     * Flips the favorite flag locally first, then saves it in the background. The job gets the
     * source program, so a planned copy favorites its catalog original. Offline, nothing changes
     * and an error is shown.
     */
    @Override
    protected void setFavoriteItem() {
        if (NetworkUtils.isConnectivityAvailable()) {
            mProgram.setFavorite(!mProgram.isFavorite());
            MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.setFavoriteProgram(mProgram.isSrcProgram() ? mProgram : mProgram.source));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Bottom sheet of program actions. Delete is offered according to canBeDeleted.
     */
    @Override
    protected void openOptionsBottomSheet() {

        new ProgramDialogFragment.Builder(getActivity(), canBeDeleted())
                .setOnActionDialogSelectedListener(choice -> {
                    switch (ProgramDialogFragment.getAction(choice)) {
                        case DELETE:
                            deleteProgramConfirmation();
                            break;
                        case SEE_ORIGINAL_PROGRAM:
                            // Opens the original catalog program and closes this form, so the
                            // planned copy is not left underneath.
                            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM, createBundle(mProgram.source)));
                            exit();
                            break;
                    }
                })
                .create();
    }

    /**
     * Asks for confirmation before deleting; only the positive button continues to deleteProgram.
     */
    private void deleteProgramConfirmation() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        mCurrentDialogFragment = new WeakReference<>(builder
                                                             .setContent(getString(R.string.delete_program_confirmation))
                                                             .setPositiveButtonText(getString(R.string.delete))
                                                             .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                                                             .setNegativeButtonText(getString(R.string.no))
                                                             .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                                                 @Override
                                                                 public void onPositiveClick() {
                                                                     deleteProgram();
                                                                 }

                                                                 @Override
                                                                 public void onNegativeClick() {

                                                                 }

                                                                 @Override
                                                                 public void onCancelClick() {

                                                                 }
                                                             })
                                                             .create());
    }

    /**
     * Deletes in the background with a waiting popup. The result arrives as
     * ProgramJob.DeleteProgramEvent, whose handler closes the form. Offline, only an error is
     * shown.
     */
    private void deleteProgram() {
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();

            MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.deleteProgram(mProgram.id));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }


    /**
     * After confirmation the planned copy is set to CANCELED through a background job. The result
     * comes back in ProgramJob.UpdateProgramEvent, which closes the popup and refreshes the form.
     */
    private void leaveProgram() {
        if (mMultiClicksFilter.isClickEnable()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                                                                 .setContent(getString(R.string.leave_program_confirmation))
                                                                 .setPositiveButtonText(getString(R.string.leave))
                                                                 .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                                                                 .setNegativeButtonText(getString(R.string.no))
                                                                 .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                                                     @Override
                                                                     public void onPositiveClick() {
                                                                         if (NetworkUtils.isConnectivityAvailable()) {
                                                                             showWaitingPopup();

                                                                             MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.updateProgram(mProgram.id, ContentState.CANCELED));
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
                                                                 })
                                                                 .create());
        }
    }

    /**
     * Saves edited notes on the server. The screen already shows the new text, and mProgram.notes
     * changes only on success. On failure or without connectivity, the display goes back to the
     * stored notes.
     */
    private void setProgramNotes(final String notes) {
        if (isConnectivityAvailable()) {
            getWebServicesModule().provideRestApiBrowse().updateProgram(new RestApiBrowse.OnUpdateProgramListener() {
                @Override
                public void onResult(Program program) {
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Successful to updateProgram() #" + mProgram.id);

                        mProgram.notes = notes;
                    }
                }

                @Override
                public void onFailure(GenericException exception) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to updateProgram() #" + mProgram.id + " " + exception.toString(), exception);

                        showTipMessage(exception.getMessage());
                        refreshNotes(mProgram.notes);
                    }
                }
            }, mProgram.id, notes);
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));

            refreshNotes(mProgram.notes);
        }
    }

    /**
     * Shows the hint text in place of empty notes.
     */
    private void refreshNotes(String notes) {
        mNotesView.setMessage(getString(R.string.notes), TextUtils.isEmpty(notes) ? getString(R.string.program_notes_hint) : notes);
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Only RESULT_OK with the "plan_result" extra
     * leads to planning; a canceled wizard does nothing.
     */
    ActivityResultLauncher<Intent> mPlanProgramActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        AddProgramRequestParams params = activityResult.getData().getParcelableExtra("plan_result");

                        planProgram(params);
                    }
                }
            });


    /**
     * Creates the planned copy in the background with a waiting popup. The outcome arrives as
     * ProgramJob.AddProgramEvent.
     */
    private void planProgram(AddProgramRequestParams params) {
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();

            MyApplication.getInstance().getJobManager().addJobInBackground(ProgramJob.addProgram(params));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /**
     * Has no thread mode, so it runs on the thread that posted the event. Only the editor opened
     * by this form, with the same mUniqueId, updates these notes: the display first, then the
     * server.
     */
    @Subscribe
    public void onEvent(RefreshNoteEditionEvent event) {
        LogUtils.LOGD(TAG, "RefreshNoteEditionEvent received");

        if (event.mUniqueId == mUniqueId) {
            LogUtils.LOGD(TAG, "Update program notes #" + mProgram.id);

            refreshNotes(event.mNote);
            setProgramNotes(event.mNote);
        }
    }

    /**
     * Matches on the source id, so both the catalog form and its planned copies reload when their
     * source program is synchronized.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SynchronizeProgramEvent event) {
        LogUtils.LOGD(TAG, "SynchronizeProgramEvent received:");

        if (mProgram != null && mProgram.getSourceId() == event.mProgramId) {
            getProgram(true);
        }
    }

    /**
     * On success, closes the open generic screens, opens the new planned copy and moves the main
     * navigation to the diary at the copy's start date. It then exits through the base exit. On
     * failure, it shows the job's error message or the default failure text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.AddProgramEvent event) {
        LogUtils.LOGD(TAG, "AddProgramEventJob received:");

        if (mProgram != null) {
            if (event.mIsSuccessful) {
                EventBus.getDefault().post(new CloseActivitiesEvent(new String[]{GenericActivity.NAME}));

                destroyCurrentDialog();

                showTipMessage(getString(R.string.program_to_plan_successful));

                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM, createBundle(event.mProgram)));

                EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary,
                                                TimeUnits.dateServerToDateTime(event.mProgram.startedAt).getMillis(),
                                                1,
                                                2));

                super.exit();
            } else {
                destroyCurrentDialog();

                showTipMessage(event.mErrorMessage, getString(R.string.program_to_plan_failed));
            }
        }
    }

    /**
     * Deletion of this program closes the form. Deletion of its planned copy clears userProgram
     * and rebuilds the bar, so the Plan button replaces Show planned program.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.DeleteProgramEvent event) {
        LogUtils.LOGD(TAG, "DeleteProgramEventJob received:");

        if (mProgram != null) {
            if (event.mProgramId == mProgram.id) {
                destroyCurrentDialog();

                super.exit();
            } else if (mProgram.userProgram != null && mProgram.userProgram.id == event.mProgramId) {
                mProgram.userProgram = null;
                setBottomBarButtons();
            }
        }
    }

    /**
     * The popup is closed for every update result, including other programs'. Only a successful
     * update with this program's id redraws the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.UpdateProgramEvent event) {
        LogUtils.LOGD(TAG, "UpdateProgramEventJob received:");

        destroyCurrentDialog();

        if (mProgram != null) {
            if (event.mIsSuccessful) {
                if (event.mProgram.id == mProgram.id) {
                    refreshProgram(event.mProgram);
                }
            } else {
                showTipMessage(getString(R.string.update_program_failed));
            }
        }
    }

    /**
     * Closes this form when another instance asks for forms of this name, either for all ids (-1)
     * or for this program's id. The instance that posted the event skips it by unique id.
     */
    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        if (event.find(NAME) && event.mUniqueId != mUniqueId && (event.mDataId == -1 || (mProgram != null && event.mDataId == mProgram.id))) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    /**
     * Another form got a 404 for this same program id, so this one leaves too.
     */
    @Subscribe
    public void onEvent(ProgramNotFoundEvent event) {
        if (event.mUniqueId != mUniqueId && event.mId == mProgram.id) {
            LogUtils.LOGD(TAG, "ProgramNotFoundEvent received:");
            exit();
        }
    }

    /**
     * A change of account type can grant or remove access, so the calendar and bottom bar are
     * redrawn without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        LogUtils.LOGD(TAG, "RefreshUserAccountTypeEvent received:");

        if (mProgram != null) {
            refreshCalendarList();
            setBottomBarButtons();
        }
    }

    /**
     * Unlocks this form when another instance bought the same program. Own events are skipped, as
     * onPurchaseSuccessful already handled them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseProgramEvent event) {
        LogUtils.LOGD(TAG, "PurchaseProgramEvent received:");

        if (event.mUniqueId != mUniqueId && mProgram != null && mProgram.id == event.mProgramId && mProgram.purchase != null) {
            mProgram.setPurchaseSuccessful();
            refreshCalendarList();
            setBottomBarButtons();
        }
    }

    /**
     * Unit changes are picked up by a silent reload from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUnitsEvent event) {
        LogUtils.LOGD(TAG, "RefreshUnitsEvent received:");

        if (mProgram != null) {
            getProgram(false);
        }
    }

    /**
     * Runs on the posting thread and reloads with a waiting popup, since an external order can
     * change purchase state.
     */
    @Subscribe
    public void onEvent(ExternalOrderEvent event) {
        LogUtils.LOGD(TAG, "ExternalOrderEvent received");

        if (mProgram != null) {
            getProgram(true);
        }
    }

    /**
     * Reloads only when the refreshed training belongs to this program.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTrainingEvent event) {
        LogUtils.LOGD(TAG, "RefreshTrainingEvent received");

        if (mProgram != null && mProgram.isTrainingLinkedWith(event.mTrainingId)) {
            getProgram(true);
        }
    }

    /**
     * Only successful, non-notes updates confirmed by the server reload the program, and only for
     * trainings linked to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        if (mProgram != null && event.mIsSuccessful && !event.mIsNotes && event.mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingEventJob received #" + event.mTraining.getId());

            if (event.mIsResponseFromServer && mProgram.isTrainingLinkedWith(event.mTrainingId)) {
                getProgram(true);
            }
        }
    }

    /**
     * Deleting a training of this program reloads it so the calendar and achievement text follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.DeleteTrainingEvent event) {
        LogUtils.LOGD(TAG, "DeleteTrainingEventJob received:");
        if (event.mProgramId == mProgram.id) {
            getProgram(true);
        }
    }
}

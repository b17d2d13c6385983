package com.nornetia.ui.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.BaseTrainingJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.training.TrainingPartDropSetJob;
import com.nornetia.jobs.training.TrainingPartExerciseJob;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.jobs.training.TrainingPartSetJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.exercise.TypeFilterItems;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.dialog.TrainingPartDialogFragment;
import com.nornetia.ui.dialog.TrainingRunnerDialogFragment;
import com.nornetia.ui.elasticband.ElasticBandsListFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.CloseTrainingCrashAppearsEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.PrepareTrainingPartExerciseEvent;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.event.RefreshExerciseRecordsEvent;
import com.nornetia.ui.event.RefreshTrainingEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.event.SynchronizeProgramEvent;
import com.nornetia.ui.event.TrainingNotFoundEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedPostActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.settings.SettingsActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.CustomSmartTabLayout;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.PartTabNumberView;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.snackbar.Snackbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class TrainingRunnerActivity extends BaseActivity {

    /**
     * CloseActivitiesEvent.find matches this name in the handler near the end, which exits this
     * screen when the name is in the event's list.
     */
    public static final String NAME = "TrainingRunnerActivity";

    private static final String TAG = LogUtils.makeLogTag(TrainingRunnerActivity.class);

    public static final int DELAY_TAP_TARGET_TO_SHOW = 600;
    /**
     * Delay argument given to every UIUtils fade-in and fade-out of the bottom button bar in this
     * class.
     */
    public static final int DELAY_PERSISTENT_BUTTONS = 10;
    /**
     * Extras keys written by the private createBundle and read back in onCreate. The stored
     * string, not the constant name, is what must match. The training id, name, user and workout
     * use inline literal keys in both places, so both sides must change together.
     */
    private static final String BUNDLE_KEY_PART_INDEX_TO_SELECT = "part_index_to_select";
    public static final String BUNDLE_KEY_FROM_WORKOUT = "from_workout";
    public static final String BUNDLE_KEY_IS_CAN_RUNNING = "force_running";
    private static final String BUNDLE_KEY_IS_FORCE_EDIT_MODE = "force_edit_mode";
    private static final String BUNDLE_KEY_IS_READONLY = "force_readonly";

    /**
     * Loading, empty and error page wrapped around mListContainer, which is linked in onCreate.
     * adviseDataTreatment(true) is called once content can show. The five-argument form with false
     * shows an empty or failure message, and its retry button calls loadDataList.
     */
    @BindView(R.id.default_view)
    DefaultShimmerPageView mDefaultView;

    @BindView(R.id.list_container)
    View mListContainer;

    /**
     * Bottom action bar, called the persistent footer here. The refreshPersistentFooter methods
     * clear and rebuild its buttons for the current page, and it is hidden while the pager
     * settles.
     */
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    @BindView(R.id.parts)
    CustomSmartTabLayout mCustomSmartTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * getCurrentView reads only this container's visibility. Cross-fading between it and
     * mPartsLayout is therefore what switches between the parts view and reorder mode.
     */
    @BindView(R.id.training_part_reorder_fragment_container)
    FrameLayout mReorderPartsFragmentContainer;

    @BindView(R.id.parts_layout)
    View mPartsLayout;

    /**
     * Footer for the rest and chrono timers pushed by TrainingTimersService. Tapping it asks to
     * stop the timers, and its forward and replay buttons act on the timer id it currently shows.
     */
    @BindView(R.id.training_timer_footer_main)
    TrainingTimerFooterView mPersistentTimer;

    /**
     * Header that takes the place of the toolbar title once the first GlobalTimerEvent for this
     * training arrives.
     */
    @BindView(R.id.global_timer_layout)
    View mGlobalTimerLayout;

    @BindView(R.id.global_timer_title_tv)
    AppCompatTextView mGlobalTimerTitleTextView;

    @BindView(R.id.global_timer_sub_title_tv)
    AppCompatTextView mGlobalTimerSubTitleTextView;

    /**
     * Order list taken from the reorder fragment. It is kept after a reorder so the snackbar's
     * cancel action can send it back with the undo flag, and it is null when there is no reorder
     * to undo.
     */
    private ArrayList<Integer> mMovedItemsPosition;

    private String mTrainingId;
    private WorkoutPreview mWorkout;
    private Training mTraining;
    private String mTrainingName;
    private UserCompact mUser;
    /**
     * Launch flags read from the extras. mIsReadOnly stops footer refreshes and hides the part
     * menus. mIsForceEditMode forces edit mode at load and skips the quit job in exit.
     */
    private boolean mIsCanRunning = false;
    private boolean mIsReadOnly = false;
    private boolean mIsForceEditMode = false;

    /**
     * Only ever set to true, by many job-result handlers, and never reset. Each of those handlers
     * checks mTraining != null first, so exit can dereference mTraining whenever this flag is
     * true.
     */
    private boolean mAtLeastOneModificationInTraining = false;

    /**
     * Held weakly, and every use checks get() for null before calling the fragment.
     */
    private WeakReference<TrainingReorderPartsFragment> mReorderPartsFragment;

    /**
     * Page list backing mPartTabAdapter, with one FragmentPagerItem per tab titled by its 1-based
     * number. addTab appends to it and removeTab removes from it, which keeps it in step with the
     * tab strip.
     */
    private FragmentPagerItems mPartPages;

    private PartTabItemAdapter mPartTabAdapter;
    /**
     * Null until the first successful GetTrainingPartsEvent. refreshTabs, isSpecificButtonEnable
     * and the footer refreshes read it directly and expect it to be set.
     */
    private TrainingPartsList mTrainingParts;

    /**
     * Cached in onCreateOptionsMenu. The refresh methods skip these items while they are still
     * null, so a refresh that runs before the menu exists leaves the menu alone.
     */
    private MenuItem mItemMenuAddItemPart;
    private MenuItem mItemMenuPart;
    private MenuItem mItemMenuChat;
    /**
     * Tab selected when the parts first load. createBundle writes 0 unless a caller passes an
     * index.
     */
    private int mPartIndexToSelect;
    /**
     * Set once in the GetTrainingPartsEvent handler. It chooses between the edit footer and the
     * training footer, and it is passed to most part jobs.
     */
    private boolean mIsEditMode;

    /**
     * Preset buttons for the rest-time dialog. They are filled in onCreate because their labels
     * need string resources.
     */
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalRestTimeDialogButtons = new ArrayList<>();
    /**
     * One shared filter gates the menu, footer, timer and chat handlers through isClickEnable.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * The startTrainingRunner overloads fill in defaults, first not running and then not
     * read-only, and all end in the six-argument form.
     */
    @SuppressWarnings("unused")
    public static void startTrainingRunner(FragmentActivity context, String trainingId, String trainingName, long trainingDate) {
        startTrainingRunner(context, trainingId, trainingName, trainingDate, false);
    }

    public static void startTrainingRunner(FragmentActivity context, String trainingId, String trainingName, long trainingDate, boolean canRunning) {
        startTrainingRunner(context, trainingId, trainingName, trainingDate, canRunning, false);
    }

    /**
     * After launching with a fade, posts SelectMainNavItemEvent so the main navigation moves to
     * the diary item at the training's date, given in milliseconds.
     */
    public static void startTrainingRunner(FragmentActivity context, String trainingId, String trainingName, long trainingDate, boolean canRunning, boolean isReadOnly) {
        UIUtils.startActivityFade(context, newInstance(createBundle(trainingId, trainingName, canRunning, isReadOnly)));
        EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary, new DateTime(trainingDate).getMillis(), 1, 2));
    }

    /**
     * Public bundle for the logged-in user with running disabled. It goes through the private
     * overloads to the full createBundle.
     */
    public static Bundle createBundle(String trainingId, String trainingName) {
        return createBundle(trainingId, trainingName, false);
    }

    private static Bundle createBundle(String trainingId, String trainingName, boolean isCanRunning) {
        return createBundle(User.getLoggedUser(), trainingId, trainingName, isCanRunning);
    }

    private static Bundle createBundle(String trainingId, String trainingName, boolean isCanRunning, boolean isReadOnly) {
        return createBundle(User.getLoggedUser(), trainingId, trainingName, isCanRunning, false, isReadOnly);
    }

    public static Bundle createBundle(UserCompact user, String trainingId, String trainingName, boolean isCanRunning, boolean isReadOnly, boolean isForceEdit) {
        return createBundle(user, trainingId, trainingName, isCanRunning, isReadOnly, isForceEdit, null, 0);
    }

    public static Bundle createBundle(UserCompact user, String trainingId, String trainingName, boolean isCanRunning, boolean isReadOnly, boolean isForceEdit, int partIndexToSelect) {
        return createBundle(user, trainingId, trainingName, isCanRunning, isReadOnly, isForceEdit, null, partIndexToSelect);
    }

    private static Bundle createBundle(UserCompact user, String trainingId, String trainingName, boolean isCanRunning) {
        return createBundle(user, trainingId, trainingName, isCanRunning, false, false, null, 0);
    }

    /**
     * Workout-preview bundle with all three flags false. The presence of the workout alone puts
     * the screen in preview mode.
     */
    public static Bundle createBundle(UserCompact user, String trainingId, String trainingName, WorkoutPreview workout, int partIndexToSelect) {
        return createBundle(user, trainingId, trainingName, false, false, false, workout, partIndexToSelect);
    }

    /**
     * The only writer of the extras that onCreate reads. The user and the workout are Parcelables
     * stored as marshalled byte arrays through ParcelableUtils.
     */
    private static Bundle createBundle(UserCompact user, String trainingId, String trainingName, boolean isCanRunning, boolean isReadOnly, boolean isForceEdit, WorkoutPreview workout, int partIndexToSelect) {
        Bundle bundle = new Bundle();

        bundle.putString("training_id", trainingId);
        bundle.putString("training_name", trainingName);
        bundle.putInt(BUNDLE_KEY_PART_INDEX_TO_SELECT, partIndexToSelect);

        // A null user leaves the user_preview key out of the bundle.
        if (user != null) {
            bundle.putByteArray("user_preview", ParcelableUtils.marshall(new UserCompact(user)));
        }

        bundle.putBoolean(BUNDLE_KEY_IS_CAN_RUNNING, isCanRunning);
        bundle.putBoolean(BUNDLE_KEY_IS_READONLY, isReadOnly);
        bundle.putBoolean(BUNDLE_KEY_IS_FORCE_EDIT_MODE, isForceEdit);

        // Added only when a workout is given. onCreate checks containsKey before reading it.
        if (workout != null) {
            bundle.putByteArray("workout_preview", ParcelableUtils.marshall(workout));
        }
        return bundle;
    }

    /**
     * Builds an explicit intent for this activity with the application context. A null bundle
     * yields an intent with no extras.
     */
    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), TrainingRunnerActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_training_runner;
    }

    /**
     * Returns true so the base activity's YouTube container is on. onBackPressed lets
     * closeYoutubeDialogFragment take the back press first.
     */
    @Override
    protected boolean isYoutubeContainerEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String minuteText = getString(R.string.metrics_time_abbr_mn);
        String secondText = getString(R.string.metrics_time_abbr_s);

        // Rest presets in seconds, each with Operation.REPLACE. Each label matches its value, so
        // 90 shows as 1, then the minute abbreviation, then 30. The last four presets also pass 1
        // as a fifth constructor argument.
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(30, "30" + secondText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(45, "45" + secondText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "1" + minuteText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(90, "1" + minuteText + "30", BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "2" + minuteText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE, 1));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(180, "3" + minuteText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE, 1));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(240, "4" + minuteText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE, 1));
        mAdditionalRestTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(300, "5" + minuteText, BaseNumberPickerDialogFragment.AdditionalButton.Operation.REPLACE, 1));

        // Intent.getExtras returns null for an intent with no extras, and the reads below expect
        // the extras to be present.
        Bundle extras = getIntent().getExtras();

        // Stop screen from turning off due to inactivity
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mTrainingId = extras.getString("training_id");
        mTrainingName = extras.getString("training_name");
        // The user arrives as bytes and is rebuilt as a UserPreview. Its id is later compared with
        // the logged user's id to tell whether the training shown belongs to the viewer.
        mUser = new UserPreview(ParcelableUtils.unmarshall(extras.getByteArray("user_preview"), UserCompact.CREATOR));
        mIsCanRunning = extras.getBoolean(BUNDLE_KEY_IS_CAN_RUNNING);
        mIsReadOnly = extras.getBoolean(BUNDLE_KEY_IS_READONLY);
        mIsForceEditMode = extras.getBoolean(BUNDLE_KEY_IS_FORCE_EDIT_MODE);
        mPartIndexToSelect = extras.getInt(BUNDLE_KEY_PART_INDEX_TO_SELECT);

        // A workout in the extras switches the whole screen to preview mode. Many branches below
        // test mWorkout != null to pick workout fields and to skip training jobs.
        if (extras.containsKey("workout_preview")) {
            mWorkout = ParcelableUtils.unmarshall(extras.getByteArray("workout_preview"), WorkoutPreview.CREATOR);
        }

        // The global timer header clears this title and subtitle again on its first tick.
        setTitle(getString(R.string.training));
        setSubtitle(mTrainingName);

        // Routes the toolbar up button through onBackPressed, so reorder mode and the YouTube
        // dialog are handled the same way as a hardware back press.
        addBackActionToolbar(R.drawable.ic_up_tb, view -> onBackPressed());

        mDefaultView.setOnClickRetryConnectionListener(view -> loadDataList());
        mDefaultView.setDataPageView(mListContainer);

        // Created 10 fragments to ensure, that covers all the parts list index needed
        // in order to not recreate in all case the fragment
        mViewPager.setOffscreenPageLimit(10);
        // Re-create specific button bar for current tab
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        // All three timer controls act only when a training is loaded, the footer is visible and
        // the click filter lets the tap through.
        mPersistentTimer.setOnClickListener(view -> stopTimer());
        mPersistentTimer.setOnForwardButtonClickListener(view -> forwardTimer());
        mPersistentTimer.setOnReplayButtonClickListener(view -> replayTimer());

        // Looks the fragment up by tag first. A fragment the FragmentManager restored after
        // recreation is then reused instead of a second one being added.
        mReorderPartsFragment = new WeakReference<>((TrainingReorderPartsFragment) getFragment(TrainingReorderPartsFragment.NAME));

        if (mReorderPartsFragment.get() == null) {
            TrainingReorderPartsFragment reorderPartsFragment = TrainingReorderPartsFragment.newInstance();
            mReorderPartsFragment = new WeakReference<>(reorderPartsFragment);
            addFragment(reorderPartsFragment, TrainingReorderPartsFragment.NAME, R.id.reorder_parts_container);
        }

        // Each tab view is a PartTabNumberView filled by refreshTab, so creating a tab needs
        // mTrainingParts to be set.
        SmartTabLayout.TabProvider mTabProvider = new PartTabProvider(TrainingRunnerActivity.this);
        mCustomSmartTabLayout.setCustomTabView(mTabProvider);

        mPartPages = new FragmentPagerItems(this);

        // The adapter's last flag is true when the logged user's id equals the id of the user
        // whose training is shown.
        mPartTabAdapter = new PartTabItemAdapter(getSupportFragmentManager(), mPartPages, User.getLoggedUser().id == mUser.id);
        mViewPager.setAdapter(mPartTabAdapter);

        mCustomSmartTabLayout.setViewPager(mViewPager);

        runSetupViewHandler();
    }

    @Override
    protected void setupView() {
        // Overrides the base setup hook. The parts load it starts completes in the
        // GetTrainingPartsEvent handler.
        loadDataList();
    }

    @Override
    public void exit() {
        // Applies to training mode only. A previewed workout leaves without posting events or
        // queueing jobs.
        if (mWorkout == null) {
            if (mAtLeastOneModificationInTraining) {
                // Tells other screens to refresh this training with its current state and favorite
                // flag.
                EventBus.getDefault().post(new RefreshTrainingEvent(mUniqueId, true, mTraining.getId(), mTraining.state, mTraining.isFavorite, mIsForceEditMode));
            }

            // quitTraining is skipped in force-edit mode. When the load never succeeded mTraining
            // is null, and nothing is queued.
            if (!mIsForceEditMode && mTraining != null) {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.quitTraining(mTraining));
            }

            // Once anything has changed, saves the training state together with the current parts
            // list.
            if (mAtLeastOneModificationInTraining && mTraining != null) {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTrainingState(mTraining, mTraining.state, mTrainingParts, true, false));
            }
        }

        // super.exit runs last, so the events and jobs above are posted and queued before the base
        // exit.
        super.exit();
    }

    /**
     * Empty override, so this screen does nothing when asked to restart a training in progress.
     */
    @Override
    protected void restartTrainingInProgress(boolean controlActivity) {
        // NOP
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unhooks the page listener, clears the reorder fragment and its weak reference, and
        // cancels the data holder's pending GET request, all before the base teardown.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        }

        if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
            mReorderPartsFragment.get().clear();
        }

        if (mReorderPartsFragment != null) {
            mReorderPartsFragment.clear();
        }

        cancelPendingGetRequest(MyApplication.getInstance().getDataHolder().getNetworkPendingGetRequest());

        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SynchronizeProgramEvent event) {
        LogUtils.LOGD(TAG, "SynchronizeProgramEvent received:");
        if (mTraining != null && mTraining.state == ContentState.TODO && mTraining.getSourceProgramId() == event.mProgramId) {
            showTipMessage(getString(R.string.updated_training_need_reload), Toast.LENGTH_LONG);
            exit();
        }
    }

    /**
     * This handler and the next two override BaseActivity's subscribers with logging only.
     * Upgrade, policy and email validation events therefore do nothing else on this screen.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(UpgradeAppEvent event) {
        LogUtils.LOGD(TAG, "UpgradeAppEvent received");
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(PolicyValidationEvent event) {
        LogUtils.LOGD(TAG, "PolicyValidationEvent received");
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EmailValidationEvent event) {
        LogUtils.LOGD(TAG, "EmailValidationEvent received");
    }

    // --------------------------------------------------------------------------------------------
    // Data load
    // --------------------------------------------------------------------------------------------

    private void loadDataList() {
        // Without connectivity nothing is queued and the default view stays as it is. The last
        // argument is true for a previewed workout. The result arrives as
        // TrainingJob.GetTrainingPartsEvent.
        if (mDefaultView.isConnectivityAvailable()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.getTrainingParts(mUser, mTrainingId, mTrainingName, true, mWorkout == null ? false : true));
        }
    }

    // --------------------------------------------------------------------------------------------
    // Utils
    // --------------------------------------------------------------------------------------------

    private TrainingView getCurrentView() {
        // Reorder mode is detected from the container's visibility, which the cross-fades set.
        return mReorderPartsFragmentContainer.getVisibility() == View.VISIBLE ? TrainingView.REORDER_PARTS : TrainingView.PARTS;
    }

    private TrainingPart getTrainingPart(int position) {
        // An out-of-range position closes the screen through the crash path and returns an empty
        // bodybuilding part, so callers can still dereference the result. With 3 parts, position 3
        // takes this branch.
        if (mTrainingParts.size() > position) {
            return mTrainingParts.get(position);
        } else {
            onEvent(new CloseTrainingCrashAppearsEvent());
            return new TrainingPartBodybuilding();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves reorder mode, then closes an open YouTube dialog, and only after that
        // exits.
        if (getCurrentView() == TrainingView.REORDER_PARTS) {
            onBackPressedFromReorder();
        } else if (!closeYoutubeDialogFragment()) {
            exit();
        }
    }

    private void onBackPressedFromReorder() {
        // Validation may queue the reorder job before the views switch back.
        validateReorderTrainingParts();

        // The footer and menu refresh run in the cross-fade callback because both read
        // getCurrentView, which depends on the container visibility that the fade changes.
        UIUtils.crossFadeViews(mReorderPartsFragmentContainer, mPartsLayout, R.integer.config_veryFastAnimTime, () -> {
            refreshPersistentFooter(mViewPager.getCurrentItem());
            refreshItemsMenu();
            if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
                mReorderPartsFragment.get().clear();
            }
        });

        // Restores the up icon, which was replaced by the close icon when reorder mode opened.
        setNavigationActionToolbar(R.drawable.ic_up_tb);
    }

    // --------------------------------------------------------------------------------------------
    // Callback used
    // --------------------------------------------------------------------------------------------

    @SuppressWarnings("UnusedDeclaration")
    protected enum TrainingView {
        /**
         * PARTS is the pager of part tabs. REORDER_PARTS is the reorder fragment container shown
         * in its place.
         */
        PARTS, REORDER_PARTS
    }

    /**
     * Builds the custom tab views and holds the context weakly.
     */
    private class PartTabProvider implements SmartTabLayout.TabProvider {
        final WeakReference<Context> mContext;

        private Context getContext() {
            return mContext.get();
        }

        private PartTabProvider(Context context) {

            mContext = new WeakReference<>(context);
        }

        @Override
        public View createTabView(ViewGroup viewGroup, int position, PagerAdapter adapter) {
            // Fills the new tab from the part at the same position in mTrainingParts.
            PartTabNumberView body = new PartTabNumberView(getContext());
            refreshTab(body, position);
            return body;
        }
    }

    /**
     * Populates each TrainingPartFragment when the pager instantiates it, and clamps item lookups
     * to the pages that exist.
     */
    private class PartTabItemAdapter extends FragmentPagerItemAdapter {

        private final FragmentPagerItems mPages;
        private final boolean mIsUserLogged;

        PartTabItemAdapter(FragmentManager fm, FragmentPagerItems pages, boolean isUserLogged) {
            super(fm, pages);
            mIsUserLogged = isUserLogged;
            mPages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int index) {
            // The base adapter may hand back an existing fragment. In either case the fragment is
            // populated here with current data.
            TrainingPartFragment page = (TrainingPartFragment) super.instantiateItem(container, index);

            // part is null when the index has no part yet, and the set-score flag then falls back
            // to false.
            TrainingPart part = mTrainingParts != null && index < mTrainingParts.size() ?
                    getTrainingPart(index) : null;

            // For a workout preview, the id, name and activity type come from the workout, all
            // training-only permissions are false and the state is null. Otherwise they come from
            // mTraining, which must already be loaded.
            page.populatePart(mWorkout == null ? mTraining.getId() : Long.toString(mWorkout.id),
                    mWorkout == null ? mTraining.getName() : mWorkout.getName(),
                    mWorkout == null ? mTraining.activityType : mWorkout.activityType,
                    mTrainingParts, part, index, mIsUserLogged, User.getLoggedUser().isProfessional(), mIsReadOnly, mIsForceEditMode, mWorkout == null ? false : true, part != null ? part.isSetScoreEnable(mWorkout == null ? mTraining : null) : false, mIsCanRunning,
                    mWorkout == null ? mTraining.isAlternativesUnlocked : false,
                    mWorkout == null ? mTraining.canAddExercise : false,
                    mWorkout == null ? mTraining.canReplaceExercise : false,
                    mWorkout == null ? mTraining.canAddSet : false,
                    mWorkout == null ? mTraining.canAddDropSet : false,
                    mWorkout == null ? mTraining.canUpdateTrainingPartDescription : false,
                    mWorkout == null ? mTraining.state : null);

            return page;
        }

        @Override
        protected FragmentPagerItem getPagerItem(int position) {
            // Positions past the end map to the last page, or to 0 when there are no pages. With 3
            // pages, position 5 reads page 2.
            return super.getPagerItem(mPages.size() <= position ? Math.max(0, mPages.size() - 1) : position);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Menu
    // --------------------------------------------------------------------------------------------

    private void refreshItemsMenu() {
        boolean isEnable = mWorkout != null || (!mIsEditMode && (mTraining.state != ContentState.TODO && mTraining.state != ContentState.IN_PROGRESS)) ? false : true;

        refreshPartsMenu(isEnable);
        refreshAddPartsMenu(isEnable);
        refreshChatMenu();
    }

    private void refreshPartsMenu(boolean isEnable) {
        if (mItemMenuPart != null) {
            // The parts popup also needs reorder mode off, and either more than one part or a
            // training in progress.
            mItemMenuPart.setVisible((isEnable && !mIsReadOnly) && getCurrentView() != TrainingView.REORDER_PARTS &&
                    ((mTrainingParts != null && mTrainingParts.size() > 1) || mTraining.state == ContentState.IN_PROGRESS));
        }
    }

    private void refreshAddPartsMenu(boolean isEnable) {
        if (mItemMenuAddItemPart != null) {
            // Adding is offered only on the parts view and below 20 parts, the same cap that
            // isAddAnotherPartAllowed enforces.
            mItemMenuAddItemPart.setVisible((isEnable && !mIsReadOnly) && getCurrentView() == TrainingView.PARTS &&
                    (mTrainingParts == null || mTrainingParts.size() < 20));
        }
    }

    private void refreshChatMenu() {
        if (mItemMenuChat != null) {
            // Visibility follows the logged user's chat setting. The badge is refreshed even when
            // the item is hidden.
            mItemMenuChat.setVisible(User.getLoggedUser().isChatEnabled());
        }

        // Enable or not to display chat notification indicator
        refreshNotificationsCounter();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshChatNotificationsCountEvent received");
        refreshNotificationsCounter(event.mCount);
    }

    private void refreshNotificationsCounter() {
        refreshNotificationsCounter(MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs());
    }

    private void refreshNotificationsCounter(int count) {
        if (mItemMenuChat != null) {
            // The chat item uses a custom action view, and Android does not route taps on an
            // action view to onOptionsItemSelected, so the click listener is set here. It is
            // replaced on each refresh.
            RelativeLayout v = (RelativeLayout) mItemMenuChat.getActionView();

            View counterLayout = v.findViewById(R.id.count_layout);
            counterLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Opening the conversations zeroes the badge locally right away.
            v.setOnClickListener(onClickView -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    refreshNotificationsCounter(0);
                    UIUtils.startActivityBottomToTop(TrainingRunnerActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only caches the items. refreshItemsMenu sets their visibility once the data has loaded.
        getMenuInflater().inflate(R.menu.menu_training, menu);

        mItemMenuAddItemPart = menu.findItem(R.id.menu_add_item_part);
        mItemMenuPart = menu.findItem(R.id.menu_show_items_part);
        mItemMenuChat = menu.findItem(R.id.menu_chat);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps the filter rejects fall through to super. Handled add and popup selections also
        // reach super, because they break instead of returning.
        if (mMultiClicksFilter.isClickEnable()) {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.menu_add_item_part:
                    addTrainingPartItem();
                    break;
                case R.id.menu_show_items_part:
                    showPopupMenu();
                    break;
                case R.id.menu_chat:
                    refreshNotificationsCounter(0);
                    UIUtils.startActivityBottomToTop(TrainingRunnerActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the newsfeed composer for the logged user, with an in-progress training hint.
     */
    private void addPost() {
        UIUtils.startActivityFade(this, NewsFeedPostActivity.newInstance(NewsFeedPostActivity.createBundle(User.getLoggedUser(), getString(R.string.training_inprogress_post_hint))));
    }

    private void showPopupMenu() {
        // The builder receives the parts, an edit flag that is true in edit or force-edit mode,
        // and whether the training is bodybuilding and whether it is in progress.
        final TrainingPartDialogFragment.Builder mCustomDialog = new TrainingPartDialogFragment.Builder(this, mTrainingParts, mIsEditMode || mIsForceEditMode, mTraining.isBodyBuildingTraining(), mTraining.state == ContentState.IN_PROGRESS);
        mCustomDialog.setOnActionDialogSelectedListener(index -> {
            switch (TrainingPartDialogFragment.getAction(index)) {
                case LINK_NEXT_PART:
                    // Toggles the data holder flag that the UpdateTrainingPartEventJob handler
                    // reads to move to the next part automatically, then shows the new value in a
                    // toast.
                    MyApplication.getInstance().getDataHolder().setStartNextPartAutomatically(!MyApplication.getInstance().getDataHolder().isStartNextPartAutomatically());
                    ToastWrapper.showToast(this, getString(MyApplication.getInstance().getDataHolder().isStartNextPartAutomatically() ?
                            R.string.enable_action : R.string.disable_action));
                    break;
                case REORDER_PARTS:
                    reorderTrainingParts();
                    break;

                case SETTINGS:
                    UIUtils.startActivityBottomToTop(TrainingRunnerActivity.this, SettingsActivity.newInstance(SettingsActivity.createBundle(SettingsActivity.Preference.OPTIMIZATION)));
                    break;

                case POST_NEWSFEED:
                    addPost();
                    break;

                case MODIFY_PART_REST_TIMERS:
                    editPartsRestTime();
                    break;

                case EDIT_ELASTIC_BANDS:
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.ELASTIC_BAND, ElasticBandsListFragment.createBundle(), getString(R.string.elastic_bands), null));
                    break;
            }
        }).create();
    }

    private void editPartsRestTime() {
        // The dialog starts at 120 and shows the preset buttons. Confirming queues
        // updatePartsRestTime for the whole parts list with the chosen time string; the other
        // callbacks do nothing.
        final TimeDialogFragment.Builder mCustomDialog = new TimeDialogFragment.Builder(this);
        mCurrentDialogFragment = new WeakReference<>(mCustomDialog.setTitle(getString(R.string.rest_timer_indication))
                .setup(Integer.toString(120),false, false, mAdditionalRestTimeDialogButtons, null, false, null)
                .setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String time, boolean finishOnIncrement) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updatePartsRestTime(mTraining, mTrainingParts, time, mIsForceEditMode));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick(boolean finishOnClick) {
                    }

                    @Override
                    public void onCancelClick() {
                    }

                }).create());
    }

    public boolean isPersistentTimerVisible() {
        return mPersistentTimer.getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.GlobalTimerEvent event) {
        // Events for other trainings are ignored. Each matching tick clears the toolbar title and
        // subtitle so the header stands in for them.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId)) {
            setTitle("");
            setSubtitle("");

            // Animated on fist launch, to change default value
            if (mGlobalTimerLayout.getVisibility() != View.VISIBLE) {
                // The subtitle is set only on the first tick, while the header is still hidden.
                mGlobalTimerSubTitleTextView.setText(getString(R.string.global_timer_indication));
                showTimerAnimation(mGlobalTimerLayout);
            }

            // Elapsed seconds, formatted as hours, minutes and seconds.
            mGlobalTimerTitleTextView.setText(TimeUnits.secondsToHHMMSS(event.mElapsedTime, true));
        }
    }

    private void setPersistentTimerVisibility(boolean isVisible) {
        // True only when the visibility will actually flip, and computed before the animation
        // changes it. A visible footer asked to hide gives true; a visible footer asked to show
        // gives false.
        final boolean isUpdateRunning = mPersistentTimer.getVisibility() == View.VISIBLE && !isVisible ||
                mPersistentTimer.getVisibility() != View.VISIBLE && isVisible;

        UIUtils.animatePersistentFooter(this, mPersistentTimer, isVisible, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // NOP
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After a flip, every part fragment and the reorder fragment refresh their bottom
                // list padding.
                if (isUpdateRunning) {
                    refreshPartFragments(0, true);

                    if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
                        mReorderPartsFragment.get().refreshPaddingBottomList();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // NOP
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.CountDownTimerEvent event) {
        // The footer is shown only while a bodybuilding part is the current page; on other pages
        // it is left as it is.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId) && getTrainingPart(mViewPager.getCurrentItem()) instanceof TrainingPartBodybuilding) {
            setPersistentTimerVisibility(true);
            mPersistentTimer.setTitle(event.mCurrentTimerTitle);
            mPersistentTimer.setTimer(event.mTimerId, TimeUnits.secondsToHHMMSS(event.mElapsedTime, true), event.mIsRestTimer);

            // When the countdown reaches zero, the footer keeps the final value for one second and
            // then hides.
            if (event.mElapsedTime < 1) {
                mPersistentTimer.postDelayed(() -> setPersistentTimerVisibility(false), 1000L);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.ChronoTimerEvent event) {
        // Chrono ticks show the same footer. This handler passes false for the rest flag and does
        // not hide the footer itself.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId) && getTrainingPart(mViewPager.getCurrentItem()) instanceof TrainingPartBodybuilding) {
            setPersistentTimerVisibility(true);
            mPersistentTimer.setTitle(event.mCurrentTimerTitle);
            mPersistentTimer.setTimer(event.mTimerId, TimeUnits.secondsToHHMMSS(event.mElapsedTime, true), false);
        }
    }

    private void showTimerAnimation(View view) {
        // Skips a view that is already visible, so repeated ticks do not restart the zoom
        // animation.
        if (view.getVisibility() != View.VISIBLE) {
            Animation timerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomin_timer);

            timerAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // The view is made visible when the animation starts.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // NOP
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // NOP
                }
            });

            view.startAnimation(timerAnimation);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.UpdateTrainingPartSetTimerEventJob event) {
        // Both set-timer update events, the one from the set job and the one from the part job,
        // hide the timer footer when the current page is a bodybuilding part.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId)) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartSetTimerEventJob received");
            if (getTrainingPart(mViewPager.getCurrentItem()) instanceof TrainingPartBodybuilding) {
                setPersistentTimerVisibility(false);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartSetTimerEventJob event) {
        if (mTraining != null && event.mTrainingId.equals(mTrainingId)) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartSetTimerEventJob received");
            if (getTrainingPart(mViewPager.getCurrentItem()) instanceof TrainingPartBodybuilding) {
                setPersistentTimerVisibility(false);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartLevelEventJob event) {
        // Refreshes the footer for the current page, whichever part's level changed.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId)) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartLevelEventJob received #" + mTrainingId);
            refreshPersistentFooter(mViewPager.getCurrentItem());
        }
    }

    private void forwardTimer() {
        // The job receives the footer's current timer id and a fixed numeric argument.
        if (mTraining != null && mPersistentTimer.getVisibility() == View.VISIBLE && mMultiClicksFilter.isClickEnable()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.forwardTimer(mTrainingId, mPersistentTimer.getTimerId(), 11));
        }
    }

    private void replayTimer() {
        if (mTraining != null && mPersistentTimer.getVisibility() == View.VISIBLE && mMultiClicksFilter.isClickEnable()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.replayTimer(mTrainingId, mPersistentTimer.getTimerId(), -9));
        }
    }

    private void stopTimer() {
        // Same guards as forward and replay. Confirming queues stopTimers with the training id
        // rather than the footer's timer id.
        if (mTraining != null && mPersistentTimer.getVisibility() == View.VISIBLE && mMultiClicksFilter.isClickEnable()) {
            AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

            mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(R.string.training_stop_rest_cardio_timer))
                    .setPositiveButtonText(getString(R.string.stop))
                    .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                    .setNegativeButtonText(getString(R.string.no))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.stopTimers(mTrainingId));
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }).create());
        }
    }

    // --------------------------------------------------------------------------------------------
    // Undo context & snack bar
    // --------------------------------------------------------------------------------------------

    private Snackbar mSnackbar;
    /**
     * Undo context for the most recently added part: its id and tab position, where -1 means there
     * is no added part to undo.
     */
    private String mAddedTrainingPartId = "";
    private int mAddedItemPosition = -1;

    private void destroySnackBar() {
        // Dismisses and forgets the current snackbar, and does nothing when none is shown.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    private void showSnackbar(int resId) {
        // Only one snackbar exists at a time, and its cancel action runs undoActionTrainingPart.
        destroySnackBar();
        mSnackbar = Snackbar.make(mListContainer, resId, Snackbar.LENGTH_SHORT);
        UIUtils.setupSnackbarColors(mSnackbar);
        mSnackbar.setAction(R.string.cancel, view -> undoActionTrainingPart());
        mSnackbar.show();
    }

    private void undoActionTrainingPart() {
        // An added part takes precedence, and undo deletes it at its recorded position. Otherwise
        // a saved reorder is sent back to the reorder job with the undo flag set to true.
        if (mAddedItemPosition != -1) {
            deleteTrainingPart(mAddedItemPosition, mAddedTrainingPartId);
        } else if (mMovedItemsPosition != null) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.reorderParts(mTraining.getId(), mTrainingParts, mMovedItemsPosition, -1, true));
        }
        clearUndoActionContext();
    }

    private void clearUndoActionContext() {
        // Resets all three undo fields, so a later snackbar cannot undo an older action.
        mAddedTrainingPartId = "";
        mAddedItemPosition = -1;
        mMovedItemsPosition = null;
    }

    // --------------------------------------------------------------------------------------------
    // Fragments
    // --------------------------------------------------------------------------------------------

    private void addTab(boolean isSelected, TrainingPart part, boolean shouldDisplayDefaultView) {
        // The new tab's index is the current page count, so tabs must be added in list order.
        int position = mPartTabAdapter.getCount();

        // When the first tab comes from a user add rather than the initial load, the default view
        // is told the content can show.
        if (!shouldDisplayDefaultView && position == 0) {
            mDefaultView.adviseDataTreatment(true);
        }

        // Tab titles are 1-based, so the page at index 2 is titled 3.
        mPartPages.add(FragmentPagerItem.of(Integer.toString(position + 1), TrainingPartFragment.class));

        mCustomSmartTabLayout.addTab(isSelected);

        // getPage returns null for a page the pager has not created yet; that page is populated
        // later in instantiateItem.
        TrainingPartFragment f = (TrainingPartFragment) mPartTabAdapter.getPage(position);

        if (f != null) {
            f.populatePart(mTraining.getId(), mTraining.getName(), mTraining.activityType,
                    mTrainingParts, part, position, mUser.id == User.getLoggedUser().id, User.getLoggedUser().isProfessional(), mIsReadOnly, mIsForceEditMode, mWorkout == null ? false : true, part.isSetScoreEnable(mTraining), mIsCanRunning,
                    mTraining.isAlternativesUnlocked, mTraining.canAddExercise, mTraining.canReplaceExercise,
                    mTraining.canAddSet, mTraining.canAddDropSet, mTraining.canUpdateTrainingPartDescription,
                    mTraining.state);
        }
    }

    private void refreshPartFragments(int fromIndex, boolean shouldRefreshPaddingOnly) {
        // Walks the pages from fromIndex up to the adapter's count, which can be larger than
        // mTrainingParts.size().
        int size = mPartTabAdapter.getCount();

        for (int i = fromIndex; i < size; i++) {
            TrainingPartFragment f = (TrainingPartFragment) mPartTabAdapter.getPage(i);

            if (f != null) {
                // Padding-only mode runs after the timer footer shows or hides.
                if (shouldRefreshPaddingOnly) {
                    f.refreshPaddingBottomList();
                } else {
                    // Pages with a matching part are repopulated, and pages past the end of the
                    // list are cleared.
                    if (i < mTrainingParts.size()) {
                        TrainingPart part = mTrainingParts != null ? getTrainingPart(i) : null;

                        f.populatePart(mTraining.getId(), mTraining.getName(), mTraining.activityType,
                                mTrainingParts, part, i,
                                mUser.id == User.getLoggedUser().id,
                                User.getLoggedUser().isProfessional(), mIsReadOnly, mIsForceEditMode,
                                mWorkout != null,
                                part != null && part.isSetScoreEnable(mTraining), mIsCanRunning,
                                mTraining.isAlternativesUnlocked,
                                mTraining.canAddExercise,
                                mTraining.canReplaceExercise,
                                mTraining.canAddSet,
                                mTraining.canAddDropSet,
                                mTraining.canUpdateTrainingPartDescription,
                                mTraining.state);
                    } else {
                        f.clearPart();
                    }
                }
            } else {
                LogUtils.LOGW(TAG, "Impossible to get TrainingPartFragment #" + i);
            }
        }
    }

    private void removeTab(int index) {
        removeTab(index, true);
    }

    private void removeTab(int index, boolean shouldRefresh) {
        // Keeps the same index selected unless the last tab is removed, in which case the one
        // before it is selected. With 4 tabs, removing 3 selects 2, and removing 1 keeps 1, which
        // now shows the next part.
        int select = mPartTabAdapter.getCount() - 1 != index ? index : index - 1;

        select = Math.max(0, select);

        // Fragments from the removed index onward are repopulated before the page goes, so each
        // one shows the part that moved into its position.
        if (shouldRefresh) {
            refreshPartFragments(index, false);
        }

        // The page, the tab and the adapter are updated together so their counts stay equal.
        mPartPages.remove(index);
        mCustomSmartTabLayout.removeTab(index);
        mPartTabAdapter.notifyDataSetChanged();

        if (shouldRefresh) {
            // If tabs remain and the selection did not move, the loop walks back from it to the
            // first tab view that exists and marks it selected. With no tabs left, the empty
            // message shows.
            if (mPartTabAdapter.getCount() > 0) {
                if (select == index) {
                    for (int i = select; i >= 0; i--) {
                        PartTabNumberView v = (PartTabNumberView) mCustomSmartTabLayout.getTabAt(i);

                        if (v != null) {
                            v.setSelected(true);
                            select = i;
                            break;
                        } else {
                            LogUtils.LOGW(TAG, "Get smart tab layout view failed on index=" + i);
                        }
                    }
                }

                // Animates to the new selection, then refreshes the tab icons and the footer for
                // it.
                mViewPager.setCurrentItem(select, true);
                refreshTabs();
                refreshPersistentFooter(select);
            } else {
                showNoData();
            }
        }
    }

    private void removeAllTabs() {
        if (mTrainingParts != null) {
            for (int i = mTrainingParts.size() - 1; i >= 0; i--) {
                removeTab(i, false);
            }
        }
    }

    private void showNoData() {
        // Hides the footer and shows the empty-training message, using a separate subtitle when
        // the screen is read-only.
        UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
        mDefaultView.adviseDataTreatment(false,
                getString(R.string.training_empty_title),
                getString(mIsReadOnly ? R.string.training_empty_readonly_subtitle : R.string.training_empty_subtitle),
                null, null);
    }

    private void refreshTabs() {
        // Iterates over the parts list and expects a tab at each of its indexes.
        int size = mTrainingParts.size();

        for (int i = 0; i < size; i++) {
            refreshTab((PartTabNumberView) mCustomSmartTabLayout.getTabAt(i), i);
        }
    }

    private void refreshTab(PartTabNumberView view, int position) {
        TrainingPart part = getTrainingPart(position);

        int stateIconResId = R.drawable.circle_tab_training_todo;

        if (part != null) {
            switch (part.getState()) {
                case TODO:
                    break; // NOP
                case IN_PROGRESS:
                    stateIconResId = R.drawable.circle_tab_training_inprogress;
                    break;
                case FINISHED:
                    stateIconResId = R.drawable.circle_tab_training_finished;
                    break;
                case CANCELED:
                    stateIconResId = R.drawable.circle_tab_training_canceled;
                    break;
            }
        }

        // Uses the icon for the part's type, or the bodybuilding icon when the type is null.
        int tabIconResId = ((part != null ? part.type : null) != null ? part.type.getTabIconResId() : R.drawable.ic_bodybuilding_tab);

        view.setup(Integer.toString(position + 1), stateIconResId, tabIconResId);
    }

    // --------------------------------------------------------------------------------------------
    // Network events
    // --------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseTrainingJob.CrashTrainingEventJob event) {
        // A job crash reuses the close-on-crash path below.
        onEvent(new CloseTrainingCrashAppearsEvent());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTrainingCrashAppearsEvent event) {
        LogUtils.LOGD(TAG, "CloseTrainingCrashAppearsEvent received");
        // Calls super.exit directly, bypassing this class's exit, so this path posts no refresh
        // event and queues no quit or state update. It then clears the current training and shows
        // a generic error.
        super.exit();
        TrainingJob.clearCurrentTraining();
        showTipMessage(getString(R.string.generic_error));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TrainingNotFoundEvent event) {
        // The base handler runs first. The screen closes only for this training, after pointing
        // the diary at today.
        super.onEvent(event);
        LogUtils.LOGD(TAG, "TrainingNotFoundEvent received #" + event.mTrainingId);
        if (event.mTrainingId.equals(mTrainingId)) {
            EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary, DateTime.now().getMillis(), 1, 2));
            super.exit();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.GetTrainingPartsEvent event) {
        // Parts results for other trainings are ignored.
        if (event.mTrainingId.equals(mTrainingId)) {
            LogUtils.LOGD(TAG, "GetTrainingPartsEventJob received #" + mTrainingId);

            if (event.mIsSuccessful) {
                // The list from the event becomes the shared parts list that the other methods
                // read and pass to the part jobs.
                mTrainingParts = event.mTrainingPartsList;

                // The training is taken from the data holder's training holder. It stays null for
                // a workout preview.
                mTraining = mWorkout != null ? null : MyApplication.getInstance().getDataHolder().getTrainingHolder().getTraining();

                if (mTraining != null && mTraining.byPassStart && mTraining.state == ContentState.TODO) {
                    TrainingForm.startTraining(this, mTraining.getId(), mTraining.getName(),
                            mTraining.datetime != null ? mTraining.datetime.getMillis() : TimeUnits.dateServerToDateTime(mTraining.date).getMillis());
                    exit();
                    return;
                }

                if (mTraining != null && mTraining.state == ContentState.TODO && (!mTraining.canView && !mTraining.canPlan)) {
                    EventBus.getDefault().post(new RefreshTrainingEvent(mUniqueId, false, mTraining.getId(), mTraining.state, mTraining.isFavorite, false));
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(mTraining.getId(), mTraining.getName(), true)));
                    exit();
                    return;
                }

                mIsEditMode = mWorkout != null || ((mTraining.state == ContentState.TODO && !mIsCanRunning && !mTraining.isVideoClass() && !mTraining.isLive()) || mIsForceEditMode);

                // Active trainings set the exercise type filter's default from their activity
                // type.
                if (mTraining != null && (mTraining.state == ContentState.TODO || mTraining.state == ContentState.IN_PROGRESS)) {
                    new TypeFilterItems().setDefaultByActivityId(mTraining.getActivityTypeId());
                }

                int size = mTrainingParts.size();

                // Adds one tab per part and selects the requested index. The default view is kept
                // during this loop and dismissed later after a delay.
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        addTab(i == mPartIndexToSelect, getTrainingPart(i), true);
                    }

                    // The adapter is notified before refreshTabs and setCurrentItem, which need
                    // the tab views and pages to be in place.
                    mPartTabAdapter.notifyDataSetChanged();
                    refreshTabs();
                    mViewPager.setCurrentItem(mPartIndexToSelect);

                    // A previewed workout has no part in progress to look up
                    if (mWorkout == null) {
                        // The result comes back as GetTrainingPartInProgressEventJob, whose
                        // handler selects the part and ends the loading state.
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.getPartInProgress(mTrainingId, mTraining, mTrainingParts));
                    } else {
                        // With false, startTrainingPart only refreshes the footer and the menu.
                        // adviseDataTreatment(true) then runs after the size-based delay.
                        startTrainingPart(false);
                        mViewPager.postDelayed(() -> mDefaultView.adviseDataTreatment(true), computeDelayForLoadingDataDone());
                    }
                } else if (mWorkout != null && mWorkout.isVideoClass()
                        || mTraining != null &&
                        (mTraining.isVideoClass() || mTraining.isLive())) {
                    // A training or workout with no parts that is a video class, or a live
                    // training, goes to the video class runner.
                    startTrainingVideoClassRunner();
                } else {
                    // Otherwise the menus are refreshed and the empty message shows.
                    refreshItemsMenu();
                    showNoData();
                }
            } else if (event.mIsCorrupted) {
                // A corrupted training is not shown: the user is told, and the screen exits.
                showTipMessage(getString(R.string.corrupted_training_error));
                exit();
            } else {
                // Any other failure shows the failure message, and the default view's retry
                // reloads.
                mDefaultView.adviseDataTreatment(false,
                        getString(R.string.loading_data_failed_title),
                        getString(R.string.loading_data_failed_subtitle),
                        null, null);
            }
        }
    }

    /**
     * Delay in milliseconds before adviseDataTreatment(true): 30 for each exercise-and-set pair of
     * bodybuilding parts. A part with 4 exercises and 3 sets gives 360, non-bodybuilding parts add
     * 0, and a total of 0 becomes 50.
     */
    private int computeDelayForLoadingDataDone() {
        int total = 0;

        if (mTrainingParts != null) {
            for (TrainingPart part : mTrainingParts) {
                int size1 = part.getExercises() != null ? part.getExercises().size() : 0;
                int size2 = (part instanceof TrainingPartBodybuilding) && ((TrainingPartBodybuilding) part).sets != null ? ((TrainingPartBodybuilding) part).sets.size() : 0;
                total += size1 * size2 * 30;
            }
        }

        return total == 0 ? 50 : total;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.GetTrainingPartInProgressEventJob event) {
        // Ignored for other trainings, or before mTraining is set.
        if (mTraining != null && event.mTrainingId.equals(mTrainingId)) {
            LogUtils.LOGD(TAG, "GetTrainingPartInProgressEventJob received #" + mTrainingId);

            if (event.mIsSuccessful) {
                // On success the in-progress part's tab is selected and its footer and menu are
                // refreshed. A cross-training part also opens the runner for the current page.
                mViewPager.setCurrentItem(event.mTrainingPartIndex);
                startTrainingPart(false);

                if (event.mTrainingPart instanceof TrainingPartCrossTraining) {
                    startTrainingPartRunner();
                }
            } else {
                // With no part in progress, the footer shows for the initially selected index.
                refreshPersistentFooter(mPartIndexToSelect);
                refreshItemsMenu();
            }

            // In both cases the loading state ends after the size-based delay.
            mViewPager.postDelayed(() -> mDefaultView.adviseDataTreatment(true), computeDelayForLoadingDataDone());
        }
    }

    // -------------------------------------------------------------------------------------------
    // Utils
    // -------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(RefreshExerciseRecordsEvent event) {
        // Runs on the posting thread and only queues a records refresh job. It reads mTraining,
        // which is set only after the parts load.
        LogUtils.LOGD(TAG, "RefreshExerciseRecordsEvent received #" + event.mExerciseId);
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.refreshExerciseRecords(mTraining.getId(), mTrainingParts, event.mExerciseId, event.mRecords, mIsEditMode, mIsForceEditMode));
    }

    // --------------------------------------------------------------------------------------------
    // Utils
    // --------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartNameEventJob event) {
        // This handler and the next three only mark the training as modified on success. The
        // template, description and score-type handlers also refresh the footer when that part is
        // on screen.
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartNameEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartFromWorkoutTemplateEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartFromWorkoutTemplateEventJob received #" + mTrainingId);
            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
                refreshPersistentFooter(event.mTrainingPartId);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartDescriptionEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartDescriptionEventJob received #" + mTrainingId);
            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
                refreshPersistentFooter(event.mTrainingPartId);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartScoreTypesEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartScoreTypesEventJob received #" + mTrainingId);

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
                refreshPersistentFooter(event.mTrainingPartId);
            }
        }
    }

    private boolean isAddAnotherPartAllowed() {
        // At 20 parts or more, an OK-only dialog explains the limit and the method returns false.
        // Every add method checks this first.
        if (mTrainingParts.size() >= 20) {
            AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

            mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(R.string.training_parts_max))
                    .setPositiveButtonText(getString(R.string.ok))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onNegativeClick() {
                            // NOP
                        }

                        @Override
                        public void onPositiveClick() {
                            // NOP
                        }

                        @Override
                        public void onCancelClick() {
                            // NOP
                        }
                    }).create());

            return false;
        }

        return true;
    }

    private void addTrainingPartItem() {
        // Without the canAddPart permission, the premium screen opens instead.
        if (mTraining.canAddPart) {
            int position = mViewPager.getCurrentItem();

            // The current part becomes the context for the new one unless, outside edit mode, it
            // is finished or canceled. With no parts, only position 0 goes on, with a null
            // context.
            if (mTrainingParts.size() > position) {
                TrainingPart part = mTrainingParts.get(position);

                if (!mIsEditMode && (part.state == ContentState.FINISHED || part.state == ContentState.CANCELED)) {
                    addTrainingPartItem(null);
                } else {
                    addTrainingPartItem(part);
                }
            } else if (mTrainingParts.size() == 0 && position == 0) {
                addTrainingPartItem(null);
            }
        } else {
            UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
        }
    }

    private void addTrainingPartItem(TrainingPart part) {
        // An empty bodybuilding part is filled first: an event prepares exercises for it instead
        // of a new part being added.
        if (part instanceof TrainingPartBodybuilding && (part.getExercises() == null || part.getExercises().size() == 0)) {
            EventBus.getDefault().post(new PrepareTrainingPartExerciseEvent(part.getId()));
        } else if (!ActivityType.isBodyBuildingTraining(mTraining.getActivityTypeId()) || !(mTrainingParts.hasWarmupTrainingPart() && mTrainingParts.hasCooldownTrainingPart())) {
            // Non-bodybuilding trainings, and bodybuilding ones still missing a warmup or a
            // cooldown, get a chooser. The builder receives the current part's type and which of
            // the two already exist.
            final TrainingRunnerDialogFragment.Builder mCustomDialog = new TrainingRunnerDialogFragment.Builder(this, mTraining.getActivityTypeId(), part != null ? part.type : null, mTrainingParts.hasWarmupTrainingPart(), mTrainingParts.hasCooldownTrainingPart());
            mCustomDialog.setOnActionDialogSelectedListener(index -> {
                switch (TrainingRunnerDialogFragment.getAction(index)) {
                    case ADD_PART:
                        addTrainingPart();
                        break;
                    case ADD_WARMUP:
                        addWarmupPart();
                        break;
                    case ADD_COOLDOWN:
                        addCooldownPart();
                        break;
                    case ADD_WOD:
                        addWodPart();
                        break;
                    case ADD_STRENGTH:
                        addStrengthPart();
                        break;
                }
            }).create();
        } else {
            // A bodybuilding training that already has both a warmup and a cooldown gets a plain
            // part directly.
            addTrainingPart();
        }
    }

    @SuppressWarnings("Duplicates")
    private void addTrainingPart() {
        if (isAddAnotherPartAllowed()) {
            // Passes the last part's position, or 0 for an empty training. The result arrives as
            // AddTrainingPartEventJob.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.addPart(mTraining.getId(), mTrainingParts, mTrainingParts.size() > 0 ? getTrainingPart(mTrainingParts.size() - 1).position : 0, mIsEditMode, mIsForceEditMode));
            mDefaultView.adviseDataTreatment(true);
        }
    }

    @SuppressWarnings("Duplicates")
    private void addWarmupPart() {
        if (isAddAnotherPartAllowed()) {
            // Follows the same pattern as addTrainingPart, with the warmup job; the cooldown, WOD
            // and strength methods below do the same with their own jobs.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.addWarmupPart(mTraining.getId(), mTrainingParts, mTrainingParts.size() > 0 ? getTrainingPart(mTrainingParts.size() - 1).position : 0, mIsEditMode, mIsForceEditMode));
            mDefaultView.adviseDataTreatment(true);
        }
    }

    private void addCooldownPart() {
        if (isAddAnotherPartAllowed()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.addCooldownPart(mTraining.getId(), mTrainingParts, mTrainingParts.size() > 0 ? getTrainingPart(mTrainingParts.size() - 1).position : 0, mIsEditMode, mIsForceEditMode));
            mDefaultView.adviseDataTreatment(true);
        }
    }

    @SuppressWarnings("Duplicates")
    private void addWodPart() {
        if (isAddAnotherPartAllowed()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.addWodPart(mTraining.getId(), mTrainingParts, mTrainingParts.size() > 0 ? getTrainingPart(mTrainingParts.size() - 1).position : 0, mIsEditMode, mIsForceEditMode));
            mDefaultView.adviseDataTreatment(true);
        }
    }

    @SuppressWarnings("Duplicates")
    private void addStrengthPart() {
        if (isAddAnotherPartAllowed()) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.addStrengthPart(mTraining.getId(), mTrainingParts, mTrainingParts.size() > 0 ? getTrainingPart(mTrainingParts.size() - 1).position : 0, mIsEditMode, mIsForceEditMode));
            mDefaultView.adviseDataTreatment(true);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.AddTrainingPartEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "AddTrainingPartEventJob received #");

                // Only results produced locally change the tabs; events with mFromServer set are
                // not handled further here.
                if (!event.mFromServer) {
                    // An mIndexPartSelection of -1 means the part was appended, so its new tab is
                    // selected and becomes the selection target.
                    addTab(event.mIndexPartSelection == -1, event.mTrainingPart, false);

                    // With 3 parts, an append selects index 3, and an insert at 1 selects 1.
                    int select = event.mIndexPartSelection != -1 ? event.mIndexPartSelection : mPartTabAdapter.getCount() - 1;

                    // An inserted part still gets its tab appended at the end, so every fragment
                    // and tab is repopulated from the list to shift the parts into place.
                    if (event.mIndexPartSelection != -1) {
                        refreshPartFragments(0, false);
                        refreshTabs();
                    }

                    mPartTabAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(select, true);
                    // Register undo context to allow cancellation
                    clearUndoActionContext();
                    // Records the new part's id and position as the undo context, replacing any
                    // older one.
                    mAddedTrainingPartId = event.mTrainingPart.getId();
                    mAddedItemPosition = select;

                    refreshItemsMenu();
                    // The footer refresh waits 250 ms when the new part is the first one.
                    refreshPersistentFooter(mAddedItemPosition, mAddedItemPosition == 0 ? 250 : 0);

                    // A new bodybuilding part gets an exercise-preparation event right away.
                    if (event.mTrainingPart instanceof TrainingPartBodybuilding) {
                        EventBus.getDefault().post(new PrepareTrainingPartExerciseEvent(event.mTrainingPart.getId()));
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "UpdateTrainingPartEventJob received #" + event.mTrainingPart.getId());

                // The part is found by id, so this works whichever tab is shown; a missing id is
                // logged.
                TrainingPart partToRefresh = mTrainingParts.retrieveTrainingPart(event.mTrainingPart.getId());

                if (partToRefresh != null) {
                    if (event.mIsSuccessful) {
                        // consolidate merges the result into the shared part object.
                        partToRefresh.consolidate(event.mTrainingPart);

                        if (!event.mFromServer) {
                            // Outside edit mode, finished or canceled results also copy their
                            // state and duration onto the part.
                            if (!mIsEditMode && (event.mTrainingPart.state == ContentState.CANCELED || event.mTrainingPart.state == ContentState.FINISHED)) {
                                partToRefresh.state = event.mTrainingPart.state;
                                partToRefresh.duration = event.mTrainingPart.duration;
                            }
                            refreshTabs();

                            // The footer is rebuilt for that part when it is on screen, or hidden
                            // when there are no parts.
                            if (mTrainingParts != null && mTrainingParts.size() != 0) {
                                refreshPersistentFooter(event.mTrainingPart.getId());
                            } else {
                                UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
                            }

                            // Moving on automatically needs the user setting, training mode, the
                            // event's start-next flag and an enabled next-part button.
                            if (MyApplication.getInstance().getDataHolder().isStartNextPartAutomatically() && !mIsEditMode && event.mStartNextPart) {
                                if (isNextTrainingPartButtonEnable()) {
                                    mOnClickNextTrainingPart.onClick(null);
                                    // The footer shows the part now on screen, not the one just ended.
                                    refreshPersistentFooter(mViewPager.getCurrentItem());
                                    // Start the newly selected part when it is a bodybuilding part of a bodybuilding training
                                    TrainingPart trainingPart = getTrainingPart(mViewPager.getCurrentItem());
                                    if (mTraining.isBodyBuildingTraining() && trainingPart instanceof TrainingPartBodybuilding) {
                                        startTrainingPart(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LogUtils.LOGE(TAG, "Impossible to retrieve part #" + event.mTrainingPart.getId());
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseTrainingJob.UpdateTrainingPartEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            // Only the canBeFinished flag is copied. It selects the finish confirmation text and
            // decides whether a WOD still counts toward the next-part button.
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "UpdateTrainingPartEventJob (canBeFinished state) received #" + event.mTrainingPart.getId());
                if (event.mIsSuccessful) {
                    // The flag goes to the part looked up by the event's id.
                    TrainingPart part = mTrainingParts.retrieveTrainingPart(event.mTrainingPart.getId());
                    if (part != null) {
                        part.canBeFinished = event.mTrainingPart.canBeFinished;
                    }
                    refreshPersistentFooter(event.mTrainingPart.getId());
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Delete
    // -------------------------------------------------------------------------------------------

    private int mDeletedPartIndex = -1;

    /**
     * The index is stored before the job is queued, so the delete result removes this tab even if
     * the user has since swiped.
     */
    private void deleteTrainingPart(int index, String trainingPartId) {
        mDeletedPartIndex = index;
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.deletePart(mTraining.getId(), mTrainingParts, index, trainingPartId));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.DeleteTrainingPartEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "DeleteTrainingPartEventJob received #" + event.mTrainingPartId);

                showTipMessage(getString(R.string.training_delete_part_done));

                // Removes the tab of the part whose deletion was requested.
                int index = mDeletedPartIndex != -1 ? mDeletedPartIndex : mViewPager.getCurrentItem();
                // Reset, so a later delete result with no stored index falls back to the current
                // page.
                mDeletedPartIndex = -1;
                // removeTab with refresh repopulates the fragments, reselects a tab and rebuilds
                // the footer.
                removeTab(index);

                refreshItemsMenu();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartScoreEventJob event) {
        // Score results refresh the footer for that part so the set-score button matches the new
        // score state.
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "UpdateTrainingPartScoreEventJob received #" + event.mTrainingPart.getId());
                refreshPersistentFooter(event.mTrainingPart.getId());
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Reorder
    // -------------------------------------------------------------------------------------------

    private void reorderTrainingParts() {
        // The reorder fragment receives the current list before it is shown.
        if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
            mReorderPartsFragment.get().populatePart(mTrainingParts);
        }

        // The footer is hidden while in reorder mode.
        UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);

        // After the fade the snackbar is dropped and the menu refreshed. refreshItemsMenu then
        // sees reorder mode and hides the part menus.
        UIUtils.crossFadeViews(mPartsLayout, mReorderPartsFragmentContainer, R.integer.config_veryFastAnimTime, () -> {
            destroySnackBar();
            refreshItemsMenu();
        });

        // Shows a close icon while reordering; back or up leaves through onBackPressedFromReorder.
        setNavigationActionToolbar(R.drawable.ic_close_tb);
    }

    private void validateReorderTrainingParts() {
        // Any older undo context is discarded before the new order is read.
        clearUndoActionContext();
        mMovedItemsPosition = null;

        if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
            mMovedItemsPosition = mReorderPartsFragment.get().getOrders();
        }

        boolean hasReorderItems = false;

        // The order counts as changed when any entry is not its own index: [0, 2, 1] changes at
        // index 1, and [0, 1, 2] is unchanged.
        if (mMovedItemsPosition != null) {
            int i = 0;
            for (Integer position : mMovedItemsPosition) {
                if (i != position) {
                    hasReorderItems = true;
                    break;
                }
                i++;
            }
        }

        // Changes go to the reorder job, the views switch back when ReorderTrainingPartsEventJob
        // arrives, and mMovedItemsPosition is kept for undo.
        if (hasReorderItems) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.reorderParts(mTraining.getId(), mTrainingParts, mMovedItemsPosition, -1, false));
            EventBus.getDefault().post(new ReorderPartsEvent());
        } else {
            // With no change, the views switch straight back to the parts view without a job.
            UIUtils.crossFadeViews(mReorderPartsFragmentContainer, mPartsLayout, R.integer.config_veryFastAnimTime, () -> {
                refreshPersistentFooter(mViewPager.getCurrentItem());
                refreshItemsMenu();
                if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
                    mReorderPartsFragment.get().clear();
                }
            });
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.ReorderTrainingPartsEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "ReorderTrainingPartsEventJob received #" + mTraining.getId());

                // The event can ask for a specific page; otherwise the current page stays
                // selected.
                int selectedIndex = event.mPartToSelectPostion != -1 ? event.mPartToSelectPostion : mViewPager.getCurrentItem();

                // Every fragment is repopulated, since any position may have moved.
                refreshPartFragments(0, false);
                mPartTabAdapter.notifyDataSetChanged();
                refreshTabs();
                mViewPager.setCurrentItem(selectedIndex);

                UIUtils.crossFadeViews(mReorderPartsFragmentContainer, mPartsLayout, R.integer.config_veryFastAnimTime, () -> {
                    refreshPersistentFooter(mViewPager.getCurrentItem());
                    refreshItemsMenu();
                    if (mReorderPartsFragment != null && mReorderPartsFragment.get() != null) {
                        mReorderPartsFragment.get().clear();
                    }
                });

                // The undo snackbar appears only for a reorder made by the user, not for an undo
                // or for a reorder that selects a page.
                if (!event.mIsUndoAction && event.mPartToSelectPostion == -1) {
                    showSnackbar(R.string.snack_bar_parts_moved);
                }
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // Bodybuilding training
    // -------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.UpdateNbSetsTrainingPartSetEventJob event) {
        // This handler and the following set, rep, weight, cardio-timer, set add and delete, and
        // drop-set handlers only mark the training as modified on success, so that exit posts a
        // refresh and saves the state.
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateNbSetsTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.UpdateNbRepsTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateNbRepsTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.UpdateWeightTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateWeightTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.UpdateCardioTimersTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateCardioTimersTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.AddTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "AddTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartSetJob.DeleteTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "DeleteTrainingPartSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartSetJob.UpdateTrainingPartSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "UpdateTrainingPartSetEventJob received #" + event.mTrainingPartId);

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;

                // Update the record flag of the matching set exercise
                if (getCurrentView() == TrainingView.PARTS && event.mResult != null) {
                    // Only the parts view is updated, and only bodybuilding parts hold sets. The
                    // exercise is found by set position, exercise id and result.
                    TrainingPart part = mTrainingParts.retrieveTrainingPart(event.mTrainingPartId);

                    if (part instanceof TrainingPartBodybuilding) {
                        TrainingSetContentExercise currentExercise = ((TrainingPartBodybuilding) part).getSetContentExercise(event.mTrainingSetPosition, event.mExerciseId, event.mResult);

                        if (currentExercise != null) {
                            currentExercise.isRecord = event.mResult.record;
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartDropSetJob.AddTrainingPartDropSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "AddTrainingPartDropSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartDropSetJob.DeleteTrainingPartDropSetEventJob event) {
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "DeleteTrainingPartDropSetEventJob received");

            if (event.mIsSuccessful) {
                mAtLeastOneModificationInTraining = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        // Any update event counts as a modification once a training is loaded.
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "UpdateTrainingEventJob received #" + event.mTrainingId);

                if (event.mIsSuccessful) {
                    // A forced cancel leaves through super.exit, skipping the jobs in this class's
                    // exit. Otherwise the menu is refreshed for the possibly new state.
                    if (event.mForcedCancelTraining) {
                        super.exit();
                    } else {
                        refreshItemsMenu();
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingStateEvent event) {
        LogUtils.LOGD(TAG, "UpdateTrainingStateEventJob received");
        // Any successful switch to IN_PROGRESS reported by this event closes the GenericActivity
        // screens and points the diary at this training's date.
        if (event.mIsSuccessful && event.mTrainingState == ContentState.IN_PROGRESS) {
            EventBus.getDefault().post(new CloseActivitiesEvent(new String[]{GenericActivity.NAME}));
            EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary, new DateTime(mTraining.getDateTime()).getMillis(), 1, 2));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartExerciseJob.AddTrainingPartExerciseEventJob event) {
        // Counts as a modification only on success, then refreshes the footer when that part is on
        // screen.
        if (mTraining != null && event.mIsSuccessful) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "AddTrainingPartExerciseEventJob received:");

                refreshPersistentFooter(event.mTrainingPart.getId());
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartExerciseJob.DeleteTrainingPartExerciseEventJob event) {
        // Refreshes the footer for the part that lost an exercise, when that part is the current
        // page.
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "DeleteTrainingPartExerciseEventJob received #" + event.mTrainingPartId);

                refreshPersistentFooter(event.mTrainingPartId);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartExerciseJob.ReorderTrainingPartExercisesEventJob event) {
        // Reordering exercises marks the training as modified; replacing one below also needs a
        // successful result.
        if (mTraining != null) {
            LogUtils.LOGD(TAG, "ReorderTrainingPartExercisesEventJob received");
            mAtLeastOneModificationInTraining = true;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(TrainingPartExerciseJob.ReplaceTrainingPartExerciseEventJob event) {
        if (mTraining != null && event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "ReplaceTrainingPartExerciseEventJob received");
            mAtLeastOneModificationInTraining = true;
        }
    }

    // -------------------------------------------------------------------------------------------
    // Persistent footer
    // -------------------------------------------------------------------------------------------

    private void refreshPersistentFooter(String trainingPartId) {
        // Maps a part id to its index. Only the current page is refreshed, and the search stops at
        // the first match.
        int size = mTrainingParts.size();

        for (int i = 0; i < size; i++) {
            TrainingPart currentTrainingPart = getTrainingPart(i);

            if (currentTrainingPart.getId().equals(trainingPartId)) {
                // Next steps only when the selected item is refreshed.
                // Footers are clear when changing pages
                if (mViewPager.getCurrentItem() == i) {
                    refreshPersistentFooter(i);
                }
                break; // Exit loop is done !
            }
        }
    }

    private void refreshPersistentFooter(int index) {
        refreshPersistentFooter(index, 0);
    }

    private void refreshPersistentFooter(int index, int millis) {
        // The refresh is posted on the footer view, so even a 0 ms delay runs after the current UI
        // work.
        mBottomBarButtonsView.postDelayed(() -> {
            // Workout previews and read-only screens get no footer from here.
            if ((mWorkout == null && !mIsReadOnly)) {
                // Edit mode offers deletion only; training mode builds its buttons from the part's
                // state.
                if (mIsEditMode) {
                    refreshPersistentFooterInEditMode(index);
                } else {
                    refreshPersistentFooterInTrainingMode(index);
                }
            }
        }, millis);
    }

    private void refreshPersistentFooterInEditMode(int index) {
        boolean showFooter = false;

        // A delete button appears only on the parts view and for an existing index; otherwise the
        // footer is hidden.
        if (getCurrentView() == TrainingView.PARTS && index < mTrainingParts.size()) {
            mBottomBarButtonsView.clear();
            mBottomBarButtonsView.setButton(R.id.training_second_action, getString(R.string.delete), getString(R.string.this_part).toLowerCase(), mOnClickDeleteTrainingPart);
            showFooter = true;
        }

        if (showFooter) {
            UIUtils.fadeInAndShowView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
        } else {
            UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
        }
    }

    private void refreshPersistentFooterInTrainingMode(int index) {
        boolean showFooter = false;

        // No buttons appear in reorder mode, or once the whole training is finished or canceled.
        if (!(getCurrentView() == TrainingView.REORDER_PARTS || mTraining.state == ContentState.FINISHED || mTraining.state == ContentState.CANCELED)) {
            if (index < mTrainingParts.size()) {
                TrainingPart part = getTrainingPart(index);
                mBottomBarButtonsView.clear();

                // The buttons follow the current part's state. Where several rules target
                // training_main_action, they are set in order: Start then Set your score, and
                // Finish then Resume.
                switch (getTrainingPart(index).state) {
                    case TODO:
                        if (part.isDeleteEnable(mTraining)) {
                            mBottomBarButtonsView.setButton(R.id.training_second_action, getString(R.string.delete), getString(R.string.this_part).toLowerCase(), mOnClickDeleteTrainingPart);
                            showFooter = true;
                        }

                        if (part.isStartEnable(mTraining)) {
                            mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.start), getString(R.string.this_part).toLowerCase(), mOnClickStartTrainingPart);
                            showFooter = true;
                        }

                        if (part.isSetScoreEnable(mTraining) && !part.isSetScoreDone(mTraining)) {
                            mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.set_your_score), mOnClickSetScoreTrainingPart);
                            showFooter = true;
                        }
                        break;
                    // An in-progress part always offers delete on the parts view, plus finish and
                    // resume when they are allowed.
                    case IN_PROGRESS:
                        if (getCurrentView() == TrainingView.PARTS) {
                            mBottomBarButtonsView.setButton(R.id.training_second_action, getString(R.string.delete), getString(R.string.this_part).toLowerCase(), mOnClickDeleteTrainingPart);

                            if (part.isFinishEnable(mTraining)) {
                                mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.finish), getString(R.string.this_part).toLowerCase(), mOnClickFinishTrainingPart);
                            }

                            if (part.isResumeEnable(mTraining)) {
                                mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.resume), getString(R.string.this_part).toLowerCase(), mOnClickResumeTrainingPart);
                            }

                            showFooter = true;
                        }
                        break;
                    // Finished and canceled parts offer only the score entry, and only while a
                    // score is still due.
                    case FINISHED:
                    case CANCELED:
                        if (part.isSetScoreEnable(mTraining) && !part.isSetScoreDone(mTraining)) {
                            mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.set_your_score), mOnClickSetScoreTrainingPart);
                            showFooter = true;
                        }
                        break;
                }

                if (showFooter) {
                    UIUtils.fadeInAndShowView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
                } else {
                    // With no part button, the footer falls back to Finish training when every
                    // part is done, and otherwise to Next part when something remains.
                    if (getCurrentView() == TrainingView.PARTS && isFinishTrainingButtonEnable()) {
                        mBottomBarButtonsView.clear();
                        mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.finish_training), mOnClickFinishTraining);
                        showFooter = true;
                    } else if (getCurrentView() == TrainingView.PARTS && isNextTrainingPartButtonEnable()) {
                        mBottomBarButtonsView.clear();
                        mBottomBarButtonsView.setButton(R.id.training_main_action, getString(R.string.go_next_training_part), mOnClickNextTrainingPart);
                        showFooter = true;
                    }

                    if (showFooter) {
                        UIUtils.fadeInAndShowView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
                    }
                }
            }
        }

        // Any path that set no button hides the footer.
        if (!showFooter) {
            UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
        }
    }

    private boolean isFinishTrainingButtonEnable() {
        // The Finish training and Next part buttons ask isSpecificButtonEnable for codes 2 and 1
        // and compare the returned code.
        return isSpecificButtonEnable(2) == 2;
    }

    private boolean isNextTrainingPartButtonEnable() {
        return isSpecificButtonEnable(1) == 1;
    }

    private int isSpecificButtonEnable(int button) {
        int nbTodo = 0;
        int nbDone = 0;
        int nbCanceledWodToValidate = 0;

        for (TrainingPart part : mTrainingParts) {
            if (part.state == ContentState.FINISHED || part.state == ContentState.CANCELED) {
                nbDone++;
            }

            if (part.state == ContentState.TODO || part.state == ContentState.IN_PROGRESS) {
                nbTodo++;
            }

            if ((part.state == ContentState.FINISHED || part.state == ContentState.CANCELED) && part instanceof TrainingPartWod && !part.canBeFinished) {
                nbCanceledWodToValidate++;
            }
        }

        if (button == 2 && nbTodo == 0 && mTrainingParts.size() > 0 && nbDone == mTrainingParts.size()) {
            return button;
        } else if (button == 1 && (nbTodo > 0 || nbCanceledWodToValidate > 0)) {
            return button;
        }

        return 0;
    }

    // Reset on each page scrolled, to minimize sticky data
    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // NOP
        }

        @Override
        public void onPageSelected(int position) {
            // NOP
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // Idle rebuilds the footer for the page that settled. Settling hides it, so the
                // previous part's buttons are gone while the pager moves.
                case ViewPager.SCROLL_STATE_IDLE:
                    refreshPersistentFooter(mViewPager.getCurrentItem());
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    UIUtils.fadeOutAndHideView(mBottomBarButtonsView, DELAY_PERSISTENT_BUTTONS);
                    break;
            }
        }
    };

    private final View.OnClickListener mOnClickDeleteTrainingPart = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMultiClicksFilter.isClickEnable()) {
                final TrainingPart part = getTrainingPart(mViewPager.getCurrentItem());

                if (part != null) {
                    // Cross-training parts and parts with exercises ask for confirmation, with a
                    // message that uses the 1-based tab number. Parts with no exercises are
                    // deleted immediately.
                    if (part instanceof TrainingPartCrossTraining || part.getExercises().size() > 0) {
                        AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

                        mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(R.string.training_delete_part, mViewPager.getCurrentItem() + 1))
                                .setPositiveButtonText(getString(R.string.delete))
                                .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                                .setNegativeButtonText(getString(R.string.no))
                                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The current index is read again at the moment of
                                        // confirming.
                                        deleteTrainingPart(mViewPager.getCurrentItem(), part.getId());
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        // NOP
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // NOP
                                    }
                                }).create());
                    } else {
                        deleteTrainingPart(mViewPager.getCurrentItem(), part.getId());
                    }
                }
            }
        }
    };

    private final View.OnClickListener mOnClickStartTrainingPart = v -> {
        if (mMultiClicksFilter.isClickEnable()) {
            // Starting first checks for another training in progress, then for another part of
            // this training.
            startTrainingPartStepCheckAnotherTrainingInProgress();
        }
    };

    private final View.OnClickListener mOnClickFinishTrainingPart = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMultiClicksFilter.isClickEnable()) {
                final AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

                // The message depends on the part's canBeFinished flag. Confirming queues FINISHED
                // for the current part, with true as the last argument.
                mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(getTrainingPart(mViewPager.getCurrentItem()).canBeFinished ? R.string.finish_part_training_fill_confirmation : R.string.finish_part_training_unfill_confirmation))
                        .setPositiveButtonText(getString(R.string.finish))
                        .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                        .setNegativeButtonText(getString(R.string.no))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick() {
                                TrainingPart trainingPart = getTrainingPart(mViewPager.getCurrentItem());
                                LogUtils.LOGD(TAG, "Finish training part #" + trainingPart.getId());
                                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updatePartState(mTrainingId, trainingPart, ContentState.FINISHED, mIsEditMode, mIsForceEditMode, true));
                            }

                            @Override
                            public void onNegativeClick() {
                                // NOP
                            }

                            @Override
                            public void onCancelClick() {
                                // NOP
                            }
                        }).create());
            }
        }
    };

    private final View.OnClickListener mOnClickResumeTrainingPart = v -> {
        if (mMultiClicksFilter.isClickEnable()) {
            // Resume opens the part runner for the current page.
            startTrainingPartRunner();
        }
    };

    private final View.OnClickListener mOnClickSetScoreTrainingPart = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMultiClicksFilter.isClickEnable()) {
                TrainingPart part = getTrainingPart(mViewPager.getCurrentItem());
                // Opens the WOD score screen for the current part, passing both edit flags.
                UIUtils.startActivityFade(TrainingRunnerActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_PART_SCORE, TrainingPartWodScoreFragment.createBundle(mTrainingId, part, 3, mIsEditMode, mIsForceEditMode)));
            }
        }
    };

    private final View.OnClickListener mOnClickFinishTraining = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMultiClicksFilter.isClickEnable()) {
                LogUtils.LOGD(TAG, "Finish training #" + mTraining.getId());
                try {
                    // Milliseconds elapsed since the training started. A null startedAt throws
                    // here and is handled by the catch below.
                    long trainingDuration = DateTime.now().getMillis() - mTraining.startedAt.getMillis();
                    // Short-session threshold: 5 minutes for bodybuilding, 1 minute otherwise.
                    long fakeTrainingMinDuration = mTraining.isBodyBuildingTraining() ? 60000*5 : 60000*1;

                    AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

                    // Under the threshold, bodybuilding gets the error confirmation and other
                    // types get the normal one. Above it, bodybuilding over 9000000 ms (9000 s,
                    // shown formatted) gets the no-intensity text. The negative button says no
                    // only for a normal-length session, so a 30 s cardio session gets the normal
                    // text but the regain button.
                    mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(
                            trainingDuration >= fakeTrainingMinDuration ? (trainingDuration > 9000000 && (mTraining.isBodyBuildingTraining()) ? getString(R.string.finish_training_no_intensity_information, TimeUnits.secondToHHMM(9000L)) :  getString(R.string.finish_training_confirmation)) : getString(mTraining.isBodyBuildingTraining() ? R.string.finish_training_error_confirmation : R.string.finish_training_confirmation))
                            .setPositiveButtonText(getString(R.string.finish))
                            .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                            .setNegativeButtonText(getString(trainingDuration >= fakeTrainingMinDuration && (trainingDuration <= 9000000 || !mTraining.isBodyBuildingTraining()) ? R.string.no : R.string.regain))
                            .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Confirming posts a refresh, merges the parts into the
                                    // training, opens the summary screen with a flag marking a
                                    // session under the threshold, and finishes this activity.
                                    EventBus.getDefault().post(new RefreshTrainingEvent(mUniqueId, true, mTraining.getId(), mTraining.state, mTraining.isFavorite, false));

                                    mTraining.consolidate(mTrainingParts);

                                    UIUtils.startActivityFade(TrainingRunnerActivity.this,
                                            GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_RESUME, TrainingResumeFragment.createBundle(mTraining, 1, User.getLoggedUser(), trainingDuration < fakeTrainingMinDuration))
                                    );
                                    finishActivity();
                                }

                                @Override
                                public void onNegativeClick() {
                                    // NOP
                                }

                                @Override
                                public void onCancelClick() {
                                    // NOP
                                }
                            }).create()
                    );
                } catch (Exception exception) {
                    // Any exception while the dialog is being built is logged and reported, and
                    // the screen closes through the crash path.
                    LogUtils.LOGE(TAG, "Training critical error #" + mTrainingId, exception);
                    CrashlyticsUtils.log(TAG, exception);
                    onEvent(new CloseTrainingCrashAppearsEvent());
                }
            }
        }
    };

    private final View.OnClickListener mOnClickNextTrainingPart = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The automatic chaining (no view) is no tap and must not be dropped by the filter.
            if (v == null || mMultiClicksFilter.isClickEnable()) {
                LogUtils.LOGD(TAG, "Next training part #" + mTraining.getId());
                try {
                    // Part positions are 1-based, so the search starts at the current part's list
                    // index. For the part at position 3 of 4, it visits indexes 2, 3, 0 and 1.
                    int position = getTrainingPart(mViewPager.getCurrentItem()).position - 1;
                    int size = mTrainingParts.size();

                    // Holds the first index found for each kind of part, or -1 when there is none.
                    int positionTodo = -1;
                    int positionInProgress = -1;
                    int positionWodToValidate = -1;

                    // Browse all the parts, starting from the current one and wrapping around
                    for (int i = 0; i < size; i++, position++) {
                        if (position >= size) {
                            position = 0;
                        }

                        TrainingPart part = mTrainingParts.get(position);

                        if (part == null) {
                            LogUtils.LOGE(TAG, "Training part position #" + position + " is null!");
                        } else if (part.state == ContentState.TODO) {
                            if (positionTodo == -1) {
                                positionTodo = position;
                            }
                        } else if (part.state == ContentState.IN_PROGRESS) {
                            if (positionInProgress == -1) {
                                positionInProgress = position;
                            }
                        } else if (part instanceof TrainingPartWod && !part.isSetScoreDone(mTraining) && positionWodToValidate == -1) {
                            positionWodToValidate = position;
                        }
                    }

                    if (positionTodo != -1 || positionInProgress != -1 || positionWodToValidate != -1) {
                        int positionToSet = positionInProgress != -1 ? positionInProgress : (positionTodo != -1 ? positionTodo : positionWodToValidate);
                        mViewPager.setCurrentItem(positionToSet, true);
                        refreshTabs();
                    }
                } catch (Exception exception) {
                    LogUtils.LOGE(TAG, "Training critical error #" + mTrainingId, exception);
                    CrashlyticsUtils.log(TAG, exception);
                    onEvent(new CloseTrainingCrashAppearsEvent());
                }
            }
        }
    };

    private void startTrainingPartStepCheckAnotherTrainingInProgress() {
        // A different training still in progress in the data holder must be force-canceled first.
        // The Leave button queues that cancel and then starts this part.
        if (MyApplication.getInstance().getDataHolder().isTrainingInProgress() && !StringUtils.equals(MyApplication.getInstance().getDataHolder().getCurrentTrainingId(), mTraining.getId())) {
            LogUtils.LOGD(TAG, "Another training is in progress #" + MyApplication.getInstance().getDataHolder().getCurrentTrainingId());

            AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

            mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(R.string.training_in_progress_already_exists, MyApplication.getInstance().getDataHolder().getCurrentTrainingName(), mTraining.getName()))
                    .setPositiveButtonText(getString(R.string.leave))
                    .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                    .setNegativeButtonText(getString(R.string.no))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.forceToCancelTraining(MyApplication.getInstance().getDataHolder().getCurrentTrainingId()));
                            startTrainingPart(true);
                        }

                        @Override
                        public void onNegativeClick() {
                            // NOP
                        }

                        @Override
                        public void onCancelClick() {
                            // NOP
                        }
                    }).create());
        } else {
            // Otherwise a job checks whether another part of this training is in progress, and
            // CheckAnotherTrainingPartIsInProgressEventJob carries the answer.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.isAnotherPartInProgress(mTraining.getId(), mTrainingParts, getTrainingPart(mViewPager.getCurrentItem()), mIsEditMode));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.CheckAnotherTrainingPartIsInProgressEventJob event) {
        if (mTraining != null) {
            mAtLeastOneModificationInTraining = true;
            if (event.mTrainingId.equals(mTrainingId)) {
                LogUtils.LOGD(TAG, "CheckAnotherTrainingPartIsInProgressEventJob received #" + event.mTrainingId);

                // A part still in progress must be finished first: confirming queues FINISHED for
                // it and starts the current part. With no such part, the current one starts at
                // once.
                if (event.mTrainingPart != null) {
                    AlertDialogFragment.Builder myAlertDialog = new AlertDialogFragment.Builder(TrainingRunnerActivity.this);

                    mCurrentDialogFragment = new WeakReference<>(myAlertDialog.setContent(getString(R.string.training_part_in_progress_already_exists, event.mTrainingPart.position, getTrainingPart(mViewPager.getCurrentItem()).position))
                            .setPositiveButtonText(getString(R.string.finish))
                            .setPositiveButtonTextColor(ContextCompat.getColor(TrainingRunnerActivity.this, R.color.red))
                            .setNegativeButtonText(getString(R.string.no))
                            .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick() {
                                    MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updatePartState(mTraining.getId(), event.mTrainingPart, ContentState.FINISHED, mIsEditMode, mIsForceEditMode, true));
                                    startTrainingPart(true);
                                }

                                @Override
                                public void onNegativeClick() {
                                    // NOP
                                }

                                @Override
                                public void onCancelClick() {
                                    // NOP
                                }
                            }).create());
                } else {
                    startTrainingPart(true);
                }
            }
        }
    }

    private void startTrainingVideoClassRunner() {
        LogUtils.LOGD(TAG, "Resume training video class (runner)");
        // The video runner receives both the training and the workout, one of which is null, plus
        // the running flag.
        UIUtils.startActivityFade(this, TrainingVideoClassRunnerActivity.newInstance(TrainingVideoClassRunnerActivity.createBundle(mTraining, mWorkout, mIsCanRunning)));
    }

    private void startTrainingPartRunner() {
        TrainingPart part = getTrainingPart(mViewPager.getCurrentItem());
        LogUtils.LOGD(TAG, "Resume training part (runner) #" + part.getId());
        // The runner opens with the part's state as it was before the update below.
        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PART_RUNNER, TrainingPartRunnerFragment.createBundle(mTrainingId, part.getId(), part.state)));

        // If part is to-do then change to in progress
        if (part.state == ContentState.TODO) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updatePartState(mTraining.getId(), part, ContentState.IN_PROGRESS, mIsEditMode, mIsForceEditMode, true));
        }
    }

    private void startTrainingPart(boolean shouldNavigate) {
        // With shouldNavigate false nothing is started; only the footer and the menu are refreshed
        // for the current page.
        TrainingPart trainingPart = getTrainingPart(mViewPager.getCurrentItem());
        LogUtils.LOGD(TAG, (shouldNavigate ? "Start" : "Resume") + " training part #" + trainingPart.getId());

        if (shouldNavigate) {
            // Launch new cross training activity
            if (trainingPart instanceof TrainingPartCrossTraining) {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PART_RUNNER, TrainingPartRunnerFragment.createBundle(mTrainingId, trainingPart.getId(), trainingPart.state)));
            }
            if (mTraining.state == ContentState.TODO) {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTrainingState(ContentState.IN_PROGRESS, trainingPart));
                startTrainingPart(trainingPart, false);
            } else {
                startTrainingPart(trainingPart, true);
            }
        }

        refreshPersistentFooter(mViewPager.getCurrentItem());
        refreshItemsMenu();
    }

    private void startTrainingPart(TrainingPart part, boolean isNextStart) {
        // Queues the part's switch to IN_PROGRESS, with isNextStart as the job's last argument.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updatePartState(mTraining.getId(), part, ContentState.IN_PROGRESS, mIsEditMode, mIsForceEditMode, isNextStart));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        // Runs on the posting thread and exits when this activity's NAME is among the screens to
        // close.
        if (event.find(NAME)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(RefreshUserAccountTypeEvent event) {
        LogUtils.LOGD(TAG, "RefreshUserAccountTypeEvent received:");
        if (mTraining != null) { // if not null, activity is running
            // Reloads the training after an account type change. The waiting popup is dismissed in
            // the GetTrainingEvent handler.
            showWaitingPopup();
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.getTraining(mUser, mTrainingId));
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.GetTrainingEvent event) {
        LogUtils.LOGD(TAG, "GetTrainingEvent received #" + event.mTrainingId);

        if (mTrainingId.equals(event.mTrainingId)) {
            // For a matching id, the waiting popup is dismissed whether or not the load succeeded.
            destroyCurrentDialog();

            if (event.mIsSuccessful) {
                // A successful result is merged into the existing mTraining object through
                // consolidate.
                mTraining.consolidate(event.mTraining);
            }
        }
    }
}

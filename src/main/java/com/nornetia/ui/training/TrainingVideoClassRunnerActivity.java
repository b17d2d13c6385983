/*
 * Plays the video class of a training or workout preview in an embedded web player, or hands a
 * non-embedded live off through an OpenUrlEvent and then closes. Callers build extras with
 * createBundle and an intent with newInstance. onCreate unpacks either a training or a preview,
 * decides whether the training may be started, and asks the regular runner screen to close unless
 * this is a tutorial. setupView checks connectivity and the URL, then starts the training, first
 * resolving a clash with another in-progress training, or shows the player directly. In landscape
 * the toolbar hides after a delay and returns on touch. Event bus handlers keep the training
 * current and react to live end and chat counts.
 */
package com.nornetia.ui.training;

import static com.nornetia.util.LogUtils.LOGD;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.training.Training;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ExtendAlertDialogFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.FinishLiveEvent;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.vimeo.HTML5WebView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingVideoClassRunnerActivity extends BaseActivity implements HTML5WebView.HTML5WebViewListener {
    public static final String NAME = "TrainingVideoClassRunnerActivity";

    /**
     * Preview-only bundle: no training and force_running false, so onCreate takes the preview
     * branch and the training is never started.
     */
    public static Bundle createBundle(WorkoutPreview workoutPreview) {
        return createBundle(null, workoutPreview, false);
    }

    /**
     * Each object is marshalled to a byte array, and null ones are simply left out. onCreate
     * checks "training" first, so a bundle carrying both uses the training and never unpacks the
     * preview.
     */
    public static Bundle createBundle(Training training, WorkoutPreview workoutPreview, boolean forceRunning) {
        Bundle bundle = new Bundle();

        if (training != null) {
            bundle.putByteArray("training", ParcelableUtils.marshall(training));
        }
        if (workoutPreview != null) {
            bundle.putByteArray("workout_preview", ParcelableUtils.marshall(workoutPreview));
        }
        bundle.putBoolean("force_running", forceRunning);

        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), TrainingVideoClassRunnerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @BindView(R.id.video_player)
    protected HTML5WebView mVideoPlayerView;

    @BindView(R.id.loader)
    protected View mLoaderView;
    private MenuItem mItemMenuChat;

    /**
     * Milliseconds given to the cross-fade from the loader to the player.
     */
    private final int DELAY_TO_SHOW_PLAYER = 1750;
    /**
     * Milliseconds the toolbar stays visible in landscape before it auto-hides.
     */
    private final int DELAY_TO_HIDE_TOOLBAR = 3000;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    private final Handler mToolBarFadeOutHandler = new Handler(Looper.getMainLooper());
    /**
     * Orientation is checked again when the runnable fires, because the device may have turned to
     * portrait during the delay; in portrait the toolbar is left shown.
     */
    private final Runnable mToolBarFadeOutRunnable = () -> {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            hideToolbar();
        }
    };


    private Training mTraining;
    private WorkoutPreview mWorkout;

    /**
     * Set only from a workout preview; a training bundle leaves it false.
     */
    private boolean mIsTutorial;
    /**
     * True only when a training was unpacked and either force_running was set or the training is
     * already IN_PROGRESS.
     */
    private boolean mIsCanRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarBackgroundColor();
        setTitle("");
        setSubtitle("");

        Bundle extras = getIntent().getExtras();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The close icon goes through the same back logic as the hardware back key, only with
        // byActionBar true.
        addBackActionToolbar(R.drawable.ic_close_white_tb, v -> onBackPressed(true));

        if (extras.containsKey("training")) {
            mTraining = ParcelableUtils.unmarshall(extras.getByteArray("training"), Training.CREATOR);
            // Non-short-circuit OR evaluates both sides; for example, force_running false with
            // state IN_PROGRESS still gives true.
            mIsCanRunning = extras.getBoolean("force_running") | mTraining.state == ContentState.IN_PROGRESS;
        } else if (extras.containsKey("workout_preview")) {
            mWorkout = ParcelableUtils.unmarshall(extras.getByteArray("workout_preview"), WorkoutPreview.CREATOR);
            mIsCanRunning = false;
            mIsTutorial = mWorkout.isTutorial();
        }

        if (!mIsTutorial) {
            // Posts a close request naming the regular training runner, so it does not stay open
            // under this screen; tutorials skip this.
            EventBus.getDefault().post(new CloseActivitiesEvent(new String[]{TrainingRunnerActivity.NAME}));
        }

        runSetupViewHandler(50);
    }

    private void setToolBarBackgroundColor() {
        getActionBarToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    protected void showToolbar() {
        startFadeOutViewTimer();
        super.showToolbar();
    }

    @Override
    protected void hideToolbar() {
        removeFadeOutViewTimer();
        super.hideToolbar();
    }

    @Override
    protected void setupView() {
        if (!NetworkUtils.isConnectivityAvailable()) {
            showTipMessage(getString(R.string.no_internet_connection_subtitle));
            exit();
            return;
        }

        // A null or empty URL, such as a preview without a video class, shows a failure message
        // and leaves.
        if (TextUtils.isEmpty(getVideoClassUrl())) {
            showTipMessage(getString(R.string.play_video_failed));
            exit();
            return;
        }

        if (!mIsTutorial && mIsCanRunning && mTraining.state == ContentState.TODO) {
            startTrainingStepCheckAnotherTrainingInProgress();
        } else {
            showPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // The pending toolbar hide is cancelled so it cannot run after destruction; the player is
        // destroyed and its field nulled.
        removeFadeOutViewTimer();
        if (mVideoPlayerView != null) {
            mVideoPlayerView.destroy();
            mVideoPlayerView = null;
        }

        super.onDestroy();
    }

    /**
     * The preview's URL wins over the training's. A live training uses its live URL instead of its
     * video class URL. The result is null when neither object is set.
     */
    private String getVideoClassUrl() {
        String endPoint;
        if (mWorkout != null) {
            endPoint = mWorkout.getVideoClassUrl();
        } else if (mTraining != null) {
            endPoint = mTraining.isLive() ? mTraining.getLiveUrl() : mTraining.getVideoClassUrl();
        } else {
            endPoint = null;
        }

        return endPoint;
    }


    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_training_video_class_runner;
    }

    @Override
    protected void setupStatusBarAppearance() {
        CompatUtils.setStatusBarTranslucent(this);
    }

    @Override
    public void onBackPressed() {
        onBackPressed(false);
    }

    @Override
    protected void onBackPressed(boolean byActionBar) {
        // Exits without asking for tutorials, previews (where mTraining is null), trainings not in
        // progress and lives; only an in-progress recorded training gets the dialog.
        if (mIsTutorial || mTraining == null ||
                mTraining.state != ContentState.IN_PROGRESS ||
                mTraining.isLive()) {
            exit();
            return;
        }

        ExtendAlertDialogFragment.Builder builder = new ExtendAlertDialogFragment.Builder(TrainingVideoClassRunnerActivity.this);
        // The dialog is held weakly. Finish opens the resume screen, Leave cancels the training
        // and exits, and Cancel and the other actions do nothing beyond letting the dialog close.
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.finish_training_confirmation))
                .setPositiveButtonText(getString(R.string.finish))
                .setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.red))
                .setChoice1ButtonText(getString(R.string.leave))
                .setChoice2ButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new ExtendAlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                        showResume();
                    }

                    @Override
                    public void onChoice1Click() {
                        // Leave without finish...
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTrainingState(mTraining, ContentState.CANCELED, true, false));
                        // The cancel job is queued in the background, so exit does not wait for it
                        // to complete.
                        exit();
                    }

                    @Override
                    public void onChoice2Click() {
                    }

                    @Override
                    public void onChoice3Click() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                })
                .create());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the current orientation's setup each time window focus changes.
        applyCurrentOrientation();
    }

    private void setStatusBarVisibility(boolean isVisible) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getActionBarToolbar().getLayoutParams();
        // In portrait the top margin equals the status bar height, so the toolbar sits below the
        // translucent status bar; in landscape the bar is hidden and the margin is zero.
        layoutParams.setMargins(0, isVisible ? UIUtils.getStatusBarHeight() : 0, 0, 0);
    }

    @Override
    protected void switchToLandscape() {
        setStatusBarVisibility(false);
        // Since the orientation is now landscape, showToolbar also starts the auto-hide timer
        // here.
        showToolbar();

        // This replaces all system UI flags with the landscape set.
        getWindow().getDecorView().setSystemUiVisibility(getLandscapeFlags());
    }

    @Override
    protected void switchToPortrait() {
        setStatusBarVisibility(true);
        showToolbar();

        View decorView = getWindow().getDecorView();
        // Clears only the landscape flags and keeps any other flags already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~getLandscapeFlags());
    }

    private int getLandscapeFlags() {
        // With immersive sticky, the bars reappear briefly on a swipe and hide again on their own.
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    @Override
    protected boolean forceOnlyPortraitOrientation() {
        // Lets this screen rotate, which the landscape and portrait switches above depend on.
        return false;
    }


    private void startTrainingStepCheckAnotherTrainingInProgress() {
        // There is a clash only when another training is in progress under a different id. The
        // same id, or no training in progress, starts directly.
        if (MyApplication.getInstance().getDataHolder().isTrainingInProgress() &&
                !StringUtils.equals(MyApplication.getInstance().getDataHolder().getCurrentTrainingId(), mTraining.getId())) {
            LOGD(TAG, "Another training is in progress #" + MyApplication.getInstance().getDataHolder().getCurrentTrainingId());
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(TrainingVideoClassRunnerActivity.this);
            // Leave queues a forced cancel of the other training and then starts this one; No
            // exits; a plain cancel leaves the screen as it is.
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.training_in_progress_already_exists,
                            MyApplication.getInstance().getDataHolder().getCurrentTrainingName(), mTraining.getName()))
                    .setPositiveButtonText(getString(R.string.leave))
                    .setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.red))
                    .setNegativeButtonText(getString(R.string.no))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onNegativeClick() {
                            exit();
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onPositiveClick() {
                            // Cancel training...
                            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.forceToCancelTraining(MyApplication.getInstance().getDataHolder().getCurrentTrainingId()));
                            startTraining();
                        }
                    })
                    .create());
        } else {
            startTraining();
        }
    }

    private void startTraining() {
        // The state change is queued in the background and the player is shown without waiting for
        // it.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTrainingState(mTraining, ContentState.IN_PROGRESS, false, false));

        showPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent updateTrainingEvent) {
        // Events for tutorials or for other training ids are ignored. A forced cancel closes the
        // screen; otherwise mTraining is replaced, so later checks such as the back handling see
        // the updated state.
        if (!mIsTutorial && mTraining != null && mTraining.getId().equals(updateTrainingEvent.mTrainingId)) {
            LOGD(TAG, "UpdateTrainingEventJob received #" + mTraining.getId());
            if (updateTrainingEvent.mForcedCancelTraining) {
                // Finish activity...
                exit();
            } else {
                mTraining = updateTrainingEvent.mTraining;
            }
        }
    }


    private void showPlayer() {
        // An external live is opened through the posted URL event, and this activity exits 4000 ms
        // later via the player view's queue; nothing is loaded into the player.
        if (!mIsTutorial && mTraining != null && mTraining.isLive() && !mTraining.isEmbeddedLive()) {
            EventBus.getDefault().post(new OpenUrlEvent(mTraining.getLiveUrl()));
            mVideoPlayerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finish activity in background...
                    exit();
                }
            }, 4000);

            return;
        }

        Map<String, String> headers = new HashMap<>();
        // The user's access token is sent as a Bearer Authorization header when the page loads.
        headers.put("Authorization", "Bearer " + MyApplication.getInstance().getDataHolder().getUserAccessToken());
        mVideoPlayerView.loadUrl(getVideoClassUrl(), headers);
        // The loader fades to the player over DELAY_TO_SHOW_PLAYER, and the toolbar hide timer
        // starts only once the fade ends.
        UIUtils.crossFadeViews(mLoaderView, mVideoPlayerView, () -> startFadeOutViewTimer(), DELAY_TO_SHOW_PLAYER);
    }

    private void showResume() {
        // Opens the training resume screen, then exits so only the resume screen remains.
        UIUtils.startActivityFade(TrainingVideoClassRunnerActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING_RESUME,
                TrainingResumeFragment.createBundle(mTraining, 1, User.getLoggedUser(), false)));
        // Finish activity in background...
        exit();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(FinishLiveEvent event) {
        LOGD(TAG, "FinishLiveEvent received");
        // Reacts only when the training's source workout id matches the finished live's workout
        // id.
        if (!mIsTutorial && mTraining != null && mTraining.source != null && mTraining.source.id == event.mWorkoutId) {
            showResume();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(UpgradeAppEvent upgradeAppEvent) {
        // This handler and the two below only log, so these events trigger nothing else on this
        // screen.
        LOGD(TAG, "UpgradeAppEvent received");
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(PolicyValidationEvent policyValidationEvent) {
        LOGD(TAG, "PolicyValidationEvent received");
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EmailValidationEvent emailValidationEvent) {
        LOGD(TAG, "EmailValidationEvent received");
    }

    private void startFadeOutViewTimer() {
        // In portrait no timer is set. Any pending hide is removed first so timers never stack,
        // and the hide always comes 3000 ms after the latest call.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            removeFadeOutViewTimer();
            mToolBarFadeOutHandler.postDelayed(mToolBarFadeOutRunnable, DELAY_TO_HIDE_TOOLBAR);
        }
    }

    private void removeFadeOutViewTimer() {
        mToolBarFadeOutHandler.removeCallbacks(mToolBarFadeOutRunnable);
    }

    @Override
    public void onTouchUpEvent() {
        // Each touch-up in the player shows the toolbar and, in landscape, restarts the 3000 ms
        // hide delay.
        showToolbar();
    }

    /*
     * ************* Menu *************
     */

    private void refreshItemsMenu() {
        // The chat item is shown only when the logged user has chat enabled; the counter is
        // refreshed either way.
        if (mItemMenuChat != null) {
            mItemMenuChat.setVisible(User.getLoggedUser().isChatEnabled());
        }

        refreshNotificationsCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatNotificationsCountEvent event) {
        LOGD(TAG, "RefreshChatNotificationsCountEvent received");
        // Uses the count carried by the event rather than the stored one.
        refreshNotificationsCounter(event.mCount);
    }

    private void refreshNotificationsCounter() {
        refreshNotificationsCounter(MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs());
    }

    private void refreshNotificationsCounter(int nbCounter) {
        if (mItemMenuChat != null) {
            // The action view is cast to RelativeLayout; the badge is shown for counts above zero
            // and hidden for 0.
            RelativeLayout rlyItem = (RelativeLayout) mItemMenuChat.getActionView();

            View countLayout = rlyItem.findViewById(R.id.count_layout);
            countLayout.setVisibility(nbCounter > 0 ? View.VISIBLE : View.GONE);

            // The listener is set again on every refresh. A click resets the badge to zero, then
            // opens the conversation list, and the multi-click filter stops repeated opens.
            rlyItem.setOnClickListener(v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    refreshNotificationsCounter(0);
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_training_video_class, menu);

        mItemMenuChat = menu.findItem(R.id.menu_chat);
        // The chat item is stored before refreshItemsMenu runs, since that method and the counter
        // refresh do nothing while it is null.
        refreshItemsMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A click rejected by the filter, or any item other than chat, falls through to the
        // superclass handler.
        if (mMultiClicksFilter.isClickEnable()) {
            if (item.getItemId() == R.id.menu_chat) {
                refreshNotificationsCounter(0);
                UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CHAT_CONVERSATIONS_LIST, getString(R.string.conversations)));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Runs the app's main screen: a splash view that gives way to a pager of bottom-navigation
 * fragments, plus Firebase Remote Config polling, FCM token upload and Play in-app review prompts.
 * onCreate sets up the logo, remote config and the empty pager, then startInitProcess either sends
 * a user without an access token to the welcome screen or queues an InitJob. finishInitProcess has
 * the white-label main services fill the pages, then applies the intent's extras: a pending
 * notification, the notifications list, a URL, or a page to select. Every page change goes through
 * selectPage, from a tap or from the event bus, and it notifies fragments through
 * OnBottomNavigationFragmentListener. The fields mIsFirstLoading, mSetupTreatmentDone and
 * mLastPageIdSelected set the order of these steps, because navigation extras only take effect
 * once the adapter holds fragments.
 */
package com.nornetia.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.shop.ShopJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.jobs.util.FcmJob;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.service.notification.SendAthleteTrainingNotification;
import com.nornetia.service.notification.SendBadgeNotification;
import com.nornetia.service.notification.SendBodyMeasurementNotification;
import com.nornetia.service.notification.SendChatMessageNotification;
import com.nornetia.service.notification.SendClubNewsFeedNotification;
import com.nornetia.service.notification.SendClubNotification;
import com.nornetia.service.notification.SendFormNotification;
import com.nornetia.service.notification.SendJoinTeamNotification;
import com.nornetia.service.notification.SendNewContentCustomerNotification;
import com.nornetia.service.notification.SendNewMemberTeamNotification;
import com.nornetia.service.notification.SendNewTrainingNotification;
import com.nornetia.service.notification.SendNoteNotification;
import com.nornetia.service.notification.SendProgramFinishedNotification;
import com.nornetia.service.notification.SendPushMessageNotification;
import com.nornetia.service.notification.SendRewardNotification;
import com.nornetia.service.notification.SendSponsorshipNotification;
import com.nornetia.service.notification.SendTrainingNotification;
import com.nornetia.service.notification.SendUpdateProgramNotification;
import com.nornetia.service.notification.SendUserNewsFeedNotification;
import com.nornetia.service.notification.SendUserNotification;
import com.nornetia.ui.alert.AlertPresentationFragment;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.chat.ChatUIKitSettings;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.ClearChatNotificationsCountEvent;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.OnParentActivityResumeEvent;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.event.RefreshNotificationsCountEvent;
import com.nornetia.ui.event.RefreshUnitsEvent;
import com.nornetia.ui.event.SelectDiaryDayEvent;
import com.nornetia.ui.event.SelectFeedChatTabEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.intro.WelcomeActivity;
import com.nornetia.ui.intro.login.LoginActivity;
import com.nornetia.ui.intro.onboarding.OnBoardingActivity;
import com.nornetia.ui.intro.signup.SignupActivity;
import com.nornetia.ui.intro.tour.TourActivity;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.ui.notifications.NotificationsListFragment;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.util.Defines;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.ConnectUtils;
import com.beldetro.pro.uikit.events.ClearChatMessageEvent;
import com.beldetro.pro.uikit.events.ShowUserProfileEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import static com.nornetia.ui.generic.GenericActivity.GenericType.*;

public class MainActivity extends BaseActivity {
    private static final String TAG = LogUtils.makeLogTag(MainActivity.class);

    /**
     * Public identifier of the same kind as the NAME constants of other activities, which
     * CloseActivitiesEvent receives in its list of screens to close.
     */
    public static final String NAME = "MainActivity";

    /**
     * Stays visible while init runs, and onBackPressed ignores back presses while it does;
     * finishInitProcess hides it directly or through a cross-fade.
     */
    @BindView(R.id.splash)
    View mSplashView;

    /**
     * Holds the pager and the bottom bar, and becomes visible only when the splash view is hidden.
     */
    @BindView(R.id.container)
    View mContainerView;

    /**
     * Null-checked before use, so layouts without a logo are accepted.
     */
    @BindView(R.id.logo)
    ImageView mLogoView;

    /**
     * Paging is disabled in onCreate, so the current page changes only through setCurrentItem
     * calls in selectPage and selectDefaultPosition.
     */
    @BindView(R.id.view_pager)
    NoSwipePager mViewPager;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;

    /**
     * Created empty in onCreate and filled by the white-label setupPages, so getCount() is 0 until
     * init has reached setupPages.
     */
    private BottomBarAdapter mPagerAdapter;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * True on a fresh creation, and forced to true again when the app version changed; it makes
     * finishInitProcess take the splash cross-fade path instead of showing the pages at once.
     */
    private boolean mIsFirstLoading;
    /**
     * Timestamp in milliseconds taken from the launching intent's "current_ms" extra, with -1
     * meaning none; it is passed to the white-label setupPages.
     */
    private long mCurrentMs = -1;
    /**
     * Stores a bottom-menu item id, not a pager index; it survives recreation through
     * onSaveInstanceState and is used to undo a tap that the white label takes over.
     */
    private int mLastPageIdSelected = NAV_ITEM_DASHBOARD;

    /**
     * Set once treatNotificationsAndSetupPages has finished; until then, taps replayed from intent
     * extras do not overwrite mLastPageIdSelected.
     */
    private boolean mSetupTreatmentDone = false;

    /**
     * Extra keys shared by createBundle and the intent readers; the timestamp uses the literal
     * "current_ms" key in each place.
     */
    private static final String BUNDLE_KEY_DEFAULT_NAVIGATION_ITEM = "default_navigation_item";
    private static final String BUNDLE_KEY_DEFAULT_DIARY_VIEW = "default_diary_view";
    private static final String BUNDLE_KEY_DEFAULT_FEEDCHAT_VIEW = "default_feedchat_view";
    private static final String BUNDLE_KEY_NOTIFICATION_BUNDLE = "notification_bundle";
    private static final String BUNDLE_KEY_NOTIFICATION_NAME = "notification_name";
    private static final String BUNDLE_KEY_SHOW_NOTIFICATIONS_LIST = "show_notifications_list";
    private static final String BUNDLE_KEY_URL = "url";

    private static final String REMOTE_CONFIG_VIDEO_CLASSES_ACTIVATION = "video_classes_activation";

    /**
     * Both delays are in milliseconds: the logo fade-in delay, and the wait before the splash
     * cross-fade starts.
     */
    private static final int DELAY_LOGO_VISIBILITY = 150;
    private static final int DELAY_TO_PREPARE_FRAGMENTS = 250;

    /**
     * Sentinel that makes selectPage return without doing anything; the other NAV_ITEM values are
     * menu item ids, which convertPageIdToPageIndex maps to pager positions.
     */
    public static final int NAV_ITEM_NO_CHANGE = -1;
    public static final int NAV_ITEM_DEFAULT = R.id.navigation_dashboard;
    public static final int NAV_ITEM_DASHBOARD = R.id.navigation_dashboard;
    public static final int NAV_ITEM_DIARY = R.id.navigation_diary;
    public static final int NAV_ITEM_EXCHANGE = R.id.navigation_exchange;
    public static final int NAV_ITEM_CLUBS = R.id.navigation_clubs;
    public static final int NAV_ITEM_COACHES = R.id.navigation_coaches;
    public static final int NAV_ITEM_PLUS = R.id.navigation_plus;
    public static final int NAV_ITEM_WEB_SITE = R.id.navigation_open_website;

    /**
     * Holds the pending FirebaseRemoteConfigCycleTimerTask; it is non-null only between
     * startFirebaseRemoteConfigCycleTimer and killFirebaseRemoteConfigCycleTimer.
     */
    private Handler mNewDayDetectionTimerHandler;

    /**
     * Packs launch options into extras. A value of 2 for either view, and -1 for currentMs, is
     * what the readers treat as "leave unchanged". For example, createBundle(NAV_ITEM_DIARY, -1,
     * 2, 2, null, null, false, null) only selects the diary page. The notification bundle and name
     * are stored only when they are present, so treatPendingNotification's containsKey test
     * depends on the bundle alone.
     */
    public static Bundle createBundle(int defaultNavigationItem, long currentMs, int defaultDiaryView, int defaultFeedChatView, String notificationName, Bundle notificationBundle, boolean showNotificationsList, String url) {
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_KEY_DEFAULT_NAVIGATION_ITEM, defaultNavigationItem);
        bundle.putInt(BUNDLE_KEY_DEFAULT_DIARY_VIEW, defaultDiaryView);
        bundle.putInt(BUNDLE_KEY_DEFAULT_FEEDCHAT_VIEW, defaultFeedChatView);
        bundle.putLong("current_ms", currentMs);
        bundle.putBoolean(BUNDLE_KEY_SHOW_NOTIFICATIONS_LIST, showNotificationsList);
        bundle.putString(BUNDLE_KEY_URL, url);

        if (notificationBundle != null) {
            bundle.putBundle(BUNDLE_KEY_NOTIFICATION_BUNDLE, notificationBundle);
        }
        if (!(TextUtils.isEmpty(notificationName))) {
            bundle.putString(BUNDLE_KEY_NOTIFICATION_NAME, notificationName);
        }

        return bundle;
    }

    /**
     * Carries none of the keys, so the readers fall back to their defaults: NAV_ITEM_NO_CHANGE, -1
     * and 2 for both views, which selects nothing.
     */
    public static Bundle createBundle() {
        return new Bundle();
    }

    /**
     * Built from the application context; the extras are read later by onCreate,
     * treatPendingNotification and treatMainNavItemFromNotification.
     */
    public static Intent newInstance(Bundle args) {
        Intent intent = new Intent(MyApplication.getInstance(), MainActivity.class);
        // Bring back the existing instance so the intent is delivered to onNewIntent()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the menu id is saved; onCreate restores it, and a non-first load re-selects it 800
        // ms after the pages are set up.
        outState.putInt("mLastPageIdSelected", mLastPageIdSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashScreen.installSplashScreen(this);

        // Logo sizing depends on the white label: a group of labels crops the logo to fill, one
        // label keeps its layout size, and all others get a square of half the screen width, for
        // example 540 by 540 pixels on a 1080-pixel-wide screen.
        if (mLogoView != null) {
            if (HelpUtils.isRSCWhiteLabel() || HelpUtils.isNewleafWhiteLabel() ||
                    HelpUtils.isJulienQuaglieriniWhiteLabel() ||
                    HelpUtils.isTopStrengthWhiteLabel() ||
                    HelpUtils.isFfavironWhiteLabel()) {
                mLogoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (!HelpUtils.isInBodyWhiteLabel()) {
                int height = Math.round(UIUtils.getScreenWidth() / 2f);    // square logo of half the screen width
                mLogoView.setLayoutParams(new LinearLayoutCompat.LayoutParams(height, height));
            }
        }

        setupFirebaseRemoteConfig();

        getFirebaseFcmToken();

        // A restored instance (non-null state) counts as a non-first load unless startInitProcess
        // later finds a new app version.
        mIsFirstLoading = savedInstanceState == null;

        Bundle intentExtrasBundle = getIntent().getExtras();
        if (intentExtrasBundle != null) {
            // Read only from the launching intent; onNewIntent does not update mCurrentMs, so the
            // pages keep their first timestamp.
            mCurrentMs = intentExtrasBundle.getLong("current_ms", -1);
        }

        if(savedInstanceState != null){
            mLastPageIdSelected = savedInstanceState.getInt("mLastPageIdSelected", NAV_ITEM_DASHBOARD);
        }
        // Set before any page exists; taps before setupPages reach selectPage, which returns at
        // its empty-adapter check.
        mBottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // fade in the logo
        if (mLogoView != null && !HelpUtils.isAppartFitnessWhiteLabel() && !HelpUtils.isInBodyWhiteLabel()) {
            // The fade starts after DELAY_LOGO_VISIBILITY, which is 150 ms.
            UIUtils.fadeInAndShowView(mLogoView, DELAY_LOGO_VISIBILITY);
        }

        // Keeps the pages within four positions of the current one alive instead of having the
        // adapter destroy them.
        mViewPager.setOffscreenPageLimit(4);
        // Turns off swiping, so the bottom bar is the only way to change pages.
        mViewPager.setIsPagingEnabled(false);

        // New adapter
        mPagerAdapter = new BottomBarAdapter(getSupportFragmentManager());

        // Handles page changes

        mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Gives the options menu only to the fragment at the newly selected
                        // position.
                        invalidateOptionsMenu(position);
                    }
                }
        );

        // The badge layout goes on the bottom-bar item of the page the white label uses for
        // notification counts; startInitProcess comes last because it may exit the activity or
        // call finishInitProcess, which needs the pager and adapter already built.
        createBadgeCounter(MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount());
        startInitProcess();
    }

    /**
     * The menu view is taken as the bottom bar's first child, and its child at the page's
     * converted index is the item view. The inflated indicator is attached with its count layout
     * invisible, while the visible number comes from the BadgeDrawable in setBadgeCounter.
     */
    private void createBadgeCounter(int navItem) {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);

        View v = bottomNavigationMenuView.getChildAt(MyApplication.getInstance().getWhiteLabelMainServices().convertPageIdToPageIndex(navItem));

        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        View badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_indication_count, bottomNavigationMenuView, false);

        View countLayout = badge.findViewById(R.id.count_layout);
        countLayout.setVisibility(View.INVISIBLE);

        itemView.addView(badge);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending remote-config task so it is not posted again after the activity is
        // gone.
        killFirebaseRemoteConfigCycleTimer();

        super.onDestroy();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Moves the pager to the page for a menu item id. For a tap (isUserAction true), the white
     * label may take the tap over; otherwise the pager jumps without animation and both the new
     * and the previous fragment are notified. For a bus request, the item view is clicked instead,
     * so the same tap path runs again and the bottom bar highlight follows.
     */
    private void selectPage(int item, boolean isUserAction) {
        // Argument error check
        if (mPagerAdapter == null || mViewPager == null) {
            return;
        }

        // This happens when a bus event or a replayed intent asks for a page before setupPages has
        // filled the adapter.
        if (mPagerAdapter.getCount() <= 0) {
            LogUtils.LOGE(TAG, "selectPage() failed because adapter is empty (no fragments inside)");
            return;
        }

        if (item == NAV_ITEM_NO_CHANGE) {
            return;
        }

        if (isUserAction) { // Selection triggered by user action
            // When the white label returns true it has handled the tap, and the bottom bar is set
            // back to the last page; setSelectedItemId fires the listener again with that id.
            if (!MyApplication.getInstance().getWhiteLabelMainServices().selectPage(this, mCurrentDialogFragment, item, mUniqueId)) {
                // Positions are clamped to the last page. For example, with 5 fragments and a
                // converted index of 7, position 4 is used.
                int inActivePosition = Math.min(mPagerAdapter.getCount() - 1, MyApplication.getInstance().getWhiteLabelMainServices().convertPageIdToPageIndex(mLastPageIdSelected));

                // Change the view pager
                int position = item;
                position = Math.min(mPagerAdapter.getCount() - 1, MyApplication.getInstance().getWhiteLabelMainServices().convertPageIdToPageIndex(position));
                mViewPager.setCurrentItem(position, false);

                OnBottomNavigationFragmentListener newActiveFragment = (OnBottomNavigationFragmentListener) mPagerAdapter.getItem(position);

                // position will be equals to inActivePosition is same page selected
                newActiveFragment.onSelectedFromMainBottomNavigation(position != inActivePosition);
                OnBottomNavigationFragmentListener inActiveFragment = (OnBottomNavigationFragmentListener) mPagerAdapter.getItem(inActivePosition);
                inActiveFragment.onUnSelectedFromMainBottomNavigation();

                // Only selections made after the first page setup are remembered, so the restored
                // page is not overwritten by the replay of intent extras during setup.
                if (mSetupTreatmentDone) {
                    mLastPageIdSelected = item;
                }

                // Runs on every tap that the white label does not take over; the Play In-App
                // Review API decides whether a dialog actually appears.
                ratingAppFlow();

                runNotificationAccess();

                AlertPresentationFragment.build(this);
            } else {
                mBottomNavigation.setSelectedItemId(mLastPageIdSelected);
            }
        } else { // Selection triggered by event bus
            // The menu item view is looked up by the item id and clicked, which triggers
            // mOnNavigationItemSelectedListener and therefore the user-action branch above.
            View itemView = mBottomNavigation.findViewById(item);

            if (itemView != null) {
                LogUtils.LOGD(TAG, "performClick page #" + item);
                itemView.performClick();
            } else {
                LogUtils.LOGE(TAG, "Impossible to find page #" + item + " into bottom navigation view!");
            }
        }
    }

    /**
     * The notification permission check only runs when the UI setting for it is enabled.
     */
    private void runNotificationAccess() {
        if (UIUtils.isNotificationPermissionLastActionTreatmentEnable()) {
            checkAccessNotificationPerms();
        }
    }

    /**
     * Two asynchronous steps: requestReviewFlow gets a ReviewInfo, then launchReviewFlow shows the
     * flow from it. Both outcomes are only logged, and navigation never waits on them.
     */
    private void ratingAppFlow() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished, continue regardless of the result.
                    LogUtils.LOGD(TAG, "launchReviewFlow() success");
                });
            } else {
                // There was some problem, continue regardless of the result.
                ReviewException exception = (ReviewException) task.getException();

                LogUtils.LOGE(TAG, "requestReviewFlow() failed (code=" + exception.getErrorCode() + ")");
            }
        });
    }

    /**
     * The diary selection is posted when a timestamp is given or the diary view differs from 2,
     * and the chat tab selection when the feed-chat view differs from 2. For example, (item, -1,
     * 2, 1) only switches the feed-chat tab and then selects the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMainNavItemEvent event) {
        LogUtils.LOGD(TAG, "SelectMainNavItemEvent received");

        if (event.mCurrentMs != -1 || event.mDefaultDiaryView != 2) {
            EventBus.getDefault().post(new SelectDiaryDayEvent(new DateTime(event.mCurrentMs), event.mDefaultDiaryView));
        }

        if (event.mDefaultFeedChatView != 2) {
            EventBus.getDefault().post(new SelectFeedChatTabEvent(event.mDefaultFeedChatView));
        }

        // Passing false makes selectPage click the menu item rather than move the pager directly.
        selectPage(event.mItem, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.TrainingInProgressAvailableEvent event) {
        LogUtils.LOGD(TAG, "TrainingInProgressAvailableEventJob received #" + event.mTrainingId);

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        // Kept in a WeakReference so the field does not hold the dialog alive; "resume" calls
        // restartTrainingInProgress(false), and the other buttons do nothing.
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(getString(R.string.training_in_progress_start_app, event.mTrainingName))
                .setPositiveButtonText(getString(R.string.resume))
                .setNegativeButtonText(getString(R.string.not_now))
                .setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.red))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        restartTrainingInProgress(false);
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
     * Delegates to exitApplication, which startInitProcess uses after redirecting to the welcome
     * screen.
     */
    @Override
    public void exit() {
        exitApplication();
    }

    @Override
    public void onBackPressed() {
        // Splashscreen has to be visible during the loading. Then, the back pad
        // will not work on it
        if (mSplashView.getVisibility() == View.VISIBLE) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Carries this activity's unique id so listeners can tell which parent activity resumed.
        EventBus.getDefault().post(new OnParentActivityResumeEvent(getUniqueId()));

        // The badge is recomputed on each resume, because counts may have changed while another
        // screen was in front.
        refreshNotificationsCounter();

        // Only one white label shows a shop cart; its count comes from a background job.
        if (HelpUtils.isBodyHitWhiteLabel()) {
            refreshShopCartItemsCount();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Treat all URLs app links
        setIntent(intent);
        // setIntent has to come before these calls, since all three read getIntent(); without it
        // they would read the extras of the first launch. The deep link is handled first, then a
        // notification or URL, then the page selection.
        handleDeepLink(intent);
        treatPendingNotification();
        treatMainNavItemFromNotification();
    }

    /**
     * The referrer is cleared before it is treated, so a second call finds it empty.
     * startInitProcess stores it when the user was not connected, and finishInitProcess(true)
     * consumes it.
     */
    private void handleReferrer() {
        // Consume the pending referrer url once and treat it as a deep link
        String referrer = MyApplication.getInstance().getDataHolder().getReferrer();

        if (!TextUtils.isEmpty(referrer)) {
            MyApplication.getInstance().getDataHolder().setReferrer(null);

            mLinkManager.treatDeepLink(referrer);
        }
    }

    private void treatMainNavItemFromNotification() {
        // BE really carefull because this method can be called more than one time after
        // some intent arriving. If there is a pending selection to treat then it can impact
        // incorrectly the diary selection or feed chat tab selection
        Bundle intentExtrasBundle = getIntent().getExtras();

        if (intentExtrasBundle != null) {
            // With none of these keys present the defaults are NAV_ITEM_NO_CHANGE, -1, 2 and 2, so
            // the event selects no page and posts neither the diary nor the feed-chat event.
            int mainNavItem = intentExtrasBundle.getInt(BUNDLE_KEY_DEFAULT_NAVIGATION_ITEM, NAV_ITEM_NO_CHANGE);
            long currentMs = intentExtrasBundle.getLong("current_ms", -1);
            int diaryView = intentExtrasBundle.getInt(BUNDLE_KEY_DEFAULT_DIARY_VIEW, 2);
            int feedChatView = intentExtrasBundle.getInt(BUNDLE_KEY_DEFAULT_FEEDCHAT_VIEW, 2);

            onEvent(new SelectMainNavItemEvent(mainNavItem, currentMs, diaryView, feedChatView ));
        }
    }

    /**
     * Returns true when the extras carried something it acted on. It checks, in priority order, a
     * notification bundle, the notifications-list flag and a URL. finishInitProcess uses the
     * result to shorten the cross-fade and to skip the in-progress training check.
     */
    private boolean treatPendingNotification() {
        // BE really carefull because this method can be called more than one time after
        // some intent arriving. If there is a pending selection to treat then it can impact
        // incorrectly the diary selection or feed chat tab selection
        Bundle intentExtrasBundle = getIntent().getExtras();

        if (intentExtrasBundle != null) {
            if (intentExtrasBundle.containsKey(BUNDLE_KEY_NOTIFICATION_BUNDLE)) { // There is a notification to send to UI
                Bundle notificationBundle = intentExtrasBundle.getBundle(BUNDLE_KEY_NOTIFICATION_BUNDLE);
                String notificationName = intentExtrasBundle.getString(BUNDLE_KEY_NOTIFICATION_NAME);

                // Runs before any screen is opened from the extras, in each of the three branches.
                destroyCurrentDialog();

                if (notificationName.equals(SendPushMessageNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(PUSH_MESSAGE, notificationBundle));
                } else if (notificationName.equals(SendUserNewsFeedNotification.NAME) || notificationName.equals(SendClubNewsFeedNotification.NAME)) {
                    UIUtils.startActivityFade(this, NewsFeedDetailsActivity.newInstance(notificationBundle));
                } else if (notificationName.equals(SendAthleteTrainingNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(TRAINING, notificationBundle));
                } else if (notificationName.equals(SendBadgeNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(BADGE_DETAILS, notificationBundle));
                } else if (notificationName.equals(SendJoinTeamNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(TEAM, notificationBundle));
                } else if (notificationName.equals(SendNoteNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(NOTE, notificationBundle));
                } else if (notificationName.equals(SendFormNotification.NAME)) {
                    UIUtils.startActivityFade(this, FormActivity.newInstance(notificationBundle));
                } else if (notificationName.equals(SendBodyMeasurementNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(BODY_DATA, notificationBundle, User.getLoggedUser().getAuthorFullName(), null));
                } else if (notificationName.equals(SendNewContentCustomerNotification.NAME) || notificationName.equals(SendNewTrainingNotification.NAME)) {
                    // Both notification names are routed by the bundle's "content_type"; any other
                    // value opens no screen, yet the method still returns true.
                    String contentType = notificationBundle.getString("content_type", null);

                    if ("program".equals(contentType)) {
                        UIUtils.startActivityFade(this, GenericActivity.newInstance(PROGRAM, notificationBundle));
                    } else if ("workout".equals(contentType)) {
                        UIUtils.startActivityFade(this, GenericActivity.newInstance(WORKOUT, notificationBundle));
                    } else if ("nutrition_plan".equals(contentType)) {
                        UIUtils.startActivityFade(this, GenericActivity.newInstance(NUTRITION_PLAN, notificationBundle));
                    } else if ("exercise".equals(contentType)) {
                        UIUtils.startActivityFade(this, GenericActivity.newInstance(EXERCISE, notificationBundle));
                    }
                } else if (notificationName.equals(SendProgramFinishedNotification.NAME)) {
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(PROGRAM_RESUME, notificationBundle));
                } else if (notificationName.equals(SendRewardNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(REWARD_DETAILS, notificationBundle));
                } else if (notificationName.equals(SendSponsorshipNotification.NAME)) {
                    UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(SPONSORSHIP_PRESENTATION, notificationBundle));
                } else if (notificationName.equals(SendTrainingNotification.NAME)) {
                    UIUtils.startActivityFade(this, TrainingRunnerActivity.newInstance(notificationBundle));
                } else if (notificationName.equals(SendChatMessageNotification.NAME)) {
                    // Chat notifications open no screen here; they only clear the stored chat push
                    // data.
                    MyApplication.getInstance().getDataHolder().clearChatMessagePush();
                } else if (notificationName.equals(SendUserNotification.NAME) || notificationName.equals(SendNewMemberTeamNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(USER, notificationBundle));
                } else if (notificationName.equals(SendClubNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(CLUB, notificationBundle));
                } else if (notificationName.equals(SendUpdateProgramNotification.NAME)) {
                    UIUtils.startActivityFade(this, GenericActivity.newInstance(PROGRAM, notificationBundle));
                }

                // Returned for every notification name, including names that match none of the
                // branches above.
                return true;
            } else if (intentExtrasBundle.getBoolean(BUNDLE_KEY_SHOW_NOTIFICATIONS_LIST, false)) { // Opens notifications list after entering in the main activity without notification to manage
                destroyCurrentDialog();

                if (!HelpUtils.isAppartFitnessWhiteLabel()) {    // no notifications in Appart Fitness
                    // Unseen chat messages take precedence. For example, with 3 unseen chats and 5
                    // notifications, the notifications-count page opens on feed-chat tab 1 with
                    // the diary left unchanged (2); only when there are no unseen chats and
                    // notifications are unseen does the notifications list open.
                    if (MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs() > 0) {
                        onEvent(new SelectMainNavItemEvent(MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount(),
                                -1L, 2, 1));
                    } else if (MyApplication.getInstance().getDataHolder().getNbUnseenNotifs() > 0) {
                        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(NOTIFICATIONS, NotificationsListFragment.createBundle((String) null)));
                    }
                }

                return true;
            }
            // Open the url carried by the intent
            else if (!TextUtils.isEmpty(intentExtrasBundle.getString(BUNDLE_KEY_URL, null))) {
                destroyCurrentDialog();

                HelpUtils.openUrl(this, intentExtrasBundle.getString(BUNDLE_KEY_URL));
                return true;
            }
        }

        return false;
    }

    private void refreshShopCartItemsCount() {
        // A shop club id of 0 or less means there is no cart to count.
        if (MyApplication.getInstance().getDataHolder().getShopClubId() > 0) {
            MyApplication.getInstance().getJobManager().addJobInBackground(ShopJob.getCartItemsCount(Long.toString(MyApplication.getInstance().getDataHolder().getShopClubId())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshNotificationsCountEvent received");

        refreshNotificationsCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshChatNotificationsCountEvent received");

        refreshNotificationsCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearChatNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "ClearChatNotificationsCountEvent received");

        // The flag passed says whether the pager currently shows the page that carries the
        // notifications count.
        MyApplication.getInstance().getDataHolder().clearUnseenChatNotifs(mViewPager.getCurrentItem() == MyApplication.getInstance().getWhiteLabelMainServices().convertPageIdToPageIndex(MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount()));
    }

    private void refreshNotificationsCounter() {
        // A page id of -1 means the white label has no notifications page, so no badge is touched.
        // For example, 2 unseen notifications plus 3 unseen chats show a badge of 5.
        if (mBottomNavigation != null && MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount() > -1) {
            int nbUnseenTotalChatAndNotifications = MyApplication.getInstance().getDataHolder().getNbUnseenNotifs() + MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs();
            setBadgeCounter(MyApplication.getInstance().getWhiteLabelMainServices().getPageIdForNotificationsCount(), nbUnseenTotalChatAndNotifications);
        }
    }

    private void setBadgeCounter(int pageId, int count) {
        // Looks the badge up by menu item id and hides it at 0, so a count of 0 leaves no empty
        // badge.
        BadgeDrawable badge = mBottomNavigation.getOrCreateBadge(pageId);

        badge.setNumber(count);
        badge.setVisible(count > 0);
    }

    /**
     * With an access token, a changed app version runs FULL_INIT and pages wait for its
     * InitAppEvent; otherwise LIGHT_INIT, or PARTIAL_INIT after a locale change, runs in the
     * background while the pages are built at once. Without a token, the app link is kept as a
     * referrer, the welcome screen opens and this activity exits.
     */
    private void startInitProcess() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getDataHolder().getUserAccessToken())) {
            boolean versionChanged = hasNewAppVersion();
            boolean localeChanged = HelpUtils.hasNewLocaleApp();

            if (versionChanged) { // Full init: pages are set up once the init event is received
                // Forces the cross-fade path even for a restored instance, since user data is
                // reloaded.
                mIsFirstLoading = true;
                MyApplication.getInstance().getJobManager().addJobInBackground(InitJob.init(InitJob.Action.FULL_INIT));
            } else {    // light and partial init run in background while pages are set up now
                MyApplication.getInstance().getJobManager().addJobInBackground(InitJob.init(localeChanged ? InitJob.Action.PARTIAL_INIT : InitJob.Action.LIGHT_INIT));

                finishInitProcess(false);
            }
        } else {
            showTipMessage(getString(R.string.deep_link_opening_failed_user_connection));

            // Open Welcome screen
            Intent intent = getIntent();

            if (intent != null) {
                Uri appLinkData = intent.getData();

                // Keep the link to treat it once the user is connected
                if (appLinkData != null && !TextUtils.isEmpty(appLinkData.toString())) {
                    // Stored so handleReferrer can treat the link after a later launch reaches
                    // finishInitProcess(true).
                    MyApplication.getInstance().getDataHolder().setReferrer(appLinkData.toString());
                }
            }

            UIUtils.startActivityFade(this, WelcomeActivity.newInstance(false, false));
            exit();
        }
    }

    /**
     * Records the current version name when a change is detected, so the next launch no longer
     * counts as a new version.
     */
    private boolean hasNewAppVersion() {
        if (HelpUtils.hasNewAppVersion(true)) {
            MyApplication.getInstance().getDataHolder().setAppVersion(HelpUtils.getApplicationVersionName());

            return true;
        }

        return false;
    }

    /**
     * With no threadMode this handler runs on the posting thread; an external link opens through
     * HelpUtils.openUrl, and any other link opens in the in-app web view.
     */
    @Subscribe
    public void onEvent(OpenUrlEvent event) {
        LogUtils.LOGD(TAG, "OpenUrlEvent received:");

        if (event.mIsExternalLink) {
            HelpUtils.openUrl(this, event.mUrl);
        } else {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(WEB_VIEW, WebViewFragment.createBundle(event.mUrl, false, mUniqueId)));
        }
    }

    /**
     * Only FULL_INIT and PARTIAL_INIT results are handled; a failed full init logs the user out,
     * while a failed partial init only shows a message, and LIGHT_INIT events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitJob.InitAppEvent event) {
        LogUtils.LOGD(TAG, "InitAppEvent received:");

        if (event.mAction == InitJob.Action.FULL_INIT) {
            if (event.mIsSuccessful) {
                finishInitProcess(false);

                // Close history points
                EventBus.getDefault().post(new CloseActivitiesEvent(new String[] {WelcomeActivity.NAME, TourActivity.NAME, LoginActivity.NAME, SignupActivity.NAME}));
            } else {
                showTipMessage(getString(R.string.init_process_failed), Toast.LENGTH_LONG);

                logout();
            }
        } else if (event.mAction == InitJob.Action.PARTIAL_INIT) {
            if (event.mIsSuccessful) {
                // Process updated. Then => test if menu can be updated
                invalidateOptionsMenu(mViewPager.getCurrentItem());

                // Set units
                EventBus.getDefault().post(new RefreshUnitsEvent());
            } else {
                showTipMessage(getString(R.string.init_process_failed), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * A logged-in user is disconnected from the connected platform, if any, and from the app
     * through ConnectUtils; otherwise the welcome screen opens and this activity finishes.
     */
    private void logout() {
        if (MyApplication.getInstance().getDataHolder().isUserLogged()) {
            if (MyApplication.getInstance().getDataHolder().getPlateformConnect() != null) {
                MyApplication.getInstance().getDataHolder().getPlateformConnect().logout();
            }

            MyApplication.getInstance().getDataHolder().setUserLogged(false);

            ConnectUtils.logout(this, false, true);
        } else {
            UIUtils.startActivityFade(this, WelcomeActivity.newInstance(true, false));
            finishActivity();
        }
    }

    private void checkClubAthleteValidation() {
        // Opens the validation screen only when the stored flag and the UI setting are both on.
        if (MyApplication.getInstance().getDataHolder().getClubAthleteValidation() && UIUtils.isClubAthleteValidationViewEnable()) {
            UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericType.CLUB_ATHLETE_VALIDATION));
        }
    }

    /**
     * Runs in two phases. Called with false, it shows the pages and applies the intent extras,
     * either directly for a non-first load or behind the splash cross-fade for a first load.
     * Called with true, after the user's setup is known to be done, it checks club athlete
     * validation and consumes the referrer. Chat settings are applied in both phases.
     */
    private void finishInitProcess(boolean isInitProcessTerminated) {
        // isInitProcessTerminated is use to check is init process is terminated:
        //          - it also generates recursive call
        //          - if it's the case then some post instructions are called
        if (!isInitProcessTerminated) {
            if (!mIsFirstLoading) {
                // Non-first load: the splash is swapped for the container without animation.
                checkClubAthleteValidation();

                mSplashView.setVisibility(View.GONE);
                mContainerView.setVisibility(View.VISIBLE);

                treatNotificationsAndSetupPages();

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // nominal situation, so show the status bar

                // After 800 ms the remembered page is selected again, once setupPages has reset
                // the pager to the default page.
                mSplashView.postDelayed(() -> selectPage(mLastPageIdSelected, false), 800);
            } else { // Init has been updated or user data has changed!
                // First load: pages are set up while the splash is still visible, and onboarding
                // opens if the user's setup is not done.
                boolean treatment_done = treatNotificationsAndSetupPages();

                if (!User.getLoggedUser().iSetupDone) {
                    UIUtils.startActivityFade(this, OnBoardingActivity.newInstance());
                } else {
                    checkClubAthleteValidation();
                }

                // Timeline: after DELAY_TO_PREPARE_FRAGMENTS (250 ms) the cross-fade starts, with
                // a timing argument of 50 ms when an extra was consumed and DELAY_LOGO_VISIBILITY
                // (150 ms) otherwise; the remaining steps run when it ends.
                mSplashView.postDelayed(() -> UIUtils.crossFadeViews(mSplashView, mContainerView, () -> {
                    // Show the status bar
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    handleDeepLink(getIntent()); // deep link must be handled first

                    // The in-progress training check runs only when no notification, list or URL
                    // was consumed from the intent.
                    if (!treatment_done) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.isATrainingInProgress());
                    }

                    if (User.getLoggedUser().iSetupDone) {  // setup done => setup done event won't be thrown, recall finishInitProcess() manually
                        finishInitProcess(true);
                    }
                }, treatment_done ? 50 : DELAY_LOGO_VISIBILITY), DELAY_TO_PREPARE_FRAGMENTS);
            }

            // Runs for both the first and the non-first load.
            setAppOnNominalMode();
        } else {
            checkClubAthleteValidation();

            handleReferrer();
        }

        // Applied on every call, in both phases.
        ChatUIKitSettings.setup();
    }

    /**
     * Asks Play for update information and starts an immediate update only when one is available
     * and allowed; the flow's result goes to mAppUpdateActivityResultLauncher.
     */
    private void checkAppUpgrade() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task used to check for an update
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();

        appUpdateInfo.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGD("XXXXXX", "appUpdateInfo.onFailure()=" + e.toString());
            }
        });
        appUpdateInfo.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                LogUtils.LOGD("XXXXXX", "appUpdateInfo.onSuccess()=" + appUpdateInfo.updateAvailability());
                LogUtils.LOGD("XXXXXX", "appUpdateInfo.availableVersionCode()=" + appUpdateInfo.availableVersionCode());
                // Checks that the platform will allow an immediate update
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.

                    appUpdateManager.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // an activity result launcher registered via registerForActivityResult
                            mAppUpdateActivityResultLauncher,
                            // 'AppUpdateType.IMMEDIATE' for immediate updates.
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob job) {
        LogUtils.LOGD(TAG, "SetUserEventJob received");

        // Only a successful change of the setup-done flag completes init; this is how the path
        // through onboarding reaches the second phase.
        if (job.mIsSuccessful && job.mIsSetupDoneChanged) {
            setAppOnNominalMode();

            finishInitProcess(true);
        }
    }

    /**
     * Turns a chat profile request into the user screen, with a preview made of the id, the first
     * name and one SMALL avatar image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUserProfileEvent event) {
        LogUtils.LOGD(TAG, "ShowUserProfileEvent received");

        // Build a user preview from the chat profile data
        UserPreview playerPreview = new UserPreview();
        playerPreview.id = HelpUtils.toLong(event.id);
        playerPreview.firstname = event.name;
        playerPreview.picture = new ArrayList<>();

        Image image = new Image();
        image.label = ImageLabel.SMALL;
        image.url = event.avatarUrl;

        playerPreview.picture.add(image);

        Bundle bundle = UserForm.createBundle(playerPreview);

        UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericType.USER, bundle));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearChatMessageEvent event) {
        LogUtils.LOGD(TAG, "ClearChatMessageEvent received");

        MyApplication.getInstance().getDataHolder().clearChatMessagePush();
    }

    /**
     * Sets the flag on the data holder after 60000 ms, one minute, posted through the splash view;
     * a later call queues one more post.
     */
    private void setAppOnNominalMode() {
        // Use handler because user can have very quickly push notification action
        // and it can cause error!
        mSplashView.postDelayed(() -> MyApplication.getInstance().getDataHolder().setAppOnNominalMode(true), 60000);
    }

    /**
     * Returns null when the pager position is not below getCount(), for example position 0 while
     * the adapter is still empty.
     */
    private Fragment getCurrentFragment() {
        int position = mViewPager.getCurrentItem();

        return position < mPagerAdapter.getCount() ? mPagerAdapter.getItem(position) : null;
    }

    /**
     * Exactly one fragment, the one at position, keeps setHasOptionsMenu(true) before the menu is
     * rebuilt.
     */
    private void invalidateOptionsMenu(int position) {
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            mPagerAdapter.getItem(i).setHasOptionsMenu(i == position);
        }

        invalidateOptionsMenu();
    }

    /**
     * The returned value decides whether BottomNavigationView highlights the tapped item, so a
     * page the white label marks as not selectable runs selectPage but stays unhighlighted.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        selectPage(item.getItemId(), true);

        return MyApplication.getInstance().getWhiteLabelMainServices().isPageSelectable(item.getItemId());
    };

    /**
     * The order matters: the notification is treated first, pages are built next, and the page
     * selection from the intent runs last because it needs fragments in the adapter.
     * mSetupTreatmentDone is only set after the replay, which keeps the replayed selection out of
     * mLastPageIdSelected.
     */
    private boolean treatNotificationsAndSetupPages() {
        // Treatment of notification potentially arrives before setup of pages is done
        // and CAN CAUSE failure on selection of page with a notification (in most of cases)
        boolean ret = treatPendingNotification();

        setupPages();

        // Page selection from the intent needs the pages to be set up
        treatMainNavItemFromNotification();

        mSetupTreatmentDone = true;

        return ret;
    }

    /**
     * Cancels any pending run first, so only one task is queued; the interval in seconds is
     * multiplied by 1000, so an interval of 600 gives 600000 ms.
     */
    private void startFirebaseRemoteConfigCycleTimer() {
        killFirebaseRemoteConfigCycleTimer();

        mNewDayDetectionTimerHandler = new android.os.Handler();

        mNewDayDetectionTimerHandler.postDelayed(new FirebaseRemoteConfigCycleTimerTask(), Defines.FIREBASE_REMOTE_CONFIG_FETCH_INTERVAL * 1000);
    }

    private void killFirebaseRemoteConfigCycleTimer() {
        if (mNewDayDetectionTimerHandler != null) {
            mNewDayDetectionTimerHandler.removeCallbacksAndMessages(null);
            mNewDayDetectionTimerHandler = null;
        }
    }

    /**
     * Schedules the next run before fetching, so the cycle goes on whatever the fetch result is.
     */
    private class FirebaseRemoteConfigCycleTimerTask implements Runnable {
        @Override
        public void run() {
            // Relaunch timer
            startFirebaseRemoteConfigCycleTimer();

            fetchFirebaseRemoteConfig();
        }
    }

    /**
     * The token is sent only when the task succeeds; a failed request is dropped without a retry.
     */
    private void getFirebaseFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        FcmJob.sendFcmToken(task.getResult());
                    }
                });
    }

    /**
     * Applies the minimum fetch interval and the XML defaults, fetches once right away, then
     * starts the periodic timer.
     */
    private void setupFirebaseRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(Defines.FIREBASE_REMOTE_CONFIG_MINIMUM_FETCH).build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Fetch 1st time immediately
        fetchFirebaseRemoteConfig();

        // Fetch regulary
        startFirebaseRemoteConfigCycleTimer();
    }

    private void fetchFirebaseRemoteConfig() {
        // The listener is tied to this activity, so Play services removes it when the activity
        // stops and a late result will not reach a stopped screen.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            treatFirebaseRemoteConfigValues();
                        } else {
                            LogUtils.LOGE(TAG, "Firebase remote config fetch and activate failed!");
                        }
                    }
                });
    }

    private void treatFirebaseRemoteConfigValues() {
        mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_VIDEO_CLASSES_ACTIVATION);
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    ActivityResultLauncher mAppUpdateActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtils.LOGD("XXXXXX", "result="+result.getResultCode());
                }
            });

    /**
     * The white label adds the fragments to mPagerAdapter, then the adapter is attached, the pager
     * is reset to the default page, that page's fragment is told it is selected without a page
     * change, and its menu is enabled.
     */
    private void setupPages() {
        MyApplication.getInstance().getWhiteLabelMainServices().setupPages(this, mViewPager, mPagerAdapter, mCurrentMs, mUniqueId);

        mViewPager.setAdapter(mPagerAdapter);

        // Reset the default page
        selectDefaultPosition();

        OnBottomNavigationFragmentListener activeFragment = (OnBottomNavigationFragmentListener) mPagerAdapter.getItem(MyApplication.getInstance().getWhiteLabelMainServices().getDefaultPageIndex());
        activeFragment.onSelectedFromMainBottomNavigation(false);

        // Update menu according to the selected position
        invalidateOptionsMenu(MyApplication.getInstance().getWhiteLabelMainServices().getDefaultPageIndex());
    }

    private void selectDefaultPosition() {
        // The pager index and the menu id come separately from the white label; a default page id
        // of -1 leaves the bottom bar's checked item as it is.
        mViewPager.setCurrentItem(MyApplication.getInstance().getWhiteLabelMainServices().getDefaultPageIndex());

        if (MyApplication.getInstance().getWhiteLabelMainServices().getDefaultPageId() != -1) {
            mBottomNavigation.getMenu().findItem(MyApplication.getInstance().getWhiteLabelMainServices().getDefaultPageId()).setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the current fragment first, which consumes them by returning true;
        // otherwise the activity handles them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof BaseFragment && currentFragment.isAdded()) {
                if (((BaseFragment) currentFragment).onKeyDown(keyCode)) {
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public interface OnBottomNavigationFragmentListener {
        /**
         * changePage is true when the user arrives from another page and false when the page is
         * selected again or set up as the default.
         */
        void onSelectedFromMainBottomNavigation(boolean changePage);

        void onUnSelectedFromMainBottomNavigation();
    }

    /**
     * Adapter holding the fragments of the bottom navigation pages.
     */
    public class BottomBarAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        /**
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach RESUMED; the others
         * stay STARTED.
         */
        BottomBarAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * The order of addition sets each page's position, which convertPageIdToPageIndex has to
         * match.
         */
        public void addFragments(Fragment fragment) {
            mFragments.add(fragment);

            LogUtils.LOGD(TAG, "BottomBarAdapter addFragments()=" + fragment.getTag());
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position;
         * otherwise it reattaches the fragment already in the FragmentManager.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * When position is in range, the fragment is also removed from mFragments, which shifts
         * later positions down by one and lowers getCount() before the base class detaches it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = null;

            if(mFragments.size() > position) {
                fragment = mFragments.remove(position);

                LogUtils.LOGD(TAG, "BottomBarAdapter destroyItem()=" + fragment.getTag());
            }

            super.destroyItem(container, position, object);
        }

        /**
         * Logs every call; the pager and selectPage call it often.
         */
        @Override
        public int getCount() {
            LogUtils.LOGD(TAG, "BottomBarAdapter getCount()=" + mFragments.size());
            return mFragments.size();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }
}

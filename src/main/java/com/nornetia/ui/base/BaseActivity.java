/*
 * Gives every screen a shared life cycle. onCreate sets the orientation, layout, view binding,
 * status bar, toolbar, drop shadow and an optional hidden YouTube player, then registers on
 * EventBus; onDestroy undoes this and also drops pending setupView runs and the current dialog.
 * One dialog at a time is tracked through a weak reference, and a dismissal that cannot run at
 * once is retried on the next resume. A back press goes to the YouTube player, then to weakly held
 * fragment callbacks, and only then to exit. Permission requests go through a single launcher, and
 * either its result or a PermissionEvent ends in the doAccess*Treatment overrides. The app-wide
 * prompt events are answered only by the screen in front, at most once per minute, with the time
 * shared through the data holder.
 */
package com.nornetia.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.network.WebServicesModule;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.validation.EmailValidationFragment;
import com.nornetia.ui.author.user.validation.PolicyValidationFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.WaitingDialogFragment;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.ConnectorGoogleFitEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.FinishLiveEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.event.PermissionEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.TrainingNotFoundEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.upgrade.UpgradePresentationFragment;
import com.nornetia.ui.util.BaseActivityLifecycleCallbacks;
import com.nornetia.ui.util.LinkManager;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.PermissionFragment;
import com.nornetia.ui.widget.BackPressedCallback;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.ui.widget.youtube.YoutubeDialogFragment;
import com.nornetia.model.user.User;
import com.nornetia.util.connector.device.gfit.GoogleFit;
import com.nornetia.util.connector.signup.ConnectUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every activity: layout and toolbar set-up, dialogs and messages, permissions, back
 * handling shared with the hosted fragments, and the app-wide events (upgrade, email and policy
 * validation, logout, close requests) that any screen in front must answer.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Default log tag; getTag returns it unless a subclass overrides getTag.
     */
    protected static final String TAG = LogUtils.makeLogTag(BaseActivity.class);

    /**
     * Every response carries the prompt's header again, so a prompt (upgrade, email or policy
     * validation) is opened at most once in this period.
     */
    private static final long HTTP_HEADER_ACTION_TREATMENT_PERIOD_MS = 60L * 1000L;

    /**
     * Delay used by runSetupViewHandler() without an argument: 300 ms.
     */
    private static final int DEFAULT_SETUP_VIEW_DELAY_MS = 300;

    /**
     * Both are requested together, but canAccessLocation accepts either one, so coarse location
     * alone counts as access.
     */
    public static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA_PERMS = {Manifest.permission.CAMERA};
    /**
     * Chosen by API level: only the images permission from TIRAMISU, read access alone from Q, and
     * read plus write below Q.
     */
    public static final String[] STORAGE_PERMS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Camera first, then the storage set; on TIRAMISU or later this gives CAMERA followed by
     * READ_MEDIA_IMAGES.
     */
    public static final String[] CAMERA_PERMS_WITH_STORAGE = concat(CAMERA_PERMS, STORAGE_PERMS);
    /**
     * From S the scan and connect permissions are asked for; below S the older BLUETOOTH and
     * BLUETOOTH_ADMIN pair is used.
     */
    public static final String[] BLUETOOTH_PERMS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    /**
     * Empty below Q; canAccess over an empty array returns true, so recognition counts as granted
     * there.
     */
    public static final String[] RECOGNITION_PERMS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.ACTIVITY_RECOGNITION} : new String[0];
    public static final String[] CONTACTS_PERMS = {Manifest.permission.READ_CONTACTS};
    /**
     * Empty below TIRAMISU, so canAccessNotification is true there and
     * checkAccessNotificationPerms goes straight to doAccessNotificationTreatment(true).
     */
    public static final String[] NOTIFICATION_PERMS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];

    /**
     * Layouts without a drop shadow leave this null; onCreate and setDropshadowVisibility check
     * for that.
     */
    @Nullable
    @BindView(R.id.dropshadow)
    View mDropshadowView;
    /**
     * Null when the layout has no player container; closeYoutubeDialogFragment then reports that
     * nothing was closed.
     */
    @Nullable
    @BindView(R.id.fragment_youtube_container)
    FrameLayout mFragmentYoutubeContainer;

    /**
     * Each show method replaces it, so destroyCurrentDialog always acts on the latest dialog
     * opened through it.
     */
    protected WeakReference<AppCompatDialogFragment> mCurrentDialogFragment; //Warning: could be null
    /**
     * Tags jobs, events and permission presentations started by this instance, so PermissionEvent
     * and CloseActivitiesEvent can tell this screen apart from others of the same class.
     */
    protected final long mUniqueId = HelpUtils.generateUniqueInteger();
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    /**
     * Created in onCreate; handleDeepLink depends on it.
     */
    protected LinkManager mLinkManager;
    /**
     * Tag of a running GET request; cancelPendingGetRequest() cancels by this tag, and null means
     * there is nothing to cancel.
     */
    protected Object mNetworkPendingGetRequest;

    protected Toolbar mActionBarToolbar;
    /**
     * True between onResume and onPause; isActivityInFront also checks the app's current activity.
     */
    private boolean mIsActivityInFront;
    /**
     * Set when a dismissal could not be carried out; onResume tries it again.
     */
    private boolean mDestroyCurrentDialog;
    private final Handler mSetupViewHandler = new Handler(Looper.getMainLooper());
    /**
     * The runnable can fire after finish() was called, so setupView is skipped on a finishing or
     * destroyed screen.
     */
    private final Runnable mSetupViewRunnable = () -> {
        if (!isFinishing() && !isDestroyed()) {
            setupView();
        }
    };
    /**
     * Weak references keep a registered fragment from being held by the activity; cleared entries
     * are removed in onBackPressed.
     */
    private final List<WeakReference<BackPressedCallback>> mBackPressedCallbacks = new ArrayList<>();

    /**
     * Registered as a field: AndroidX accepts registerForActivityResult only before the activity
     * is created. Only one treatment runs per result, as in BaseFragment.
     */
    private final ActivityResultLauncher<String[]> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    // --------------------------------------------------------------------------------------------
    // Life cycle
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses that return true are locked to portrait before the layout is set.
        if (forceOnlyPortraitOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A screen without content (the launcher) gives -1.
        if (getLayoutResource() != -1) {
            // A subclass returning -1 gets no content view, and the two optional bound views below
            // stay null.
            setContentView(getLayoutResource());
        }
        // Binding runs after setContentView, so the @BindView fields are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        mLinkManager = new LinkManager(this);

        setupStatusBarAppearance();

        // The toolbar becomes the support action bar only when the layout has one and the subclass
        // allows it; otherwise getSupportActionBar stays null, and setSubtitle writes to the
        // toolbar directly.
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null && isActionBarToobarUsed()) {
            setSupportActionBar(toolbar);
        }

        // -1 keeps the layout's own background for the shadow.
        if (mDropshadowView != null && getDropshadowBackground() != -1) {
            mDropshadowView.setBackgroundResource(getDropshadowBackground());
        }

        if (mFragmentYoutubeContainer != null) {
            // The container is removed from the layout when the subclass does not enable the
            // player.
            mFragmentYoutubeContainer.setVisibility(isYoutubeContainerEnable() ? View.VISIBLE : View.GONE);
            // The player waits hidden in its container until a PlayYoutubeVideoEvent of this screen.
            if (isYoutubeContainerEnable() && savedInstanceState == null) {
                // Skipped on re-creation because the fragment manager restores the player it
                // already holds; adding it again would put a second player in the container.
                addFragment(YoutubeDialogFragment.newInstance(mUniqueId), YoutubeDialogFragment.class.getSimpleName(),
                        R.id.fragment_youtube_container);
            }
        }

        // Registered last, when the screen is set up; onDestroy unregisters before the screen goes
        // away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityInFront = true;
        // A dismissal that failed earlier, because the dialog was not added, is tried again now
        // that the screen is in front.
        if (mDestroyCurrentDialog) {
            destroyCurrentDialog();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so that event handlers do not treat this screen as being
        // in front once it is pausing.
        mIsActivityInFront = false;
        super.onPause();
    }

    /**
     * The answer of Google's sign-in that GoogleFit.connect asked for goes to the connector form
     * and the dashboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoogleFit.GOOGLE_FIT_PERMS) {
            EventBus.getDefault().post(new ConnectorGoogleFitEvent(resultCode));
        }
    }

    @Override
    protected void onDestroy() {
        // Pending setupView runs are dropped first, then events stop arriving, then the dialog is
        // dismissed; false leaves mDestroyCurrentDialog as it is.
        mSetupViewHandler.removeCallbacks(mSetupViewRunnable);
        EventBus.getDefault().unregister(this);
        destroyCurrentDialog(false);
        mBackPressedCallbacks.clear();
        super.onDestroy();
    }

    /**
     * -1 means the screen has no content view.
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Called by runSetupViewHandler once the first layout had time to settle.
     */
    protected void setupView() {
    }

    protected void runSetupViewHandler() {
        runSetupViewHandler(DEFAULT_SETUP_VIEW_DELAY_MS);
    }

    protected void runSetupViewHandler(int delayMillis) {
        // Removing first means repeated calls restart the delay, so setupView runs once per burst.
        // For example, calls at 0 ms and 200 ms with the default 300 ms run setupView once, at 500
        // ms.
        mSetupViewHandler.removeCallbacks(mSetupViewRunnable);
        mSetupViewHandler.postDelayed(mSetupViewRunnable, delayMillis);
    }

    /**
     * Log tag of the screen; subclasses return their own.
     */
    protected String getTag() {
        return TAG;
    }

    public long getUniqueId() {
        return mUniqueId;
    }

    /**
     * True while this screen is resumed and is the app's last resumed screen.
     */
    public boolean isActivityInFront() {
        // Paused screens are never in front.
        if (!mIsActivityInFront) {
            return false;
        }
        MyApplication application = MyApplication.getInstance();
        BaseActivityLifecycleCallbacks callbacks = application != null ? application.getBaseActivityLifecycleCallbacks() : null;
        Activity current = callbacks != null ? callbacks.getCurrentActivity() : null;
        // When the app or its life-cycle tracker gives no current activity, a resumed screen
        // counts as in front; otherwise it must be that activity.
        return current == null || current == this;
    }

    protected WebServicesModule getWebServicesModule() {
        return MyApplication.getInstance().getDataHolder().getWebServicesModule();
    }

    protected void cancelPendingGetRequest() {
        cancelPendingGetRequest(mNetworkPendingGetRequest);
    }

    protected void cancelPendingGetRequest(Object pendingRequestTag) {
        // Nothing is cancelled for a null tag or while the web services module has no RestCore.
        if (pendingRequestTag != null && getWebServicesModule().provideRestCore() != null) {
            getWebServicesModule().provideRestCore().cancelPendingRequests(pendingRequestTag);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Appearance
    // --------------------------------------------------------------------------------------------

    protected boolean forceOnlyPortraitOrientation() {
        return false;
    }

    protected boolean isActionBarToobarUsed() {
        return true;
    }

    protected boolean isYoutubeContainerEnable() {
        return false;
    }

    /**
     * -1 leaves the drop shadow's background unchanged.
     */
    protected int getDropshadowBackground() {
        return -1;
    }

    @ColorInt
    protected int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorPrimaryDark);
    }

    protected void setupStatusBarAppearance() {
        getWindow().setStatusBarColor(getStatusBarColor());
    }

    @ColorRes
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change goes through the orientation switch, even when only something
        // else changed.
        applyCurrentOrientation(newConfig.orientation);
    }

    protected void applyCurrentOrientation() {
        // Applied a moment later, as BaseFragment does: screens ask for it in onCreate before the
        // views that their switchTo* methods touch exist (the galleries' pager adapter).
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> applyCurrentOrientation(getResources().getConfiguration().orientation), 50);
    }

    /**
     * Any value other than landscape or portrait, such as undefined, calls neither hook.
     */
    private void applyCurrentOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToLandscape();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToPortrait();
        }
    }

    protected void switchToLandscape() {
    }

    protected void switchToPortrait() {
    }

    protected void setDropshadowVisibility(boolean visible) {
        if (mDropshadowView != null) {
            // INVISIBLE keeps the shadow's space in the layout.
            mDropshadowView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Toolbar
    // --------------------------------------------------------------------------------------------

    public Toolbar getActionBarToolbar() {
        // The lookup is cached once it succeeds; while the layout has no toolbar it is repeated on
        // each call and returns null.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar_actionbar);
        }
        return mActionBarToolbar;
    }

    public void addBackActionToolbar() {
        addBackActionToolbar(R.drawable.ic_up_tb);
    }

    public void addBackActionToolbar(@DrawableRes int iconRes) {
        // The default toolbar action is the back path with stayActivity true, so registered
        // fragments can tell it from the back key.
        addBackActionToolbar(iconRes, view -> onBackPressed(true));
    }

    public void addBackActionToolbar(View.OnClickListener listener) {
        addBackActionToolbar(R.drawable.ic_up_tb, listener);
    }

    public void addBackActionToolbar(@DrawableRes int iconRes, View.OnClickListener listener) {
        addBackActionToolbar(getActionBarToolbar(), iconRes, listener);
    }

    public void addBackActionToolbar(Toolbar toolbar, @DrawableRes int iconRes, View.OnClickListener listener) {
        // With no toolbar, nothing is changed.
        if (toolbar == null) {
            return;
        }
        // The icon takes this screen's toolbar icon colour, so subclasses that override
        // getToolbarIconColor restyle every back icon.
        setNavigationActionToolbar(toolbar, iconRes, getToolbarIconColor());
        toolbar.setNavigationOnClickListener(listener);
    }

    public void removeBackActionToolbar() {
        // Removes both the icon and its listener, so the empty navigation area does not react to
        // taps.
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    public void setNavigationActionToolbar(@DrawableRes int iconRes) {
        setNavigationActionToolbar(getActionBarToolbar(), iconRes, getToolbarIconColor());
    }

    /**
     * Sets the toolbar's navigation icon tinted with colorRes; an icon of -1 or 0 removes it.
     */
    public static void setNavigationActionToolbar(Toolbar toolbar, @DrawableRes int iconRes, @ColorRes int colorRes) {
        if (toolbar == null) {
            return;
        }
        if (iconRes <= 0) {
            toolbar.setNavigationIcon(null);
            return;
        }
        Drawable icon = ContextCompat.getDrawable(toolbar.getContext(), iconRes);
        // A colorRes of 0 or less leaves the icon as drawn, without a chip. Wrapping happens
        // before the tint, so the tint goes through the chip's override.
        if (icon != null && colorRes > 0) {
            icon = chip(icon);
            icon.setColorFilter(ContextCompat.getColor(toolbar.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
        }
        toolbar.setNavigationIcon(icon);
    }

    /**
     * A toolbar icon whose word is cut out of its chip: a backing fills the word, so that it reads on
     * whatever the toolbar shows (white, the theme's blue, a picture); a tint given later (a content
     * page's header) goes to the chip alone, the backing following it.
     */
    public static Drawable chip(Drawable icon) {
        // The icon is mutated so that tinting the chip does not change other users of the same
        // drawable resource.
        LayerDrawable chip = new LayerDrawable(new Drawable[] {new ColorDrawable(), icon.mutate()}) {
            // The tint reaches only the icon layer and picks the backing colour. For example, a
            // white tint has luminance 1 and tone 1.05, so white scores 1.05/1.05 = 1 and black
            // scores 1.05/0.05 = 21, and the backing turns black. Until a tint is given the
            // backing ColorDrawable is transparent.
            @Override
            public void setColorFilter(int tint, PorterDuff.Mode mode) {
                getDrawable(1).setColorFilter(tint, mode);
                // black or white, whichever stands out more from the tint: 4.5:1 at least at any tint
                double tone = ColorUtils.calculateLuminance(tint) + 0.05;
                ((ColorDrawable) getDrawable(0)).setColor(1.05 / tone > tone / 0.05 ? Color.WHITE : Color.BLACK);
            }
        };
        int width = icon.getIntrinsicWidth(), height = icon.getIntrinsicHeight();
        // The backing covers a middle band of the icon. For a 24 by 24 icon the insets are 2, 6, 2
        // and 6, which leaves a 20 by 12 band.
        chip.setLayerInset(0, width / 12, height / 4, width / 12, height / 4);
        return chip;
    }

    protected void hideToolbar() {
        // By default the toolbar keeps its space in the layout.
        hideToolbar(false);
    }

    /**
     * With removeSpace the toolbar is gone from the layout; otherwise it only turns invisible.
     */
    public void hideToolbar(boolean removeSpace) {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(removeSpace ? View.GONE : View.INVISIBLE);
        }
    }

    protected void showToolbar() {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    protected void toggleToolBarVisibility() {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            // Hiding from here keeps the toolbar's space, so toggling does not shift the content.
            if (toolbar.getVisibility() == View.VISIBLE) {
                hideToolbar();
            } else {
                showToolbar();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar is also set directly, because it may not be the support action bar.
        super.setTitle(title);
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        // The support action bar is used when there is one; otherwise a toolbar that was never set
        // as action bar gets the subtitle.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        } else if (getActionBarToolbar() != null) {
            getActionBarToolbar().setSubtitle(subtitle);
        }
    }

    /**
     * Gives the toolbar's menu icons the toolbar icon colour, as the navigation icon has.
     */
    protected void applyColorMenuItems() {
        Toolbar toolbar = getActionBarToolbar();
        // Without a toolbar or a menu, nothing is done.
        if (toolbar == null || toolbar.getMenu() == null) {
            return;
        }
        int color = ContextCompat.getColor(this, getToolbarIconColor());
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // Each icon is mutated and wrapped before tinting, so the shared drawable resource
                // keeps its own colour.
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, color);
                menu.getItem(i).setIcon(icon);
            }
        }
    }

    public void clearAllMenu() {
        Toolbar toolbar = getActionBarToolbar();
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                // Only the toolbar's menu is emptied; the support action bar's options menu is not
                // invalidated here.
                menu.clear();
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Fragments
    // --------------------------------------------------------------------------------------------

    protected void addFragment(final Fragment fragment, final String tag) {
        addFragment(fragment, tag, R.id.fragment_container);
    }

    protected void addFragment(final Fragment fragment, final String tag, final int layoutId) {
        // Skipped once the screen is finishing; commitAllowingStateLoss lets an add after the
        // state is saved go through instead of throwing, and the fragment is kept off the back
        // stack, so back does not remove it.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(layoutId, fragment, tag)
                    .disallowAddToBackStack().commitAllowingStateLoss();
        }
    }

    protected Fragment getFragment(final String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Closes the YouTube player shown over the screen, if any; true when one was closed, so back
     * closes the player before the screen. The player stays in its container for the next video.
     */
    protected boolean closeYoutubeDialogFragment() {
        if (mFragmentYoutubeContainer == null) {
            return false;
        }
        // Only a player that is open counts. A hidden player stays in the container and does not
        // take the back press.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_youtube_container);
        if (fragment instanceof YoutubeDialogFragment && ((YoutubeDialogFragment) fragment).isOpen()) {
            ((YoutubeDialogFragment) fragment).exit(true);
            return true;
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    // Back and exit
    // --------------------------------------------------------------------------------------------

    /**
     * Fragments register here to see back presses first.
     */
    public void addBackPressedCallbacks(BackPressedCallback callback) {
        // A null callback is ignored, and so is a callback already registered, compared by
        // identity, so each one is asked once per press.
        if (callback == null) {
            return;
        }
        for (WeakReference<BackPressedCallback> reference : mBackPressedCallbacks) {
            if (reference.get() == callback) {
                return;
            }
        }
        mBackPressedCallbacks.add(new WeakReference<>(callback));
    }

    @Override
    public void onBackPressed() {
        onBackPressed(false);
    }

    /**
     * The YouTube player, then the registered fragments that are on screen, get the press before
     * the screen exits. stayActivity tells them the toolbar button was used rather than the key.
     */
    protected void onBackPressed(boolean stayActivity) {
        if (closeYoutubeDialogFragment()) {
            return;
        }
        Iterator<WeakReference<BackPressedCallback>> iterator = mBackPressedCallbacks.iterator();
        while (iterator.hasNext()) {
            // Callbacks are asked in the order they were registered; entries whose fragment was
            // collected are removed on the way.
            BackPressedCallback callback = iterator.next().get();
            if (callback == null) {
                iterator.remove();
            } else if ((!(callback instanceof Fragment) || ((Fragment) callback).isResumed())
                    && callback.onBackPressed(stayActivity)) {
                return;
            }
        }
        // When neither the player nor any callback took the press, the screen closes.
        exit();
    }

    public void exit() {
        // Also used by CloseActivitiesEvent, so an override of exit changes both paths.
        finishActivity();
    }

    protected void finishActivity() {
        UIUtils.finishActivity(this);
    }

    protected void exitApplication() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
    }

    // --------------------------------------------------------------------------------------------
    // Messages and dialogs
    // --------------------------------------------------------------------------------------------

    public void showTipMessage(final String message) {
        showTipMessage(message, 0);
    }

    public void showTipMessage(final String message, final int duration) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastWrapper.showToast(this, message, duration);
        }
    }

    public void showTipMessage(final String message, final String messageIfMessageEmpty) {
        // The fallback is used for a null or empty message.
        showTipMessage(TextUtils.isEmpty(message) ? messageIfMessageEmpty : message, 0);
    }

    public void showTipMessage(final GenericException ge, final String messageIfMessageFromExceptionEmpty) {
        // A null exception, or one with an empty message, gets the fallback text.
        String message = (ge != null && !TextUtils.isEmpty(ge.getMessage())) ? ge.getMessage() : messageIfMessageFromExceptionEmpty;
        showTipMessage(message, 0);
    }

    protected void showErrorMessage(final String message) {
        // An empty message opens no dialog and leaves the previous reference in place.
        if (!TextUtils.isEmpty(message)) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
            mCurrentDialogFragment = new WeakReference<>(builder.setContent(message)
                    .setTitle(getString(R.string.oups)).setPositiveButtonText(getString(R.string.ok)).create());
        }
    }

    protected void showWaitingPopup() {
        // Replaces any tracked dialog, so the next destroyCurrentDialog closes this popup.
        WaitingDialogFragment.Builder builder = new WaitingDialogFragment.Builder(this);
        mCurrentDialogFragment = new WeakReference<>(builder.create());
    }

    /**
     * Dismisses the current dialog, or on the next resume when the screen is not started.
     */
    protected void destroyCurrentDialog() {
        // The flag is raised only while a dialog is still referenced. The dismissal below lowers
        // it when it succeeds; a dialog that is not added keeps the flag up until onResume.
        mDestroyCurrentDialog = mCurrentDialogFragment != null && mCurrentDialogFragment.get() != null;
        destroyCurrentDialog(true);
    }

    private void destroyCurrentDialog(boolean isReset) {
        if (mCurrentDialogFragment != null && mCurrentDialogFragment.get() != null
                && mCurrentDialogFragment.get().isAdded()) {
            if (isReset) {
                mDestroyCurrentDialog = false;
            }
            // dismissAllowingStateLoss also works after the state is saved; clearing the reference
            // makes later calls do nothing.
            mCurrentDialogFragment.get().dismissAllowingStateLoss();
            mCurrentDialogFragment.clear();
        }
    }

    /**
     * The callers pass a heading and the sentence that says what premium unlocks.
     */
    public void unlockFeature(String subject, String content) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        // OK opens the premium screen; cancelling just closes the dialog.
        mCurrentDialogFragment = new WeakReference<>(builder.setTitle(subject).setContent(content)
                .setPositiveButtonText(getString(R.string.ok))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        UIUtils.startActivityBottomToTop(BaseActivity.this,
                                GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    // --------------------------------------------------------------------------------------------
    // Deep links, training in progress, logout
    // --------------------------------------------------------------------------------------------

    /**
     * Treats the link an intent opened the app with, once: a logged user goes to its content, and
     * a link received before login is kept as referrer for after it.
     */
    protected void handleDeepLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        // Cleared first, so a recreated activity or a second call does not treat it again.
        intent.setData(null);
        String url = uri.toString();
        LogUtils.LOGD(getTag(), "handleDeepLink() " + url);
        // Logged users are sent to the link's content now; otherwise the link is kept as referrer
        // for after login.
        if (MyApplication.getInstance().getDataHolder().isUserLogged()) {
            mLinkManager.treatDeepLink(url);
        } else {
            MyApplication.getInstance().getDataHolder().setReferrer(url);
        }
    }

    /**
     * Opens the runner on the training the session kept as in progress. With controlActivity, a
     * screen that is not in front does not do it.
     */
    protected void restartTrainingInProgress(boolean controlActivity) {
        // Called with controlActivity, a screen in the background returns here, so only the screen
        // in front opens the runner.
        if (controlActivity && !isActivityInFront()) {
            return;
        }
        String trainingId = MyApplication.getInstance().getDataHolder().getCurrentTrainingId();
        // No training kept as in progress means nothing is opened.
        if (TextUtils.isEmpty(trainingId)) {
            return;
        }
        String trainingName = MyApplication.getInstance().getDataHolder().getCurrentTrainingName();
        UIUtils.startActivityFade(this, TrainingRunnerActivity.newInstance(
                TrainingRunnerActivity.createBundle(User.getLoggedUser(), trainingId, trainingName, true, false, false)));
    }

    protected void logout(boolean isUserAction, boolean isAutomatic) {
        ConnectUtils.logout(this, isUserAction, isAutomatic);
    }

    /**
     * A mandatory upgrade ends the session, so the user comes back through the upgraded app.
     */
    protected void logoutFromUpgradeApp() {
        // A user who is not logged in has no session to end.
        if (MyApplication.getInstance().getDataHolder().isUserLogged()) {
            logout(false, true);
        }
    }

    /**
     * Screens that must outlive the session (welcome, upgrade) answer false.
     */
    protected boolean isFinishActivityFromLogoutEnable() {
        return true;
    }

    // --------------------------------------------------------------------------------------------
    // Permissions
    // --------------------------------------------------------------------------------------------

    public static boolean canAccess(String... permissions) {
        // Every permission must be granted, so an empty array returns true. The application
        // context is used so that the check can stay static.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean canAccessLocation() {
        // Either precision is enough.
        for (String permission : LOCATION_PERMS) {
            // Fine or coarse alone is enough.
            if (canAccess(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canAccessCamera() {
        return canAccess(CAMERA_PERMS);
    }

    public static boolean canAccessStorage() {
        return canAccess(STORAGE_PERMS);
    }

    public static boolean canAccessBluetooth() {
        return canAccess(BLUETOOTH_PERMS);
    }

    public static boolean canAccessRecognition() {
        return canAccess(RECOGNITION_PERMS);
    }

    public static boolean canAccessContacts() {
        return canAccess(CONTACTS_PERMS);
    }

    public static boolean canAccessNotification() {
        return canAccess(NOTIFICATION_PERMS);
    }

    protected void checkAccessCameraPerms() {
        checkAccessCameraPerms(true);
    }

    protected void checkAccessCameraPerms(boolean withStorage) {
        // With the permissions already granted, the treatment runs at once with true. Otherwise
        // the whole set is asked for again, including any part already granted.
        if (canAccessCamera() && (!withStorage || canAccessStorage())) {
            doAccessCameraTreatment(true);
        } else {
            mPermissionResult.launch(withStorage ? CAMERA_PERMS_WITH_STORAGE : CAMERA_PERMS);
        }
    }

    /**
     * Hook for subclasses; it receives the final camera answer from both the launcher and the
     * presentation screen.
     */
    protected void doAccessCameraTreatment(boolean isSuccess) {
    }

    /**
     * Without the permission, a screen that is not itself a permission presentation first opens
     * the presentation explaining it; the answer comes back as a PermissionEvent carrying
     * mUniqueId. A presentation asks the system directly.
     */
    protected void checkAccessNotificationPerms() {
        if (canAccessNotification()) {
            doAccessNotificationTreatment(true);
        } else if (isPermissionPresentation()) {
            // A presentation screen asks the system itself instead of opening a presentation
            // again.
            mPermissionResult.launch(NOTIFICATION_PERMS);
        } else {
            // The presentation carries mUniqueId, so its PermissionEvent comes back to this screen
            // only.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,
                    PermissionFragment.createBundle(mUniqueId, PermissionFragment.PermissionTarget.NOTIFICATIONS)));
        }
    }

    /**
     * True for a screen that presents a permission request itself, which then asks the system
     * directly instead of opening the presentation again.
     */
    protected boolean isPermissionPresentation() {
        return false;
    }

    /**
     * Hook for subclasses; its argument is the notification permission state after the request.
     */
    protected void doAccessNotificationTreatment(boolean isSuccess) {
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        boolean camera = false;
        boolean notification = false;
        // Only the requested names are read, not the granted values. If the camera was in the
        // request, the camera treatment runs and the notification one does not.
        for (String permission : result.keySet()) {
            if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
                camera = true;
            } else if (Manifest.permission.POST_NOTIFICATIONS.equalsIgnoreCase(permission)) {
                notification = true;
            }
        }
        if (camera) {
            // The state is checked again, so for camera with storage the camera grant alone
            // decides; a refused storage permission does not make this false.
            doAccessCameraTreatment(canAccessCamera());
        } else if (notification) {
            doAccessNotificationTreatment(canAccessNotification());
        }
    }

    // --------------------------------------------------------------------------------------------
    // Events
    // --------------------------------------------------------------------------------------------

    /**
     * True when no prompt was opened within the period; the caller then opens one.
     */
    private boolean isHttpHeaderActionTreatmentEnable() {
        long now = System.currentTimeMillis();
        // The last prompt time is kept in the data holder, so the period is shared by all screens,
        // and 0 means no prompt was opened yet.
        long last = MyApplication.getInstance().getDataHolder().getHttpHeaderLastActionTreatmentDateTime();
        // A refused call leaves the time unchanged. For example, with a prompt at t, a header at t
        // + 30 s is refused and one at t + 61 s is allowed and records t + 61 s.
        if (last != 0 && now - last < HTTP_HEADER_ACTION_TREATMENT_PERIOD_MS) {
            return false;
        }
        MyApplication.getInstance().getDataHolder().setHttpHeaderLastActionTreatmentDateTime(now);
        return true;
    }

    /**
     * Only the screen in front opens the upgrade screen, so stacked screens do not each open one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppEvent event) {
        LogUtils.LOGD(getTag(), "UpgradeAppEvent received: mandatory=" + event.mIsMandatory);
        // The in-front check comes first, so screens in the background never use up the shared
        // period.
        if (!isActivityInFront() || !isHttpHeaderActionTreatmentEnable()) {
            return;
        }
        // The mandatory flag is saved before the upgrade screen opens.
        MyApplication.getInstance().getDataHolder().setMandatoryUpgradeApp(event.mIsMandatory);
        // An upgrade screen already showing is not opened a second time.
        if (!UpgradePresentationFragment.isActive()) {
            UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.UPGRADE));
        }
        if (event.mIsMandatory) {
            // A mandatory upgrade ends the session; an optional one leaves it as it is.
            logoutFromUpgradeApp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailValidationEvent event) {
        LogUtils.LOGD(getTag(), "EmailValidationEvent received: mandatory=" + event.mIsMandatory);
        // A screen action asking for it is always answered.
        if (!isActivityInFront() || (!event.mIsFromAction && !isHttpHeaderActionTreatmentEnable())) {
            return;
        }
        // An event raised by an action neither waits for nor resets the period that the header
        // prompts share.
        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.EMAIL_VALIDATION,
                EmailValidationFragment.createBundle(event.mIsMandatory)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PolicyValidationEvent event) {
        LogUtils.LOGD(getTag(), "PolicyValidationEvent received: mandatory=" + event.mIsMandatory);
        // The same rule as the upgrade prompt: shown only by the screen in front, and once per
        // period.
        if (!isActivityInFront() || !isHttpHeaderActionTreatmentEnable()) {
            return;
        }
        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.POLICY_VALIDATION,
                PolicyValidationFragment.createBundle(event.mIsMandatory)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        LogUtils.LOGD(getTag(), "LogoutEvent received");
        // Screens that return false stay open through the logout; the others close their dialog
        // and then finish.
        if (isFinishActivityFromLogoutEnable()) {
            destroyCurrentDialog();
            finishActivity();
        }
    }

    /**
     * Closes this screen when the event names its class; the poster is known by its unique id and
     * stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseActivitiesEvent event) {
        // Matched by simple class name, so every open instance of a named class closes except the
        // poster, which is recognised by its id.
        if (event.mUniqueId != mUniqueId && event.find(getClass().getSimpleName())) {
            LogUtils.LOGD(getTag(), "CloseActivitiesEvent received: " + getClass().getSimpleName());
            exit();
        }
    }

    /**
     * The account type decides what the screens offer; screens that show such content reload it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        // The options menu is built again, so the menu items follow the new account type.
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingNotFoundEvent event) {
        LogUtils.LOGD(getTag(), "TrainingNotFoundEvent received");
        // A missing training closes whatever dialog was open, such as a waiting popup.
        destroyCurrentDialog();
    }

    /**
     * Empty here; a subclass that overrides it gets the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob event) {
    }

    /**
     * Answer of a permission presentation opened by this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionEvent event) {
        // Answers meant for other screens, and answers without a target, are ignored.
        if (event.mUniqueId != mUniqueId || event.mTarget == null) {
            return;
        }
        LogUtils.LOGD(getTag(), "PermissionEvent received: " + event.mTarget);
        switch (event.mTarget) {
            case CAMERA:
                doAccessCameraTreatment(event.mIsPermissionSuccess);
                break;
            case NOTIFICATIONS:
                doAccessNotificationTreatment(event.mIsPermissionSuccess);
                break;
            // Targets other than camera and notifications call no treatment here.
            default:
                break;
        }
    }

    /**
     * End of a live class; screens that play one override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishLiveEvent event) {
    }

    private static String[] concat(String[] first, String[] second) {
        // The result holds the first array's items, then the second's, and its length is the sum
        // of both lengths.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}

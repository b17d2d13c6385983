package com.nornetia.ui.intro;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.intro.tour.TourActivity;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.upgrade.UpgradePresentationFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.FacebookConnect;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher entry point. It routes to the upgrade screen, the main screen or the tour, then always
 * finishes itself.
 */
public class WelcomeActivity extends BaseActivity {

    public static final String NAME = "WelcomeActivity";

    private static final String TAG = LogUtils.makeLogTag(WelcomeActivity.class);

    public static final String BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT = "from_automatic_logout";
    public static final String BUNDLE_KEY_SHOW_LOGIN = "show_login";

    @Override
    protected int getLayoutResource() {
        // Returns no layout: this activity shows no content and finishes during onCreate.
        return -1;
    }

    @Override
    protected boolean isActionBarToobarUsed() {
        return false;
    }

    /**
     * Create the intent
     *
     * @param fromAutomaticLogout true if Activity has been reloaded due to automatic logout
     * @param showLogin true to show LoginActivity
     * @return The intent
     */
    public static Intent newInstance(final boolean fromAutomaticLogout, final boolean showLogin) {
        final Bundle args = new Bundle();
        // Both flags are always written here; onCreate reads them with false defaults, so an
        // intent without extras behaves like false/false.
        args.putBoolean(BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT, fromAutomaticLogout);
        args.putBoolean(BUNDLE_KEY_SHOW_LOGIN, showLogin);
        final Intent intent = new Intent(MyApplication.getInstance(), WelcomeActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HelpUtils.refreshApplicationVersionName();

        if (!isTaskRoot()) {
            // Android launched another instance of the root activity into an existing task
            //  so just quietly finish and go away, dropping the user back into the activity
            //  at the top of the stack (ie: the last state of this task)
            finish();
            return;
        }

        FacebookConnect.logActivatedAppEvent(this);

        // 0- Check if Activity has been reloaded due to automatic logout
        boolean fromAutomaticLogout = false;
        boolean showLogin = false;
        final Bundle extras = getIntent().getExtras();
        // Nominal mode is switched off on every launch, before any routing decision.
        MyApplication.getInstance().getDataHolder().setAppOnNominalMode(false);
        if (extras != null) {
            fromAutomaticLogout = extras.getBoolean(BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT, false);
            showLogin = extras.getBoolean(BUNDLE_KEY_SHOW_LOGIN, false);
        }

        // 1 - Check if upgrade of the App is required
        if (MyApplication.getInstance().getDataHolder().getMandatoryUpgradeApp() && !HelpUtils.hasNewAppVersion(false)) {
            LogUtils.LOGD(TAG, "Upgrade App is needed.");
            if (!UpgradePresentationFragment.isActive()) {
                UIUtils.startActivityBottomToTop(WelcomeActivity.this,
                    GenericActivity.newInstance(GenericActivity.GenericType.UPGRADE));
            }
            // 2 - Check user has logged
        } else if (MyApplication.getInstance().getDataHolder().isUserLogged()) {
            LogUtils.LOGD(TAG, "User already logged. Start default Activity SplashActivity.");
            UIUtils.startActivityFade(this,
                MainActivity.newInstance(MainActivity.createBundle()));

            // 3 - Present Application
        } else {
            LogUtils.LOGD(TAG, "User not already logged. Start default Activity TourActivity");
            UIUtils.startActivityFade(this,
                TourActivity.newInstance(fromAutomaticLogout, showLogin));
        }
        // Reached from all three branches, so this activity never stays on the back stack.
        UIUtils.finishActivity(this);
    }

    /**
     * Empty override: logout events are ignored here.
     */
    @Override
    public void onEvent(final LogoutEvent event) {
        // Not handle
    }

    /**
     * Empty override: upgrade events are ignored here, since onCreate already routes to the
     * upgrade screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpgradeAppEvent event) {
        // Not handle
    }

    @Subscribe
    public void onEvent(final CloseActivitiesEvent event) {
        if (event.find(NAME)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    /**
     * Keeps this activity from being finished by the logout handling.
     */
    @Override
    protected boolean isFinishActivityFromLogoutEnable() {
        return false;
    }
}

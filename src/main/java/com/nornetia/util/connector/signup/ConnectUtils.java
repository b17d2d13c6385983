package com.nornetia.util.connector.signup;

import android.app.Activity;

import com.nornetia.MyApplication;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.Provider;
import com.nornetia.provider.DataHolder;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.intro.WelcomeActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * The session's login provider and the logout.
 */
public final class ConnectUtils {

    private static final String TAG = LogUtils.makeLogTag(ConnectUtils.class);

    private ConnectUtils() {
    }

    /**
     * Puts back the provider the logged user logged in with (after a restart); false when no
     * one is logged in.
     */
    public static boolean isProviderConnected() {
        DataHolder dataHolder = MyApplication.getInstance().getDataHolder();
        if (!dataHolder.isUserLogged()) {
            return false;
        }
        if (dataHolder.getPlateformConnect(false) == null) {
            ProviderHelper helper = getProviderHelper(dataHolder.getUserProvider());
            if (helper == null) {
                return false;
            }
            dataHolder.setPlatformConnect(helper);
        }
        return true;
    }

    private static ProviderHelper getProviderHelper(Provider provider) {
        switch (provider) {
            case NORNETIA:
                return NornetiaConnect.getInstance();
            case FACEBOOK:
                return FacebookConnect.getInstance();
            case SSO:
                return GenericSsoConnect.getInstance();
            default:
                return null;
        }
    }

    public static void logout(Activity activity, boolean isUserAction) {
        logout(activity, isUserAction, false);
    }

    /**
     * Ends the session: the provider forgets the user and a job tells the server, clears the
     * session and posts the LogoutEvent the screens close on. A logout already under way is not
     * started again.
     *
     * @param activity the screen that asks, which then opens the tour; null when no screen asked
     *                 for it (the app is in the background).
     */
    public static void logout(Activity activity, boolean isUserAction, boolean isAutomatic) {
        if (!ConnectionJob.isLogoutTreatmentEnable()) {
            LogUtils.LOGD(TAG, "logout() already under way or no user");
            return;
        }
        ProviderHelper helper = MyApplication.getInstance().getDataHolder().getPlateformConnect(false);
        if (helper != null) {
            helper.logout();
        }
        if (activity != null) {
            EventBus.getDefault().register(new TourOnLogout(activity, isAutomatic));
        }
        MyApplication.getInstance().getJobManager().addJobInBackground(
                ConnectionJob.logout(activity == null, isUserAction, isAutomatic, true));
    }

    /**
     * Once the session is over, the screen that asked for the logout opens the welcome screen,
     * which leads a logged-out user to the tour.
     */
    public static final class TourOnLogout {

        private final WeakReference<Activity> mScreen;
        private final boolean mIsAutomatic;

        TourOnLogout(Activity screen, boolean isAutomatic) {
            mScreen = new WeakReference<>(screen);
            mIsAutomatic = isAutomatic;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LogoutEvent event) {
            EventBus.getDefault().unregister(this);
            Activity screen = mScreen.get();
            if (screen != null) {
                UIUtils.startActivityFade(screen, WelcomeActivity.newInstance(mIsAutomatic, false));
            }
        }
    }
}

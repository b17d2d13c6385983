/*
 * Tour screen of presentation pages. onCreate builds the page factory, sets up the bottom log-in
 * button and, when the build allows signup, a sign-up button, then reads the launch extras. On a
 * fresh start those extras can show the automatic-logout tip and open login at once.
 * TourPagesFactory fills BuildConfig.INTRO_SCREENS_COUNT pages from three title and description
 * pairs, repeating them in a cycle. A CloseActivitiesEvent naming this screen ends it, while
 * logout events are ignored.
 */
package com.nornetia.ui.intro.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.BuildConfig;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.PresentationPageImages;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.intro.login.LoginActivity;
import com.nornetia.ui.intro.signup.SignupActivity;
import com.nornetia.ui.presentation.BasePresentationPage;
import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;
import com.nornetia.ui.presentation.HorizontalPagerActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * First screen of a logged out user: presentation pages of the app, with log-in and sign-up
 * buttons under them. It stays behind the login and signup flows, and MainActivity closes it
 * once the user is in.
 */
public class TourActivity extends HorizontalPagerActivity implements HPresentationPagerAdapter.HPresentationPagerListener {

    /**
     * Name matched against CloseActivitiesEvent in onEvent.
     */
    public static final String NAME = "TourActivity";

    private static final String TAG = LogUtils.makeLogTag(TourActivity.class);

    /**
     * Extra keys written by newInstance and read in onCreate.
     */
    private static final String BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT = "from_automatic_logout";
    private static final String BUNDLE_KEY_SHOW_LOGIN = "show_login";

    /**
     * Three entries each, indexed by position modulo the array length, so the two arrays must keep
     * the same length.
     */
    private static final int[] PAGE_TITLES = {R.string.tour_title_1, R.string.tour_title_2, R.string.tour_title_3};
    private static final int[] PAGE_DESCRIPTIONS = {R.string.tour_description_1, R.string.tour_description_2, R.string.tour_description_3};

    private TourPagesFactory mPagesFactory;

    /**
     * @param fromAutomaticLogout true when the session ended without the user asking (a message tells it)
     * @param showLogin           true to open the login flow at once
     */
    public static Intent newInstance(final boolean fromAutomaticLogout, final boolean showLogin) {
        final Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT, fromAutomaticLogout);
        args.putBoolean(BUNDLE_KEY_SHOW_LOGIN, showLogin);
        // Built on the application context, so any caller can make the intent without its own
        // Context.
        final Intent intent = new Intent(MyApplication.getInstance(), TourActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The factory must exist before super.onCreate builds the pager adapter.
        mPagesFactory = new TourPagesFactory(this);

        super.onCreate(savedInstanceState);

        // Nothing to go back to: back leaves the app.
        removeBackActionToolbar();

        setupButtons();

        // Both stay false when the intent has no extras.
        boolean fromAutomaticLogout = false;
        boolean showLogin = false;
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromAutomaticLogout = extras.getBoolean(BUNDLE_KEY_FROM_AUTOMATIC_LOGOUT, false);
            showLogin = extras.getBoolean(BUNDLE_KEY_SHOW_LOGIN, false);
        }

        // Only on a fresh start, so recreating the activity does not repeat the tip or reopen
        // login.
        if (savedInstanceState == null) {
            if (fromAutomaticLogout) {
                showTipMessage(getString(R.string.automatic_logout_message));
            }
            if (showLogin) {
                startLogin();
            }
        }
    }

    private void setupButtons() {
        mBottomBarButtonsView.setVisibility(View.VISIBLE);
        // The sign-up button exists only when the build enables signup; the log-in button is
        // always added.
        if (BuildConfig.SIGNUP_ENABLED) {
            mBottomBarButtonsView.setButton(R.id.bottom_bar_signup_button, getString(R.string.signup), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityBottomToTop(this, SignupActivity.newInstance());
                }
            });
        }
        mBottomBarButtonsView.setButton(R.id.bottom_bar_login_button, getString(R.string.login), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                startLogin();
            }
        });
    }

    private void startLogin() {
        // Shared by the log-in button and the showLogin extra.
        UIUtils.startActivityBottomToTop(this, LoginActivity.newInstance());
    }

    @Override
    protected void refreshBackActionToolbarIcon(final int position) {
        // No toolbar action on any page.
    }

    @Override
    protected boolean withPersistentBar() {
        // The log-in and sign-up buttons show on every page.
        return false;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }

    @Override
    protected void sendAnalyticsEvent(final int position) {
        // Passes through to the factory, whose method sends nothing.
        mPagesFactory.sendAnalyticsEvent(position);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // This activity is the adapter's listener, which is how openUrl below is reached.
        return new HPresentationPagerAdapter(mPagesFactory, this);
    }

    @Override
    protected ViewPager.PageTransformer createPagerTransformer() {
        // The default slide.
        return null;
    }

    @Override
    public void openUrl(final String url) {
        // Page links open through HelpUtils.
        HelpUtils.openUrl(this, url);
    }

    @Override
    public void onEvent(final LogoutEvent event) {
        // Already logged out
    }

    @Subscribe
    public void onEvent(final CloseActivitiesEvent event) {
        // Only events that name this screen close it; others are ignored.
        if (event.find(NAME)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    @Override
    protected boolean isFinishActivityFromLogoutEnable() {
        // Keeps this screen from closing on a logout.
        return false;
    }

    /**
     * The BuildConfig.INTRO_SCREENS_COUNT presentation pages of the tour.
     */
    private static class TourPagesFactory extends HPresentationPagesFactory {

        private final Context mContext;

        TourPagesFactory(final Context context) {
            mContext = context;
        }

        @Override
        public View instantiatePage(final LayoutInflater inflater, final ViewGroup container, final int position,
                                    final HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener,
                                    final Context context) {
            // Texts wrap around the three entries: with INTRO_SCREENS_COUNT at 5, position 4 uses
            // index 4 % 3 = 1. The image is the same on every page.
            BasePresentationPage page = new BasePresentationPage(null,
                    mContext.getString(PAGE_TITLES[position % PAGE_TITLES.length]),
                    mContext.getString(PAGE_DESCRIPTIONS[position % PAGE_DESCRIPTIONS.length]),
                    new PresentationPageImages(R.drawable.onboarding));
            return instantiatePresentationPage(inflater, container, position, page, presentationPagerListener);
        }

        @Override
        public int size() {
            // Page count comes from the build configuration.
            return BuildConfig.INTRO_SCREENS_COUNT;
        }

        @Override
        public void sendAnalyticsEvent(final int position) {
        }
    }
}

/*
 * Runs the login flow as a paged form whose pages come from a LoginPagesFactory seeded with an
 * email taken from the intent. Back navigation walks the pager backwards and only closes the
 * screen from the first page. The toolbar icon tracks the same rule: a close icon on page 0 and an
 * up arrow on any later page. It closes on a CloseActivitiesEvent that names it and ignores
 * LogoutEvent.
 */
package com.nornetia.ui.intro.login;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.intro.BaseFormActivity;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseFormActivity {

    public static final String NAME = "LoginActivity";

    private static final String BUNDLE_KEY_EMAIL = "email";

    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);

    /**
     * Create the intent
     * @return The intent
     */
    public static Intent newInstance() {
        // An empty email follows the same path as a real one and gives the pages no prefilled
        // address.
        return LoginActivity.newInstance("");
    }

    /**
     * Create the intent with a given email
     * @param email The user email
     * @return The intent
     */
    public static Intent newInstance(final String email) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_EMAIL, email);
        final Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected int getBackActionResId() {
        return R.drawable.ic_close_white_tb;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Load UI from BUNDLE (if any)
        final Bundle extras = getIntent().getExtras();
        // Stays empty when the intent has no extras.
        String email = "";
        if (extras != null) {
            // The "" default also covers a missing key or a stored null, so the factory never
            // receives null from here.
            email = extras.getString(BUNDLE_KEY_EMAIL, "");
        }
        // Assigned before super.onCreate runs, so the factory is already in place during the base
        // class's creation steps.
        mPresentationPagesFactory = new LoginPagesFactory(email);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void refreshBackActionToolbarIcon(final int position) {
        // For example, position 0 shows the close icon and position 2 shows the up arrow.
        setNavigationActionToolbar(position == 0 ? R.drawable.ic_close_white_tb : R.drawable.ic_up_white_tb);
    }

    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 0 ) {
            // Calls super.exit() directly, because this class's exit() routes back to
            // onBackPressed and calling it here would loop.
            super.exit();
        } else {
            // On any later page, back moves one page toward the first instead of leaving.
            onPrevPage();
        }
    }

    @Override
    public void exit() {
        // Exiting goes through the back rule, so an exit requested from a later page only steps
        // back one page.
        onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logoutFromUpgradeApp() {
        // The pending request is cancelled before logging out.
        cancelPendingGetRequest();
        logout(true, false);
    }

    @Override
    public void onEvent(final LogoutEvent event) {
        // Not handled
    }

    @Override
    @Subscribe
    public void onEvent(final CloseActivitiesEvent event) {
        // Acts only when the event lists this activity's NAME.
        if (event.find(NAME)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }
}

/*
 * Hosts the settings pages. onCreate puts the main preference page in the fragment container and,
 * when the intent carries a page ordinal, stacks that page over it. Pages ask for actions through
 * the OnSettingsListener methods, which stack a fragment with showPage, start another screen, open
 * a link, show a dialog kept in the weak reference mCurrentDialogFragment, or queue a background
 * UserJob. Results of saves come back as event bus events, whose handlers refresh the pages with
 * the stored user or settings. Back pops one stacked page, or leaves the activity from the main
 * page.
 */
package com.nornetia.ui.settings;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import com.nornetia.BuildConfig;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.AccountDeletionReason;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.Settings;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.user.DeleteAccountReasons;
import com.nornetia.model.user.SetSettingsRequestParams;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.Subscription;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.nutrition.param.DietParamsActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Settings of the app: the main page (MainPreferenceFragment) and the pages it opens, stacked in
 * one container. Pages that are screens of their own open in GenericActivity.
 */
public class SettingsActivity extends BaseActivity implements MainPreferenceFragment.OnSettingsListener {

    public static final String NAME = "SettingsActivity";

    private static final String TAG = LogUtils.makeLogTag(SettingsActivity.class);

    /**
     * Extra key holding a Preference ordinal, written by createBundle(Preference) and read back in
     * onCreate.
     */
    private static final String BUNDLE_KEY_PREFERENCE = "preference";

    /**
     * Item values of the unit-system dialog; they double as the current selection, which
     * moveToUnitSystemSettings derives from the stored weight unit.
     */
    private static final int UNIT_SYSTEM_METRIC = 0;
    private static final int UNIT_SYSTEM_IMPERIAL = 1;

    /**
     * Pages that a caller can open directly, and parts of a page to keep (confidentiality).
     */
    public enum Preference {
        USER_PROFILE,
        NOTIFICATIONS,
        CONFIDENTIALITY,
        TRAINING_CONFIDENTIALITY,
        USER_BODY_CONFIDENTIALITY,
        NUTRITION_CONFIDENTIALITY,
        CLUB,
        AUDIO,
        OPTIMIZATION;

        /**
         * @return the constant of this ordinal, null when out of range
         */
        public static Preference fromInteger(int value) {
            // Nine constants give ordinals 0 to 8; for example 2 gives CONFIDENTIALITY, while -1
            // or 9 give null, which openPreference ignores.
            Preference[] values = values();
            return value >= 0 && value < values.length ? values[value] : null;
        }
    }

    /**
     * A bundle without the page key, so only the main page shows.
     */
    public static Bundle createBundle() {
        return new Bundle();
    }

    /**
     * @param preference Page opened over the main one
     */
    public static Bundle createBundle(Preference preference) {
        Bundle bundle = new Bundle();
        if (preference != null) {
            // Only the ordinal is stored, so reordering the constants changes which page a bundle
            // opens; a null preference leaves the key out.
            bundle.putInt(BUNDLE_KEY_PREFERENCE, preference.ordinal());
        }
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        // Built on the application context; when a bundle is given its extras go on the intent,
        // where onCreate looks for the page key.
        Intent intent = new Intent(MyApplication.getInstance(), SettingsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        // the pages bring no toolbar of their own: the close action and the title go on this one
        return R.layout.activity_generic_coordinator_appbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close icon runs the same path as the back key, so it first pops a stacked page
        // before leaving.
        addBackActionToolbar(R.drawable.ic_close_tb, v -> onBackPressed());
        // the pages' lists don't scroll the app bar away: the toolbar stays, and a page fills only
        // the height below it, so its last rows can be scrolled onto the screen
        ((AppBarLayout.LayoutParams) getActionBarToolbar().getLayoutParams()).setScrollFlags(0);
        // the account deletion is offered on the main page only
        getFragmentManager().addOnBackStackChangedListener(this::invalidateOptionsMenu);
        // The settings title; stacked pages may set their own, and onBackPressed puts this one
        // back.
        setTitle(getString(R.string.main_menu_item_settings));

        // Only on a fresh start: after recreation the fragment manager restores the main page and
        // its stacked pages, and adding them again would put a second main page in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MainPreferenceFragment.newInstance(), MainPreferenceFragment.NAME)
                    .commit();

            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey(BUNDLE_KEY_PREFERENCE)) {
                // The main page is committed first, so the requested page is stacked on it and
                // back returns to the main page rather than leaving.
                openPreference(Preference.fromInteger(extras.getInt(BUNDLE_KEY_PREFERENCE)));
            }
        }
    }

    private void openPreference(Preference preference) {
        if (preference == null) {
            return;
        }
        // The three confidentiality parts open the confidentiality page with that part as its
        // anchor; CONFIDENTIALITY opens it with a null anchor.
        switch (preference) {
            case USER_PROFILE:
                moveToUserProfileSettings(false);
                break;
            case NOTIFICATIONS:
                moveToNotificationsSettings();
                break;
            case CONFIDENTIALITY:
                moveToConfidentialitySettings(null);
                break;
            case TRAINING_CONFIDENTIALITY:
            case USER_BODY_CONFIDENTIALITY:
            case NUTRITION_CONFIDENTIALITY:
                moveToConfidentialitySettings(preference);
                break;
            case CLUB:
                moveToClubSettings(false);
                break;
            case AUDIO:
                moveToAudioSettings();
                break;
            case OPTIMIZATION:
                moveToOptimizationSettings(false);
                break;
        }
    }

    /**
     * Stacks a page over the current one; back returns to it.
     */
    private void showPage(Fragment fragment, String tag) {
        // replace with addToBackStack keeps the previous page in the back stack, so popBackStack
        // brings it back; the tag is also how onEvent finds the page later.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    private void startGenericActivity(GenericActivity.GenericType type, Bundle bundle) {
        // The screen starts only when mMultiClicksFilter allows the click.
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(type, bundle));
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // With a stacked page, back pops it and restores the settings title a page may have
        // replaced; with none left, exit closes the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            setTitle(getString(R.string.main_menu_item_settings));
        } else {
            exit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Shown only with an empty back stack, i.e. on the main page; the back stack listener from
        // onCreate invalidates the menu so this runs again after each push or pop.
        menu.findItem(R.id.menu_delete_account).setVisible(getFragmentManager().getBackStackEntryCount() == 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_account) {
            deleteAccount();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The system page of this app, where its permissions are granted.
     */
    private void openApplicationSettings() {
        // The package URI built from this app's package name selects this app's details page.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    //region OnSettingsListener

    @Override
    public void cancel() {
        exit();
    }

    /**
     * Choosing a reason passes that item's AccountDeletionReason value to confirmAccountDeletion;
     * cancel and clear end the flow with nothing sent.
     */
    @Override
    public void deleteAccount() {
        // First the reason, then the confirmation.
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(this)
                .setTitle(getString(R.string.account_deletion_reason_title))
                .setItems(AccountDeletionReason.toStringArray(), AccountDeletionReason.getValues())
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int reason) {
                        confirmAccountDeletion(reason);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    private void confirmAccountDeletion(final int reason) {
        // Only the positive button goes on to deleteUser, with the reason chosen in the list;
        // negative and cancel drop it.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(this)
                .setContent(getString(R.string.delete_account_confirmation))
                .setPositiveButtonText(getString(R.string.ok))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteUser(reason);
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void deleteUser(int reason) {
        // The chosen reason is sent alone in a one-element array of DeleteAccountReasons.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        // This call waits for the answer, so it runs off the main thread.
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.deleteUser(new RestApiUser.OnDeleteUserListener() {
            @Override
            public void onResult(@NonNull RestApiBase.ResultCode code) {
                // Any result code counts as done: the user is logged out, on the main thread
                // through runOnUiThread.
                runOnUiThread(() -> ConnectUtils.logout(SettingsActivity.this, true));
            }

            @Override
            public void onFailure(GenericException exception) {
                // On failure the account stays and a tip is shown from the exception message and a
                // server-communication text, again posted to the main thread.
                runOnUiThread(() -> showTipMessage(exception.getMessage(), getString(R.string.remote_server_communication_failed)));
            }
        }, new DeleteAccountReasons(new int[]{reason})));
    }

    @Override
    public void logout() {
        ConnectUtils.logout(this, true);
    }

    @Override
    public void saveUserProfileSettings(SetUserRequestParams setUserRequestParams) {
        // The save runs as a background job tagged with mUniqueId; its outcome arrives as
        // UserJob.SetUserEventJob, handled in onEvent below.
        MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.saveUser(mUniqueId, setUserRequestParams));
    }

    @Override
    public void moveToUserProfileSettings(boolean isNew) {
        showPage(UserProfilePreferenceFragment.newInstance(), UserProfilePreferenceFragment.NAME);
    }

    @Override
    public void moveToEmailSettings() {
        // The same email/password page serves both fields: false here for the email, true in
        // moveToPasswordSettings for the password.
        startGenericActivity(GenericActivity.GenericType.SETTINGS_EMAIL, EmailPasswordPreferenceFragment.createBundle(false));
    }

    @Override
    public void moveToPasswordSettings() {
        startGenericActivity(GenericActivity.GenericType.SETTINGS_PASSWORD, EmailPasswordPreferenceFragment.createBundle(true));
    }

    @Override
    public void moveToSubscriptions() {
        startGenericActivity(GenericActivity.GenericType.MY_SUBSCRIPTIONS_ITEMS, null);
    }

    @Override
    public void moveToOrders() {
        startGenericActivity(GenericActivity.GenericType.MY_SUBSCRIPTIONS_ITEMS, null);
    }

    @Override
    public void moveToPremiumSubscription() {
        startGenericActivity(GenericActivity.GenericType.PREMIUM, null);
    }

    @Override
    public void moveToSubscription(Subscription currentSubscription) {
        startGenericActivity(GenericActivity.GenericType.PREMIUM, null);
    }

    @Override
    public void moveToUnitSystemSettings() {
        final Settings settings = Settings.getSettings();
        // Any weight unit other than kilograms counts as imperial; for example pounds preselects
        // the imperial row.
        final int current = settings.weightUnits == WeightUnits.KILOGRAMS ? UNIT_SYSTEM_METRIC : UNIT_SYSTEM_IMPERIAL;
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(this)
                .setTitle(getString(R.string.unit_system))
                .setItems(new String[]{getString(R.string.unit_system_metric), getString(R.string.unit_system_imperial)},
                        new int[]{UNIT_SYSTEM_METRIC, UNIT_SYSTEM_IMPERIAL})
                .setCurrentSelection(current)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        // Picking the row already in use sends nothing; otherwise the choice is
                        // passed on as metric or not.
                        if (choice != current) {
                            saveUnitSystem(choice == UNIT_SYSTEM_METRIC);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    /**
     * Sends the units of the system; the energy unit is left as it is.
     */
    private void saveUnitSystem(boolean metric) {
        SetSettingsRequestParams params = new SetSettingsRequestParams();
        // Every unit follows the one choice: metric sends kilograms, centimetres, km and ml,
        // imperial sends pounds, feet-inches, mi and fl_oz.
        params.put("weight_units", metric ? WeightUnits.KILOGRAMS.getDefaultStringValue() : WeightUnits.POUNDS.getDefaultStringValue());
        params.put("height_units", metric ? HeightUnits.CENTIMETERS.getDefaultStringValue() : HeightUnits.FEET_INCHES.getDefaultStringValue());
        params.put("distance_units", metric ? "km" : "mi");
        params.put("volume_units", metric ? "ml" : "fl_oz");
        // The stored settings come back through UserJob.SetSettingEvent, whose handler refreshes
        // the page on screen.
        MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setSettings(params, true));
    }

    @Override
    public void moveToDietDiarySettings() {
        if (mMultiClicksFilter.isClickEnable()) {
            // Guarded by the same click filter as the screens started through
            // startGenericActivity.
            UIUtils.startActivityBottomToTop(this, DietParamsActivity.newInstance(DietParamsActivity.createBundle(false)));
        }
    }

    @Override
    public void moveToNotificationsSettings() {
        showPage(NotificationsPreferenceFragment.newInstance(), NotificationsPreferenceFragment.NAME);
    }

    @Override
    public void moveToConfidentialitySettings(Preference anchorPreference) {
        // The anchor, which may be null, is handed to the page; the tag is the page's class simple
        // name.
        showPage(ConfidentialityPreferenceFragment.newInstance(anchorPreference), ConfidentialityPreferenceFragment.class.getSimpleName());
    }

    @Override
    public void moveToClubSettings(boolean isNew) {
        showPage(ClubPreferenceFragment.newInstance(false), ClubPreferenceFragment.class.getSimpleName());
    }

    @Override
    public void moveToAudioSettings() {
        showPage(AudioPreferenceFragment.newInstance(), AudioPreferenceFragment.class.getSimpleName());
    }

    @Override
    public void moveToOptimizationSettings(boolean isNew) {
        // The battery settings decide whether the timers of a running training keep going.
        startActivity(new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    @Override
    public void moveToPermissionsSettings() {
        openApplicationSettings();
    }

    @Override
    public void moveToBlockedUsersList() {
        startGenericActivity(GenericActivity.GenericType.BLOCKED_USERS, null);
    }

    @Override
    public void setNotificationsPermissionEnabled(boolean enabled) {
        // Notifications are switched on the app's system page, which opens for either value.
        openApplicationSettings();
    }

    @Override
    public void contactUs() {
        ShareContentHelper.contactUs(this);
    }

    @Override
    public void showToBlog() {
        openUrl(BuildConfig.WEBSITE_URL);
    }

    @Override
    public void showToTermsOfUse() {
        openUrl(MyApplication.getInstance().getWhiteLabelMainServices().getTermsOfUseUrl());
    }

    @Override
    public void showToLegal() {
        openUrl(MyApplication.getInstance().getWhiteLabelMainServices().getPrivacyPolicyUrl());
    }

    @Override
    public void showToCopyright() {
        openUrl(BuildConfig.NORNETIA_URL + BuildConfig.COPYRIGHTS);
    }

    @Override
    public void renewSubscription(String productId, String title) {
        // Renewing opens the same store page as cancelling, keyed by the product id; the store
        // handles either action there.
        openGooglePlaySubscriptions(productId);
    }

    @Override
    public void cancelSubscription(String productId, String title) {
        openGooglePlaySubscriptions(productId);
    }

    /**
     * productId and this app's application id go into the query of the store address, so the store
     * shows that subscription of this app.
     */
    @Override
    public void openGooglePlaySubscriptions(String productId) {
        // The store page that manages the user's subscription of this app.
        openUrl("https://play.google.com/store/account/subscriptions?sku=" + productId
                + "&package=" + BuildConfig.APPLICATION_ID);
    }

    @Override
    public void openUrl(String url) {
        // Every link this activity opens passes here, so one click filter guards them all.
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openUrl(this, url);
        }
    }

    @Override
    public void showMessageAlert(String msg) {
        // A one-button alert with no listener, so OK only closes it.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(this)
                .setContent(msg)
                .setPositiveButtonText(getString(R.string.ok))
                .create());
    }

    //endregion

    /**
     * The profile item, and the profile page when it is open, show the user saved by that page.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob event) {
        // super.onEvent runs first; then, for a successful save with a logged user, the main
        // page's profile row and the open profile page show the stored user.
        super.onEvent(event);
        // Found by the tags used when adding them; instanceof also rejects null, so a page that
        // isn't present is skipped.
        Fragment fragment = getFragmentManager().findFragmentByTag(MainPreferenceFragment.NAME);
        Fragment profile = getFragmentManager().findFragmentByTag(UserProfilePreferenceFragment.NAME);
        User user = User.getLoggedUser(false);
        if (event.mIsSuccessful && fragment instanceof MainPreferenceFragment && user != null) {
            ((MainPreferenceFragment) fragment).updateAccountIdentity(user);
        }
        if (event.mIsSuccessful && profile instanceof UserProfilePreferenceFragment && user != null) {
            ((UserProfilePreferenceFragment) profile).refresh(user);
        }
    }

    /**
     * Pages showing settings values take the saved ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetSettingEvent event) {
        if (event.mIsSuccessful) {
            // Only the page now in the container is refreshed with the stored settings, and only
            // when it is a BasePreferenceFragment.
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof BasePreferenceFragment) {
                ((BasePreferenceFragment) fragment).refresh(Settings.getSettings());
            }
        }
    }
}

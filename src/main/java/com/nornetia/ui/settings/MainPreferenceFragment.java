/*
 * Builds the top-level settings screen and turns most rows into calls on the host's
 * OnSettingsListener, which does the actual navigation, logout and link opening. onCreate wires
 * the rows, then removes some of them according to HelpUtils label and blog checks, and finally
 * fills in the mode-dependent rows and the email summary. Tapping the version row more than
 * MAX_SWITCH_MODE times runs switchMode, which either asks for a password or turns GFit mode off
 * directly. fireModeChanged stores the new mode, redraws the mode-dependent rows and posts a
 * ChangeAppModeEvent. refresh and updateAccountIdentity let the host push new Settings or User
 * data into the summaries.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Settings;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.Subscription;
import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.ChangeAppModeEvent;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.PreferenceUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class MainPreferenceFragment extends BasePreferenceFragment {

    //region Constants

    private final static String TAG = LogUtils.makeLogTag(MainPreferenceFragment.class);
    public static final String NAME = "MainPreferenceFragment";

    /**
     * Threshold for the hidden version-row gesture: the counter must exceed it, so the 16th tap
     * triggers the mode switch.
     */
    private static final int MAX_SWITCH_MODE = 15;

    //endregion

    //region Fields

    private int mNbClicksOnVersion;

    //region Items

    private Preference mSeeCopyrightPreference;
    private Preference mContactUsPreference;
    private Preference mClubPreference;

    //endregion

    //endregion

    //region Listener

    public interface OnSettingsListener {
        void cancel();

        void deleteAccount();

        void logout();

        // USER SETTINGS
        void saveUserProfileSettings(SetUserRequestParams setUserRequestParams);
        void moveToUserProfileSettings(boolean isNew);
        void moveToEmailSettings();
        void moveToPasswordSettings();
        void moveToSubscriptions();
        void moveToOrders();
        void moveToPremiumSubscription();
        void moveToSubscription(Subscription currentSubscription);
        void moveToUnitSystemSettings();
        void moveToDietDiarySettings();
        void moveToNotificationsSettings();
        void moveToConfidentialitySettings(SettingsActivity.Preference anchorPreference);
        void moveToClubSettings(boolean isNew);
        void moveToAudioSettings();
        void moveToOptimizationSettings(boolean isNew);
        void moveToPermissionsSettings();
        void moveToBlockedUsersList();

        //NOTIFICATIONS
        void setNotificationsPermissionEnabled(boolean enabled);

        // MORE
        void contactUs();

        // INFO
        void showToBlog();
        void showToTermsOfUse();
        void showToLegal();
        void showToCopyright();

        // SUBSCRIPTION
        void renewSubscription(String productId, String title);
        void cancelSubscription(String productId, String title);
        void openGooglePlaySubscriptions(String productId);

        void openUrl(String url);
        void showMessageAlert(String msg);
    }

    //endregion

    //region Constructeur

    public MainPreferenceFragment() {

    }

    /**
     * Factory with no arguments: nothing is put in a Bundle, so the fragment needs no saved
     * arguments to rebuild itself.
     */
    public static MainPreferenceFragment newInstance() {
        MainPreferenceFragment fragment = new MainPreferenceFragment();
        return fragment;
    }

    //endregion

    //region Override Method


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set once at creation, while onResume only defers to the superclass.
        setTitle(getString(R.string.main_menu_item_settings));

        try {
            // Read once for the initial unit-system summary; later changes arrive through refresh.
            final Settings settings = Settings.getSettings();

            // mSeeCopyrightPreference is kept as an object so that updateSpecificItems can remove
            // it and add it back, which a lookup by key could not do once the row is detached.
            mSeeCopyrightPreference = findPreference("pref_key_copyright");
            mContactUsPreference = findPreference("pref_key_contact_us");
            mClubPreference = findPreference("pref_key_club");

            // Add User info listeners
            findPreference("pref_key_account_profile").setOnPreferenceClickListener(preference -> {
                // Both the listener holder and its target are checked, so a tap while no host
                // listener is attached does nothing; every row handler below repeats this guard.
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToUserProfileSettings(false);
                }
                // Returning false reports the click as not handled, so the framework's default
                // click handling for the row still runs after the host call.
                return false;
            });

            findPreference("pref_key_email").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToEmailSettings();
                }
                return false;
            });

            findPreference("pref_key_password").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToPasswordSettings();
                }
                return false;
            });

            findPreference("pref_key_subscriptions").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToSubscriptions();
                }
                return false;
            });

            findPreference("pref_key_products").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToOrders();
                }
                return false;
            });

            findPreference("pref_key_account_unit_system").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToUnitSystemSettings();
                }
                return false;
            });
            // If this throws, it logs the error itself and setup continues, leaving the row
            // without a summary.
            updateUnitSystemSummary(settings);

            // diet diary
            findPreference("pref_key_diet_diary").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToDietDiarySettings();
                }
                return false;
            });

            // Add Preferences listeners
            findPreference("pref_key_notifications").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToNotificationsSettings();
                }
                return false;
            });

            findPreference("pref_key_confidentiality").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToConfidentialitySettings(null);
                }
                return false;
            });


            findPreference("pref_key_club").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToClubSettings(false);
                }
                return false;
            });

            findPreference("pref_key_audio").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToAudioSettings();
                }
                return false;
            });

            findPreference("pref_key_optimization").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToOptimizationSettings(false);
                }
                return false;
            });
            findPreference("pref_key_permission").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToPermissionsSettings();
                }
                return false;
            });
            findPreference("pref_key_security_blocked_users").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().moveToBlockedUsersList();
                }
                return false;
            });

            //region more section
            findPreference("pref_key_blog").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().showToBlog();
                }
                return false;
            });
            // When HelpUtils reports no blog, the row is detached from pref_key_about after its
            // listener was set, so that listener can never fire.
            if (!HelpUtils.isBlogAvailable()) {
                PreferenceUtils.removeItem(this, "pref_key_about", "pref_key_blog");
            }

            findPreference("pref_key_contact_us").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().contactUs();
                }
                return false;
            });

            findPreference("pref_key_terms_use").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().showToTermsOfUse();
                }
                return false;
            });

            findPreference("pref_key_legal").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().showToLegal();
                }
                return false;
            });

            findPreference("pref_key_copyright").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().showToCopyright();
                }
                return false;
            });

            ((CustomPreference) findPreference("pref_key_logout")).setTitleColor(ContextCompat.getColor(this.getActivity(), R.color.red));
            // The red tint just above casts the row to CustomPreference, so the XML must declare
            // it with that type; otherwise a ClassCastException ends in the catch below.
            findPreference("pref_key_logout").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().logout();
                }
                return false;
            });
            findPreference("pref_key_cancel").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().cancel();
                }
                return false;
            });

            ((CustomPreference) findPreference("pref_key_logout2")).setTitleColor(ContextCompat.getColor(this.getActivity(), R.color.red));
            findPreference("pref_key_logout2").setOnPreferenceClickListener(preference -> {
                if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
                    mOnSettingsListener.get().logout();
                }
                return false;
            });

            if (!HelpUtils.isAppartFitnessWhiteLabel()) {
                // The second logout item is only kept for AppartFitness.
                PreferenceUtils.removeItem(this, "pref_key_account", "pref_key_logout2");
            }
            if (!HelpUtils.isFitInProgressWhiteLabel() && !HelpUtils.isAppartFitnessWhiteLabel()) {
                // Only FitInProgress and AppartFitness must have a cancel button.
                PreferenceUtils.removeItem(this, "pref_key_more", "pref_key_cancel");
            }

            if (HelpUtils.isBrigadeVeroLabel()) {
                PreferenceUtils.removeItem(this, "pref_key_preferences", "pref_key_club");
            }

            // Each tap increments mNbClicksOnVersion, which lives only as long as this fragment
            // instance, so the count starts again from zero when the screen is recreated.
            findPreference("pref_key_version").setOnPreferenceClickListener(preference -> {
                mNbClicksOnVersion++;

                // Example: taps 1 to 15 only count; tap 16 makes the counter 16 > 15, resets it to
                // 0 and calls switchMode, so another switch needs 16 more taps.
                if (mNbClicksOnVersion > MAX_SWITCH_MODE) {
                    mNbClicksOnVersion = 0;

                    switchMode();
                }
                return false;
            });

            // The contact us item is never shown
            PreferenceUtils.removeItem(this, "pref_key_about", "pref_key_contact_us");
            //endregion

            updateSpecificItems(true);

            // User
            updateEmail(User.getLoggedUser().email);

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Settings: impossible to create main preference.", e);
            CrashlyticsUtils.log(TAG, e);

            // Any failure while wiring rows ends here and logs the current user out, for example a
            // missing key (null from findPreference), a wrong row type, or a missing logged user
            // at updateEmail.
            ConnectUtils.logout((FragmentActivity) getActivity(), true);
        }
    }

    private void switchMode() {

        // Outside GFit mode, a password dialog decides the new mode; inside it, the mode is reset
        // to 0 straight away with no prompt.
        if (!HelpUtils.isGFitMode()) {

            // The host must be a BaseActivity or this cast throws; this runs from a click handler,
            // outside the try in onCreate.
            TextDialogFragment.Builder builder = new TextDialogFragment.Builder((BaseActivity) getActivity());
            // Only a weak reference to the created dialog is kept in mCurrentDialogFragment, so
            // this fragment does not keep the dialog reachable by itself.
            mCurrentDialogFragment = new WeakReference<>(
                    builder.setTitle(getString(R.string.password))
                            .setMaxChars(50)
                            .setMinChars(0)
                            .setCanceledOnTouchOutside(false)
                            .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick(String text) {

                                    // Empty input changes nothing; any non-empty text that differs
                                    // from the R.string.GFIT_MODE_PASSWORD resource selects mode
                                    // 0, which fireModeChanged ignores when mode 0 is already
                                    // stored.
                                    if (!TextUtils.isEmpty(text)) {

                                        // 1 = GFit mode, 0 = normal mode
                                        final int mode = text.equals(getString(R.string.GFIT_MODE_PASSWORD)) ? 1 : 0;

                                        fireModeChanged(mode);
                                    }
                                }

                                @Override
                                public void onNegativeClick() {
                                    // DO NOTHING
                                }

                                @Override
                                public void onCancelClick() {
                                    // DO NOTHING
                                }

                            })
                            .create()
            );

        } else {
            // SWITCH OFF GFIT MODE WITHOUT PASSWORD
            fireModeChanged(0);
        }
    }

    /**
     * Compares against the mode held by the application's data holder, so asking for the mode
     * already stored causes no redraw and no event.
     */
    private void fireModeChanged(int mode) {

        final int previousMode = MyApplication.getInstance().getDataHolder().getAppMode();

        if (previousMode != mode) {
            MyApplication.getInstance().getDataHolder().setAppMode(mode);

            updateSpecificItems(false);

            // Posted after the new mode is stored and the rows are redrawn, so any subscriber that
            // reads the data holder sees the new mode.
            EventBus.getDefault().post(new ChangeAppModeEvent());
        }
    }

    /**
     * Called by the host with fresh user data; the profile row must be a ProfilePreference for the
     * cast, and user must be non-null because its email is read.
     */
    public void updateAccountIdentity(final User user) {
        // User
        ((ProfilePreference) findPreference("pref_key_account_profile")).updateAccountIdentity(user);

        updateEmail(user.email);
    }

    /**
     * Used both at creation, with the logged user's address, and from updateAccountIdentity, so
     * the two paths produce the same summary.
     */
    private void updateEmail(final String email) {
        PreferenceUtils.setItemSummary(this, "pref_key_email", email);
    }

    /**
     * updateMainPref is true only from onCreate, so the updateMainPref call on
     * getWhiteLabelSettingServices runs once per creation, while mode changes pass false.
     */
    private void updateSpecificItems(final boolean updateMainPref) {

        final boolean isGFitMode = HelpUtils.isGFitMode();
        final CustomPreferenceCategory category = (CustomPreferenceCategory) findPreference("pref_key_about");
        if (isGFitMode) {
            PreferenceUtils.addItem(this, "pref_key_about", mSeeCopyrightPreference);

        } else {
            PreferenceUtils.removeItem(this, "pref_key_about", mSeeCopyrightPreference);
        }

        // Update version
        String version = isGFitMode ? " examplebrand_productionSdk24-release" : "";
        version = version.concat(HelpUtils.isGFitMode() ? "-gfit" : "");

        // The summary is the application version name followed by the suffix built above, and the
        // suffix stays empty outside GFit mode.
        findPreference("pref_key_version").setSummary(HelpUtils.getApplicationVersionName() + version);

        if (updateMainPref) {
            // Other specific items
            MyApplication.getInstance().getWhiteLabelSettingServices().updateMainPref(this);
        }
    }

    @Override
    public void refresh(final Settings settings) {

        // Only the unit-system summary depends on Settings here; no other row is refreshed.
        updateUnitSystemSummary(settings);
    }

    private void updateUnitSystemSummary(final Settings settings) {
        try {
            // The weight unit keeps its toString case, while the other four units are lowercased,
            // and all five are joined with ", "; a null settings object or unit field throws into
            // the catch and leaves the previous summary in place.
            findPreference("pref_key_account_unit_system").setSummary(
                    settings.weightUnits.toString() + ", "
                            + settings.heightUnits.toString().toLowerCase() + ", "
                            + settings.distanceUnits.toString().toLowerCase() + ", "
                            + settings.energyUnits.toString().toLowerCase() + ", "
                            + settings.volumeUnits.toString().toLowerCase());

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Settings: impossible to update unit system in summary.", e);
            CrashlyticsUtils.log(TAG, e);
        }
    }

    //endregion

    //region Methods

    @Override
    protected int getPreferenceLayout() {
        // Every key looked up in onCreate must exist in this resource, or findPreference returns
        // null and setup ends in the catch with a logout.
        return R.xml.preferences_main;
    }

    //endregion
}

/*
 * Builds the club settings screen, which has a partnership switch and a booking visibility row.
 * The switch is bound to Settings.partnerAuthorization and saved on every toggle. The booking
 * visibility row opens a ListDialogFragment with public and private choices and saves only when
 * the chosen value differs from the current one. The flag given to newInstance travels in the
 * arguments Bundle, and onCreate reads it back to decide which of the two rows stays in the club
 * category. If setup fails, the error is logged and reported, and ConnectUtils.logout is called.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.Permission;
import com.nornetia.model.Settings;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

import java.lang.ref.WeakReference;

public class ClubPreferenceFragment extends BasePreferenceFragment {

    private static final String TAG = LogUtils.makeLogTag(ClubPreferenceFragment.class);

    public static final String NAME = ClubPreferenceFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_IS_FROM_BOOKING_SCHEDULE = "is_from_booking_schedule";

    private Settings mSettings;

    /**
     * Keeps the flag in the arguments rather than in a field, so the flag comes back with the
     * fragment when the system recreates it.
     */
    public static ClubPreferenceFragment newInstance(final boolean fromBookingSchedule) {

        final Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_IS_FROM_BOOKING_SCHEDULE, fromBookingSchedule);

        final ClubPreferenceFragment fragment = new ClubPreferenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(getString(R.string.setting_preferences_club_title));
    }

    //**********************************************************************************************
    // LIFE CYCLE
    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Requires arguments set by newInstance. This read is outside the try block, so null
        // arguments throw here and never reach the logout path. A Bundle without the key gives
        // false.
        final boolean fromBookingSchedule = getArguments().getBoolean(BUNDLE_KEY_IS_FROM_BOOKING_SCHEDULE);

        try {

            mSettings = Settings.getSettings();

            /**
             * CLUB PREFERENCES
             */

            final CustomPreferenceCategory club_category = (CustomPreferenceCategory) findPreference("pref_key_club");
            // Held in a final local so the listener lambda and the removal step below can use the
            // same instance.
            final CustomSwitchPreference partnership_switch = (CustomSwitchPreference) findPreference("pref_key_partnership");
            partnership_switch.setChecked(mSettings.partnerAuthorization);
            partnership_switch.setOnCheckedChangeListener(
                    (compoundButton, checked) -> {
                        mSettings.partnerAuthorization = checked;
                        ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                        // Mirrors the new state into CustomSwitchPreference's stored value, so a
                        // later rebind does not bring back the old position.
                        partnership_switch.setChecked(checked);
                    }
            );

            findPreference("pref_key_booking_visibility").setOnPreferenceClickListener(
                    preference -> {

                        // The dialog opens only when mMultiClicksFilter allows the click.
                        // Otherwise the tap does nothing except return false.
                        if (mMultiClicksFilter.isClickEnable()) {

                            // Snapshot taken when the dialog opens. If the user picks the choice
                            // that is already stored (for example PUBLIC's value while
                            // currentValue is PUBLIC's value), the comparison below fails and
                            // nothing is refreshed or written.
                            final int currentValue = mSettings.bookingVisibility.getValue();

                            final ListDialogFragment.Builder builder = new ListDialogFragment.Builder((BaseActivity) getActivity());
                            // The title array, info array and value array are parallel by index:
                            // index 0 is public and index 1 is private. The value array holds
                            // Permission integers, which is why currentSelection can be compared
                            // with currentValue and passed to Permission.fromInteger.
                            mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getActivity().getString(R.string.change_permission))
                                    .setItems(new String[]{getString(R.string.club_booking_permission_public), getString(R.string.club_booking_permission_private)},
                                            new String[]{getString(R.string.club_booking_permission_public_info), getString(R.string.club_booking_permission_private_info)},
                                            new int[]{Permission.PUBLIC.getValue(), Permission.PRIVATE.getValue()})
                                    .setCurrentSelection(currentValue)
                                    .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                                        @Override
                                        public void onChoiceSelected(int currentSelection) {

                                            if (currentValue != currentSelection) {
                                                // The field is updated first, so the summary refresh
                                                // below reads the new permission, and the save that
                                                // follows writes it.
                                                mSettings.bookingVisibility = Permission.fromInteger(currentSelection);
                                                updateScheduleClassVisibility();
                                                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);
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

                        // Returning false reports the click as not handled by this listener.
                        return false;
                    }
            );
            // The booking visibility row is removed unless the screen is opened from the booking
            // schedule.

            // When opened from the booking schedule, the partnership switch is hidden instead.
            if (fromBookingSchedule) {
                club_category.removePreference(partnership_switch);
            } else {
                club_category.removePreference(findPreference("pref_key_booking_visibility"));
            }

            updateSpecificItems();

        } catch (Exception e) {

            LogUtils.LOGE(TAG, "Settings: impossible to create club preference.", e);
            CrashlyticsUtils.log(TAG, e);

            ConnectUtils.logout((FragmentActivity) getActivity(), true);
        }
    }

    // BOOKING
    private void updateScheduleClassVisibility() {
        // PUBLIC maps to the public info text, and every other Permission value maps to the
        // private info text. The summary is refreshed only after a change is made in the dialog.
        findPreference("pref_key_booking_visibility").setSummary(getString(
                mSettings.bookingVisibility == Permission.PUBLIC ? R.string.club_booking_permission_public_info : R.string.club_booking_permission_private_info));
    }

    private void updateSpecificItems() {

        HelpUtils.isGFitMode();

        final CustomPreferenceCategory club_category = (CustomPreferenceCategory) findPreference("pref_key_club");
    }

    //**********************************************************************************************
    // COMMON
    //**********************************************************************************************

    @Override
    protected int getPreferenceLayout() {
        // Resource that the base class uses to build this screen's preferences.
        return R.xml.preferences_club;
    }
}

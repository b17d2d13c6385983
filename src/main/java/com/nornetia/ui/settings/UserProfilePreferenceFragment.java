/*
 * Shows the logged user's profile rows from preferences_user_profile and lets each row be edited
 * in a dialog. onCreate wires each row's click to its editor and fills the summaries with refresh.
 * Each editor builds a SetUserRequestParams with only its own field set and hands it to save,
 * which forwards it to the listener held in mOnSettingsListener. The activity calls refresh again
 * once the save succeeds. The height and weight pickers are public static so other screens can
 * build the same dialogs with their own NumberListener.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.Contacts;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.PermissionData;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.ContactsDialogFragment;
import com.nornetia.ui.dialog.DateDialogFragment;
import com.nornetia.ui.dialog.HeightDialogFragment;
import com.nornetia.ui.dialog.IdentityDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.util.PreferenceUtils;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

import java.lang.ref.WeakReference;

/**
 * The logged user's profile: each row opens its editor, and a confirmed value is sent through
 * OnSettingsListener.saveUserProfileSettings. The location has its own search screen, which saves it.
 */
public class UserProfilePreferenceFragment extends BasePreferenceFragment {

    public static final String NAME = UserProfilePreferenceFragment.class.getSimpleName();

    // oldest and youngest birth years offered
    private static final int MAX_AGE = 100;
    /**
     * Used in editBirthday as the youngest age: the latest date offered is this many years before
     * today.
     */
    private static final int MIN_AGE = 10;

    public static UserProfilePreferenceFragment newInstance() {
        return new UserProfilePreferenceFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, replacing the activity's settings title while this page shows.
        setTitle(getString(R.string.profile));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each listener returns false, so the click is not reported as handled and the row's
        // default click handling still runs.
        findPreference("pref_key_identity").setOnPreferenceClickListener(preference -> {
            editIdentity();
            return false;
        });
        findPreference("pref_key_gender").setOnPreferenceClickListener(preference -> {
            editGender();
            return false;
        });
        findPreference("pref_key_birthday").setOnPreferenceClickListener(preference -> {
            editBirthday();
            return false;
        });
        findPreference("pref_key_height").setOnPreferenceClickListener(preference -> {
            editHeight();
            return false;
        });
        findPreference("pref_key_weight").setOnPreferenceClickListener(preference -> {
            editWeight();
            return false;
        });
        findPreference("pref_key_location").setOnPreferenceClickListener(preference -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(), SearchActivity.newInstance(SearchActivity.SearchType.LOCATION, null));
            }
            return false;
        });
        findPreference("pref_key_contacts").setOnPreferenceClickListener(preference -> {
            editContacts();
            return false;
        });

        // A null logged user makes refresh return at once, leaving the rows as declared.
        refresh(User.getLoggedUser());
    }

    /**
     * Shows the values of the user on the rows.
     */
    public void refresh(User user) {
        if (user == null) {
            return;
        }
        PreferenceUtils.setItemSummary(this, "pref_key_identity", user.getAuthorFullName());
        // Any gender other than female or male, including none, gives a null summary.
        PreferenceUtils.setItemSummary(this, "pref_key_gender", user.gender == Gender.FEMALE ? getString(R.string.gender_female)
                : user.gender == Gender.MALE ? getString(R.string.gender_male) : null);
        // The birthday is shown as the stored server text, without date formatting.
        PreferenceUtils.setItemSummary(this, "pref_key_birthday", user.birthday != null && !TextUtils.isEmpty(user.birthday.data)
                ? user.birthday.data : null);
        // Height and weight are formatted through HeightUnits and WeightUnits; an empty value
        // gives a null summary.
        PreferenceUtils.setItemSummary(this, "pref_key_height", !TextUtils.isEmpty(user.height)
                ? HeightUnits.toString(user.height, true, false) : null);
        PreferenceUtils.setItemSummary(this, "pref_key_weight", !TextUtils.isEmpty(user.weight)
                ? WeightUnits.toString(user.weight, true, false) : null);
        PreferenceUtils.setItemSummary(this, "pref_key_location", user.city != null ? user.city.data : null);
    }

    private void save(SetUserRequestParams params) {
        // Both the weak reference and its target may be gone once the activity is released; the
        // edit is then dropped.
        if (mOnSettingsListener != null && mOnSettingsListener.get() != null) {
            mOnSettingsListener.get().saveUserProfileSettings(params);
        }
    }

    private void editIdentity() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        User user = User.getLoggedUser();
        mCurrentDialogFragment = new WeakReference<>(new IdentityDialogFragment.Builder((FragmentActivity) getActivity())
                .setFirstname(user.firstname)
                .setLastname(user.lastname)
                .setOnActionDialogSelectedListener(new IdentityDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick(String firstname, String lastname) {
                        SetUserRequestParams params = new SetUserRequestParams();
                        // Only first and last name are set on these params.
                        params.firstname = firstname;
                        params.lastname = lastname;
                        save(params);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void editGender() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        User user = User.getLoggedUser();
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder((FragmentActivity) getActivity())
                .setTitle(getString(R.string.gender))
                .setItems(new String[]{getString(R.string.gender_male), getString(R.string.gender_female)},
                        new int[]{Gender.MALE.ordinal(), Gender.FEMALE.ordinal()})
                .setCurrentSelection(user.gender != null ? user.gender.ordinal() : -1)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        SetUserRequestParams params = new SetUserRequestParams();
                        params.gender = Gender.fromInteger(choice);
                        save(params);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    private void editBirthday() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        final User user = User.getLoggedUser();
        DateTime today = new DateTime().withTimeAtStartOfDay();
        // The range runs from 100 years before today to 10 years before today, both at the start
        // of the day.
        DateTime min = today.minusYears(MAX_AGE);
        DateTime max = today.minusYears(MIN_AGE);
        DateTime birthday = user.birthday != null ? TimeUnits.dateServerToDateTime(user.birthday.data) : null;
        mCurrentDialogFragment = new WeakReference<>(new DateDialogFragment.Builder((FragmentActivity) getActivity())
                .setTitle(getString(R.string.birthday))
                .setup(birthday != null ? birthday : max, min, max)
                .setOnActionDialogSelectedListener(new NumberListener() {
                    @Override
                    public void onPositiveClick(String value, boolean isChecked) {
                        // the dialog gives "year|month|day"
                        String[] date = value.split("\\|");
                        // The split parts become year, month and day of a Joda-Time DateTime at
                        // midnight, where the month counts from 1; the pipe is escaped in split
                        // because split takes a regular expression.
                        SetUserRequestParams params = new SetUserRequestParams();
                        // The stored birthday's permission is kept with the new date, or null when
                        // there was no birthday.
                        params.birthday = new PermissionData<>(TimeUnits.dateTimeToDateServer(new DateTime(Integer.parseInt(date[0]),
                                Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0, 0)),
                                user.birthday != null ? user.birthday.permission : null);
                        save(params);
                    }
                }).create());
    }

    private void editHeight() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(createHeightDialog((FragmentActivity) getActivity(), new NumberListener() {
            @Override
            public void onPositiveClick(String value, boolean isChecked) {
                SetUserRequestParams params = new SetUserRequestParams();
                // The picker's value string is sent as is.
                params.height = value;
                save(params);
            }
        }));
    }

    private void editWeight() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        mCurrentDialogFragment = new WeakReference<>(createWeightDialog((FragmentActivity) getActivity(), new NumberListener() {
            @Override
            public void onPositiveClick(String value, boolean isChecked) {
                SetUserRequestParams params = new SetUserRequestParams();
                params.weight = value;
                save(params);
            }
        }));
    }

    /**
     * The height picker, on the logged user's height or the default one.
     */
    public static AppCompatDialogFragment createHeightDialog(FragmentActivity activity, NumberListener listener) {
        return createHeightDialog(activity, User.getLoggedUser().height, listener);
    }

    /**
     * The height picker, on that height (of the user's unit) or the default one.
     */
    public static AppCompatDialogFragment createHeightDialog(FragmentActivity activity, String height, NumberListener listener) {
        // An empty height falls back to HeightUnits.getDefaultBodyHeight; the limits come from
        // HeightUnits.getMin and getMax.
        return new HeightDialogFragment.Builder(activity)
                .setTitle(activity.getString(R.string.user_body_height))
                .setup(!TextUtils.isEmpty(height) ? height : HeightUnits.getDefaultBodyHeight(),
                        HeightUnits.getMin(false), HeightUnits.getMax(false), false)
                .setOnActionDialogSelectedListener(listener)
                .create();
    }

    /**
     * The weight picker, on the logged user's weight or the default one.
     */
    public static AppCompatDialogFragment createWeightDialog(FragmentActivity activity, NumberListener listener) {
        User user = User.getLoggedUser();
        // An empty weight falls back to WeightUnits.getDefaultBodyWeight, within
        // WeightUnits.getMin and getMax.
        return new WeightDialogFragment.Builder(activity)
                .setTitle(activity.getString(R.string.user_body_weight))
                .setup(!TextUtils.isEmpty(user.weight) ? user.weight : WeightUnits.getDefaultBodyWeight(),
                        WeightUnits.getMin(), WeightUnits.getMax(), false)
                .setOnActionDialogSelectedListener(listener)
                .create();
    }

    private void editContacts() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        User user = User.getLoggedUser();
        // A user without contacts edits a new empty Contacts; isProfessional is also passed to the
        // dialog.
        mCurrentDialogFragment = new WeakReference<>(new ContactsDialogFragment.Builder((FragmentActivity) getActivity())
                .setContacts(user.contacts != null ? user.contacts : new Contacts(), user.isProfessional())
                .setOnActionDialogSelectedListener(new ContactsDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick(Contacts contacts) {
                        SetUserRequestParams params = new SetUserRequestParams();
                        params.contacts = contacts;
                        save(params);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    /**
     * The number pickers' listener, where only the confirmed value matters.
     */
    public abstract static class NumberListener implements BaseNumberPickerDialogFragment.OnActionDialogSelectedListener {
        /**
         * Negative, clear and cancel do nothing, so each subclass writes only onPositiveClick.
         */
        @Override
        public void onNegativeClick() {
        }

        @Override
        public void onClearClick(boolean isChecked) {
        }

        @Override
        public void onCancelClick() {
        }
    }

    @Override
    protected int getPreferenceLayout() {
        // The pref_key_* rows looked up in onCreate and refresh are declared in this resource.
        return R.xml.preferences_user_profile;
    }
}

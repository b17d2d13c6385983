/*
 * Shows the confidentiality screen with a training row and a body visibility row. Each row opens a
 * permission popup offering COACH and PUBLIC; when the choice changes, the row saves Settings and
 * refreshes its own summary. newInstance may store the ordinal of a SettingsActivity.Preference.
 * onCreate turns that back into the enum and keeps only the row for it, or keeps all rows when
 * none was given. The host activity is cast to MainPreferenceFragment.OnSettingsListener and held
 * through a WeakReference. Setup failures inside the try block are logged and reported, then
 * ConnectUtils.logout is called.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;
import android.preference.Preference;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.Permission;
import com.nornetia.model.Settings;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

import java.lang.ref.WeakReference;

public class ConfidentialityPreferenceFragment extends BasePreferenceFragment {

    private static final String TAG = LogUtils.makeLogTag(ConfidentialityPreferenceFragment.class);

    public static final String NAME = ConfidentialityPreferenceFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_TO_CONFIDENTIALITY = "to_confidentiality";

    private Settings mSettings;

    /**
     * A null preference leaves the key out of the Bundle, and onCreate tells the two cases apart
     * with containsKey. Because an ordinal is stored, the number depends on the declaration order
     * of SettingsActivity.Preference.
     */
    public static ConfidentialityPreferenceFragment newInstance(final SettingsActivity.Preference preference) {

        final Bundle args = new Bundle();
        if (preference != null) {
            args.putInt(BUNDLE_KEY_TO_CONFIDENTIALITY, preference.ordinal());
        }

        final ConfidentialityPreferenceFragment fragment = new ConfidentialityPreferenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(getString(R.string.setting_preferences_confidentiality_title));
    }

    //**********************************************************************************************
    // LIFE CYCLE
    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        SettingsActivity.Preference preference = null;
        // Without this check, getInt would return 0 and map to the first constant of the enum. The
        // check keeps "no preference given" separate from "first preference".
        if (arguments.containsKey(BUNDLE_KEY_TO_CONFIDENTIALITY)) {
            preference = SettingsActivity.Preference.fromInteger(arguments.getInt(BUNDLE_KEY_TO_CONFIDENTIALITY));
        }
        // The host activity must implement OnSettingsListener. This cast is outside the try block,
        // so a host that does not implement it throws here instead of being logged out.
        mOnSettingsListener = new WeakReference<>((MainPreferenceFragment.OnSettingsListener) getActivity());

        try {

            /**
             * CONFIDENTIALITY PREFERENCES
             */

            final CustomPreferenceCategory visibility_category = (CustomPreferenceCategory) findPreference("pref_key_visibility");

            // The listener is registered before mSettings is loaded further down. This works
            // because the lambda reads mSettings only when the row is clicked, which happens after
            // onCreate finishes.
            findPreference("pref_key_training").setOnPreferenceClickListener(
                    preference0 -> {

                        // Passes the current permission as an int, the result listener, and the
                        // two permissions the popup offers.
                        showPermissionPopup(mSettings.trainingPermission.getValue(),
                                new ListDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onChoiceSelected(int currentSelection) {

                                        // Compares enum values. For example, if trainingPermission
                                        // is COACH and COACH is picked again, nothing is written
                                        // and the summary stays as it is.
                                        final Permission newPermission = Permission.fromInteger(currentSelection);
                                        if (mSettings.trainingPermission != newPermission) {
                                            mSettings.trainingPermission = newPermission;
                                            ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                                            updateTraining();
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }

                                    @Override
                                    public void onClearClick() {
                                    }
                                },
                                Permission.COACH,
                                Permission.PUBLIC
                        );

                        // Returning false reports the click as not handled by this listener.
                        return false;
                    }
            );

            findPreference("pref_key_user_body").setOnPreferenceClickListener(
                    preference0 -> {

                        showPermissionPopup(mSettings.bodyPermission.getValue(),
                                new ListDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onChoiceSelected(int currentSelection) {

                                        final Permission newPermission = Permission.fromInteger(currentSelection);
                                        if (mSettings.bodyPermission != newPermission) {
                                            mSettings.bodyPermission = newPermission;
                                            ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                                            updateUserBody();
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }

                                    @Override
                                    public void onClearClick() {
                                    }
                                },
                                Permission.COACH,
                                Permission.PUBLIC
                        );

                        return false;
                    }
            );

            mSettings = Settings.getSettings();

            // remove items
            if (preference != null) {
                // NUTRITION_CONFIDENTIALITY removes both rows, TRAINING_CONFIDENTIALITY removes
                // the body row, and USER_BODY_CONFIDENTIALITY removes the training row. Any other
                // constant matches no case, so every row stays and no summary is set.
                switch (preference) {

                    case NUTRITION_CONFIDENTIALITY:

                        visibility_category.removePreference(findPreference("pref_key_training"));
                        visibility_category.removePreference(findPreference("pref_key_user_body"));

                        updateDiet();
                        break;


                    case TRAINING_CONFIDENTIALITY:

                        visibility_category.removePreference(findPreference("pref_key_user_body"));

                        updateTraining();
                        break;

                    case USER_BODY_CONFIDENTIALITY:

                        visibility_category.removePreference(findPreference("pref_key_training"));

                        updateUserBody();
                        break;
                }

            } else {
                // With no target preference, every row stays and each summary is filled.
                updateDiet();
                updateTraining();
                updateUserBody();
            }

        } catch (Exception e) {

            LogUtils.LOGE(TAG, "Settings: impossible to create confidentiality preference.", e);
            CrashlyticsUtils.log(TAG, e);

            ConnectUtils.logout((FragmentActivity) getActivity(), true);
        }
    }

    private void updateDiet() {
    }

    private void updateTraining() {

        // The null check is needed because onCreate may already have removed this row from the
        // category, in which case findPreference no longer finds it.
        final Preference training_item = findPreference("pref_key_training");
        if (training_item != null) {
            // The summary shows the enum's toString, which is the constant's name unless
            // Permission overrides toString.
            training_item.setSummary(mSettings.trainingPermission.toString());
        }
    }

    private void updateUserBody() {

        final Preference user_body_item = findPreference("pref_key_user_body");
        if (user_body_item != null) {
            // Same pattern as the training row: the row may be gone, and the summary is the
            // permission's toString.
            user_body_item.setSummary(mSettings.bodyPermission.toString());
        }
    }

    //**********************************************************************************************
    // COMMON
    //**********************************************************************************************

    @Override
    protected int getPreferenceLayout() {
        // Resource that the base class uses to build this screen's preferences.
        return R.xml.preferences_confidentiality;
    }
}

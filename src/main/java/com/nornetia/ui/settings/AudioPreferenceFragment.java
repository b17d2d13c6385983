/*
 * Binds the audio settings screen's sound, vibration and barcode beep switches to the boolean
 * fields of the same name in the shared Settings object. Each switch is first set from the loaded
 * value. It then gets a listener that writes the new value into Settings, saves the whole object
 * through ReadWriteFileJob with a new DaoSettings, and re-applies the checked state to the
 * preference. If any step of this setup throws, the error is logged and reported and the host
 * activity is passed to ConnectUtils.logout.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.Settings;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

public class AudioPreferenceFragment extends BasePreferenceFragment {

    private static final String TAG = LogUtils.makeLogTag(AudioPreferenceFragment.class);

    public static final String NAME = AudioPreferenceFragment.class.getSimpleName();

    private Settings mSettings;

    /**
     * Takes no arguments, so unlike the club and confidentiality screens there is no Bundle for
     * onCreate to read.
     */
    public static AudioPreferenceFragment newInstance() {
        AudioPreferenceFragment fragment = new AudioPreferenceFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set in onResume rather than onCreate, so the title is applied again each time the screen
        // comes back to the foreground.
        setTitle(getString(R.string.setting_preferences_audio_title));
    }

    //**********************************************************************************************
    // LIFE CYCLE
    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {

            // Must run before the switches are set up, because each setChecked call below reads a
            // field of this object.
            mSettings = Settings.getSettings();

            final CustomPreferenceCategory audio_category = (CustomPreferenceCategory) findPreference("pref_key_audio");

            ((CustomSwitchPreference) findPreference("pref_key_sound")).setChecked(mSettings.audioSound);
            ((CustomSwitchPreference) findPreference("pref_key_sound")).setOnCheckedChangeListener(
                    (compoundButton, checked) -> {
                        // All three listeners change the one mSettings instance, so each save
                        // writes the current values of all three switches, not just the one
                        // toggled.
                        mSettings.audioSound = checked;
                        ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                        ((CustomSwitchPreference) findPreference("pref_key_sound")).setChecked(checked);
                    }
            );

            ((CustomSwitchPreference) findPreference("pref_key_vibration")).setChecked(mSettings.audioVibration);
            ((CustomSwitchPreference) findPreference("pref_key_vibration")).setOnCheckedChangeListener(
                    (compoundButton, checked) -> {
                        mSettings.audioVibration = checked;
                        ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                        ((CustomSwitchPreference) findPreference("pref_key_vibration")).setChecked(checked);
                    }
            );

            ((CustomSwitchPreference) findPreference("pref_key_barcode_beep")).setChecked(mSettings.barcodeBeep);
            ((CustomSwitchPreference) findPreference("pref_key_barcode_beep")).setOnCheckedChangeListener(
                    (compoundButton, checked) -> {
                        mSettings.barcodeBeep = checked;
                        ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                        ((CustomSwitchPreference) findPreference("pref_key_barcode_beep")).setChecked(checked);
                    }
            );

        } catch (Exception e) {

            LogUtils.LOGE(TAG, "Settings: impossible to create audio preference.", e);
            CrashlyticsUtils.log(TAG, e);

            // Any failure while wiring the rows, such as a missing key (null from findPreference)
            // or a failed cast, ends here instead of leaving a half-wired screen.
            ConnectUtils.logout((FragmentActivity) getActivity(), true);
        }
    }

    //**********************************************************************************************
    // COMMON
    //**********************************************************************************************

    @Override
    protected int getPreferenceLayout() {
        return R.xml.preferences_audio;
    }
}

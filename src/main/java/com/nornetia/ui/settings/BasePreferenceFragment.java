package com.nornetia.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.Permission;
import com.nornetia.model.Settings;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.GsonUtils;

import java.lang.ref.WeakReference;

/**
 * Settings page built from a preferences xml. Its items report to the hosting activity through
 * MainPreferenceFragment.OnSettingsListener.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment {

    protected WeakReference<MainPreferenceFragment.OnSettingsListener> mOnSettingsListener;
    protected WeakReference<AppCompatDialogFragment> mCurrentDialogFragment;
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    // The settings as the page last sent them: its switches only write the settings file.
    private String mSentSettings;

    /**
     * @return the preferences xml of the page
     */
    protected abstract int getPreferenceLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainPreferenceFragment.OnSettingsListener) {
            mOnSettingsListener = new WeakReference<>((MainPreferenceFragment.OnSettingsListener) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items must exist before the subclass looks them up in its own onCreate.
        addPreferencesFromResource(getPreferenceLayout());
        mSentSettings = GsonUtils.createGsonBuilder(false).toJson(Settings.getSettings());
    }

    /**
     * The server learns the settings that the page changed when it closes, and gives them back at
     * the next start.
     */
    @Override
    public void onPause() {
        super.onPause();
        String settings = GsonUtils.createGsonBuilder(false).toJson(Settings.getSettings());
        if (!settings.equals(mSentSettings)) {
            mSentSettings = settings;
            MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.setSettings(Settings.getSettings()));
        }
    }

    @Override
    public void onDetach() {
        mOnSettingsListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // A dialog opened by this page goes with it.
        if (mCurrentDialogFragment != null && mCurrentDialogFragment.get() != null && mCurrentDialogFragment.get().isAdded()) {
            mCurrentDialogFragment.get().dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    protected void setTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * Called by the settings screen once new settings are saved; pages showing settings values
     * update them here.
     */
    public void refresh(Settings settings) {
    }

    /**
     * Lets the user pick who sees a kind of data, among the given permissions.
     *
     * @param currentValue value of the permission set now (preselected)
     */
    protected void showPermissionPopup(int currentValue, ListDialogFragment.OnActionDialogSelectedListener listener,
                                       Permission... permissions) {
        if (!mMultiClicksFilter.isClickEnable() || !(getActivity() instanceof FragmentActivity)) {
            return;
        }
        String[] titles = new String[permissions.length];
        int[] values = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            titles[i] = permissions[i].toString();
            values[i] = permissions[i].getValue();
        }
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder((FragmentActivity) getActivity())
                .setTitle(getString(R.string.change_permission))
                .setItems(titles, values)
                .setCurrentSelection(currentValue)
                .setOnActionDialogSelectedListener(listener)
                .create());
    }
}

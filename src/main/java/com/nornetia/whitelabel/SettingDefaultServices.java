package com.nornetia.whitelabel;

import com.nornetia.ui.settings.MainPreferenceFragment;
import com.nornetia.util.LogUtils;

/**
 * A white label without settings of its own keeps the main settings screen as built.
 */
public class SettingDefaultServices implements WhiteLabelSettingServices {

    private static final String TAG = LogUtils.makeLogTag(SettingDefaultServices.class);

    @Override
    public void updateMainPref(MainPreferenceFragment fragment) {
        LogUtils.LOGD(TAG, "updateMainPref() no white-label items");
    }
}

package com.nornetia.whitelabel;

import com.nornetia.ui.settings.MainPreferenceFragment;

/**
 * What a white label changes in the main settings screen.
 */
public interface WhiteLabelSettingServices {

    void updateMainPref(MainPreferenceFragment fragment);
}

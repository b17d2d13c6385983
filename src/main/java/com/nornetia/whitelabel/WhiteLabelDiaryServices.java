package com.nornetia.whitelabel;

import com.nornetia.ui.base.BaseFragment;

/**
 * What a white label decides about the diary page.
 */
public interface WhiteLabelDiaryServices {

    /**
     * Titles a diary that shows a single view (training or nutrition) and so has no tabs.
     */
    void setTitle(boolean isTrainingEnabled, boolean isDieteticEnabled, BaseFragment fragment);
}

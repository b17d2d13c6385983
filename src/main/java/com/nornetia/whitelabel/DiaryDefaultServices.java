/*
 * Titles the diary "training" or "nutrition" when only that view is on, and "diary" otherwise.
 */
package com.nornetia.whitelabel;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;

/**
 * A diary with a single view is titled after that view.
 */
public class DiaryDefaultServices implements WhiteLabelDiaryServices {

    @Override
    public void setTitle(boolean isTrainingEnabled, boolean isDieteticEnabled, BaseFragment fragment) {
        if (isTrainingEnabled && !isDieteticEnabled) {
            fragment.setTitle(fragment.getString(R.string.training));
        } else if (isDieteticEnabled && !isTrainingEnabled) {
            fragment.setTitle(fragment.getString(R.string.nutrition));
        } else {
            // Reached both when both views are on and when neither is.
            fragment.setTitle(fragment.getString(R.string.diary));
        }
    }
}

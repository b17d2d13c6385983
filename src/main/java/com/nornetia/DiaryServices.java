package com.nornetia;

import com.nornetia.ui.base.BaseFragment;
import com.nornetia.whitelabel.WhiteLabelDiaryServices;

public class DiaryServices implements WhiteLabelDiaryServices {

    @Override
    public void setTitle(boolean isTrainingEnabled, boolean isDieteticEnabled, BaseFragment fragment) {
        // A single-view diary is titled after its view; both views keep the tabs and no title.
        if (isTrainingEnabled != isDieteticEnabled) {
            fragment.setTitle(fragment.getString(isTrainingEnabled ? R.string.training : R.string.nutrition));
        }
    }
}

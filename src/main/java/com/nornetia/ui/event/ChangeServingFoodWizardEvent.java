package com.nornetia.ui.event;

/**
 * The food wizard's serving step became valid or not.
 */
public class ChangeServingFoodWizardEvent extends BaseEvent {
    public final boolean mIsEnable;

    public ChangeServingFoodWizardEvent(boolean isEnable) {
        mIsEnable = isEnable;
    }
}

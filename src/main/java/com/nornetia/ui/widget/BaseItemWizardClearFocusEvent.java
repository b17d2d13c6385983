package com.nornetia.ui.widget;

/**
 * A wizard row took the focus: the other rows of the screen drop theirs. mUniqueId is the row
 * that keeps it.
 */
public class BaseItemWizardClearFocusEvent {

    public final long mUniqueId;

    public BaseItemWizardClearFocusEvent(long uniqueId) {
        mUniqueId = uniqueId;
    }
}

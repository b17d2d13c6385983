package com.nornetia.ui.event;

/**
 * A newer app version must (mIsMandatory) or may be installed.
 */
public class UpgradeAppEvent extends BaseEvent {
    public final boolean mIsMandatory;

    public UpgradeAppEvent(boolean isMandatory) {
        mIsMandatory = isMandatory;
    }
}

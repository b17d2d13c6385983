package com.nornetia.ui.event;

/**
 * The user must (mIsMandatory) or may accept the current policy.
 */
public class PolicyValidationEvent extends BaseEvent {
    public final boolean mIsMandatory;

    public PolicyValidationEvent(boolean isMandatory) {
        mIsMandatory = isMandatory;
    }
}

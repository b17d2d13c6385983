package com.nornetia.ui.event;

/**
 * The user must (mIsMandatory) or may confirm the email address. mIsFromAction is set when a
 * screen action asked for it rather than the server.
 */
public class EmailValidationEvent extends BaseEvent {
    public final boolean mIsMandatory;
    public final boolean mIsFromAction;

    public EmailValidationEvent(boolean isMandatory) {
        this(isMandatory, false);
    }

    public EmailValidationEvent(boolean isMandatory, boolean isFromAction) {
        mIsMandatory = isMandatory;
        mIsFromAction = isFromAction;
    }
}

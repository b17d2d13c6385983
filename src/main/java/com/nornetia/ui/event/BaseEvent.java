package com.nornetia.ui.event;

/**
 * Parent of the screens' EventBus events. Most events report a change that happened, so they are
 * successful unless their poster says otherwise.
 */
public class BaseEvent {
    public final boolean mIsSuccessful;

    public BaseEvent() {
        this(true);
    }

    public BaseEvent(boolean isSuccessful) {
        mIsSuccessful = isSuccessful;
    }
}

package com.nornetia.ui.event;

/**
 * A message to show to the user.
 */
public class ShowToastMessageEvent extends BaseEvent {
    public final String mMessage;

    public ShowToastMessageEvent(String message) {
        mMessage = message;
    }
}

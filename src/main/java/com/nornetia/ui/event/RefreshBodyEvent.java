package com.nornetia.ui.event;

/**
 * The logged user's body data changed.
 */
public class RefreshBodyEvent extends BaseEvent {
    public final String mHeight;
    public final String mWeight;

    public RefreshBodyEvent(String height, String weight) {
        mHeight = height;
        mWeight = weight;
    }
}

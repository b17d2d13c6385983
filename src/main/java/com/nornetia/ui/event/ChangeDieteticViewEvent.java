package com.nornetia.ui.event;

/**
 * The dietetic screen moved to another page.
 */
public class ChangeDieteticViewEvent extends BaseEvent {
    public final int mPosition;

    public ChangeDieteticViewEvent(int position) {
        mPosition = position;
    }
}

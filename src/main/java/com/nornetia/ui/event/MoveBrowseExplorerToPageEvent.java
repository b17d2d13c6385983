package com.nornetia.ui.event;

/**
 * Moves the browse explorer to the page mPosition.
 */
public class MoveBrowseExplorerToPageEvent extends BaseEvent {
    public final int mPosition;

    public MoveBrowseExplorerToPageEvent(int position) {
        mPosition = position;
    }
}

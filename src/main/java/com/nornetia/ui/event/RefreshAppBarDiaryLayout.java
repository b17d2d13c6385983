package com.nornetia.ui.event;

/**
 * Expands or collapses the diary's app bar.
 */
public class RefreshAppBarDiaryLayout extends BaseEvent {
    public final boolean mExpand;

    public RefreshAppBarDiaryLayout(boolean expand) {
        mExpand = expand;
    }
}

package com.nornetia.ui.event;

/**
 * Shows or hides the news feed's add-post actions, and says which authors may post.
 */
public class AddPostActionVisibilityEvent extends BaseEvent {
    public final boolean mIsVisible;
    public final boolean mPostUserEnabled;
    public final boolean mPostClubEnabled;
    public final long mClubIdSelected;

    public AddPostActionVisibilityEvent(boolean isVisible, boolean postUserEnabled, boolean postClubEnabled,
            long clubIdSelected) {
        mIsVisible = isVisible;
        mPostUserEnabled = postUserEnabled;
        mPostClubEnabled = postClubEnabled;
        mClubIdSelected = clubIdSelected;
    }

    public boolean isVisible() {
        return mIsVisible;
    }
}

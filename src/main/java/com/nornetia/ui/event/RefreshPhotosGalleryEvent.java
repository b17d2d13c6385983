package com.nornetia.ui.event;

/**
 * The photos gallery moved to the photo mIndex.
 */
public class RefreshPhotosGalleryEvent extends BaseEvent {
    public final int mIndex;

    public RefreshPhotosGalleryEvent(int index) {
        mIndex = index;
    }
}

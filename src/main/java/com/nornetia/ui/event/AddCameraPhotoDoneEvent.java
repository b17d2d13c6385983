package com.nornetia.ui.event;

/**
 * A camera shot has been written to mPhotoPath.
 */
public class AddCameraPhotoDoneEvent extends BaseEvent {
    public final String mPhotoPath;

    public AddCameraPhotoDoneEvent(String photoPath) {
        mPhotoPath = photoPath;
    }
}

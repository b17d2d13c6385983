package com.nornetia.ui.event;

/**
 * The nutrition diary of mDate (server format) changed; a null date means the whole diary, as
 * asked by the screen mUniqueId.
 */
public class RefreshDiaryDieteticEvent extends BaseEvent {
    public final long mUniqueId;
    public final String mDate;

    public RefreshDiaryDieteticEvent(long uniqueId) {
        mUniqueId = uniqueId;
        mDate = null;
    }

    public RefreshDiaryDieteticEvent(String date) {
        mUniqueId = -1L;
        mDate = date;
    }
}

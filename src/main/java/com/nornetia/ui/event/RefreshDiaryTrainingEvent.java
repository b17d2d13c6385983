package com.nornetia.ui.event;

/**
 * The training diary of mDate (server format) changed; a null date means the whole diary.
 */
public class RefreshDiaryTrainingEvent extends BaseEvent {
    public final String mDate;

    public RefreshDiaryTrainingEvent(String date) {
        mDate = date;
    }
}

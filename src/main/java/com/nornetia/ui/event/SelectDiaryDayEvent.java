package com.nornetia.ui.event;

import org.joda.time.DateTime;

/**
 * Moves the diary to a day, and to a view unless DIARY_NO_CHANGE_VIEW.
 */
public class SelectDiaryDayEvent extends BaseEvent {
    public final DateTime mDateTime;
    public final int mDefaultDiaryView;

    public SelectDiaryDayEvent(DateTime dateTime, int defaultDiaryView) {
        mDateTime = dateTime;
        mDefaultDiaryView = defaultDiaryView;
    }
}

package com.nornetia.ui.event;

/**
 * A calendar day (server date) was touched; its actions are shown.
 */
public class ShowCalendarFloatingButtonsEvent extends BaseEvent {
    public final String mDateTime;

    public ShowCalendarFloatingButtonsEvent(String dateTime) {
        mDateTime = dateTime;
    }
}

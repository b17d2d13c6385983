package com.nornetia.model.calendar;

import org.joda.time.DateTime;

/**
 * One cell of a month calendar: its day, whether it belongs to the month shown (weeks overlap the
 * months around) and whether it is the selected day.
 */
public class CalendarDay {

    public DateTime dateTime;
    public boolean isInCurrentMonth;
    public boolean isSelected;

    public CalendarDay() {
    }

    public CalendarDay(DateTime dateTime) {
        this.dateTime = dateTime;
    }
}

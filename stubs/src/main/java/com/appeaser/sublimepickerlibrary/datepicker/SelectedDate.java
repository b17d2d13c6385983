// Stands in for SublimePicker's SelectedDate (com.appeaser.sublimepickerlibrary), which the registry does not serve.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * A picked day, or a range of days from the first to the second date. For a single day both are
 * the same.
 */
public class SelectedDate {

    private final Calendar mFirstDate;
    private final Calendar mSecondDate;

    public SelectedDate(Calendar date) {
        this(date, date);
    }

    public SelectedDate(Calendar firstDate, Calendar secondDate) {
        mFirstDate = firstDate;
        mSecondDate = secondDate;
    }

    public Calendar getFirstDate() {
        return mFirstDate;
    }

}

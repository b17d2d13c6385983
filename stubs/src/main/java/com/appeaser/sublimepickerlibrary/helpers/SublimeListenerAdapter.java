// Stands in for SublimePicker's SublimeListenerAdapter (com.appeaser.sublimepickerlibrary), which the registry does not serve.
package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Date;

/**
 * Receives a SublimePicker's outcome: the confirmed day, time and repeat, or a cancel. The format
 * hooks give the picker's header texts; null keeps the picker's own format.
 */
public abstract class SublimeListenerAdapter {

    public abstract void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker, SelectedDate selectedDate,
            int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);

    public abstract void onCancelled();

    public CharSequence formatDate(SelectedDate selectedDate) {
        return null;
    }

    public CharSequence formatTime(Date time) {
        return null;
    }
}

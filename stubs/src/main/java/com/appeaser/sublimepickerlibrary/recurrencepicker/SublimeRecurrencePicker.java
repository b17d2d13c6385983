// Stands in for SublimePicker's SublimeRecurrencePicker (com.appeaser.sublimepickerlibrary), which the registry does not serve.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Holds the repeat choices a picker can hand back with a date. The plain picker offers no
 * repeat, so it always answers DOES_NOT_REPEAT with no rule.
 */
public final class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }

    private SublimeRecurrencePicker() {
    }
}

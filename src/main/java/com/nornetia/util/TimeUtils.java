package com.nornetia.util;

import android.util.Pair;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Dates built from picker values, and the options of the date pickers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @param monthOfYear 1 for January.
     */
    public static DateTime toDateTime(int year, int monthOfYear, int dayOfMonth) {
        return toDateTime(year, monthOfYear, dayOfMonth, 0, 0);
    }

    /**
     * A day that does not exist in the month (February 30) falls back to the month's last day.
     */
    public static DateTime toDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour) {
        DateTime firstOfMonth = new DateTime(year, monthOfYear, 1, hourOfDay, minuteOfHour);
        int day = Math.min(Math.max(1, dayOfMonth), firstOfMonth.dayOfMonth().getMaximumValue());
        return firstOfMonth.withDayOfMonth(day);
    }

    /**
     * Date-only options starting on the day given. The first element tells whether that day lies
     * in the range the pages cover (scheduleRange positions, today at todayPosition).
     */
    private static Pair<Boolean, SublimeOptions> getDateOptions(int scheduleRange, DateTime dateTime, int todayPosition) {
        DateTime date = dateTime != null ? dateTime : DateTime.now();
        int offset = Days.daysBetween(DateTime.now().toLocalDate(), date.toLocalDate()).getDays();
        int position = todayPosition + offset;
        boolean inRange = position >= 0 && position < scheduleRange;
        return new Pair<>(inRange, getDateOptions(date));
    }

    private static SublimeOptions getDateOptions(DateTime date) {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        // SublimeOptions counts months from 0.
        options.setDateParams(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        return options;
    }

    public static Pair<Boolean, SublimeOptions> getDateTimePickerOptionsForCalendar(int scheduleRange, DateTime dateTime, int todayPosition) {
        return getDateOptions(scheduleRange, dateTime, todayPosition);
    }

    public static Pair<Boolean, SublimeOptions> getDateTimePickerOptionsForDiary(int scheduleRange, DateTime dateTime, int todayPosition) {
        return getDateOptions(scheduleRange, dateTime, todayPosition);
    }

    /**
     * The start of a shopping list opens on the chosen start, or today.
     */
    public static Pair<Boolean, SublimeOptions> getDateTimePickerOptionsForShoppingListFrom(int type, DateTime fromDateTime) {
        DateTime date = fromDateTime != null ? fromDateTime : DateTime.now();
        return new Pair<>(true, getDateOptions(date));
    }

    /**
     * The end of a shopping list opens on the chosen end, or on the start, never before it.
     */
    public static Pair<Boolean, SublimeOptions> getDateTimePickerOptionsForShoppingListEnd(int type, DateTime endDateTime, DateTime fromDateTime) {
        DateTime from = fromDateTime != null ? fromDateTime : DateTime.now();
        DateTime date = endDateTime != null && !endDateTime.isBefore(from) ? endDateTime : from;
        return new Pair<>(true, getDateOptions(date));
    }
}

package com.nornetia.model;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and duration helpers. The server exchanges dates as "yyyy-MM-dd" and date-times in ISO
 * 8601; screens show them in the device language. Durations are whole seconds.
 */
public class TimeUnits {

    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";
    private static final String YYMMDD_PATTERN = "yy-MM-dd";
    /**
     * How close to the current minute a date-time must be to count as "now".
     */
    private static final long NOW_TOLERANCE_MILLIS = 5 * DateUtils.MINUTE_IN_MILLIS;

    private TimeUnits() {
    }

    // region Server formats

    /**
     * Parses a server date ("2024-03-05", a date-time is cut to its date) at the start of that
     * day; null when empty or unreadable.
     */
    public static DateTime dateServerToDateTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            String day = date.length() > SERVER_DATE_PATTERN.length() ? date.substring(0, SERVER_DATE_PATTERN.length()) : date;
            return DateTimeFormat.forPattern(SERVER_DATE_PATTERN).parseDateTime(day).withTimeAtStartOfDay();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Parses a server ISO 8601 date-time in the device time zone; null when empty or unreadable.
     */
    public static DateTime dateTimeServerToDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        try {
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(dateTime).toDateTime(org.joda.time.DateTimeZone.getDefault());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads a server date-time, or a plain date at midnight; null when neither fits.
     */
    public static DateTime dateTimeServerToDateWithDefaultTime(String dateTime) {
        DateTime parsed = dateTimeServerToDateTime(dateTime);
        return parsed != null ? parsed : dateServerToDateTime(dateTime);
    }

    public static String dateTimeToDateServer(DateTime dateTime) {
        return dateTime != null ? DateTimeFormat.forPattern(SERVER_DATE_PATTERN).print(dateTime) : null;
    }

    public static String getYYMMDDPattern() {
        return YYMMDD_PATTERN;
    }

    // endregion

    // region Display of dates

    private static String print(String pattern, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return DateTimeFormat.forPattern(pattern).withLocale(Locale.getDefault()).print(dateTime);
    }

    /**
     * Orders day and month as the device language does, e.g. "5 Mar" or "Mar 5".
     */
    private static String dayMonth(String dayPattern, String monthPattern) {
        return isDayBeforeMonth() ? dayPattern + " " + monthPattern : monthPattern + " " + dayPattern;
    }

    public static String dateToDDMMM(String date) {
        return dateToDDMMM(dateServerToDateTime(date));
    }

    public static String dateToDDMMM(DateTime dateTime) {
        return print(dayMonth("dd", "MMM"), dateTime);
    }

    /**
     * Short day name, e.g. "Tue".
     */
    public static String dateToE(DateTime dateTime) {
        return print("E", dateTime);
    }

    public static String dateToEEEEDMMM(DateTime dateTime) {
        return print("EEEE " + dayMonth("d", "MMM"), dateTime);
    }

    public static String dateToEEEEDMMMM(DateTime dateTime) {
        return print("EEEE " + dayMonth("d", "MMMM"), dateTime);
    }

    public static String dateToEEEEDMMMM(String date) {
        return dateToEEEEDMMMM(dateTimeServerToDateWithDefaultTime(date));
    }

    public static String dateToEEEEDMMMYYY(DateTime dateTime) {
        return print("EEEE " + dayMonth("d", "MMM") + " yyyy", dateTime);
    }

    public static String dateToMMMDDYYYY(DateTime dateTime) {
        return print(dayMonth("dd", "MMM") + " yyyy", dateTime);
    }

    public static String dateToMMMDYYYY(DateTime dateTime) {
        return print(dayMonth("d", "MMM") + " yyyy", dateTime);
    }

    public static String dateToMMMDYYYY(String date) {
        return dateToMMMDYYYY(dateTimeServerToDateWithDefaultTime(date));
    }

    /**
     * Month name, e.g. "March".
     */
    public static String dateToMMMM(DateTime dateTime) {
        return print("MMMM", dateTime);
    }

    /**
     * A server date in the device's medium date format, e.g. "Mar 5, 2024"; "" when empty.
     */
    public static String dateToLocalDate(String date) {
        DateTime dateTime = dateTimeServerToDateWithDefaultTime(date);
        return dateToLocalDate(dateTime);
    }

    public static String dateToLocalDate(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(dateTime.toDate());
    }

    /**
     * A date with the chosen parts: day name, day and month, year, and time (full day and month
     * names).
     */
    public static String dateTimeToString(DateTime dateTime, boolean withDayName, boolean withDay, boolean withMonth,
                                          boolean withYear, boolean withTime) {
        return dateTimeToString(dateTime, withDayName, withDay, withMonth, withYear, withTime, true, false, true);
    }

    /**
     * A date with the chosen parts; longDayName and longMonthName pick "Monday"/"March" over
     * "Mon"/"Mar", withSeconds adds seconds to the time.
     */
    public static String dateTimeToString(DateTime dateTime, boolean withDayName, boolean withDay, boolean withMonth,
                                          boolean withYear, boolean withTime, boolean longDayName, boolean withSeconds,
                                          boolean longMonthName) {
        if (dateTime == null) {
            return "";
        }
        String month = longMonthName ? "MMMM" : "MMM";
        StringBuilder pattern = new StringBuilder();
        if (withDayName) {
            pattern.append(longDayName ? "EEEE" : "E");
        }
        String dayMonth = withDay && withMonth ? dayMonth("d", month) : withDay ? "d" : withMonth ? month : "";
        if (dayMonth.length() > 0) {
            if (pattern.length() > 0) {
                pattern.append(' ');
            }
            pattern.append(dayMonth);
        }
        if (withYear) {
            if (pattern.length() > 0) {
                pattern.append(' ');
            }
            pattern.append("yyyy");
        }
        String text = pattern.length() > 0 ? print(pattern.toString(), dateTime) : "";
        if (withTime) {
            String time = withSeconds ? print(is24HourFormat() ? "HH:mm:ss" : "h:mm:ss a", dateTime) : dateTimeToHHMM(dateTime);
            text = text.length() > 0 ? text + " " + time : time;
        }
        return text;
    }

    /**
     * Date and time, e.g. "Mar 5, 2024 18:30".
     */
    public static String dateTimeToString(DateTime dateTime) {
        return dateTimeToString(dateTime, false, true, true, true, true);
    }

    /**
     * Same, for a server date-time.
     */
    public static String dateTimeToString(String dateTime) {
        return dateTimeToString(dateTimeServerToDateWithDefaultTime(dateTime));
    }

    // endregion

    // region Display of times

    public static boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(MyApplication.getInstance());
    }

    /**
     * Time of day in the device's 12 or 24 hour format, e.g. "18:30" or "6:30 PM".
     */
    public static String dateTimeToHHMM(DateTime dateTime) {
        return dateTimeToHHMM(dateTime, true);
    }

    /**
     * With withAmPm false a 12 hour time has no AM/PM marker ("6:30"), for views that show
     * get12HourFormat apart.
     */
    public static String dateTimeToHHMM(DateTime dateTime, boolean withAmPm) {
        if (dateTime == null) {
            return "";
        }
        if (is24HourFormat()) {
            return print("HH:mm", dateTime);
        }
        return print(withAmPm ? "h:mm a" : "h:mm", dateTime);
    }

    public static String dateTimeToHH(DateTime dateTime, boolean is24H) {
        return print(is24H ? "HH" : "h", dateTime);
    }

    public static String dateTimeToMM(DateTime dateTime) {
        return print("mm", dateTime);
    }

    /**
     * The AM/PM marker of a time, e.g. "PM".
     */
    public static String get12HourFormat(DateTime dateTime) {
        return print("a", dateTime);
    }

    /**
     * How long ago a moment was, relative to now: "5 minutes ago", "Yesterday", or a date.
     */
    public static String timeTagToString(DateTime dateTime) {
        return timeTagToString(dateTime, DateTime.now());
    }

    public static String timeTagToString(DateTime dateTime, DateTime reference) {
        if (dateTime == null) {
            return "";
        }
        DateTime now = reference != null ? reference : DateTime.now();
        return DateUtils.getRelativeTimeSpanString(dateTime.getMillis(), now.getMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * The day of a moment: "Today", "Tomorrow", "Yesterday", otherwise its day name and date, with
     * the time when asked.
     */
    public static String timeTagToString(DateTime dateTime, boolean withTime) {
        return timeTagToString(dateTime, withTime, true, false, true);
    }

    /**
     * The day of a moment as a relative word when close to today, otherwise as a date with the
     * chosen parts (day name, year, abbreviated month); the time is added when asked.
     */
    public static String timeTagToString(DateTime dateTime, boolean withTime, boolean withDayName, boolean withYear,
                                         boolean abbreviated) {
        if (dateTime == null) {
            return "";
        }
        String day;
        int daysFromToday = getDaysBetween(DateTime.now(), dateTime);
        if (daysFromToday == 0 || daysFromToday == 1 || daysFromToday == -1) {
            day = DateUtils.getRelativeTimeSpanString(dateTime.withTimeAtStartOfDay().getMillis(),
                    DateTime.now().withTimeAtStartOfDay().getMillis(), DateUtils.DAY_IN_MILLIS).toString();
        } else {
            String month = abbreviated ? "MMM" : "MMMM";
            String pattern = (withDayName ? (abbreviated ? "E " : "EEEE ") : "") + dayMonth("d", month) + (withYear ? " yyyy" : "");
            day = print(pattern, dateTime);
        }
        return withTime ? day + " " + dateTimeToHHMM(dateTime) : day;
    }

    // endregion

    // region Comparisons

    /**
     * Whole days from one moment's day to another's (negative when the second is earlier).
     */
    public static int getDaysBetween(DateTime from, DateTime to) {
        if (from == null || to == null) {
            return 0;
        }
        return Days.daysBetween(from.toLocalDate(), to.toLocalDate()).getDays();
    }

    public static boolean isSundayFirstDayOfWeek() {
        return Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek() == Calendar.SUNDAY;
    }

    /**
     * Start of the week holding this moment, on Sunday or Monday as the locale has it.
     */
    public static DateTime getFirstDayOfWeek(DateTime dateTime) {
        if (isSundayFirstDayOfWeek()) {
            return dateTime.getDayOfWeek() == DateTimeConstants.SUNDAY ? dateTime : dateTime.withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
        }
        return dateTime.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    /**
     * Last day of the week holding this moment (Saturday or Sunday).
     */
    public static DateTime getLastDayOfWeek(DateTime dateTime) {
        return getFirstDayOfWeek(dateTime).plusDays(6);
    }

    /**
     * Whether the device language writes the day before the month ("05/03" for 5 March).
     */
    public static boolean isDayBeforeMonth() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        if (format instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) format).toPattern();
            int day = pattern.indexOf('d');
            int month = pattern.indexOf('M');
            if (day >= 0 && month >= 0) {
                return day < month;
            }
        }
        return true;
    }

    public static boolean isToday(String date) {
        return isToday(dateTimeServerToDateWithDefaultTime(date));
    }

    public static boolean isToday(DateTime dateTime) {
        return dateTime != null && dateTime.toLocalDate().equals(LocalDate.now());
    }

    /**
     * Whether a server date is a day before today.
     */
    public static boolean isPast(String date) {
        DateTime dateTime = dateServerToDateTime(date);
        return dateTime != null && dateTime.toLocalDate().isBefore(LocalDate.now());
    }

    /**
     * A planned moment is "now" when its time is within a few minutes of now, or, without a time,
     * when its date is today.
     */
    public static boolean isNow(DateTime dateTime, String date) {
        if (dateTime != null) {
            return Math.abs(dateTime.getMillis() - DateTime.now().getMillis()) <= NOW_TOLERANCE_MILLIS;
        }
        return isToday(date);
    }

    public static boolean isPastFromNow(DateTime dateTime, String date) {
        if (dateTime != null) {
            return dateTime.getMillis() < DateTime.now().getMillis() - NOW_TOLERANCE_MILLIS;
        }
        return isPast(date);
    }

    public static boolean isFutureFromNow(DateTime dateTime, String date) {
        if (dateTime != null) {
            return dateTime.getMillis() > DateTime.now().getMillis() + NOW_TOLERANCE_MILLIS;
        }
        DateTime day = dateServerToDateTime(date);
        return day != null && day.toLocalDate().isAfter(LocalDate.now());
    }

    // endregion

    // region Durations

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : Long.toString(value);
    }

    /**
     * "01:02:05" for 3725 seconds.
     */
    public static String secondsToHHMMSS(long seconds) {
        return secondsToHHMMSS(seconds, false);
    }

    /**
     * With hideEmptyHours, hours appear only when there are some: "02:05" for 125 seconds.
     */
    public static String secondsToHHMMSS(long seconds, boolean hideEmptyHours) {
        long total = Math.max(0, seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hideEmptyHours && hours == 0) {
            return twoDigits(minutes) + ":" + twoDigits(secs);
        }
        return twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(secs);
    }

    /**
     * "02:05" for 125 seconds; minutes go past 59 rather than adding hours.
     */
    public static String secondsToMMSS(long seconds) {
        long total = Math.max(0, seconds);
        return twoDigits(total / 60) + ":" + twoDigits(total % 60);
    }

    /**
     * Seconds alone, e.g. "5".
     */
    public static String secondsToSS(long seconds) {
        return Long.toString(Math.max(0, seconds));
    }

    /**
     * Hours and minutes of a number of seconds, e.g. "02:30" for 9000.
     */
    public static String secondToHHMM(long seconds) {
        long total = Math.max(0, seconds);
        return twoDigits(total / 3600) + ":" + twoDigits((total % 3600) / 60);
    }

    /**
     * A duration given as a string of seconds, as "MM:SS", or "HH:MM:SS" when withHours, with the
     * time unit when showUnit.
     */
    public static String toString(String seconds, boolean showUnit, boolean withHours) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        long value = HelpUtils.toLong(seconds);
        String formatted = withHours ? secondsToHHMMSS(value) : secondsToMMSS(value);
        if (showUnit) {
            formatted += " " + MyApplication.getInstance().getString(withHours ? R.string.metrics_time_abbr_h : R.string.metrics_time_abbr_mn);
        }
        return formatted;
    }

    public static String secondsToHHMMSSWithUnits(int seconds) {
        return secondsToHHMMSSWithUnits(seconds, false, false, false);
    }

    /**
     * As a subtitle of a list shows it: empty for no duration (rather than "0 s").
     */
    public static String secondsToHHMMSSWithUnits(int seconds, boolean hideSeconds, boolean compact) {
        return seconds > 0 ? secondsToHHMMSSWithUnits(seconds, hideSeconds, compact, false) : "";
    }

    /**
     * A duration with unit letters, leaving out empty parts: "1 h 02 mn 05 s" for 3725 seconds.
     * hideSeconds drops the seconds (unless the duration is under a minute), compact drops the
     * spaces ("1h02mn"), roundToMinutes rounds to the nearest minute first.
     */
    public static String secondsToHHMMSSWithUnits(int seconds, boolean hideSeconds, boolean compact, boolean roundToMinutes) {
        long total = Math.max(0, seconds);
        if (roundToMinutes && total >= 60) {
            total = Math.round(total / 60.0) * 60;
        }
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        String space = compact ? "" : " ";
        String h = MyApplication.getInstance().getString(R.string.metrics_time_abbr_h);
        String mn = MyApplication.getInstance().getString(R.string.metrics_time_abbr_mn);
        String s = MyApplication.getInstance().getString(R.string.metrics_time_abbr_s);

        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(space).append(h);
        }
        if (minutes > 0 || (hours > 0 && secs > 0 && !hideSeconds)) {
            if (text.length() > 0) {
                text.append(space);
            }
            text.append(hours > 0 ? twoDigits(minutes) : Long.toString(minutes)).append(space).append(mn);
        }
        if ((secs > 0 && !hideSeconds) || text.length() == 0) {
            if (text.length() > 0) {
                text.append(space);
            }
            text.append(text.length() > 0 ? twoDigits(secs) : Long.toString(secs)).append(space).append(s);
        }
        return text.toString();
    }

    public static String secondsToHHMMSSWithFullUnits(int seconds) {
        return secondsToHHMMSSWithUnits(seconds, false, false, false);
    }

    /**
     * Same as secondsToHHMMSSWithUnits with spaces; seconds only when withSeconds. Empty for no
     * duration, as a list's subtitle leaves it out.
     */
    public static String secondsToHHMMSSWithFullUnits(int seconds, boolean withSeconds) {
        return seconds > 0 ? secondsToHHMMSSWithUnits(seconds, !withSeconds, false, false) : "";
    }

    /**
     * Duration of a training: body building sessions are shown to the minute, other activities
     * to the second.
     */
    public static String secondsToTrainingDuration(int seconds, boolean isBodyBuilding) {
        return secondsToHHMMSSWithUnits(seconds, isBodyBuilding, false, isBodyBuilding);
    }

    // endregion
}

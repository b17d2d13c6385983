package com.nornetia.model;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One day of the week as a selectable item of a recurrence. The indication is the two-letter day
 * code of recurrence rules (MO, TU, ...).
 */
public class DaysWeek {

    private static final String[] INDICATIONS = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    /**
     * ISO day of week, 1 for Monday to 7 for Sunday.
     */
    private final int mDayOfWeek;
    public boolean mIsSelected;

    private DaysWeek(int dayOfWeek) {
        mDayOfWeek = dayOfWeek;
    }

    public String getIndication() {
        return INDICATIONS[mDayOfWeek - 1];
    }

    /**
     * The indication of an ISO day of week (1 for Monday).
     */
    public static String getIndication(int dayOfWeek) {
        return INDICATIONS[dayOfWeek - 1];
    }

    /**
     * First letter of the day's name in the device language, e.g. "M" for Monday.
     */
    public String toFirstLetterString() {
        String name = toString();
        return name.length() > 0 ? name.substring(0, 1) : name;
    }

    @Override
    public String toString() {
        return new LocalDate().withDayOfWeek(mDayOfWeek).dayOfWeek().getAsText(Locale.getDefault());
    }

    /**
     * A fresh, unselected list of the seven days, starting on Sunday where the locale's week does.
     */
    public static ArrayList<DaysWeek> getList() {
        ArrayList<DaysWeek> days = new ArrayList<>();
        boolean sundayFirst = TimeUnits.isSundayFirstDayOfWeek();
        if (sundayFirst) {
            days.add(new DaysWeek(DateTimeConstants.SUNDAY));
        }
        for (int day = DateTimeConstants.MONDAY; day <= DateTimeConstants.SATURDAY; day++) {
            days.add(new DaysWeek(day));
        }
        if (!sundayFirst) {
            days.add(new DaysWeek(DateTimeConstants.SUNDAY));
        }
        return days;
    }
}

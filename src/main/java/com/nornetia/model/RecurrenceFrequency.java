/*
 * Lists the four recurrence units, read from and written to JSON by Gson as lowercase names. Each
 * unit's integer is its position in the list. toString turns a unit and an interval into a plural
 * label, and the static helpers build matching label and integer arrays in the same order.
 * fromInteger turns a chosen integer back into a unit.
 */
package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Unit of a recurrence interval. Values are the ordinals, which the choice dialog passes back.
 */
public enum RecurrenceFrequency {
    @SerializedName("daily")
    DAILY,
    @SerializedName("weekly")
    WEEKLY,
    @SerializedName("monthly")
    MONTHLY,
    @SerializedName("yearly")
    YEARLY;

    /**
     * Because this is the ordinal, reordering or inserting constants changes every stored or
     * passed integer.
     */
    public int getValue() {
        return ordinal();
    }

    /**
     * The unit's name, singular or plural as the interval needs ("day" for 1, "days" for 2).
     */
    public String toString(int interval) {
        int resId;
        switch (this) {
            case DAILY:
                resId = R.plurals.recurrence_days;
                break;
            case WEEKLY:
                resId = R.plurals.recurrence_weeks;
                break;
            case MONTHLY:
                resId = R.plurals.recurrence_months;
                break;
            case YEARLY:
            default:
                resId = R.plurals.recurrence_years;
                break;
        }
        // The quantity is raised to at least 1, so an interval of 0 or less takes the same plural
        // form as 1.
        return MyApplication.getInstance().getResources().getQuantityString(resId, Math.max(interval, 1));
    }

    /**
     * Labels come in declaration order, so array[i] matches getValues()[i] for the same interval.
     */
    public static String[] toStringArray(int interval) {
        RecurrenceFrequency[] frequencies = values();
        String[] array = new String[frequencies.length];
        for (int i = 0; i < frequencies.length; i++) {
            array[i] = frequencies[i].toString(interval);
        }
        return array;
    }

    public static int[] getValues() {
        RecurrenceFrequency[] frequencies = values();
        int[] array = new int[frequencies.length];
        for (int i = 0; i < frequencies.length; i++) {
            array[i] = frequencies[i].getValue();
        }
        return array;
    }

    /**
     * Any value outside 0 to 3, such as -1 or 4, finds no match and returns null, so callers must
     * check.
     */
    public static RecurrenceFrequency fromInteger(int value) {
        for (RecurrenceFrequency frequency : values()) {
            if (frequency.getValue() == value) {
                return frequency;
            }
        }
        return null;
    }
}

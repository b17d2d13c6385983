package com.nornetia.ui.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.nornetia.model.TimeUnits;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Labels an x-axis whose values are days counted from 1 January 1970 with their day and month, so
 * the points of a chart over a period stand at their dates.
 */
public class DayAxisFormatter extends ValueFormatter {

    private static final LocalDate EPOCH = new LocalDate(1970, 1, 1);

    /**
     * The x value of a server date ("2024-03-05").
     */
    public static float dayOf(String date) {
        return Days.daysBetween(EPOCH, TimeUnits.dateServerToDateTime(date).toLocalDate()).getDays();
    }

    @Override
    public String getFormattedValue(float value) {
        return TimeUnits.dateToDDMMM(EPOCH.plusDays(Math.round(value)).toDateTimeAtStartOfDay());
    }
}

package com.nornetia.model.calendar;

import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The days of a date range that hold trainings, as the server sends them (days without content
 * are left out).
 */
public class CalendarDayTrainingsList extends DataList<CalendarDayTraining> {

    /**
     * Number of weeks a month page shows: six rows hold any month whatever its first weekday.
     */
    private static final int WEEKS_PER_MONTH_PAGE = 6;

    /**
     * Lays the days out as the six calendar weeks of a month page starting at fromDate (the
     * first day of the week holding the month's first day), for the month monthOfYear (1 to 12).
     * Every day gets a cell, with the server's content when it has some; days of the month shown
     * and the selected day are marked.
     */
    public DataList<CalendarWeek<CalendarDayTraining>> toDataList(String fromDate, int monthOfYear, DateTime selectedDate) {
        HashMap<String, CalendarDayTraining> daysByDate = new HashMap<>();
        if (items != null) {
            for (CalendarDayTraining day : items) {
                if (day != null && day.date != null) {
                    daysByDate.put(day.date.length() > 10 ? day.date.substring(0, 10) : day.date, day);
                }
            }
        }

        ArrayList<CalendarWeek<CalendarDayTraining>> weeks = new ArrayList<>();
        DateTime first = TimeUnits.dateServerToDateTime(fromDate);
        if (first != null) {
            for (int week = 0; week < WEEKS_PER_MONTH_PAGE; week++) {
                CalendarWeek<CalendarDayTraining> days = new CalendarWeek<>();
                for (int i = 0; i < 7; i++) {
                    DateTime dateTime = first.plusDays(week * 7 + i);
                    String date = TimeUnits.dateTimeToDateServer(dateTime);
                    CalendarDayTraining day = daysByDate.get(date);
                    if (day == null) {
                        day = new CalendarDayTraining();
                        day.date = date;
                        day.content = new ArrayList<>();
                    }
                    day.dateTime = dateTime;
                    day.isInCurrentMonth = dateTime.getMonthOfYear() == monthOfYear;
                    day.isSelected = selectedDate != null && TimeUnits.getDaysBetween(selectedDate, dateTime) == 0;
                    days.add(day);
                }
                weeks.add(days);
            }
        }

        return new DataList<>(weeks);
    }
}

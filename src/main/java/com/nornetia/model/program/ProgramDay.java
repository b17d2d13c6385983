package com.nornetia.model.program;

import com.nornetia.model.calendar.CalendarDay;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A day of a program week: its day of week (1 Monday to 7 Sunday), its label, its date once the
 * program is started, and the workouts planned on it.
 */
public class ProgramDay extends CalendarDay {

    @SerializedName("day")
    public int day;
    @SerializedName("name")
    public String name;
    @SerializedName("date")
    public String date;
    @SerializedName("content")
    public ArrayList<ProgramDayContent> content;

    public ProgramDay() {
    }

    public ProgramDay(int day, String name) {
        this.day = day;
        this.name = name;
    }
}

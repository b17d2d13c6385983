package com.nornetia.model.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.training.ParcelJson;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * A week of a program calendar: its number (from 1) and its days with content.
 */
public class ProgramWeek implements Parcelable {

    @SerializedName("week")
    public int week;
    @SerializedName("days")
    public ArrayList<ProgramDay> days;

    public ProgramWeek() {
    }

    /**
     * The day of this week with that day of week (1 Monday to 7 Sunday); a day without content
     * when the week has none, so every cell of a week can be drawn.
     */
    public ProgramDay getProgramDay(int dayOfWeek) {
        if (days != null) {
            for (ProgramDay day : days) {
                if (day.day == dayOfWeek) {
                    return day;
                }
            }
        }
        // Calendar counts from Sunday (1), programs from Monday (1).
        int calendarDay = dayOfWeek % 7 + 1;
        String[] names = new DateFormatSymbols().getShortWeekdays();
        return new ProgramDay(dayOfWeek, calendarDay < names.length ? names[calendarDay] : "");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProgramWeek> CREATOR = ParcelJson.creator(ProgramWeek.class);
}

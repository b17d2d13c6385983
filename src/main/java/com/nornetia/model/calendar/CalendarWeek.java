package com.nornetia.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The seven days of one calendar row, in display order.
 */
public class CalendarWeek<T extends CalendarDay> extends ArrayList<T> implements Parcelable {

    public CalendarWeek() {
    }

    @SuppressWarnings("unchecked")
    protected CalendarWeek(Parcel in) {
        // Each day was written with its own class, so the subclasses come back as themselves.
        in.readList(this, CalendarDay.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<CalendarWeek> CREATOR = new Creator<CalendarWeek>() {
        @Override
        public CalendarWeek createFromParcel(Parcel in) {
            return new CalendarWeek<>(in);
        }

        @Override
        public CalendarWeek[] newArray(int size) {
            return new CalendarWeek[size];
        }
    };
}

package com.nornetia.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * One cell of a month calendar: its day, whether it belongs to the month shown (weeks overlap the
 * months around) and whether it is the selected day.
 */
public class CalendarDay implements Parcelable {

    public DateTime dateTime;
    public boolean isInCurrentMonth;
    public boolean isSelected;

    public CalendarDay() {
    }

    public CalendarDay(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs after.
     */
    protected CalendarDay(Parcel in) {
        // A presence byte precedes the instant because dateTime may be null.
        if (in.readByte() == 1) {
            dateTime = new DateTime(in.readLong());
        }
        isInCurrentMonth = in.readByte() == 1;
        isSelected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dateTime != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(dateTime.getMillis());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeByte((byte) (isInCurrentMonth ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) {
            return new CalendarDay(in);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}

package com.nornetia.model.calendar;

import android.os.Parcel;

import com.nornetia.model.diary.DiaryDayContent;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * A day of the training calendar with what the user did or planned that day (workouts, forms,
 * measures).
 */
public class CalendarDayTraining extends CalendarDay {

    /**
     * Server date of the day ("yyyy-MM-dd").
     */
    @SerializedName("date")
    public String date;

    @SerializedName("content")
    public ArrayList<DiaryDayContent> content;

    public CalendarDayTraining() {
    }

    public CalendarDayTraining(DateTime dateTime) {
        super(dateTime);
    }

    protected CalendarDayTraining(Parcel in) {
        super(in);
        date = in.readString();
        // A presence byte keeps a null content apart from an empty one.
        if (in.readByte() == 1) {
            content = new ArrayList<>();
            in.readList(content, DiaryDayContent.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(date);
        if (content != null) {
            dest.writeByte((byte) 1);
            dest.writeList(content);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public static final Creator<CalendarDayTraining> CREATOR = new Creator<CalendarDayTraining>() {
        @Override
        public CalendarDayTraining createFromParcel(Parcel in) {
            return new CalendarDayTraining(in);
        }

        @Override
        public CalendarDayTraining[] newArray(int size) {
            return new CalendarDayTraining[size];
        }
    };
}

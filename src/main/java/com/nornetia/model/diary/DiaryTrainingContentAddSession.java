/*
 * Holds only the day's date and takes its title from the app's string resources. It goes through a
 * parcel as a single epoch-millisecond long.
 */
package com.nornetia.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.MyApplication;
import com.nornetia.R;

import org.joda.time.DateTime;

/**
 * Entry offering to add a session on a calendar day; added by the app, never sent by the server.
 */
public class DiaryTrainingContentAddSession implements DiaryDayContent {

    public final DateTime dateTime;

    public DiaryTrainingContentAddSession(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String getTitle() {
        // Needs the application instance to exist when the title is asked for.
        return MyApplication.getInstance().getString(R.string.add_activity_training);
    }

    protected DiaryTrainingContentAddSession(Parcel in) {
        long millis = in.readLong();
        // Long.MIN_VALUE is the marker writeToParcel uses for a null date, so a null dateTime
        // survives the round trip.
        dateTime = millis != Long.MIN_VALUE ? new DateTime(millis) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One long is written, matching the single read in the Parcel constructor.
        dest.writeLong(dateTime != null ? dateTime.getMillis() : Long.MIN_VALUE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiaryTrainingContentAddSession> CREATOR = new Parcelable.Creator<DiaryTrainingContentAddSession>() {
        @Override
        public DiaryTrainingContentAddSession createFromParcel(Parcel in) {
            return new DiaryTrainingContentAddSession(in);
        }

        @Override
        public DiaryTrainingContentAddSession[] newArray(int size) {
            return new DiaryTrainingContentAddSession[size];
        }
    };
}

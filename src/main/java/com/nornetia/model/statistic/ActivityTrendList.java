/*
 * Holds the daily trend entries of a dashboard card and parcels them by hand: a count, or -1 for a
 * null list, then each day's date and duration, which the Parcel constructor reads back in that
 * order.
 */
package com.nornetia.model.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Dashboard card of the user's recent training time, one entry per day.
 */
public class ActivityTrendList implements GenericItem {

    public static final String TYPE = "activities_trend";

    @SerializedName("data")
    public ArrayList<ActivityTrend> data;

    public ActivityTrendList() {
    }

    protected ActivityTrendList(Parcel in) {
        int size = in.readInt();
        // A negative count leaves data null, so a null list and an empty list stay apart through
        // the round trip.
        if (size >= 0) {
            // For example, with 3 entries the list is sized for 3, then three date and duration
            // pairs are read.
            data = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ActivityTrend trend = new ActivityTrend();
                trend.date = in.readString();
                trend.duration = in.readInt();
                data.add(trend);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (data == null) {
            dest.writeInt(-1);
            // Nothing else is written for a null list.
            return;
        }
        dest.writeInt(data.size());
        for (ActivityTrend trend : data) {
            dest.writeString(trend.date);
            dest.writeInt(trend.duration);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityTrendList> CREATOR = new Parcelable.Creator<ActivityTrendList>() {
        @Override
        public ActivityTrendList createFromParcel(Parcel in) {
            return new ActivityTrendList(in);
        }

        @Override
        public ActivityTrendList[] newArray(int size) {
            return new ActivityTrendList[size];
        }
    };
}

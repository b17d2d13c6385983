/*
 * Holds one muscle's share of work, read from the server JSON as an id, a name and a nested
 * formatted distribution, and moves it between Android components as a Parcel. The write method
 * and the Parcel constructor must keep the same order of three strings: the muscle constant's
 * name, the display name, then the distribution.
 */
package com.nornetia.model.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Muscle;
import com.google.gson.annotations.SerializedName;

/**
 * How much a muscle was worked over the period, as a share formatted by the server.
 */
public class MuscleStats implements Parcelable {

    @SerializedName("id")
    public Muscle id;

    @SerializedName("name")
    public String name;

    @SerializedName("stats")
    public Stats stats = new Stats();

    public static class Stats {

        @SerializedName("distribution")
        public String distribution;
    }

    public MuscleStats() {
    }

    protected MuscleStats(Parcel in) {
        String muscle = in.readString();
        // A null string stands for no muscle; otherwise the constant name written by writeToParcel
        // is turned back into the constant.
        id = muscle != null ? Muscle.valueOf(muscle) : null;
        name = in.readString();
        stats.distribution = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id != null ? id.name() : null);
        dest.writeString(name);
        dest.writeString(stats != null ? stats.distribution : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MuscleStats> CREATOR = new Creator<MuscleStats>() {
        @Override
        public MuscleStats createFromParcel(Parcel in) {
            return new MuscleStats(in);
        }

        @Override
        public MuscleStats[] newArray(int size) {
            return new MuscleStats[size];
        }
    };
}

/*
 * A full team profile that adds only its own type string and Parcelable creator to TeamPreview, so
 * unparcelling yields a Team; every parcelled field is read by the TeamPreview constructor.
 */
package com.nornetia.model.team;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A team profile.
 */
public class Team extends TeamPreview {

    public final static String TYPE = "team";

    public Team() {
    }

    public Team(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}

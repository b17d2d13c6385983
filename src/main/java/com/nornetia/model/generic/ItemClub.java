/*
 * Parcelable model of a club card, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcel. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them: club, notifications URL, left action, right action. If
 * that order differs on either side, every later field is read from the wrong slot.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Action;
import com.nornetia.model.club.ClubPreview;
import com.google.gson.annotations.SerializedName;

/**
 * Dashboard card of one of the user's clubs: the club, its notifications feed and two action cards
 * (either may be null).
 */
public class ItemClub implements GenericItem {

    public static final String TYPE = "club";

    @SerializedName("club")
    public ClubPreview club;
    @SerializedName("notifications_url")
    public String notificationsUrl;
    @SerializedName("left_action")
    public Action leftAction;
    @SerializedName("right_action")
    public Action rightAction;

    public ItemClub() {
    }

    /**
     * Each nested parcelable is read with its own class loader so its CREATOR can be found. A null
     * that writeParcelable wrote reads back as null, which keeps either action card optional
     * across the round trip.
     */
    protected ItemClub(Parcel in) {
        club = in.readParcelable(ClubPreview.class.getClassLoader());
        notificationsUrl = in.readString();
        leftAction = in.readParcelable(Action.class.getClassLoader());
        rightAction = in.readParcelable(Action.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(club, flags);
        dest.writeString(notificationsUrl);
        dest.writeParcelable(leftAction, flags);
        dest.writeParcelable(rightAction, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the card from a
     * Parcel.
     */
    public static final Parcelable.Creator<ItemClub> CREATOR = new Parcelable.Creator<ItemClub>() {
        @Override
        public ItemClub createFromParcel(Parcel in) {
            return new ItemClub(in);
        }

        @Override
        public ItemClub[] newArray(int size) {
            return new ItemClub[size];
        }
    };
}

/*
 * Carries an earned badge as a feed content kind and moves it through a Parcel after the base
 * type.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Badge;
import com.google.gson.annotations.SerializedName;

/**
 * A badge earned by the author.
 */
public class NewsFeedContentBadge extends NewsFeedContent {

    public final static String TYPE = "badge";

    @SerializedName("badge")
    public Badge badge;

    /**
     * Sets type to this class's key so an instance made in code matches the deserializer's map.
     */
    public NewsFeedContentBadge() {
        type = TYPE;
    }

    public NewsFeedContentBadge(Parcel in) {
        super(in);
        // writeParcelable stored the badge's class name, so readParcelable rebuilds that exact
        // class, and a null badge reads back as null.
        badge = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(badge, flags);
    }

    public static final Parcelable.Creator<NewsFeedContentBadge> CREATOR = new Parcelable.Creator<NewsFeedContentBadge>() {
        @Override
        public NewsFeedContentBadge createFromParcel(Parcel in) {
            return new NewsFeedContentBadge(in);
        }

        @Override
        public NewsFeedContentBadge[] newArray(int size) {
            return new NewsFeedContentBadge[size];
        }
    };
}

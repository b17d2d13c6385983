/*
 * Carries the find-friends card from JSON into a Parcel and back. After the base type come title,
 * subtitle and the picture list, in the same order on both sides.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Shown to a user who follows nobody yet: an invitation to find friends.
 */
public class NewsFeedContentNoFriends extends NewsFeedContent {

    public final static String TYPE = "no_friends";

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    /**
     * Sets type to this class's key so a card built in code matches the deserializer's map entry.
     */
    public NewsFeedContentNoFriends() {
        type = TYPE;
    }

    public NewsFeedContentNoFriends(Parcel in) {
        super(in);
        title = in.readString();
        subtitle = in.readString();
        // readList only appends, so the list must exist first. A null list written by writeList
        // reads back empty, not null.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeList(picture);
    }

    public static final Parcelable.Creator<NewsFeedContentNoFriends> CREATOR = new Parcelable.Creator<NewsFeedContentNoFriends>() {
        @Override
        public NewsFeedContentNoFriends createFromParcel(Parcel in) {
            return new NewsFeedContentNoFriends(in);
        }

        @Override
        public NewsFeedContentNoFriends[] newArray(int size) {
            return new NewsFeedContentNoFriends[size];
        }
    };
}

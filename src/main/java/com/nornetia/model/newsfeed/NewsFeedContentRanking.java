/*
 * Holds the ranking card parsed from JSON and moves it through a Parcel. After the base type come
 * title, subtitle, the picture list and the users, in the same order on both sides. Nothing here
 * trims users, so the list holds whatever the server sent.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The head of the points ranking: a title, a subtitle, a picture and its first users (five at
 * most are shown).
 */
public class NewsFeedContentRanking extends NewsFeedContent {

    public final static String TYPE = "ranking";

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("users")
    public ArrayList<UserPreview> users;

    /**
     * Sets type to "ranking" so an instance built in code matches the deserializer's map.
     */
    public NewsFeedContentRanking() {
        type = TYPE;
    }

    public NewsFeedContentRanking(Parcel in) {
        super(in);
        title = in.readString();
        subtitle = in.readString();
        picture = new ArrayList<>();
        // readList appends into the new list, so a null picture becomes an empty list here.
        in.readList(picture, Image.class.getClassLoader());
        // Read with the typed-list pair, so unlike picture a null users list stays null.
        users = in.createTypedArrayList(UserPreview.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeList(picture);
        dest.writeTypedList(users);
    }

    public static final Parcelable.Creator<NewsFeedContentRanking> CREATOR = new Parcelable.Creator<NewsFeedContentRanking>() {
        @Override
        public NewsFeedContentRanking createFromParcel(Parcel in) {
            return new NewsFeedContentRanking(in);
        }

        @Override
        public NewsFeedContentRanking[] newArray(int size) {
            return new NewsFeedContentRanking[size];
        }
    };
}

/*
 * Holds the premium invitation card, which Gson parses. It is parceled as message then picture
 * list after the base type, in the same order in both directions.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An invitation to the premium offer: a message and a picture.
 */
public class NewsFeedContentPremium extends NewsFeedContent {

    public final static String TYPE = "premium";

    @SerializedName("message")
    public String message;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    /**
     * Sets type so a card built in code carries the "premium" key that the deserializer maps here.
     */
    public NewsFeedContentPremium() {
        type = TYPE;
    }

    public NewsFeedContentPremium(Parcel in) {
        super(in);
        message = in.readString();
        // The list exists before readList appends to it, so a null picture written with writeList
        // reads back as an empty list.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        dest.writeList(picture);
    }

    public static final Parcelable.Creator<NewsFeedContentPremium> CREATOR = new Parcelable.Creator<NewsFeedContentPremium>() {
        @Override
        public NewsFeedContentPremium createFromParcel(Parcel in) {
            return new NewsFeedContentPremium(in);
        }

        @Override
        public NewsFeedContentPremium[] newArray(int size) {
            return new NewsFeedContentPremium[size];
        }
    };
}

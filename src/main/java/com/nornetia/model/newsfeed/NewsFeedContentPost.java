/*
 * Holds a post's text and pictures and is the base that NewsFeedContentTraining builds on, so any
 * field added here is parceled for trainings as well. The subclass calls super(in) and
 * super.writeToParcel first, which keeps its own field after these.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A post written by a user or a club: its text (with @-mentions and
 * #hashtags) and pictures.
 */
public class NewsFeedContentPost extends NewsFeedContent {

    public final static String TYPE = "post";

    @SerializedName("message")
    public String message;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    /**
     * Sets type to "post"; a subclass constructor runs this first and then overwrites type with
     * its own key.
     */
    public NewsFeedContentPost() {
        type = TYPE;
    }

    public NewsFeedContentPost(Parcel in) {
        super(in);
        message = in.readString();
        // Filled by readList, so a picture list written as null comes back empty.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        dest.writeList(picture);
    }

    public static final Parcelable.Creator<NewsFeedContentPost> CREATOR = new Parcelable.Creator<NewsFeedContentPost>() {
        @Override
        public NewsFeedContentPost createFromParcel(Parcel in) {
            return new NewsFeedContentPost(in);
        }

        @Override
        public NewsFeedContentPost[] newArray(int size) {
            return new NewsFeedContentPost[size];
        }
    };
}

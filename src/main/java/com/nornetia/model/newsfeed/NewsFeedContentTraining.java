/*
 * Adds a training to a post card, so a training entry is also a NewsFeedContentPost. Its parcel
 * holds the post's fields first, through super, and the training last.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.training.Training;
import com.google.gson.annotations.SerializedName;

/**
 * A finished training shared by its athlete: the post's text and pictures, and the training
 * whose resume the card shows.
 */
public class NewsFeedContentTraining extends NewsFeedContentPost {

    public final static String TYPE = "training";

    @SerializedName("training")
    public Training training;

    /**
     * The Post constructor has already set "post", so this line must come after it to give the
     * training key.
     */
    public NewsFeedContentTraining() {
        type = TYPE;
    }

    public NewsFeedContentTraining(Parcel in) {
        super(in);
        // Read after super(in) to match writeToParcel; a null training reads back null.
        training = in.readParcelable(Training.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(training, flags);
    }

    public static final Parcelable.Creator<NewsFeedContentTraining> CREATOR = new Parcelable.Creator<NewsFeedContentTraining>() {
        @Override
        public NewsFeedContentTraining createFromParcel(Parcel in) {
            return new NewsFeedContentTraining(in);
        }

        @Override
        public NewsFeedContentTraining[] newArray(int size) {
            return new NewsFeedContentTraining[size];
        }
    };
}

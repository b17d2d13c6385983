package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sponsored card (athletes, brand, clubs or products to discover).
 */
public class NewsFeedContentAds extends NewsFeedContent {

    public final static String TYPE = "ads";

    public NewsFeedContentAds() {
        type = TYPE;
    }

    public NewsFeedContentAds(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NewsFeedContentAds> CREATOR = new Parcelable.Creator<NewsFeedContentAds>() {
        @Override
        public NewsFeedContentAds createFromParcel(Parcel in) {
            return new NewsFeedContentAds(in);
        }

        @Override
        public NewsFeedContentAds[] newArray(int size) {
            return new NewsFeedContentAds[size];
        }
    };
}

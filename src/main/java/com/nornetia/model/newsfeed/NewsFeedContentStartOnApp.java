/*
 * Holds the getting-started card that Gson parses and carries it across a Parcel after the base
 * type. The order is title, picture list, steps list and then the advices object, the same on both
 * sides.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.StartOnAdvices;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "getting started" card: a title, a picture, the steps to take (index 0 is the intro) and
 * the advices behind the first step.
 */
public class NewsFeedContentStartOnApp extends NewsFeedContent {

    public final static String TYPE = "start_on_app";

    @SerializedName("title")
    public String title;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("steps")
    public ArrayList<StartOnAdvices.Step> steps;

    @SerializedName("advices")
    public StartOnAdvices advices;

    /**
     * Sets type so an instance built in code carries the key that the deserializer maps to this
     * class.
     */
    public NewsFeedContentStartOnApp() {
        type = TYPE;
    }

    public NewsFeedContentStartOnApp(Parcel in) {
        super(in);
        title = in.readString();
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        // Both lists are created before readList appends to them, and a list written as null reads
        // back empty. After a round trip, steps may be empty but never null.
        steps = new ArrayList<>();
        in.readList(steps, StartOnAdvices.Step.class.getClassLoader());
        // writeParcelable stored the concrete class name, and a null advices reads back as null.
        advices = in.readParcelable(StartOnAdvices.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeList(picture);
        dest.writeList(steps);
        dest.writeParcelable(advices, flags);
    }

    public static final Parcelable.Creator<NewsFeedContentStartOnApp> CREATOR = new Parcelable.Creator<NewsFeedContentStartOnApp>() {
        @Override
        public NewsFeedContentStartOnApp createFromParcel(Parcel in) {
            return new NewsFeedContentStartOnApp(in);
        }

        @Override
        public NewsFeedContentStartOnApp[] newArray(int size) {
            return new NewsFeedContentStartOnApp[size];
        }
    };
}

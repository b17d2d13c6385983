/*
 * Holds a blog article card that Gson parses. It parcels the card after the base type in the order
 * title, resume, picture, url, which the constructor and writeToParcel share.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A blog article: its title, a short resume, a picture and the url of the article.
 */
public class NewsFeedContentBlog extends NewsFeedContent {

    public final static String TYPE = "blog";

    @SerializedName("title")
    public String title;

    @SerializedName("resume")
    public String resume;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("url")
    public String url;

    /**
     * Sets type to "blog" so an instance built in code has the key that the deserializer maps to
     * this class.
     */
    public NewsFeedContentBlog() {
        type = TYPE;
    }

    public NewsFeedContentBlog(Parcel in) {
        super(in);
        title = in.readString();
        resume = in.readString();
        // Created before readList fills it, so a picture that was null when written reads back as
        // an empty list.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        // Read last, after the picture list, to match writeToParcel.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(resume);
        dest.writeList(picture);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<NewsFeedContentBlog> CREATOR = new Parcelable.Creator<NewsFeedContentBlog>() {
        @Override
        public NewsFeedContentBlog createFromParcel(Parcel in) {
            return new NewsFeedContentBlog(in);
        }

        @Override
        public NewsFeedContentBlog[] newArray(int size) {
            return new NewsFeedContentBlog[size];
        }
    };
}

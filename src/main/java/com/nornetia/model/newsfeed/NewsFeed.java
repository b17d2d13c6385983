/*
 * Describes one news feed entry as Gson parses it from JSON and as it moves between Android
 * components in a Parcel. Gson fills the fields by their serialized names and routes the content
 * member through NewsFeedContent.Deserializer. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Author;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * A news feed entry: who posted it, when, and what it shows. The server's ids are strings.
 */
public class NewsFeed implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("author")
    public Author author;

    @SerializedName("timetag")
    public DateTime timetag;

    /**
     * A missing, non-object or unknown content member leaves this null rather than failing the
     * entry, so readers must check it.
     */
    @SerializedName("content")
    @JsonAdapter(NewsFeedContent.Deserializer.class)
    public NewsFeedContent content;

    @SerializedName("disable_comments")
    public boolean disableComments;

    @SerializedName("nb_likes")
    public int nbLikes;

    /**
     * True when the logged user likes it.
     */
    @SerializedName("like")
    public boolean like;

    public NewsFeed() {
    }

    /**
     * The author and the content travel through their own Parcelable classes, so their kind is
     * kept.
     */
    public NewsFeed(Parcel in) {
        id = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        // A presence byte comes before the millis, so a null timetag comes back null. Only the
        // instant is carried, and new DateTime(long) places it in the default time zone.
        timetag = in.readByte() == 1 ? new DateTime(in.readLong()) : null;
        // The writer stored the concrete subclass's name, so this returns, for example, a
        // NewsFeedContentPost when one was written.
        content = in.readParcelable(NewsFeedContent.class.getClassLoader());
        disableComments = in.readByte() == 1;
        nbLikes = in.readInt();
        like = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(author, flags);
        if (timetag != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(timetag.getMillis());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeParcelable(content, flags);
        dest.writeByte((byte) (disableComments ? 1 : 0));
        dest.writeInt(nbLikes);
        dest.writeByte((byte) (like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NewsFeed> CREATOR = new Parcelable.Creator<NewsFeed>() {
        @Override
        public NewsFeed createFromParcel(Parcel in) {
            return new NewsFeed(in);
        }

        @Override
        public NewsFeed[] newArray(int size) {
            return new NewsFeed[size];
        }
    };
}

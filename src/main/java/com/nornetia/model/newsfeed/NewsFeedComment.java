/*
 * Models one comment as Gson parses it, plus two transient flags that a list can set while showing
 * it. The Parcel constructor and writeToParcel mirror each other field by field. The transient
 * flags are not parceled, so a restored comment has both back at false.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * A comment on a news feed entry. A row with previousCommentsUrl stands for older comments still
 * to load rather than for a comment.
 */
public class NewsFeedComment implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("author")
    public Author author;
    @SerializedName("message")
    public String message;
    @SerializedName("timetag")
    public DateTime timetag;
    @SerializedName("nb_likes")
    public int nbLikes;
    @SerializedName("like")
    public boolean like;
    @SerializedName("previous_comments_url")
    public String previousCommentsUrl;

    // List state only, never sent by the server
    public transient boolean isAnimationDone;
    public transient boolean isLoadingStateInProgress;

    public NewsFeedComment() {
    }

    /**
     * A comment signed by a club the logged user manages or coaches for.
     */
    public boolean isUserLoggedClubManagerOrCoach() {
        // Gives false when author is null or is not a ClubPreview, since instanceof fails. Gives
        // true for a club author flagged as manager or coach.
        return author instanceof ClubPreview && (((ClubPreview) author).isManager || ((ClubPreview) author).isCoach);
    }

    public NewsFeedComment(Parcel in) {
        id = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        message = in.readString();
        // Reads the presence byte written before the millis: 0 gives a null timetag, and 1
        // rebuilds the instant in the default time zone.
        timetag = in.readByte() == 1 ? new DateTime(in.readLong()) : null;
        nbLikes = in.readInt();
        like = in.readByte() == 1;
        // Read last to match writeToParcel. A null url survives as null, so an ordinary comment
        // stays an ordinary comment after the round trip.
        previousCommentsUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(author, flags);
        dest.writeString(message);
        if (timetag != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(timetag.getMillis());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeInt(nbLikes);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeString(previousCommentsUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NewsFeedComment> CREATOR = new Parcelable.Creator<NewsFeedComment>() {
        @Override
        public NewsFeedComment createFromParcel(Parcel in) {
            return new NewsFeedComment(in);
        }

        @Override
        public NewsFeedComment[] newArray(int size) {
            return new NewsFeedComment[size];
        }
    };
}

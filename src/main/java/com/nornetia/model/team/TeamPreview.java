package com.nornetia.model.team;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.DataRanking;
import com.nornetia.model.Image;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * A team as lists and rankings show it. joinedAt is set when the logged user is a member.
 */
public class TeamPreview extends BaseModel implements DataRanking, GenericItem {

    public final static String TYPE = "team_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    /**
     * The club or coach that owns the team.
     */
    @SerializedName("author")
    public Author author;
    @SerializedName("nb_members")
    public int nbMembers;
    @SerializedName("nb_points")
    public int nbPoints;
    @SerializedName("rank")
    public String rank;
    @SerializedName("joined_at")
    public DateTime joinedAt;
    /**
     * Whether the logged user may join or leave the team from the list.
     */
    @SerializedName("enable_action")
    public boolean enableAction;

    public TeamPreview() {
    }

    public boolean isClubOwner() {
        return author instanceof ClubPreview;
    }

    @Override
    public TeamPreview getData() {
        return this;
    }

    /**
     * The author travels through its own Parcelable class, so a club or user owner comes back as
     * such.
     */
    public TeamPreview(Parcel in) {
        super(in);
        name = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        author = in.readParcelable(Author.class.getClassLoader());
        nbMembers = in.readInt();
        nbPoints = in.readInt();
        rank = in.readString();
        long joinedAtMs = in.readLong();
        joinedAt = joinedAtMs != -1 ? new DateTime(joinedAtMs) : null;
        enableAction = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeParcelable(author, flags);
        dest.writeInt(nbMembers);
        dest.writeInt(nbPoints);
        dest.writeString(rank);
        dest.writeLong(joinedAt != null ? joinedAt.getMillis() : -1);
        dest.writeByte((byte) (enableAction ? 1 : 0));
    }

    public static final Parcelable.Creator<TeamPreview> CREATOR = new Parcelable.Creator<TeamPreview>() {
        @Override
        public TeamPreview createFromParcel(Parcel in) {
            return new TeamPreview(in);
        }

        @Override
        public TeamPreview[] newArray(int size) {
            return new TeamPreview[size];
        }
    };
}

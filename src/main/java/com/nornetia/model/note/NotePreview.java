/*
 * Describes a note as lists show it and carries it through Gson, using the SerializedName keys,
 * and through Android Parcels. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, after the BaseModel part. Note appends its own fields after these, so
 * reordering here shifts every read in the subclass too. The copy constructor lets a Note be built
 * from a preview already loaded.
 */
package com.nornetia.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * A note a coach wrote to the user, as lists show it: caption, date, number of files, read and
 * favorite states.
 */
public class NotePreview extends BaseModel implements GenericItem {

    public static final String TYPE = "note_simplified";

    @SerializedName("caption")
    public String caption;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("files_count")
    public int filesCount;
    @SerializedName("read")
    public boolean read;
    @SerializedName("favorite")
    public boolean favorite;
    @SerializedName("author")
    public UserPreview author;

    public NotePreview() {
    }

    /**
     * Sets only id; caption, date and author stay null, filesCount stays 0 and both flags stay
     * false.
     */
    public NotePreview(long id) {
        this.id = id;
    }

    /**
     * Shallow copy: author is the same object as in the source, not a clone.
     */
    public NotePreview(NotePreview note) {
        super(note);
        caption = note.caption;
        createdAt = note.createdAt;
        filesCount = note.filesCount;
        read = note.read;
        favorite = note.favorite;
        author = note.author;
    }

    /**
     * When the note was written; null when the server gave no date.
     */
    public DateTime getDateTime() {
        return TimeUnits.dateTimeServerToDateWithDefaultTime(createdAt);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public NotePreview(Parcel in) {
        super(in);
        caption = in.readString();
        createdAt = in.readString();
        filesCount = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false; any byte other than 1
        // reads back as false.
        read = in.readByte() == 1;
        favorite = in.readByte() == 1;
        author = in.readParcelable(UserPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(caption);
        dest.writeString(createdAt);
        dest.writeInt(filesCount);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeParcelable(author, flags);
    }

    public static final Parcelable.Creator<NotePreview> CREATOR = new Parcelable.Creator<NotePreview>() {
        @Override
        public NotePreview createFromParcel(Parcel in) {
            return new NotePreview(in);
        }

        @Override
        public NotePreview[] newArray(int size) {
            return new NotePreview[size];
        }
    };
}

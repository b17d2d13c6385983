/*
 * Models an attached file as Gson parses it and as it is parceled between components, with a copy
 * constructor and an enum that maps each format to an icon. Nullable fields travel with their own
 * markers: a presence byte before the format's ordinal, and Long.MIN_VALUE in place of a missing
 * date. The Parcel constructor must therefore read exactly what writeToParcel writes.
 */
package com.nornetia.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * A file attached to a note or a nutrition plan: name, kind, size as the server formats it, when
 * it was added, its url, and whether opening it is locked (until purchase).
 */
public class File implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    /**
     * Gson maps only the five lowercase names listed on Format, so any other string leaves this
     * null.
     */
    @SerializedName("format")
    public Format format;
    @SerializedName("formatted_size")
    public String formattedSize;
    @SerializedName("created_at")
    public DateTime createdAt;
    @SerializedName("url")
    public String url;
    @SerializedName("open_disabled")
    public boolean openDisabled;

    public File() {
    }

    /**
     * Copies every field by reference. Strings and Joda DateTime are immutable and Format is an
     * enum, so the copy can be changed field by field without touching the source.
     */
    public File(File file) {
        id = file.id;
        name = file.name;
        format = file.format;
        formattedSize = file.formattedSize;
        createdAt = file.createdAt;
        url = file.url;
        openDisabled = file.openDisabled;
    }

    protected File(Parcel in) {
        id = in.readLong();
        name = in.readString();
        if (in.readByte() == 1) {
            // Indexes values() with the written ordinal, so writer and reader need the same
            // constant order; for example, IMAGE is written as 1.
            format = Format.values()[in.readInt()];
        }
        formattedSize = in.readString();
        long createdAtMillis = in.readLong();
        // Long.MIN_VALUE marks a missing date, so a date at exactly that instant would also read
        // back as null.
        createdAt = createdAtMillis != Long.MIN_VALUE ? new DateTime(createdAtMillis) : null;
        url = in.readString();
        openDisabled = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        if (format != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(format.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(formattedSize);
        dest.writeLong(createdAt != null ? createdAt.getMillis() : Long.MIN_VALUE);
        dest.writeString(url);
        dest.writeByte((byte) (openDisabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };

    /**
     * Kind of a file, which picks its icon.
     */
    public enum Format {
        @SerializedName("pdf")
        PDF,
        @SerializedName("image")
        IMAGE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("document")
        DOCUMENT,
        @SerializedName("other")
        OTHER;

        @DrawableRes
        public int getIconResourceId() {
            // PDF and DOCUMENT share the notes icon, and OTHER and any unmatched case fall to the
            // download icon.
            switch (this) {
                case IMAGE:
                    return R.drawable.ic_camera;
                case VIDEO:
                    return R.drawable.ic_video;
                case PDF:
                case DOCUMENT:
                    return R.drawable.ic_notes;
                case OTHER:
                default:
                    return R.drawable.ic_file_download;
            }
        }
    }
}

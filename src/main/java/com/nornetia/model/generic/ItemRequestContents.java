/*
 * Parcelable model of a content-request card: title, caption, images, the requested content kind
 * and the club, filled by Gson from the JSON keys. The parcel layout is title, caption, image
 * list, a presence byte with the content ordinal, then the club, and reading follows the same
 * order. The nested Content enum pairs each constant with its server name and maps ordinals back
 * to constants.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.club.ClubPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Dashboard card letting a club member ask the club for a kind of content.
 */
public class ItemRequestContents implements GenericItem {

    public static final String TYPE = "request_contents";

    @SerializedName("title")
    public String title;
    @SerializedName("caption")
    public String caption;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("content")
    public Content content;
    // the club that the contents are asked of
    @SerializedName("club")
    public ClubPreview club;

    public ItemRequestContents() {
    }

    protected ItemRequestContents(Parcel in) {
        title = in.readString();
        caption = in.readString();
        // Made empty before readList, so a null images list comes back as an empty one.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        // Byte 1 means an ordinal follows. fromInteger gives null for an ordinal outside the enum;
        // for example, 3 gives null, since the ordinals run from 0 to 2.
        if (in.readByte() == 1) {
            content = Content.fromInteger(in.readInt());
        }
        club = in.readParcelable(ClubPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeList(images);
        if (content != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(content.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeParcelable(club, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemRequestContents> CREATOR = new Parcelable.Creator<ItemRequestContents>() {
        @Override
        public ItemRequestContents createFromParcel(Parcel in) {
            return new ItemRequestContents(in);
        }

        @Override
        public ItemRequestContents[] newArray(int size) {
            return new ItemRequestContents[size];
        }
    };

    /**
     * Kinds of content a member can request; the type is the name the server takes. Bundles store
     * the ordinal.
     */
    public enum Content {
        /**
         * SerializedName makes Gson read and write the same lowercase name that mType keeps.
         */
        @SerializedName("programs")
        PROGRAMS("programs"),
        @SerializedName("workouts")
        WORKOUTS("workouts"),
        @SerializedName("video_classes")
        VIDEO_CLASSES("video_classes");

        private final String mType;

        Content(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }

        /**
         * Scans values() in declaration order and returns the constant whose ordinal matches, so 1
         * gives WORKOUTS. Any other number, negatives included, falls through to null.
         */
        public static Content fromInteger(int ordinal) {
            for (Content value : values()) {
                if (value.ordinal() == ordinal) {
                    return value;
                }
            }
            return null;
        }
    }
}

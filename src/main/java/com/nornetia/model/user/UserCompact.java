/*
 * Holds the smallest set of user fields that its subclasses share, and moves them through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: the superclass part
 * first, then first name, last name, the picture list, and the gender written as a presence byte
 * followed by its ordinal. Subclasses such as UserPreview append their own fields after these, so
 * any change to this order shifts everything they read. getGender never returns null, and the
 * placeholder avatar builds on it.
 */
package com.nornetia.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.nornetia.model.Author;
import com.nornetia.model.Image;
import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The few user fields that screens pass to each other in a Bundle: id, names, picture and gender.
 * Callers marshal a new UserCompact(user) so that UserCompact.CREATOR reads it back whatever the
 * subclass was.
 */
public class UserCompact extends Author {

    public final static String TYPE = "user_compact";

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("gender")
    public Gender gender;

    public UserCompact() {
    }

    /**
     * Only the id is set here; names, pictures and gender stay null.
     */
    public UserCompact(long id) {
        this.id = id;
    }

    /**
     * Copies the compact fields only; each image is copied.
     */
    public UserCompact(UserCompact user) {
        super(user);
        // With a null source, the compact fields here stay null.
        if (user != null) {
            firstname = user.firstname;
            lastname = user.lastname;
            gender = user.gender;
            if (user.picture != null) {
                picture = new ArrayList<>();
                // The new list holds new Image objects rather than the source's instances. A null
                // source list stays null.
                for (Image image : user.picture) {
                    picture.add(new Image(image));
                }
            }
        }
    }

    public Gender getGender() {
        // A gender that is null, from the server or from a parcel without one, maps to UNKNOWN so
        // that callers never handle null.
        return gender != null ? gender : Gender.UNKNOWN;
    }

    @Override
    public String getAuthorFullName() {
        return StringUtils.formatUserFullName(firstname, lastname);
    }

    @Override
    public ArrayList<Image> getPictures() {
        return picture;
    }

    @Override
    @DrawableRes
    public int getThumbnailPlaceHolderResId() {
        return getGender().getDefaultThumbnailAvatarResId();
    }

    @Override
    public UserCompact clone() {
        // Goes through the copy constructor, so only the compact fields are carried over.
        return new UserCompact(this);
    }

    /**
     * Reads follow writeToParcel: names, pictures, then a presence byte and the gender ordinal.
     */
    public UserCompact(Parcel in) {
        super(in);
        firstname = in.readString();
        lastname = in.readString();
        // The list is created before readList fills it, so picture is non-null after unparceling
        // whatever was written.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        // A byte of 1 means a gender ordinal follows. Any other value means none was written, and
        // gender stays null.
        if (in.readByte() == 1) {
            gender = Gender.fromInteger(in.readInt());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeList(picture);
        if (gender != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(gender.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<UserCompact> CREATOR = new Parcelable.Creator<UserCompact>() {
        @Override
        public UserCompact createFromParcel(Parcel in) {
            return new UserCompact(in);
        }

        @Override
        public UserCompact[] newArray(int size) {
            return new UserCompact[size];
        }
    };
}

/*
 * Holds one mention suggestion, decoded by Gson from id, name, image and is_premium, and lets the
 * Spyglass mention widget show it and delete it as a whole. The Parcel constructor reads the four
 * fields in the same order writeToParcel writes them, so both must change together.
 */
package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.google.gson.annotations.SerializedName;

/**
 * An exercise suggested while typing an @-mention in a part description.
 */
public class ExerciseAutoComplete implements Mentionable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("is_premium")
    public boolean isPremium;

    public ExerciseAutoComplete() {
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        // The NONE display mode yields an empty string, and every other mode shows the name as it
        // is, so a null name stays null.
        return mode == MentionDisplayMode.NONE ? "" : name;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        return (int) id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return name;
    }

    /**
     * Read order must match writeToParcel exactly (id, name, image, premium flag), or later fields
     * get the wrong bytes.
     */
    public ExerciseAutoComplete(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
        // The flag travels as one byte: 1 means premium and 0 means not, as writeToParcel writes
        // it.
        isPremium = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeByte((byte) (isPremium ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExerciseAutoComplete> CREATOR = new Parcelable.Creator<ExerciseAutoComplete>() {
        @Override
        public ExerciseAutoComplete createFromParcel(Parcel in) {
            return new ExerciseAutoComplete(in);
        }

        @Override
        public ExerciseAutoComplete[] newArray(int size) {
            return new ExerciseAutoComplete[size];
        }
    };
}

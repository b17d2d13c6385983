/*
 * Parcelable model of the code-entry card, holding a single message string. Gson fills it from the
 * message key, and it is written to and read from a Parcel as that one string.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Dashboard card inviting the user to enter a club or enterprise code.
 */
public class ItemCodeAttachment implements GenericItem {

    public static final String TYPE = "code_attachment";

    @SerializedName("message")
    public String message;

    public ItemCodeAttachment() {
    }

    /**
     * Reads the one string that writeToParcel wrote, so a null message comes back as null.
     */
    protected ItemCodeAttachment(Parcel in) {
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemCodeAttachment> CREATOR = new Parcelable.Creator<ItemCodeAttachment>() {
        @Override
        public ItemCodeAttachment createFromParcel(Parcel in) {
            return new ItemCodeAttachment(in);
        }

        @Override
        public ItemCodeAttachment[] newArray(int size) {
            return new ItemCodeAttachment[size];
        }
    };
}

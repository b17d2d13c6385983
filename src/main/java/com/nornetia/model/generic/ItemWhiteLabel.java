/*
 * Parcelable model of a white-label message card. It holds one message string, filled by Gson from
 * the message key and parceled as that single string.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A message card of the white-label app.
 */
public class ItemWhiteLabel implements GenericItem {

    public static final String TYPE = "whitelabel";

    @SerializedName("message")
    public String message;

    public ItemWhiteLabel() {
    }

    /**
     * Reads back the single string that writeToParcel wrote, so a null message stays null.
     */
    protected ItemWhiteLabel(Parcel in) {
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

    /**
     * Android uses this public static CREATOR to rebuild the card from a Parcel.
     */
    public static final Parcelable.Creator<ItemWhiteLabel> CREATOR = new Parcelable.Creator<ItemWhiteLabel>() {
        @Override
        public ItemWhiteLabel createFromParcel(Parcel in) {
            return new ItemWhiteLabel(in);
        }

        @Override
        public ItemWhiteLabel[] newArray(int size) {
            return new ItemWhiteLabel[size];
        }
    };
}

/*
 * A club partner user that adds a contacted flag to the parcel after the UserPreview fields.
 */
package com.nornetia.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A club partner; contacted is true once the logged user has sent it a message.
 */
public class Partner extends UserPreview {

    @SerializedName("contacted")
    public boolean contacted;

    public Partner() {
    }

    public Partner(Parcel in) {
        super(in);
        // Read right after the parent's fields, in the order writeToParcel writes them; 1 means
        // true.
        contacted = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write, matching the constructor's read order.
        dest.writeByte((byte) (contacted ? 1 : 0));
    }

    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel in) {
            return new Partner(in);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
}

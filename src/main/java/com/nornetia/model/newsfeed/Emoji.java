/*
 * Holds one emoji as the server sends it and carries it across a Parcel after the part that
 * BaseModel writes.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A mood a post can carry: the emoji's unicode code point (hex) and its caption.
 */
public class Emoji extends BaseModel {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    public Emoji() {
    }

    /**
     * Reads in the order writeToParcel writes: BaseModel's part first through super(in), then
     * code, then message. Moving one read without the matching write shifts every later field.
     */
    public Emoji(Parcel in) {
        super(in);
        code = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<Emoji> CREATOR = new Parcelable.Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel in) {
            return new Emoji(in);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}

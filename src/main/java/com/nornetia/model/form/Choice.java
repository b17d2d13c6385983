/*
 * Holds one answer of a form question together with whether it was picked, read from JSON by field
 * name and passed between screens as a Parcelable.
 */
package com.nornetia.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An answer offered by a choice question, and whether the user picked it.
 */
public class Choice implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("selected")
    public boolean selected;

    public Choice() {
    }

    /**
     * Reads the id, the name and the picked flag in the order writeToParcel writes them; the flag
     * is one byte, with 1 meaning picked.
     */
    protected Choice(Parcel in) {
        id = in.readLong();
        name = in.readString();
        selected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * FormStep uses this creator to rebuild its list of choices.
     */
    public static final Parcelable.Creator<Choice> CREATOR = new Parcelable.Creator<Choice>() {
        @Override
        public Choice createFromParcel(Parcel in) {
            return new Choice(in);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };
}

/*
 * A food serving that Gson decodes from JSON and that is parcelled field by field between
 * components. The Parcel constructor reads id, name, count, factor and the mine flag in the order
 * writeToParcel writes them.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A serving of a food: its name, how many servings, and its weight as a factor of 100 g; a user's
 * own serving is marked mine.
 */
public class Serving implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    /**
     * Kept as a string; nothing here parses it.
     */
    @SerializedName("nb_of_servings")
    public String nbOfServings;
    @SerializedName("conversion_factor")
    public float conversionFactor;
    @SerializedName("is_mine")
    public boolean isMine;

    public Serving() {
    }

    public int getId() {
        return id;
    }

    public Serving(Parcel in) {
        id = in.readInt();
        name = in.readString();
        nbOfServings = in.readString();
        conversionFactor = in.readFloat();
        // The flag travels as one byte. writeToParcel sends 1 for true and 0 for false, and any
        // byte other than 1 reads back as false.
        isMine = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nbOfServings);
        dest.writeFloat(conversionFactor);
        dest.writeByte((byte) (isMine ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Serving> CREATOR = new Parcelable.Creator<Serving>() {
        @Override
        public Serving createFromParcel(Parcel in) {
            return new Serving(in);
        }

        @Override
        public Serving[] newArray(int size) {
            return new Serving[size];
        }
    };
}

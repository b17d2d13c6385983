/*
 * Holds one nutrient line as Gson reads it and moves it through Android Parcels. Because type may
 * be null, the parcel writes a presence byte before its ordinal. The constructor must read name
 * and computed in the same order writeToParcel writes them.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One nutrient of a food: its type (for the main ones), label and value computed for the serving,
 * formatted with its unit.
 */
public class BasicNutrient implements Parcelable {

    @SerializedName("type")
    public NutrientType type;
    @SerializedName("name")
    public String name;
    @SerializedName("computed")
    public String computed;

    public BasicNutrient() {
    }

    public BasicNutrient(Parcel in) {
        if (in.readByte() == 1) {
            // The enum is stored by its ordinal, so reordering NutrientType constants changes what
            // a parcel decodes to; ordinal 2 maps back to the third constant.
            type = NutrientType.values()[in.readInt()];
        }
        name = in.readString();
        computed = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type writes only the 0 byte, with no int after it; the reader checks that byte
        // before it reads an int.
        if (type != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(type.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(name);
        dest.writeString(computed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BasicNutrient> CREATOR = new Parcelable.Creator<BasicNutrient>() {
        @Override
        public BasicNutrient createFromParcel(Parcel in) {
            return new BasicNutrient(in);
        }

        @Override
        public BasicNutrient[] newArray(int size) {
            return new BasicNutrient[size];
        }
    };
}

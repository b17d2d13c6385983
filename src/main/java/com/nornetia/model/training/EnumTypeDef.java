package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Definition of one constant of a type enum as the server describes it, for the picker lists.
 */
public abstract class EnumTypeDef<E extends Enum<E>> implements Parcelable {

    @SerializedName("id")
    public E id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;

    // Row picked in the list; screen state only.
    public transient boolean selected;

    protected EnumTypeDef() {
    }

    protected EnumTypeDef(Parcel in, E[] values) {
        int idOrdinal = in.readInt();
        id = idOrdinal >= 0 ? values[idOrdinal] : null;
        name = in.readString();
        description = in.readString();
        selected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id != null ? id.ordinal() : -1);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Definition of a set type as the server describes it, for the picker list.
 */
public class SetTypeDef implements Parcelable {

    @SerializedName("id")
    public SetType id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;

    // Row picked in the list; screen state only.
    public transient boolean selected;

    public SetTypeDef() {
    }

    public SetTypeDef(Parcel in) {
        int idOrdinal = in.readInt();
        id = idOrdinal >= 0 ? SetType.values()[idOrdinal] : null;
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

    public static final Parcelable.Creator<SetTypeDef> CREATOR = new Parcelable.Creator<SetTypeDef>() {
        @Override
        public SetTypeDef createFromParcel(Parcel in) {
            return new SetTypeDef(in);
        }

        @Override
        public SetTypeDef[] newArray(int size) {
            return new SetTypeDef[size];
        }
    };
}

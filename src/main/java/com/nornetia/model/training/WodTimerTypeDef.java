package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Definition of a WOD timer type as the server describes it, for the picker list.
 */
public class WodTimerTypeDef implements Parcelable {

    @SerializedName("id")
    public WodTimerType id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;

    // Row picked in the list; screen state only.
    public transient boolean selected;

    public WodTimerTypeDef() {
    }

    public WodTimerTypeDef(Parcel in) {
        int idOrdinal = in.readInt();
        id = idOrdinal >= 0 ? WodTimerType.values()[idOrdinal] : null;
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

    public static final Parcelable.Creator<WodTimerTypeDef> CREATOR = new Parcelable.Creator<WodTimerTypeDef>() {
        @Override
        public WodTimerTypeDef createFromParcel(Parcel in) {
            return new WodTimerTypeDef(in);
        }

        @Override
        public WodTimerTypeDef[] newArray(int size) {
            return new WodTimerTypeDef[size];
        }
    };
}

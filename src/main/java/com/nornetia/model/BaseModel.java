package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the server models: every one carries the server id. Subclasses write their own fields
 * after calling super.writeToParcel and read them after super(in), in the same order.
 */
public class BaseModel implements Parcelable {

    @SerializedName("id")
    public long id;

    public BaseModel() {
    }

    public BaseModel(BaseModel baseModel) {
        if (baseModel != null) {
            id = baseModel.id;
        }
    }

    public BaseModel(Parcel in) {
        id = in.readLong();
    }

    public long getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

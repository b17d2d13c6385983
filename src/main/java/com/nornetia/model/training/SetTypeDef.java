package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Definition of a set type as the server describes it, for the picker list.
 */
public class SetTypeDef extends EnumTypeDef<SetType> {

    public SetTypeDef() {
    }

    public SetTypeDef(Parcel in) {
        super(in, SetType.values());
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

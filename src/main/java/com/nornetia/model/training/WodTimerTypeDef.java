package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Definition of a WOD timer type as the server describes it, for the picker list.
 */
public class WodTimerTypeDef extends EnumTypeDef<WodTimerType> {

    public WodTimerTypeDef() {
    }

    public WodTimerTypeDef(Parcel in) {
        super(in, WodTimerType.values());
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

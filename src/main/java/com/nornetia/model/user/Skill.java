/*
 * A skill model that Gson fills from JSON and Android parcels carry between screens. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.nornetia.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A skill a user can show on the profile. isSelected tells whether the logged user has it.
 */
public class Skill extends BaseModel {

    @SerializedName("name")
    public String name;

    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("is_selected")
    public boolean isSelected;

    public String getText() {
        return name;
    }

    public Skill() {
    }

    public Skill(Parcel in) {
        super(in);
        name = in.readString();
        // The list is created before readList fills it, so after unparceling, picture is never
        // null, though it can be empty.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        isSelected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, then name, pictures and the flag, in the order Skill(Parcel) reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(picture);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<Skill> CREATOR = new Parcelable.Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel in) {
            return new Skill(in);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };
}

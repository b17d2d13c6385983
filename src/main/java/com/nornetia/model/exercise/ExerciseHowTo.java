/*
 * Carries one how-to step, decoded by Gson from images and caption, and passes it between Android
 * components as a Parcel. The images list is written with writeList and then the caption, and the
 * Parcel constructor reads them back in that same order.
 */
package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One step of an exercise's how-to: its photo (in several sizes) and its caption.
 */
public class ExerciseHowTo implements Parcelable {

    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("caption")
    public String caption;

    public ExerciseHowTo() {
    }

    public ExerciseHowTo(Parcel in) {
        // A new list is needed because readList fills an existing list and does not create one.
        images = new ArrayList<>();
        // Image's class loader lets the Parcel rebuild each Image entry.
        in.readList(images, Image.class.getClassLoader());
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(images);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExerciseHowTo> CREATOR = new Parcelable.Creator<ExerciseHowTo>() {
        @Override
        public ExerciseHowTo createFromParcel(Parcel in) {
            return new ExerciseHowTo(in);
        }

        @Override
        public ExerciseHowTo[] newArray(int size) {
            return new ExerciseHowTo[size];
        }
    };
}

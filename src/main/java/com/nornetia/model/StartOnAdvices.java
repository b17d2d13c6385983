/*
 * Holds the advice header and its steps as filled by Gson, and moves them between components as a
 * Parcelable. The parcel constructor and writeToParcel work in the same order: picture list,
 * title, description, steps. Step does the same for its three strings. Any field added to one side
 * must be added to the other at the same position, or later fields are read wrongly.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Advice pages of the "start on the app" checklist: a header (picture, title, description) and
 * numbered steps.
 */
public class StartOnAdvices implements Parcelable {

    /**
     * This is a list of images even though its name is singular.
     */
    @SerializedName("picture")
    public ArrayList<Image> picture;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("steps")
    public ArrayList<Step> steps;

    public StartOnAdvices() {
    }

    protected StartOnAdvices(Parcel in) {
        // A fresh list is made because readList fills an existing list. Pictures use the untyped
        // list calls, which record each element's class, so the Image class loader is needed.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        // This must pair with writeTypedList. Typed lists store no class names, so elements are
        // rebuilt through Step.CREATOR.
        steps = in.createTypedArrayList(Step.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order must match the parcel constructor's reads one for one.
        dest.writeList(picture);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StartOnAdvices> CREATOR = new Parcelable.Creator<StartOnAdvices>() {
        @Override
        public StartOnAdvices createFromParcel(Parcel in) {
            return new StartOnAdvices(in);
        }

        @Override
        public StartOnAdvices[] newArray(int size) {
            return new StartOnAdvices[size];
        }
    };

    /**
     * One advice: title, optional description and html notes.
     */
    public static class Step implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("notes")
        public String notes;

        public Step() {
        }

        /**
         * The three strings are read in the order writeToParcel writes them. A null string comes
         * back as null.
         */
        protected Step(Parcel in) {
            title = in.readString();
            description = in.readString();
            notes = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(notes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * StartOnAdvices uses this creator directly through createTypedArrayList, so it must stay
         * public and static.
         */
        public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
            @Override
            public Step createFromParcel(Parcel in) {
                return new Step(in);
            }

            @Override
            public Step[] newArray(int size) {
                return new Step[size];
            }
        };
    }
}

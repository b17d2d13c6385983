/*
 * Parcelable model of a free-training card with an action kind, a title and images, filled by Gson
 * from the matching keys. The enum is parceled as a presence byte followed by its ordinal. The
 * read side must therefore check that byte before it reads an int, and the rest of the layout
 * follows in the same order.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Dashboard card that logs an activity or starts a free training.
 */
public class ItemFreeTrainingAction implements GenericItem {

    public static final String TYPE = "free_training";

    @SerializedName("action")
    public FreeTrainingType action;
    @SerializedName("title")
    public String title;
    @SerializedName("images")
    public ArrayList<Image> images;

    public ItemFreeTrainingAction() {
    }

    protected ItemFreeTrainingAction(Parcel in) {
        // Byte 1 means an ordinal follows, while 0 means nothing was written and action stays
        // null. Reordering the FreeTrainingType constants changes which constant a stored ordinal
        // maps to.
        if (in.readByte() == 1) {
            action = FreeTrainingType.values()[in.readInt()];
        }
        title = in.readString();
        // A null images list reads back as empty, because readList only fills the list it is
        // handed.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (action != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(action.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(title);
        dest.writeList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemFreeTrainingAction> CREATOR = new Parcelable.Creator<ItemFreeTrainingAction>() {
        @Override
        public ItemFreeTrainingAction createFromParcel(Parcel in) {
            return new ItemFreeTrainingAction(in);
        }

        @Override
        public ItemFreeTrainingAction[] newArray(int size) {
            return new ItemFreeTrainingAction[size];
        }
    };
}

/*
 * Holds a form as lists show it, read from JSON by field name and passed between screens as a
 * Parcelable. Form extends this class and appends its pages after these fields in the parcel. The
 * parcel constructor reads id, name, pictures and state in the order writeToParcel writes them.
 */
package com.nornetia.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A form (survey) sent to the user, as lists show it: id, name, picture and whether it was
 * answered.
 */
public class FormPreview implements GenericItem {

    /**
     * The name that makes a list entry read as a preview; Form declares "form" for the whole form.
     */
    public static final String TYPE = "form_simplified";

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("state")
    public ContentState state;

    public FormPreview() {
    }

    public FormPreview(String id, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public FormPreview(Parcel in) {
        id = in.readString();
        name = in.readString();
        // readList needs a list to fill, so one is made here; a null pictures list written by
        // writeList comes back empty.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        if (in.readByte() == 1) {
            state = ContentState.fromInteger(in.readInt());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeList(images);
        // state may be null, so a flag byte says whether its value follows; that value comes from
        // getValue and is turned back into a state by ContentState.fromInteger.
        if (state != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(state.getValue());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FormPreview> CREATOR = new Parcelable.Creator<FormPreview>() {
        @Override
        public FormPreview createFromParcel(Parcel in) {
            return new FormPreview(in);
        }

        @Override
        public FormPreview[] newArray(int size) {
            return new FormPreview[size];
        }
    };
}

/*
 * Holds one page of a form, read from JSON by field name and passed between screens as a
 * Parcelable. writeToParcel and the parcel constructor keep one field order: id, type flag and
 * ordinal, title, description, pictures, required flag, choices, then value.
 */
package com.nornetia.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a form: its kind, texts, picture, the choices of a choice question and the answer
 * (value for date, text and number questions; the selected choices otherwise).
 */
public class FormStep implements Parcelable {

    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public FormStepType type;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("required")
    public boolean required;
    @SerializedName("choices")
    public ArrayList<Choice> choices;
    @SerializedName("value")
    public String value;

    public FormStep() {
    }

    protected FormStep(Parcel in) {
        id = in.readLong();
        // The type is stored by its ordinal behind a flag byte because it may be null. Reordering
        // FormStepType's constants would change what a parcel reads back, and an ordinal with no
        // matching constant gives null.
        if (in.readByte() == 1) {
            type = FormStepType.fromInteger(in.readInt());
        }
        title = in.readString();
        description = in.readString();
        images = new ArrayList<>();
        // A null pictures list comes back empty, while a null choices list below comes back null.
        in.readList(images, Image.class.getClassLoader());
        required = in.readByte() == 1;
        choices = in.createTypedArrayList(Choice.CREATOR);
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        if (type != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(type.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(title);
        dest.writeString(description);
        dest.writeList(images);
        dest.writeByte((byte) (required ? 1 : 0));
        // Choices are typed Parcelables, so only Choice.CREATOR is needed to rebuild them.
        dest.writeTypedList(choices);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FormStep> CREATOR = new Parcelable.Creator<FormStep>() {
        @Override
        public FormStep createFromParcel(Parcel in) {
            return new FormStep(in);
        }

        @Override
        public FormStep[] newArray(int size) {
            return new FormStep[size];
        }
    };
}

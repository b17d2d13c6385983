/*
 * Holds one free-text entry of a diary meal, with an optional link to a plan, read by Gson and
 * passed through Android Parcels. The Parcel constructor reads back exactly what writeToParcel
 * writes: the BaseModel part, the note content, the plan, the energy, then the isConsumed and
 * isAdded bytes.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A note in a diary meal (free text a coach or plan added), with its energy when given and its
 * consumed state.
 */
public class DiaryNote extends BaseModel {

    @SerializedName("note")
    public NoteContent note;
    @SerializedName("plan")
    public NutritionPlanPreview plan;
    @SerializedName("energy")
    public String energy;
    @SerializedName("is_consumed")
    public boolean isConsumed;
    @SerializedName("is_added")
    public boolean isAdded;

    public DiaryNote() {
    }

    public DiaryNote(Parcel in) {
        super(in);
        // note and plan are nested Parcelables, each written with its own class name and read with
        // the loader of its declared class; either may be null.
        note = in.readParcelable(NoteContent.class.getClassLoader());
        plan = in.readParcelable(NutritionPlanPreview.class.getClassLoader());
        energy = in.readString();
        // Each flag is one byte, 1 for true; any other byte reads as false.
        isConsumed = in.readByte() == 1;
        isAdded = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(note, flags);
        dest.writeParcelable(plan, flags);
        dest.writeString(energy);
        dest.writeByte((byte) (isConsumed ? 1 : 0));
        dest.writeByte((byte) (isAdded ? 1 : 0));
    }

    public static final Parcelable.Creator<DiaryNote> CREATOR = new Parcelable.Creator<DiaryNote>() {
        @Override
        public DiaryNote createFromParcel(Parcel in) {
            return new DiaryNote(in);
        }

        @Override
        public DiaryNote[] newArray(int size) {
            return new DiaryNote[size];
        }
    };
}

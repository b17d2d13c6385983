/*
 * Reuses everything of the form preview, its parcel format included. It only adds the diary title,
 * which is the form's name.
 */
package com.nornetia.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.form.FormPreview;

/**
 * A form to answer on a diary day.
 */
public class DiaryTrainingContentForm extends FormPreview implements DiaryDayContent {

    public DiaryTrainingContentForm() {
    }

    public DiaryTrainingContentForm(Parcel in) {
        // The superclass reads the parcel, so its write order governs this class too.
        super(in);
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * A creator of its own makes unparcelling give this class rather than a plain FormPreview.
     */
    public static final Parcelable.Creator<DiaryTrainingContentForm> CREATOR = new Parcelable.Creator<DiaryTrainingContentForm>() {
        @Override
        public DiaryTrainingContentForm createFromParcel(Parcel in) {
            return new DiaryTrainingContentForm(in);
        }

        @Override
        public DiaryTrainingContentForm[] newArray(int size) {
            return new DiaryTrainingContentForm[size];
        }
    };
}

/*
 * Adds the pages of a form to its preview so one object carries both, read from JSON by field name
 * and passed between screens as a Parcelable.
 */
package com.nornetia.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A whole form: the preview plus its pages in order.
 */
public class Form extends FormPreview {

    public static final String TYPE = "form";

    @SerializedName("steps")
    public ArrayList<FormStep> steps;

    public Form() {
    }

    /**
     * Starts a whole form from a preview: the id, name, pictures list (shared, not copied) and
     * state are taken over, and steps stay null.
     */
    public Form(FormPreview preview) {
        super(preview.id, preview.name, preview.images);
        state = preview.state;
    }

    public Form(Parcel in) {
        super(in);
        // Steps come after the preview's fields; a null steps list written by writeTypedList reads
        // back as null.
        steps = in.createTypedArrayList(FormStep.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel in) {
            return new Form(in);
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };
}

/*
 * Holds a full note, extending the list preview with HTML content, images and files, and moves it
 * between Android components as a Parcel. The Parcel constructor and writeToParcel must stay in
 * step: the preview fields come first through the superclass, then content, images and files in
 * that same order.
 */
package com.nornetia.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A whole note: the preview plus its html content, pictures and attached files.
 */
public class Note extends NotePreview {

    public static final String TYPE = "note";

    @SerializedName("content")
    public String content;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("files")
    public ArrayList<File> files;

    public Note() {
    }

    /**
     * Copies only the preview fields; content, images and files stay null until set.
     */
    public Note(NotePreview preview) {
        super(preview);
    }

    public Note(Parcel in) {
        super(in);
        content = in.readString();
        images = new ArrayList<>();
        // Images are read with readList, so each element carries its own class; files use the
        // typed list with File.CREATOR and carry no class names.
        in.readList(images, Image.class.getClassLoader());
        files = in.createTypedArrayList(File.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeList(images);
        dest.writeTypedList(files);
    }

    public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}

/*
 * Diary note content that Gson fills from JSON and that travels between components as a
 * Parcelable. The Parcel constructor must read note, images and author in the order writeToParcel
 * writes them. Changing one side without the other shifts every field that follows.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The content of a diary note: html text, pictures and who wrote it.
 */
public class NoteContent implements Parcelable {

    @SerializedName("note")
    public String note;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("author")
    public UserPreview author;

    public NoteContent() {
    }

    public NoteContent(Parcel in) {
        note = in.readString();
        // The list is always allocated here, so a note rebuilt from a parcel has a list even when
        // none was written.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        author = in.readParcelable(UserPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(note);
        dest.writeList(images);
        // flags is passed on so the author writes itself under the same rules.
        dest.writeParcelable(author, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NoteContent> CREATOR = new Parcelable.Creator<NoteContent>() {
        @Override
        public NoteContent createFromParcel(Parcel in) {
            return new NoteContent(in);
        }

        @Override
        public NoteContent[] newArray(int size) {
            return new NoteContent[size];
        }
    };
}

package com.nornetia.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.DataList;
import com.nornetia.model.generic.GenericItem;

import java.util.ArrayList;

/**
 * A page of notes; also a dashboard section item that shows its notes in a row. The parcel
 * carries the items too.
 */
public class NotesList extends DataList<NotePreview> implements GenericItem {

    public static final String TYPE = "notes";

    public NotesList() {
    }

    public NotesList(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readList(items, NotePreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<NotesList> CREATOR = new Parcelable.Creator<NotesList>() {
        @Override
        public NotesList createFromParcel(Parcel in) {
            return new NotesList(in);
        }

        @Override
        public NotesList[] newArray(int size) {
            return new NotesList[size];
        }
    };
}

/*
 * Describes how a planned content repeats; it is read from the server's JSON and passed between
 * components by Parcel. toServerFormat works on a copy, so the rule being edited is left untouched
 * while the copy that is sent drops the fields that do not apply.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Repetition rule of a planned content: every recurrenceInterval units of recurrenceFrequency, on
 * the recurrenceDay days for weekly rules, forever or recurrenceOccurrence times.
 */
public class Recurrence implements Parcelable {

    /**
     * Together, the defaults give a rule that repeats every week, on no day yet, with no end.
     */
    @SerializedName("frequency")
    public RecurrenceFrequency recurrenceFrequency = RecurrenceFrequency.WEEKLY;
    @SerializedName("interval")
    public int recurrenceInterval = 1;
    @SerializedName("days")
    public ArrayList<String> recurrenceDay = new ArrayList<>();
    @SerializedName("with_occurrence")
    public boolean withOccurrence;
    @SerializedName("occurrence")
    public int recurrenceOccurrence = 1;

    public Recurrence() {
    }

    public Recurrence(Recurrence recurrence) {
        recurrenceFrequency = recurrence.recurrenceFrequency;
        recurrenceInterval = recurrence.recurrenceInterval;
        // Builds a new list, so clearing the copy's days cannot empty the source's; a null list
        // becomes an empty one.
        recurrenceDay = recurrence.recurrenceDay != null ? new ArrayList<>(recurrence.recurrenceDay) : new ArrayList<>();
        withOccurrence = recurrence.withOccurrence;
        recurrenceOccurrence = recurrence.recurrenceOccurrence;
    }

    /**
     * A copy holding only what the rule means: days only for weekly rules, an occurrence count
     * only when one is used, and an interval of at least 1.
     */
    public Recurrence toServerFormat() {
        Recurrence recurrence = new Recurrence(this);
        if (recurrence.recurrenceFrequency == null) {
            recurrence.recurrenceFrequency = RecurrenceFrequency.WEEKLY;
        }
        recurrence.recurrenceInterval = Math.max(1, recurrence.recurrenceInterval);
        // Day names only mean something for weekly rules, so any other frequency sends an empty
        // day list.
        if (recurrence.recurrenceFrequency != RecurrenceFrequency.WEEKLY) {
            recurrence.recurrenceDay.clear();
        }
        // With no end count, the occurrence is sent as 0; with one, it is at least 1. For example,
        // withOccurrence true with occurrence 0 gives 1, and withOccurrence false with occurrence
        // 5 gives 0.
        recurrence.recurrenceOccurrence = recurrence.withOccurrence ? Math.max(1, recurrence.recurrenceOccurrence) : 0;
        return recurrence;
    }

    protected Recurrence(Parcel in) {
        // The byte before the id tells whether a frequency was written, so a null frequency comes
        // back as null rather than as the WEEKLY default.
        if (in.readByte() == 1) {
            recurrenceFrequency = RecurrenceFrequency.fromInteger(in.readInt());
        } else {
            recurrenceFrequency = null;
        }
        recurrenceInterval = in.readInt();
        recurrenceDay = new ArrayList<>();
        // readStringList fills the list it is given, which is why a new list is created just
        // before it.
        in.readStringList(recurrenceDay);
        withOccurrence = in.readByte() == 1;
        recurrenceOccurrence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (recurrenceFrequency != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(recurrenceFrequency.getValue());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeInt(recurrenceInterval);
        dest.writeStringList(recurrenceDay);
        dest.writeByte((byte) (withOccurrence ? 1 : 0));
        dest.writeInt(recurrenceOccurrence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Recurrence> CREATOR = new Parcelable.Creator<Recurrence>() {
        @Override
        public Recurrence createFromParcel(Parcel in) {
            return new Recurrence(in);
        }

        @Override
        public Recurrence[] newArray(int size) {
            return new Recurrence[size];
        }
    };
}

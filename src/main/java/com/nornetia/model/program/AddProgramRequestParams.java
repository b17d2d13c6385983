package com.nornetia.model.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Recurrence;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body that starts a program: from which date, on which days of the week (1 Monday to 7 Sunday;
 * none keeps the program's own days), with which version of its calendar and repetition rule.
 * The plan wizard hands it back in its result intent.
 */
public class AddProgramRequestParams implements Parcelable {

    @SerializedName("program_id")
    public long programId;
    @SerializedName("date")
    public String date;
    @SerializedName("days")
    public ArrayList<Integer> days;
    @SerializedName("version")
    public int version;
    @SerializedName("recurrence")
    public Recurrence recurrence;

    public AddProgramRequestParams() {
    }

    public AddProgramRequestParams(Parcel in) {
        programId = in.readLong();
        date = in.readString();
        if (in.readByte() == 1) {
            days = new ArrayList<>();
            in.readList(days, Integer.class.getClassLoader());
        }
        version = in.readInt();
        recurrence = in.readParcelable(Recurrence.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(programId);
        dest.writeString(date);
        // A presence byte keeps a null list null.
        dest.writeByte((byte) (days != null ? 1 : 0));
        if (days != null) {
            dest.writeList(days);
        }
        dest.writeInt(version);
        dest.writeParcelable(recurrence, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddProgramRequestParams> CREATOR = new Parcelable.Creator<AddProgramRequestParams>() {
        @Override
        public AddProgramRequestParams createFromParcel(Parcel in) {
            return new AddProgramRequestParams(in);
        }

        @Override
        public AddProgramRequestParams[] newArray(int size) {
            return new AddProgramRequestParams[size];
        }
    };
}

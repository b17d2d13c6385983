package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A weight suggestion for a number of reps: the estimated weight, and the latest performance at
 * those reps when there is one. isRecord marks a suggestion that is the user's record.
 */
public class SuggestionValue extends RecordLatestPerfValue {

    @SerializedName("latest_perf")
    public RecordLatestPerfValue latestPerf;
    @SerializedName("is_record")
    public boolean isRecord;

    // Row chosen in the suggestions list; screen state only.
    public transient boolean isSelected;

    public SuggestionValue() {
    }

    public String getNbReps() {
        return nbReps;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isBodyWeight() {
        return isBodyWeight;
    }

    public String getLatestWeightPerf() {
        return latestPerf != null ? latestPerf.weight : null;
    }

    public SuggestionValue(Parcel in) {
        super(in);
        latestPerf = in.readParcelable(RecordLatestPerfValue.class.getClassLoader());
        isRecord = in.readByte() == 1;
        isSelected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(latestPerf, flags);
        dest.writeByte((byte) (isRecord ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<SuggestionValue> CREATOR = new Parcelable.Creator<SuggestionValue>() {
        @Override
        public SuggestionValue createFromParcel(Parcel in) {
            return new SuggestionValue(in);
        }

        @Override
        public SuggestionValue[] newArray(int size) {
            return new SuggestionValue[size];
        }
    };
}

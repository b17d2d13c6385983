/*
 * Holds a WOD's timer settings as server strings, works out the timer's total length, compares
 * timers by value and carries them through a Parcel. getType maps a missing type to NOTHING, and
 * getTotalDuration, equals and hashCode all go through it, so a null type and NOTHING behave the
 * same everywhere. In the parcel the type travels as its integer value, with -1 standing for null,
 * followed by the six string fields in a fixed order.
 */
package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Timer settings of a WOD, all durations in seconds: AMRAP runs for duration, FOR_TIME up to
 * timeCap, EMOM runs rounds of every, TABATA runs rounds of work then rest.
 */
public class TrainingPartTimer implements Parcelable {

    @SerializedName("type")
    public WodTimerType type;
    @SerializedName("duration")
    public String duration;
    @SerializedName("rounds")
    public String rounds;
    @SerializedName("work")
    public String work;
    @SerializedName("rest")
    public String rest;
    @SerializedName("every")
    public String every;
    @SerializedName("time_cap")
    public String timeCap;

    public TrainingPartTimer() {
    }

    /**
     * A null source leaves every field null, which gives a timer of type NOTHING.
     */
    public TrainingPartTimer(TrainingPartTimer timer) {
        if (timer != null) {
            type = timer.type;
            duration = timer.duration;
            rounds = timer.rounds;
            work = timer.work;
            rest = timer.rest;
            every = timer.every;
            timeCap = timer.timeCap;
        }
    }

    /**
     * No type counts as NOTHING.
     */
    public WodTimerType getType() {
        return type != null ? type : WodTimerType.NOTHING;
    }

    public void setType(WodTimerType type) {
        this.type = type;
    }

    /**
     * Total length of the timer in seconds, 0 when it has no end.
     */
    public long getTotalDuration() {
        // The total comes from different fields per type: EMOM every "60" with rounds "10" gives
        // 600 seconds, TABATA work "20", rest "10", rounds "8" gives 240, and FOR_TIME counts its
        // time cap as its length.
        switch (getType()) {
            case AMRAP:
                return HelpUtils.toLong(duration);
            case FOR_TIME:
                return HelpUtils.toLong(timeCap);
            case EMOM:
                return HelpUtils.toLong(every) * HelpUtils.toInt(rounds);
            case TABATA:
                return (HelpUtils.toLong(work) + HelpUtils.toLong(rest)) * HelpUtils.toInt(rounds);
            case NOTHING:
            default:
                return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrainingPartTimer)) {
            return false;
        }
        TrainingPartTimer other = (TrainingPartTimer) obj;
        // Two timers whose types are null and NOTHING are equal; TextUtils.equals counts two nulls
        // as equal but null and "" as different.
        return getType() == other.getType()
                && TextUtils.equals(duration, other.duration)
                && TextUtils.equals(rounds, other.rounds)
                && TextUtils.equals(work, other.work)
                && TextUtils.equals(rest, other.rest)
                && TextUtils.equals(every, other.every)
                && TextUtils.equals(timeCap, other.timeCap);
    }

    @Override
    public int hashCode() {
        // Only type and duration go in the hash, which stays consistent with equals because equal
        // timers always share both.
        return getType().hashCode() * 31 + (duration != null ? duration.hashCode() : 0);
    }

    public TrainingPartTimer(Parcel in) {
        // A negative value is the -1 that writeToParcel writes for a null type, so the type comes
        // back as null rather than as NOTHING.
        int typeValue = in.readInt();
        type = typeValue >= 0 ? WodTimerType.fromInteger(typeValue) : null;
        duration = in.readString();
        rounds = in.readString();
        work = in.readString();
        rest = in.readString();
        every = in.readString();
        timeCap = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The -1 sentinel keeps a null type apart from any real timer value; the string writes
        // below must keep the order in which the Parcel constructor reads them.
        dest.writeInt(type != null ? type.getValue() : -1);
        dest.writeString(duration);
        dest.writeString(rounds);
        dest.writeString(work);
        dest.writeString(rest);
        dest.writeString(every);
        dest.writeString(timeCap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrainingPartTimer> CREATOR = new Parcelable.Creator<TrainingPartTimer>() {
        @Override
        public TrainingPartTimer createFromParcel(Parcel in) {
            return new TrainingPartTimer(in);
        }

        @Override
        public TrainingPartTimer[] newArray(int size) {
            return new TrainingPartTimer[size];
        }
    };
}

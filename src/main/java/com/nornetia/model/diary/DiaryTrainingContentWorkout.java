package com.nornetia.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.TrainingPreview;
import com.google.gson.annotations.SerializedName;

/**
 * A training (workout, activity, booked class, live) on a diary day: a training preview that
 * the calendar lists, with the program or booking it belongs to.
 */
public class DiaryTrainingContentWorkout extends TrainingPreview implements DiaryDayContent {

    @SerializedName("program")
    public ProgramPreview program;

    @SerializedName("booking")
    public BookingPreview booking;

    public DiaryTrainingContentWorkout() {
    }

    public DiaryTrainingContentWorkout(Parcel in) {
        super(in);
    }

    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * The program this training belongs to, -1 without program.
     */
    public long getProgramId() {
        return program != null ? program.id : -1;
    }

    /**
     * The catalogue program of that program, -1 without program.
     */
    public long getSourceProgramId() {
        if (program == null) {
            return -1;
        }
        return program.source != null ? program.source.id : program.id;
    }

    public boolean isBooking() {
        return booking != null;
    }

    public static final Parcelable.Creator<DiaryTrainingContentWorkout> CREATOR = new Parcelable.Creator<DiaryTrainingContentWorkout>() {
        @Override
        public DiaryTrainingContentWorkout createFromParcel(Parcel in) {
            return new DiaryTrainingContentWorkout(in);
        }

        @Override
        public DiaryTrainingContentWorkout[] newArray(int size) {
            return new DiaryTrainingContentWorkout[size];
        }
    };
}

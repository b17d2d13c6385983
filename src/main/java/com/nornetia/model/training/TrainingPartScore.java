/*
 * Holds one WOD score as strings, as the server sends them, and carries it between Android
 * components through a Parcel. isFilled looks only at the measured values (time, rounds, reps,
 * distance, energy, weight); variationId, formattedScore, isMeters, video, notes and createdAt
 * never make a score count as entered. The Parcel constructor reads the twelve fields in exactly
 * the order writeToParcel writes them, and CREATOR builds scores and score arrays from a parcel
 * through that constructor.
 */
package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A WOD score: time in seconds, rounds and reps, distance, energy or weight, for the variation
 * (level) it was done at. formattedScore is the server's display form; createdAt dates a score
 * of the history.
 */
public class TrainingPartScore implements Parcelable {

    @SerializedName("variation_id")
    public String variationId;
    @SerializedName("formatted_score")
    public String formattedScore;
    @SerializedName("time")
    public String time;
    @SerializedName("rounds")
    public String rounds;
    @SerializedName("reps")
    public String reps;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("energy")
    public String energy;
    @SerializedName("weight")
    public String weight;
    @SerializedName("video")
    public String video;
    @SerializedName("notes")
    public String notes;
    @SerializedName("created_at")
    public String createdAt;

    public TrainingPartScore() {
    }

    /**
     * Whether any measured value is entered.
     */
    public boolean isFilled() {
        // TextUtils.isEmpty treats null and "" alike, so a score holding only notes or a video URL
        // returns false, while rounds "3" alone returns true.
        return !TextUtils.isEmpty(time) || !TextUtils.isEmpty(rounds) || !TextUtils.isEmpty(reps)
                || !TextUtils.isEmpty(distance) || !TextUtils.isEmpty(energy) || !TextUtils.isEmpty(weight);
    }

    /**
     * Parcel fields have no names, so each read must stay at the same position as its write in
     * writeToParcel; adding a field means adding it at the same place in both.
     */
    public TrainingPartScore(Parcel in) {
        variationId = in.readString();
        formattedScore = in.readString();
        time = in.readString();
        rounds = in.readString();
        reps = in.readString();
        distance = in.readString();
        isMeters = in.readString();
        energy = in.readString();
        weight = in.readString();
        video = in.readString();
        notes = in.readString();
        createdAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variationId);
        dest.writeString(formattedScore);
        dest.writeString(time);
        dest.writeString(rounds);
        dest.writeString(reps);
        dest.writeString(distance);
        dest.writeString(isMeters);
        dest.writeString(energy);
        dest.writeString(weight);
        dest.writeString(video);
        dest.writeString(notes);
        dest.writeString(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild a Parcelable, for example when a score is
     * passed in an Intent or a Bundle.
     */
    public static final Parcelable.Creator<TrainingPartScore> CREATOR = new Parcelable.Creator<TrainingPartScore>() {
        @Override
        public TrainingPartScore createFromParcel(Parcel in) {
            return new TrainingPartScore(in);
        }

        @Override
        public TrainingPartScore[] newArray(int size) {
            return new TrainingPartScore[size];
        }
    };
}

package com.nornetia.model.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.training.ParcelJson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A workout planned on a program day: the workout itself in a catalogue program, the user's
 * training (with its state) in a started one. Duration is in seconds.
 */
public class ProgramDayContent extends BaseModel {

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("duration")
    public String duration;
    @SerializedName("state")
    public ContentState state;
    @SerializedName("date")
    public String date;
    @SerializedName("activity_type")
    public ActivityType activityType;

    public ProgramDayContent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    public static final Parcelable.Creator<ProgramDayContent> CREATOR = ParcelJson.creator(ProgramDayContent.class);
}

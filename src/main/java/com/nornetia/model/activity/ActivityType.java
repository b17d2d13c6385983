package com.nornetia.model.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Sport of a training or an activity. The id is a string on the server side; two ids carry
 * their own runner behaviour: body building and cross training.
 */
public class ActivityType implements Parcelable {

    public static final String BODY_BUILDING_ID = "42";
    public static final String CROSS_TRAINING_ID = "21";

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    /**
     * Whether a distance makes sense for this type.
     */
    @SerializedName("distance")
    public boolean distance;
    /**
     * Whether steps make sense for this type.
     */
    @SerializedName("steps")
    public boolean steps;

    // Selection state of the picker list only; never sent nor stored.
    public transient boolean isSelected;

    public ActivityType() {
    }

    public static boolean isBodyBuildingTraining(String activityTypeId) {
        return TextUtils.equals(BODY_BUILDING_ID, activityTypeId);
    }

    public static boolean isBodyBuildingTraining(ActivityType activityType) {
        return activityType != null && isBodyBuildingTraining(activityType.id);
    }

    public static boolean isCrossTraining(String activityTypeId) {
        return TextUtils.equals(CROSS_TRAINING_ID, activityTypeId);
    }

    public static boolean isCrossTraining(ActivityType activityType) {
        return activityType != null && isCrossTraining(activityType.id);
    }

    public ActivityType(Parcel in) {
        id = in.readString();
        name = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        distance = in.readByte() == 1;
        steps = in.readByte() == 1;
        isSelected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeByte((byte) (distance ? 1 : 0));
        dest.writeByte((byte) (steps ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityType> CREATOR = new Parcelable.Creator<ActivityType>() {
        @Override
        public ActivityType createFromParcel(Parcel in) {
            return new ActivityType(in);
        }

        @Override
        public ActivityType[] newArray(int size) {
            return new ActivityType[size];
        }
    };
}

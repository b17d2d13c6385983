package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.util.HelpUtils;
import com.nornetia.model.TimeUnits;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * A training of the diary as lists show it: a planned or done workout, a free training, an
 * activity, a video or live class. It is planned on date (yyyy-MM-dd), or at datetime when it has
 * a time. source is the workout it was planned from. Values are strings as the server sends them
 * (duration in seconds).
 */
public class TrainingPreview implements GenericItem {

    public final static String TYPE = "training_simplified";

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("activity_type")
    public ActivityType activityType;
    @SerializedName("state")
    public ContentState state;
    @SerializedName("date")
    public String date;
    @SerializedName("datetime")
    public DateTime datetime;
    @SerializedName("started_at")
    public DateTime startedAt;
    @SerializedName("duration")
    public String duration;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_meters")
    public String isMeters;
    @SerializedName("energy")
    public String energy;
    @SerializedName("nb_steps")
    public String nbSteps;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    // Starting the training opens the runner (or the class) without its detail first.
    @SerializedName("by_pass_start")
    public boolean byPassStart;
    @SerializedName("source")
    public WorkoutPreview source;
    @SerializedName("author")
    public Author author;

    public TrainingPreview() {
    }

    public TrainingPreview(long id, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    /**
     * Copy of another preview (or of a training's preview fields).
     */
    public TrainingPreview(TrainingPreview training) {
        ParcelJson.copyFields(training, this);
    }

    /**
     * The training planned on a day of a program the user follows.
     */
    public TrainingPreview(ProgramDayContent content) {
        if (content != null) {
            id = content.id;
            name = content.name;
            images = content.images;
            duration = content.duration;
            state = content.state;
            date = content.date;
            activityType = content.activityType;
        }
    }

    public TrainingPreview(Parcel in) {
        ParcelJson.copyFields(ParcelJson.read(in, getClass()), this);
    }

    /**
     * A duration in seconds as a training shows it, e.g. "1h 05min".
     */
    public static String getDuration(String duration) {
        return TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(duration));
    }

    /**
     * The id as the jobs, the runner and the local cache key trainings: its decimal text.
     */
    public String getId() {
        return Long.toString(id);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getActivityTypeId() {
        return activityType != null ? activityType.id : null;
    }

    public String getActivityName() {
        return activityType != null ? activityType.name : null;
    }

    public boolean isBodyBuildingTraining() {
        return ActivityType.isBodyBuildingTraining(activityType);
    }

    public boolean isCrossTraining() {
        return ActivityType.isCrossTraining(activityType);
    }

    public boolean isVideoClass() {
        return source != null && source.isVideoClass();
    }

    public boolean isLive() {
        return source != null && source.isLive();
    }

    public boolean isTutorial() {
        return source != null && source.isTutorial();
    }

    /**
     * The planned moment: datetime, else the start of the planned day, else null.
     */
    public DateTime getDateTime() {
        if (datetime != null) {
            return datetime;
        }
        return !TextUtils.isEmpty(date) ? TimeUnits.dateServerToDateTime(date) : null;
    }

    /**
     * The planned day in the server form yyyy-MM-dd.
     */
    public String getDate() {
        if (!TextUtils.isEmpty(date)) {
            return date;
        }
        return datetime != null ? TimeUnits.dateTimeToDateServer(datetime) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TrainingPreview> CREATOR = ParcelJson.creator(TrainingPreview.class);
}

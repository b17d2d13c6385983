package com.nornetia.model.workout;

import android.os.Parcelable;

import com.nornetia.model.Author;
import com.nornetia.model.BaseContentPreview;
import com.nornetia.model.Image;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A workout of the catalogue as lists show it. Its kind follows its activity type (body building,
 * cross training) and its video class: a recorded class, a live class with a start time, or a
 * tutorial. Values are strings as the server sends them (duration in seconds).
 */
public class WorkoutPreview extends BaseContentPreview {

    public final static String TYPE = "workout_simplified";

    public static final String WORKOUT_TYPE_TUTORIAL = "tutorial";

    @SerializedName("instructor")
    public Author instructor;
    @SerializedName("activity_type")
    public ActivityType activityType;
    @SerializedName("workout_type")
    public String workoutType;
    @SerializedName("level")
    public String level;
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
    // Text of the WOD shown on the card of a cross training.
    @SerializedName("wod")
    public String wod;
    @SerializedName("leaderboard")
    public TrainingLeaderBoardResume leaderboard;
    @SerializedName("video_class")
    public VideoClass videoClass;
    // A tutorial opens straight on its video instead of its detail.
    @SerializedName("by_pass_start")
    public boolean byPassStart;
    @SerializedName("can_favorite")
    public boolean canFavorite;

    public WorkoutPreview() {
    }

    public WorkoutPreview(long id) {
        super(id);
    }

    public WorkoutPreview(long id, String name, ArrayList<Image> images) {
        super(id, name, images);
    }

    /**
     * The workout planned on a day of a program.
     */
    public WorkoutPreview(ProgramDayContent content) {
        if (content != null) {
            id = content.id;
            name = content.name;
            images = content.images;
            duration = content.duration;
            activityType = content.activityType;
        }
    }

    /**
     * Who gives a video or live class, null for other workouts.
     */
    public Author getInstructor() {
        return instructor;
    }

    public String getActivityTypeId() {
        return activityType != null ? activityType.id : null;
    }

    public boolean isBodyBuildingTraining() {
        return ActivityType.isBodyBuildingTraining(activityType);
    }

    public boolean isCrossTraining() {
        return ActivityType.isCrossTraining(activityType);
    }

    public boolean isWod() {
        return isCrossTraining();
    }

    public TrainingLeaderBoardResume getLeaderboard() {
        return leaderboard;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isTutorial() {
        return WORKOUT_TYPE_TUTORIAL.equals(workoutType);
    }

    public boolean isTutorialWithByPassDetail() {
        return isTutorial() && byPassStart;
    }

    /**
     * A recorded video class (a live class is not one).
     */
    public boolean isVideoClass() {
        return videoClass != null && videoClass.liveDateTime == null;
    }

    public boolean isLive() {
        return videoClass != null && videoClass.liveDateTime != null;
    }

    public boolean isStartedLive() {
        return isLive() && !DateTime.now().isBefore(videoClass.liveDateTime);
    }

    /**
     * With notFinished, a live that is over no longer counts as started.
     */
    public boolean isStartedLive(boolean notFinished) {
        return isStartedLive() && (!notFinished || !isFinishedLive());
    }

    /**
     * A live class is over once its duration has passed since its start.
     */
    public boolean isFinishedLive() {
        return isLive() && DateTime.now().isAfter(videoClass.liveDateTime.plusSeconds((int) videoClass.getDurationSeconds()));
    }

    public DateTime getLiveDateTime() {
        return videoClass != null ? videoClass.liveDateTime : null;
    }

    public String getLiveUrl() {
        return videoClass != null ? videoClass.liveUrl : null;
    }

    public String getVideoClassUrl() {
        return videoClass != null ? videoClass.url : null;
    }

    public boolean isEmbeddedLive() {
        return videoClass != null && videoClass.isEmbedded;
    }



    public static final Parcelable.Creator<WorkoutPreview> CREATOR = ParcelJson.creator(WorkoutPreview.class);

    /**
     * The video of a class: url of a recorded class, or start time, duration (seconds) and link
     * of a live one, embedded in the app or opened outside.
     */
    public static class VideoClass implements Serializable {

        @SerializedName("url")
        public String url;
        @SerializedName("live_datetime")
        public DateTime liveDateTime;
        @SerializedName("live_url")
        public String liveUrl;
        @SerializedName("duration")
        public String duration;
        @SerializedName("is_embedded")
        public boolean isEmbedded;

        public long getDurationSeconds() {
            try {
                return duration != null ? Long.parseLong(duration.trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}

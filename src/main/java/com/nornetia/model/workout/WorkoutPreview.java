package com.nornetia.model.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A workout of the catalogue as lists show it. Its kind follows its activity type (body building,
 * cross training) and its video class: a recorded class, a live class with a start time, or a
 * tutorial. Values are strings as the server sends them (duration in seconds).
 */
public class WorkoutPreview extends BaseModel implements GenericItem {

    public final static String TYPE = "workout_simplified";

    public static final String WORKOUT_TYPE_TUTORIAL = "tutorial";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("author")
    public Author author;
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
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("can_favorite")
    public boolean canFavorite;
    @SerializedName("is_premium")
    public boolean isPremium;
    @SerializedName("need_subscription")
    public boolean needSubscription;
    @SerializedName("subscriptions_info")
    public String subscriptionsInfo;
    @SerializedName("subscription_url")
    public String subscriptionsUrl;
    @SerializedName("purchase_v2")
    public Purchase purchase;
    @SerializedName("tags")
    public ArrayList<Tag> tags;

    public WorkoutPreview() {
    }

    public WorkoutPreview(long id) {
        this.id = id;
    }

    public WorkoutPreview(long id, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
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

    public String getName() {
        return name;
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * Who gives a video or live class, null for other workouts.
     */
    public Author getInstructor() {
        return instructor;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public Serializable getImageUri() {
        return getImageUri(User.getLoggedUser());
    }

    public Serializable getImageUri(UserPreview user) {
        return UIUtils.getLargeWideImageUrl(images);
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

    /**
     * A new list of the tags, empty when there are none.
     */
    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
        if (tags != null) {
            allTags.addAll(tags);
        }
        return allTags;
    }

    public String getPurchaseLabel(String defaultLabel) {
        if (!needSubscription && purchase != null && purchase.urlTitle != null && !purchase.urlTitle.isEmpty()) {
            return purchase.urlTitle;
        }
        return defaultLabel;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchaseSuccessful() {
        if (purchase == null) {
            purchase = new Purchase();
        }
        purchase.isPurchased = true;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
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

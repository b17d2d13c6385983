package com.nornetia.model.training;

import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A training with its detail: who did it, the summary of a done training, the rights the user
 * has on it, the program or booking it belongs to, and its content (training.parts, the parts as
 * planned, used for captions and the summary).
 */
public class Training extends TrainingPreview {

    @SerializedName("user")
    public UserPreview user;
    @SerializedName("preview")
    public String preview;
    @SerializedName("program")
    public ProgramPreview program;
    @SerializedName("booking")
    public Booking booking;
    @SerializedName("training")
    public Training training;
    @SerializedName("parts")
    public TrainingPartsList parts;
    @SerializedName("tags")
    public ArrayList<Tag> tags;
    @SerializedName("muscles")
    public ArrayList<Tag> muscles;
    @SerializedName("muscles_images")
    public ArrayList<Image> musclesImages;
    @SerializedName("newsfeed_id")
    public String newsFeedId;

    // Summary of a done training.
    @SerializedName("difficulty")
    public TrainingDifficulty difficulty;
    @SerializedName("location")
    public TrainingLocation location;
    @SerializedName("weight")
    public String weight;
    @SerializedName("points")
    public String points;
    @SerializedName("nb_records")
    public String nbRecords;
    @SerializedName("nb_exercises")
    public String nbExercises;
    @SerializedName("nb_sets")
    public String nbSets;
    // Apply the changes of this training to the next workouts of its program.
    @SerializedName("update_next_workouts")
    public boolean updateNextWorkouts;

    // Progress in the program the training belongs to.
    @SerializedName("program_workouts_count")
    public String programWorkoutsCount;
    @SerializedName("program_workouts_done_count")
    public String programWorkoutsDoneCount;

    // Rights of the user on this training.
    @SerializedName("can_view")
    public boolean canView;
    @SerializedName("can_plan")
    public boolean canPlan;
    @SerializedName("can_favorite")
    public boolean canFavorite;
    @SerializedName("can_show_note")
    public boolean canShowNote;
    @SerializedName("can_edit_note")
    public boolean canEditNote;
    @SerializedName("can_show_planned_program")
    public boolean canShowPlannedProgram;
    @SerializedName("can_add_part")
    public boolean canAddPart;
    @SerializedName("can_add_exercise")
    public boolean canAddExercise;
    @SerializedName("can_replace_exercise")
    public boolean canReplaceExercise;
    @SerializedName("can_add_set")
    public boolean canAddSet;
    @SerializedName("can_add_drop_set")
    public boolean canAddDropSet;
    @SerializedName("can_update_training_part_description")
    public boolean canUpdateTrainingPartDescription;
    @SerializedName("is_alternatives_unlocked")
    public boolean isAlternativesUnlocked;

    public Training() {
    }

    /**
     * Starts from a preview, or copies a training field by field (lists and parts are shared).
     */
    public Training(TrainingPreview training) {
        super(training);
    }

    public long getUserId() {
        return user != null ? user.id : -1;
    }

    /**
     * Read-only unless the training is the logged user's and is looked at as his own.
     */
    public boolean isReadOnly(UserCompact viewedUser) {
        User loggedUser = User.getLoggedUser();
        return loggedUser == null || viewedUser == null || viewedUser.id != loggedUser.id
                || (user != null && user.id != loggedUser.id);
    }

    /**
     * A workout kind of training with no part to do.
     */
    public boolean isEmpty() {
        return (isBodyBuildingTraining() || isCrossTraining())
                && (training == null || training.parts == null || training.parts.isEmpty());
    }

    public boolean isBooking() {
        return booking != null;
    }

    public boolean isLiveStarted() {
        return source != null && source.isStartedLive();
    }

    public boolean isEmbeddedLive() {
        return source != null && source.isEmbeddedLive();
    }

    public DateTime getLiveDateTime() {
        return source != null ? source.getLiveDateTime() : null;
    }

    public String getLiveUrl() {
        return source != null ? source.getLiveUrl() : null;
    }

    public String getVideoClassUrl() {
        return source != null ? source.getVideoClassUrl() : null;
    }

    public Author getInstructor() {
        return source != null ? source.getInstructor() : null;
    }

    public String getPreview() {
        return !TextUtils.isEmpty(preview) ? preview : description;
    }

    public Serializable getImageUri() {
        return UIUtils.getLargeWideImageUrl(images);
    }

    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
        if (tags != null) {
            allTags.addAll(tags);
        }
        return allTags;
    }

    public long getProgramId() {
        return program != null ? program.id : -1;
    }

    /**
     * The catalogue program of the program this training belongs to, -1 without program.
     */
    public long getSourceProgramId() {
        if (program == null) {
            return -1;
        }
        return program.source != null ? program.source.id : program.id;
    }

    public String getMaxProgramWorkoutsCount() {
        return programWorkoutsCount;
    }

    public String getProgramWorkoutsDoneCount() {
        return programWorkoutsDoneCount;
    }

    /**
     * A training of a program can push its changes to the program's next workouts.
     */
    public boolean canUpdateNextWorkouts() {
        return program != null;
    }

    public boolean canBeReported() {
        User loggedUser = User.getLoggedUser();
        return author != null && loggedUser != null && author.id != loggedUser.id;
    }

    public boolean canBeShared() {
        return source != null && !isBooking() && (isBodyBuildingTraining() || isCrossTraining() || isVideoClass());
    }

    /**
     * What unlocks the training: its program's purchase, else its workout's.
     */
    public Purchase getPurchase() {
        if (program != null) {
            return program.getPurchase();
        }
        return source != null ? source.purchase : null;
    }

    public boolean isPremium() {
        if (program != null) {
            return program.isPremium;
        }
        return source != null && source.isPremium;
    }

    public boolean needSubscription() {
        if (program != null) {
            return program.needSubscription;
        }
        return source != null && source.needSubscription;
    }

    public PurchaseDialogFragment.Type getPurchaseType() {
        if (program != null) {
            return PurchaseDialogFragment.Type.PROGRAM;
        }
        return isVideoClass() || isLive() || isTutorial() ? PurchaseDialogFragment.Type.VIDEO : PurchaseDialogFragment.Type.WORKOUT;
    }

    public void setPurchaseSuccessful() {
        if (program != null) {
            program.setPurchaseSuccessful();
        } else if (source != null) {
            source.setPurchaseSuccessful();
        }
    }

    /**
     * Keeps the parts as they were run, for the summary.
     */
    public void consolidate(TrainingPartsList trainingParts) {
        if (training == null) {
            training = new Training();
        }
        training.parts = trainingParts;
    }

    /**
     * Takes a fresh copy from the server while keeping the parts run on the device.
     */
    public void consolidate(Training fresh) {
        if (fresh == null) {
            return;
        }
        Training currentContent = training;
        ParcelJson.copyFields(fresh, this);
        if (fresh.training == null || fresh.training.parts == null) {
            training = currentContent;
        }
    }

    /**
     * Same values for everything the summary screen lets the user edit.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Training)) {
            return false;
        }
        Training other = (Training) obj;
        return id == other.id
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(description, other.description)
                && TextUtils.equals(duration, other.duration)
                && TextUtils.equals(energy, other.energy)
                && difficulty == other.difficulty
                && location == other.location
                && isFavorite == other.isFavorite
                && updateNextWorkouts == other.updateNextWorkouts
                && state == other.state;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public static final Parcelable.Creator<Training> CREATOR = ParcelJson.creator(Training.class);

    /**
     * The class booking a training stands for.
     */
    public static class Booking implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("club_id")
        public long clubId;
    }
}

package com.nornetia.model.exercise;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.training.ElementValueType;
import com.nornetia.model.training.ExerciseValue;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * An exercise as lists, parts and mentions show it. In a part it also carries the caption the
 * coach wrote for it and the user's records on it. In a description it is written as the mention
 * "<@E{id}|{name}>".
 */
public class ExercisePreview extends BaseModel implements GenericItem, CustomMentionable, Mentionable {

    public final static String TYPE = "exercise_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("caption")
    public String caption;
    @SerializedName("tags_v2")
    public ArrayList<Tag> tagsv2;
    @SerializedName("video")
    public String video;
    // The video is shot upright, so it plays full screen in portrait.
    @SerializedName("is_portrait_video")
    public boolean isPortraitVideo;
    @SerializedName("is_premium")
    public boolean isPremium;
    @SerializedName("is_body_weight")
    public boolean isBodyWeight;
    @SerializedName("is_cardio")
    public boolean isCardio;
    @SerializedName("is_bodybuilding")
    public boolean isBodybuilding;
    @SerializedName("is_unilateral")
    public boolean isUnilateral;
    @SerializedName("is_double_weight")
    public boolean isDoubleWeight;
    @SerializedName("values_type")
    public ArrayList<ElementValueType> valuesType;
    @SerializedName("equipments")
    public ArrayList<Equipment> equipments;
    @SerializedName("records")
    public ArrayList<ExerciseValue> records;

    // Stable row id of the exercise in the runner lists; -1 until one is given.
    public transient long uniqueId = -1;
    // When the user picked it in a multiple selection, to keep the picking order.
    public transient long selectedDateTime;
    private transient boolean mIsSelected;

    public ExercisePreview() {
    }

    /**
     * An exercise picked among the mention suggestions.
     */
    public ExercisePreview(ExerciseAutoComplete exercise) {
        if (exercise != null) {
            id = exercise.id;
            name = exercise.name;
            isPremium = exercise.isPremium;
            if (!TextUtils.isEmpty(exercise.image)) {
                Image image = new Image();
                image.url = exercise.image;
                images = new ArrayList<>();
                images.add(image);
            }
        }
    }

    /**
     * Copy of another exercise's preview fields (lists are shared).
     */
    public ExercisePreview(ExercisePreview exercise) {
        ParcelJson.copyFields(exercise, this);
        uniqueId = exercise != null ? exercise.uniqueId : -1;
        selectedDateTime = exercise != null ? exercise.selectedDateTime : 0;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
        if (selected) {
            selectedDateTime = DateTime.now().getMillis();
        }
    }

    public boolean isPortraitMode() {
        return isPortraitVideo;
    }

    public boolean canPlayVideo() {
        return !TextUtils.isEmpty(video);
    }

    /**
     * Whether sets of this exercise count reps; exercises without value types do.
     */
    public boolean isRepsSupported() {
        return valuesType == null || valuesType.isEmpty() || valuesType.contains(ElementValueType.REPS);
    }

    /**
     * Whether the load is an elastic band rather than a weight.
     */
    public boolean isBandSupported() {
        if (equipments != null) {
            for (Equipment equipment : equipments) {
                if (com.nornetia.model.Equipment.fromTagId(equipment.tagId) == com.nornetia.model.Equipment.BANDS) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A movement tempo makes sense for exercises done in reps, not for cardio.
     */
    public boolean isExerciseWithTempoNotion() {
        return !isCardio && isRepsSupported();
    }

    public boolean isExerciseWithUnilateralNotion() {
        return isUnilateral;
    }

    /**
     * The user's elastic band with that id, null when unknown.
     */
    public ElasticBand getBandById(String bandId) {
        ElasticBandsList bands = ElasticBandsList.get();
        return bands != null ? bands.getById(com.nornetia.util.StringUtils.getValueWithoutSuggestion(bandId)) : null;
    }

    /**
     * The mention of this exercise in a description.
     */
    public String getMention() {
        return "<@E" + id + "|" + name + ">";
    }

    public String getOriginalFullName() {
        return name;
    }

    public boolean isClosable() {
        return true;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        return mode == MentionDisplayMode.NONE ? "" : name;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        return (int) id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExercisePreview> CREATOR = ParcelJson.creator(ExercisePreview.class);
}

package com.nornetia.model.workout;

import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.TrainingPartLevel;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.TrainingPartVariation;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A WOD template: besides the common fields, its timer, the score type it is ranked on and its
 * variations, one per level, each with its own description. variationId is the chosen one.
 */
public class WorkoutTemplateWod extends WorkoutTemplate {

    @SerializedName("timer")
    public TrainingPartTimer timer;
    @SerializedName("score_types")
    public ArrayList<TrainingPartScoreType> scoreTypes;
    @SerializedName("variations")
    public ArrayList<TrainingPartVariation> variations;
    @SerializedName("variation_id")
    public String variationId;

    public WorkoutTemplateWod() {
        super(TrainingPartType.WOD);
    }

    /**
     * The chosen variation, else the first one, else null.
     */
    public TrainingPartVariation getVariation() {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (TextUtils.equals(variation.id, variationId)) {
                    return variation;
                }
            }
            if (variations.size() > 0) {
                return variations.get(0);
            }
        }
        return null;
    }

    /**
     * Id of the chosen variation, -1 without variation.
     */
    public long getCurrentVariationId() {
        TrainingPartVariation variation = getVariation();
        return variation != null && !TextUtils.isEmpty(variation.id) ? HelpUtils.toLong(variation.id) : -1;
    }

    public TrainingPartLevel getLevel() {
        TrainingPartVariation variation = getVariation();
        return variation != null ? variation.level : null;
    }

    /**
     * The level is a choice only when the WOD has several variations with levels.
     */
    public boolean isLevelEditable() {
        return variations != null && variations.size() > 1 && getLevel() != null;
    }

    /**
     * Names of the levels, in the order of getLevelsValue.
     */
    public String[] getLevelsString() {
        ArrayList<String> names = new ArrayList<>();
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (variation.level != null) {
                    names.add(variation.level.name);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * Level ids of the variations that have a level.
     */
    public int[] getLevelsValue() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (variation.level != null) {
                    ids.add((int) variation.level.id);
                }
            }
        }
        int[] values = new int[ids.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ids.get(i);
        }
        return values;
    }

    /**
     * Chooses the variation of a level id.
     */
    public void setVariation(int levelId) {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (variation.getLevelId() == levelId) {
                    variationId = variation.id;
                    return;
                }
            }
        }
    }

    /**
     * The chosen variation's own description, else the template's.
     */
    @Override
    public String getDescription() {
        TrainingPartVariation variation = getVariation();
        return variation != null && !TextUtils.isEmpty(variation.description) ? variation.description : description;
    }

    /**
     * Value of the first score type, -1 when it has none.
     */
    public int getScoreTypeValue() {
        return scoreTypes != null && !scoreTypes.isEmpty() ? scoreTypes.get(0).getValue() : -1;
    }

    public void setScoreTypeValue(int value) {
        setScoreTypesValue(new int[]{value});
    }

    /**
     * null clears the score types.
     */
    public void setScoreTypesValue(int[] values) {
        if (values == null) {
            scoreTypes = null;
            return;
        }
        scoreTypes = new ArrayList<>();
        for (int value : values) {
            TrainingPartScoreType type = TrainingPartScoreType.fromInteger(value);
            if (type != null) {
                scoreTypes.add(type);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        WorkoutTemplateWod other = (WorkoutTemplateWod) obj;
        return TextUtils.equals(variationId, other.variationId)
                && (timer == null ? other.timer == null : timer.equals(other.timer))
                && (scoreTypes == null ? other.scoreTypes == null : scoreTypes.equals(other.scoreTypes));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public static final Parcelable.Creator<WorkoutTemplateWod> CREATOR = ParcelJson.creator(WorkoutTemplateWod.class);
}

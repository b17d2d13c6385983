package com.nornetia.model.training;

import androidx.annotation.DrawableRes;

import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Kind of a training part. The JSON name also selects the part class (see TrainingPart) and the
 * template service of the workout library.
 */
public enum TrainingPartType {
    @SerializedName("bodybuilding")
    BODYBUILDING(0, "bodybuilding", "Exercises"),
    @SerializedName("warmup")
    WARMUP(1, "warmup", "Warm-up"),
    @SerializedName("strength")
    STRENGTH(2, "strength", "Strength"),
    @SerializedName("wod")
    WOD(3, "wod", "WOD"),
    @SerializedName("cooldown")
    COOLDOWN(4, "cooldown", "Cool-down");

    private final int mValue;
    private final String mType;
    private final String mLabel;

    TrainingPartType(int value, String type, String label) {
        mValue = value;
        mType = type;
        mLabel = label;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The string the server uses for this type, e.g. "wod".
     */
    public String getType() {
        return mType;
    }

    /**
     * Path segment of this type's templates: workouts/templates/{service}.
     */
    public String getService() {
        return mType;
    }

    @DrawableRes
    public int getIconResId() {
        switch (this) {
            case WARMUP:
                return R.drawable.ic_fitness;
            case STRENGTH:
                return R.drawable.ic_dumbbells;
            case WOD:
                return R.drawable.ic_wod_resume;
            case COOLDOWN:
                return R.drawable.ic_timer;
            case BODYBUILDING:
            default:
                return R.drawable.ic_bodybuilding_tab;
        }
    }

    /**
     * Icon of the part's tab in the runner.
     */
    @DrawableRes
    public int getTabIconResId() {
        return getIconResId();
    }

    /**
     * Hint shown in an empty description of a part of this type.
     */
    public String toHintString() {
        switch (this) {
            case WARMUP:
                return "Describe your warm-up";
            case STRENGTH:
                return "Describe your strength work";
            case WOD:
                return "Describe your WOD";
            case COOLDOWN:
                return "Describe your cool-down";
            case BODYBUILDING:
            default:
                return "Describe this part";
        }
    }

    @Override
    public String toString() {
        return mLabel;
    }

    public static TrainingPartType fromInteger(int value) {
        for (TrainingPartType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }

    public static TrainingPartType fromString(String type) {
        for (TrainingPartType value : values()) {
            if (value.mType.equals(type)) {
                return value;
            }
        }
        return null;
    }
}

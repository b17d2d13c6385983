package com.nornetia.model.user;

import androidx.annotation.DrawableRes;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Parcels store these by ordinal, so the constant order must not change.
 */
public enum Gender {
    @SerializedName("male")
    MALE,
    @SerializedName("female")
    FEMALE,
    @SerializedName("unknown")
    UNKNOWN;

    /**
     * Avatar shown while a user's picture loads or when there is none; an unknown gender gets the
     * male one.
     */
    @DrawableRes
    public int getDefaultThumbnailAvatarResId() {
        return this == FEMALE ? R.drawable.avatar_female_thumbnail : R.drawable.avatar_male_thumbnail;
    }

    @DrawableRes
    public int getDefaultSmallAvatarResId() {
        return this == FEMALE ? R.drawable.avatar_female_small : R.drawable.avatar_male_small;
    }

    /**
     * Gender symbol shown next to a name; UNKNOWN has none (0).
     */
    @DrawableRes
    public int getGenderResId() {
        switch (this) {
            case MALE:
                return R.drawable.ic_male;
            case FEMALE:
                return R.drawable.ic_female;
            default:
                return 0;
        }
    }

    /**
     * One-letter form for compact profile lines; empty for UNKNOWN.
     */
    public String toAbbrString() {
        switch (this) {
            case MALE:
                return MyApplication.getInstance().getString(R.string.gender_male_abbr);
            case FEMALE:
                return MyApplication.getInstance().getString(R.string.gender_female_abbr);
            default:
                return "";
        }
    }

    public static Gender fromInteger(int ordinal) {
        for (Gender value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

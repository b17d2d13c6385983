package com.nornetia.model;

import androidx.annotation.DrawableRes;

import com.nornetia.model.user.Gender;

/**
 * Enum shown as a filter button: a numeric id, a label (toString) and an image that may depend on
 * the user's gender.
 */
public interface BaseEnum {

    int getValue();

    boolean isDefaultValue();

    boolean isAllValue();

    /**
     * -1 when the value has no image.
     */
    @DrawableRes
    int getImageResId(Gender gender);
}

package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/**
 * Wrapping group of tag chips.
 */
public class TagGroup extends ChipGroup {

    /**
     * How many tags of a group can be checked at once.
     */
    public enum Type {
        SINGLE_SELECT,
        MULTIPLE_SELECT
    }

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

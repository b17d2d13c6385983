package com.nornetia.model.filter;

import androidx.annotation.DrawableRes;

import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.TagGroup;

import java.util.ArrayList;

/**
 * A filter category ready for a tag group: view id, optional icon (0 for none), title, single or
 * multiple choice, whether a choice is required, the choices and who hears their changes.
 */
public class FilterCategory {

    public final int internalId;
    @DrawableRes
    public final int iconResId;
    public final String title;
    public final TagGroup.Type type;
    public final boolean required;
    public final ArrayList<FilterItem> tags;
    public final CustomTagGroup.OnTagsSateChangedListener listener;

    public FilterCategory(int internalId, @DrawableRes int iconResId, String title, TagGroup.Type type, boolean required,
                          ArrayList<FilterItem> tags, CustomTagGroup.OnTagsSateChangedListener listener) {
        this.internalId = internalId;
        this.iconResId = iconResId;
        this.title = title;
        this.type = type;
        this.required = required;
        this.tags = tags;
        this.listener = listener;
    }
}

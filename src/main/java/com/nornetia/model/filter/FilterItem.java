package com.nornetia.model.filter;

import com.nornetia.ui.widget.CustomTagGroup;

/**
 * One choice of a filter category as the tag group shows it: its id, label and checked state.
 */
public class FilterItem implements CustomTagGroup.Tag {

    public final String id;
    public final String text;
    private boolean mChecked;

    public FilterItem(String id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        mChecked = checked;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    public void checked(boolean checked) {
        mChecked = checked;
    }
}

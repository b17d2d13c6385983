package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of tags shown as chips: read-only labels (setTags(list)) or choices of a filter
 * (setTags(type, required, tags)) whose checked tags are reported after each tap.
 */
public class CustomTagGroup extends TagGroup {

    /**
     * A tag of the group: its label and whether it starts checked.
     */
    public interface Tag {
        String getText();

        boolean isChecked();
    }

    public interface OnTagsSateChangedListener {
        /**
         * @param checkedTags the tags checked now.
         */
        void onTagsStateChanged(ArrayList<? extends Tag> checkedTags);
    }

    private final List<Tag> mTags = new ArrayList<>();
    private OnTagsSateChangedListener mOnTagClickListener;

    public CustomTagGroup(Context context) {
        super(context);
    }

    public CustomTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read-only labels.
     */
    public void setTags(List<? extends Tag> tags) {
        removeAllViews();
        mTags.clear();
        if (tags == null) {
            return;
        }
        for (Tag tag : tags) {
            Chip chip = new Chip(getContext());
            chip.setText(tag.getText());
            chip.setClickable(false);
            chip.setCheckable(false);
            addView(chip);
        }
    }

    /**
     * Choices: with SINGLE_SELECT checking a tag unchecks the others; with required the last
     * checked tag cannot be unchecked.
     */
    public void setTags(Type type, boolean required, List<? extends Tag> tags) {
        removeAllViews();
        mTags.clear();
        setSingleSelection(type == Type.SINGLE_SELECT);
        setSelectionRequired(required);
        if (tags == null) {
            return;
        }
        for (Tag tag : tags) {
            mTags.add(tag);
            Chip chip = new Chip(getContext());
            chip.setText(tag.getText());
            chip.setCheckable(true);
            chip.setChecked(tag.isChecked());
            chip.setOnClickListener(v -> notifyTagsStateChanged());
            addView(chip);
        }
    }

    public void setOnTagClickListener(OnTagsSateChangedListener listener) {
        mOnTagClickListener = listener;
    }

    private void notifyTagsStateChanged() {
        if (mOnTagClickListener == null) {
            return;
        }
        ArrayList<Tag> checkedTags = new ArrayList<>();
        for (int i = 0; i < getChildCount() && i < mTags.size(); i++) {
            if (((Chip) getChildAt(i)).isChecked()) {
                checkedTags.add(mTags.get(i));
            }
        }
        mOnTagClickListener.onTagsStateChanged(checkedTags);
    }
}

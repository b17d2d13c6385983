package com.nornetia.model.exercise;

import com.nornetia.model.Tag;
import com.nornetia.ui.widget.CustomTagGroup;

import java.util.ArrayList;

/**
 * A tag of an exercise shown as a chip on its row (display only, never checked).
 */
public class ExerciseTag implements CustomTagGroup.Tag {

    public final String id;
    public final String text;

    public ExerciseTag(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    /**
     * Chips for the named tags of an exercise, in order; empty for no tags.
     */
    public static ArrayList<ExerciseTag> setFromList(ArrayList<Tag> tags) {
        ArrayList<ExerciseTag> result = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag != null && tag.name != null && !tag.name.isEmpty()) {
                    result.add(new ExerciseTag(tag.id, tag.name));
                }
            }
        }
        return result;
    }
}

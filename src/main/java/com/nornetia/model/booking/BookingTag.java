package com.nornetia.model.booking;

import android.text.TextUtils;

import com.nornetia.ui.widget.CustomTagGroup;

import java.util.ArrayList;

/**
 * A label shown on a class card, taken from the class category.
 */
public class BookingTag implements CustomTagGroup.Tag {

    public final String mName;

    public BookingTag(String name) {
        mName = name;
    }

    @Override
    public String getText() {
        return mName;
    }

    /**
     * Card labels are read-only, never checked.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    /**
     * One tag per comma-separated part of the category, blanks dropped; empty for no category.
     */
    public static ArrayList<BookingTag> from(String category) {
        ArrayList<BookingTag> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(category)) {
            for (String part : category.split(",")) {
                String name = part.trim();
                if (!name.isEmpty()) {
                    tags.add(new BookingTag(name));
                }
            }
        }
        return tags;
    }
}

package com.nornetia.ui.adapter;

import android.content.Context;

import com.nornetia.model.Author;

/**
 * Coaches to filter a class schedule by; the first entry, ALL_COACHES, stands for no filter.
 */
public abstract class ItemCoachFilterAdapter<T extends Author> extends ItemAuthorFilterAdapter<T> {

    /**
     * Id of the "all coaches" entry.
     */
    public static final long ALL_COACHES = -1L;

    public ItemCoachFilterAdapter(long sourceId, Context context) {
        super(sourceId, context);
    }
}

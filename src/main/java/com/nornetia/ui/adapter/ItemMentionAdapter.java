package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Suggestions list shown while a mention is typed: one row per matching content.
 *
 * @param <T> the suggested content type.
 */
public abstract class ItemMentionAdapter<T extends Parcelable, VH extends RecyclerView.ViewHolder>
        extends HFRecyclerViewAdapter<T, VH> {

    private static final String MENTION_PREFIX = "@";

    protected ItemMentionAdapter(long sourceId, Context context, ArrayList<T> dataSet) {
        super(sourceId, context);
        setData(dataSet, false);
    }

    /**
     * The name as it reads once mentioned.
     */
    protected String getMentionName(String name) {
        return name != null ? MENTION_PREFIX + name : MENTION_PREFIX;
    }
}

/*
 * Records how far a piece of content has progressed, giving each state an explicit integer code, a
 * color resource and a localized label. The codes are fixed in the constructor rather than taken
 * from the ordinal, so reordering the constants does not change them. getValue and fromInteger
 * convert in both directions.
 */
package com.nornetia.model;

import androidx.annotation.ColorRes;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Progress of a training, part, program day or plan. Parcels store getValue, read back with
 * fromInteger.
 */
public enum ContentState {
    @SerializedName("todo")
    TODO(0),
    @SerializedName("in_progress")
    IN_PROGRESS(1),
    @SerializedName("finished")
    FINISHED(2),
    @SerializedName("canceled")
    CANCELED(3);

    private final int mValue;

    ContentState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @ColorRes
    public int toColor() {
        switch (this) {
            case IN_PROGRESS:
                return R.color.theme_accent_1;
            case FINISHED:
                return R.color.content_finished;
            case CANCELED:
                return R.color.content_canceled;
            case TODO:
            default:
                return R.color.grey;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case IN_PROGRESS:
                return MyApplication.getInstance().getString(R.string.started);
            case FINISHED:
                return MyApplication.getInstance().getString(R.string.finished);
            case CANCELED:
                return MyApplication.getInstance().getString(R.string.content_canceled);
            case TODO:
            default:
                return MyApplication.getInstance().getString(R.string.content_todo);
        }
    }

    /**
     * Looks up by value; an unknown value gives null.
     */
    public static ContentState fromInteger(int value) {
        // Compares the stored code, not the ordinal. With codes 0 to 3, fromInteger(4) returns
        // null.
        for (ContentState state : values()) {
            if (state.mValue == value) {
                return state;
            }
        }
        return null;
    }
}

package com.nornetia.model.newsfeed;

import com.nornetia.MyApplication;
import com.nornetia.R;

/**
 * Why the user hides a brand's posts from the feed. Values start at 1; they are what the report
 * dialog hands back.
 */
public enum BrandHidingReason {
    NOT_INTERESTED(1),
    TOO_MANY_POSTS(2),
    OTHER(3);

    private final int mValue;

    BrandHidingReason(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        switch (this) {
            case NOT_INTERESTED:
                return MyApplication.getInstance().getString(R.string.hiding_reason_not_interested);
            case TOO_MANY_POSTS:
                return MyApplication.getInstance().getString(R.string.hiding_reason_too_many_posts);
            default:
                return MyApplication.getInstance().getString(R.string.hiding_reason_other);
        }
    }

    /**
     * By value, not ordinal; null for an unknown value.
     */
    public static BrandHidingReason fromInteger(int value) {
        for (BrandHidingReason reason : values()) {
            if (reason.mValue == value) {
                return reason;
            }
        }
        return null;
    }

    public static int[] toArray() {
        int[] array = new int[values().length];
        for (int i = 0; i < array.length; i++) {
            array[i] = values()[i].mValue;
        }
        return array;
    }
}

package com.nornetia.model.newsfeed;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.IntValueEnums;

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
        return IntValueEnums.fromValue(values(), BrandHidingReason::getValue, value);
    }

    public static int[] toArray() {
        return IntValueEnums.toValueArray(values(), BrandHidingReason::getValue);
    }
}

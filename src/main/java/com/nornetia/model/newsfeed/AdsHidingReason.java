package com.nornetia.model.newsfeed;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.IntValueEnums;

/**
 * Why the user hides an ad from the feed. Values start at 1; they are what the report dialog
 * hands back.
 */
public enum AdsHidingReason {
    NOT_INTERESTED(1),
    SEEN_TOO_OFTEN(2),
    INAPPROPRIATE(3),
    OTHER(4);

    private final int mValue;

    AdsHidingReason(int value) {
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
            case SEEN_TOO_OFTEN:
                return MyApplication.getInstance().getString(R.string.hiding_reason_seen_too_often);
            case INAPPROPRIATE:
                return MyApplication.getInstance().getString(R.string.hiding_reason_inappropriate);
            default:
                return MyApplication.getInstance().getString(R.string.hiding_reason_other);
        }
    }

    /**
     * By value, not ordinal; null for an unknown value.
     */
    public static AdsHidingReason fromInteger(int value) {
        return IntValueEnums.fromValue(values(), AdsHidingReason::getValue, value);
    }

    public static int[] toArray() {
        return IntValueEnums.toValueArray(values(), AdsHidingReason::getValue);
    }
}

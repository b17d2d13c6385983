/*
 * Lists the reasons a user can give for deleting an account, each with a fixed integer code and a
 * label from the app's string resources. toStringArray and getValues walk the constants in the
 * same declaration order, so index i of one list matches index i of the other. formatReasons turns
 * an array of codes back into a semicolon-joined label string and skips unknown codes. The
 * BaseEnum image and default hooks answer -1 and false.
 */
package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Gender;

import java.util.ArrayList;

public enum AccountDeletionReason implements BaseEnum {
    /**
     * Codes run 1 to 5 while ordinals run 0 to 4, so lookups must use getValue, not ordinal().
     */
    TOO_MUCH_COMPLICATED(1),
    TRAINING(2),
    DIETETIC(3),
    DONT_LIKE(4),
    OTHER(5);

    private final int mValue;

    AccountDeletionReason(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public boolean isDefaultValue() {
        return isAllValue();
    }

    @Override
    public String toString() {
        // Labels are read from resources on every call, so MyApplication.getInstance() must
        // already be set.
        switch (this) {
            case TOO_MUCH_COMPLICATED:
                return MyApplication.getInstance().getResources().getString(R.string.account_deletion_too_much_complicated);

            case TRAINING:
                return MyApplication.getInstance().getResources().getString(R.string.account_deletion_training);

            case DIETETIC:
                return MyApplication.getInstance().getResources().getString(R.string.account_deletion_dietetic);

            case DONT_LIKE:
                return MyApplication.getInstance().getResources().getString(R.string.account_deletion_dont_like);

            case OTHER:
                return MyApplication.getInstance().getResources().getString(R.string.account_deletion_other);

            default:
                return MyApplication.getInstance().getResources().getString(R.string.error);
        }

    }

    /**
     * Linear search by code; returns null for any code outside 1 to 5, which formatReasons uses to
     * skip it.
     */
    private static AccountDeletionReason fromInteger(int value) {
        for (AccountDeletionReason enumValue : AccountDeletionReason.values()) {
            if (enumValue.getValue() == value) {
                return enumValue;
            }
        }
        return null;
    }

    public static ArrayList<String> toStringArray() {
        ArrayList<String> array = new ArrayList<>();
        for (AccountDeletionReason values : AccountDeletionReason.values()) {
            array.add(values.toString());
        }
        return array;
    }

    public static ArrayList<Integer> getValues() {
        ArrayList<Integer> array = new ArrayList<>();
        for (AccountDeletionReason values : AccountDeletionReason.values()) {
            array.add(values.getValue());
        }
        return array;
    }

    /**
     * Example: {2, 9, 5} gives the TRAINING label, then ";", then the OTHER label, since 9 matches
     * nothing; null or empty input gives "".
     */
    public static String formatReasons(int[] values) {
        final StringBuilder reasons = new StringBuilder();

        if (values != null && values.length > 0) {
            for (int value: values) {
                AccountDeletionReason reason = fromInteger(value);
                if (reason != null) {
                    // The separator goes before every label except the first, so there is no
                    // leading or trailing ";".
                    if (reasons.length() > 0) {
                        reasons.append(";");
                    }

                    reasons.append(reason.toString());
                }
            }
        }

        return reasons.toString();
    }

    @Override
    public int getImageResId(Gender gender) {
        return -1;
    }

    @Override
    public boolean isAllValue() {
        return false;
    }
}

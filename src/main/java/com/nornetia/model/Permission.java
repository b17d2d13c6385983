/*
 * Defines the three visibility levels a user can set on profile data, each with an int id, a
 * drawable icon and a localized label. toArray and fromInteger convert between the constants and
 * those ids, which run 0, 1 and 2.
 */
package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Gender;
import com.google.gson.annotations.SerializedName;

/**
 * Who may see a user's data. The values are the ids the choice dialogs pass around.
 */
public enum Permission implements BaseEnum {
    @SerializedName("private")
    PRIVATE(0),
    @SerializedName("public")
    PUBLIC(1),
    @SerializedName("coach")
    COACH(2);

    private final int mValue;

    Permission(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public boolean isDefaultValue() {
        // PRIVATE is the only constant reported as the default.
        return this == PRIVATE;
    }

    @Override
    public boolean isAllValue() {
        return false;
    }

    @Override
    public int getImageResId(Gender gender) {
        switch (this) {
            case PUBLIC:
                return R.drawable.ic_world;
            case COACH:
                return R.drawable.ic_certified;
            // PRIVATE shares the default branch, so the lock icon is the fallback.
            case PRIVATE:
            default:
                return R.drawable.ic_lock;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case PUBLIC:
                return MyApplication.getInstance().getString(R.string.permission_public);
            case COACH:
                return MyApplication.getInstance().getString(R.string.permission_coach);
            case PRIVATE:
            default:
                return MyApplication.getInstance().getString(R.string.permission_private);
        }
    }

    /**
     * Every value, in declaration order.
     */
    public static int[] toArray() {
        // Lists the ids in declaration order, here {0, 1, 2}, so the order of the constants
        // decides the order of the array.
        Permission[] permissions = values();
        int[] array = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            array[i] = permissions[i].getValue();
        }
        return array;
    }

    public static Permission fromInteger(int value) {
        // Matches on the id, not the ordinal, and returns null for an id no constant has, such as
        // 5.
        for (Permission permission : values()) {
            if (permission.mValue == value) {
                return permission;
            }
        }
        return null;
    }
}

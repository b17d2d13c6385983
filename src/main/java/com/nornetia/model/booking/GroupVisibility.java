package com.nornetia.model.booking;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

/**
 * Whether a booked group session is open to others (PUBLIC) or kept for the booker's group
 * (PRIVATE). The list values are the ordinals: 0 public, 1 private.
 */
public enum GroupVisibility {
    PUBLIC,
    PRIVATE;

    public static GroupVisibility fromBoolean(boolean privateGroup) {
        return privateGroup ? PRIVATE : PUBLIC;
    }

    @Override
    public String toString() {
        return MyApplication.getInstance().getString(this == PRIVATE ? R.string.club_booking_permission_private : R.string.club_booking_permission_public);
    }

    /**
     * Same order as getValues.
     */
    public static ArrayList<String> toStringArray() {
        ArrayList<String> array = new ArrayList<>();
        for (GroupVisibility value : values()) {
            array.add(value.toString());
        }
        return array;
    }

    public static ArrayList<Integer> getValues() {
        ArrayList<Integer> array = new ArrayList<>();
        for (GroupVisibility value : values()) {
            array.add(value.ordinal());
        }
        return array;
    }
}

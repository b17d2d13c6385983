package com.nornetia.model.user;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

/**
 * Areas offered at onboarding. Each one stands for the club that serves it: its string value is
 * the club id sent with the user's profile. The list values are the ordinals.
 */
public enum UserGeographicArea {
    NORTH("1"),
    EAST("2"),
    SOUTH("3"),
    WEST("4"),
    PARIS("5");

    private final String mDefaultStringValue;

    UserGeographicArea(String value) {
        mDefaultStringValue = value;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    @Override
    public String toString() {
        switch (this) {
            case NORTH:
                return MyApplication.getInstance().getString(R.string.geographic_area_north);
            case EAST:
                return MyApplication.getInstance().getString(R.string.geographic_area_east);
            case SOUTH:
                return MyApplication.getInstance().getString(R.string.geographic_area_south);
            case WEST:
                return MyApplication.getInstance().getString(R.string.geographic_area_west);
            default:
                return MyApplication.getInstance().getString(R.string.geographic_area_paris);
        }
    }

    public static UserGeographicArea fromInteger(int ordinal) {
        for (UserGeographicArea value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }

    /**
     * Same order as getValues, so index i of both lists is the same area.
     */
    public static ArrayList<String> toStringArray() {
        ArrayList<String> array = new ArrayList<>();
        for (UserGeographicArea value : values()) {
            array.add(value.toString());
        }
        return array;
    }

    public static ArrayList<Integer> getValues() {
        ArrayList<Integer> array = new ArrayList<>();
        for (UserGeographicArea value : values()) {
            array.add(value.ordinal());
        }
        return array;
    }
}

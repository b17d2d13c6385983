/*
 * Maps the lowercase colour names used in JSON to enum constants and to colour ints from app
 * resources. @SerializedName lets Gson read those names directly, fromString does the same match
 * by hand, and fromInteger looks a constant up by declaration position.
 */
package com.nornetia.model;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

public enum Color {
    @SerializedName("blue")
    BLUE("blue"),
    @SerializedName("red")
    RED("red"),
    @SerializedName("orange")
    ORANGE("orange"),
    @SerializedName("green")
    GREEN("green"),
    @SerializedName("grey")
    GREY("grey"),
    @SerializedName("black")
    BLACK("black");

    private final String mDefaultStringValue;

    Color(String value) {
        mDefaultStringValue = value;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    @ColorInt
    public int getValue() {
        switch (this) {
            case BLUE:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.blue);
            case RED:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.red);
            case ORANGE:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.orange);
            case GREEN:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.green);
            case GREY:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.grey);
            case BLACK:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.black);
            default:
                return ContextCompat.getColor(MyApplication.getInstance(), R.color.green);
        }
    }

    /**
     * Matches on ordinal(), so reordering the constants changes what a stored integer means; a
     * number with no matching position returns null.
     */
    public static Color fromInteger(int ordinal) {
        for (Color value : Color.values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the lowercase name; null or unknown input returns null.
     */
    public static Color fromString(String status) {
        for (Color value : Color.values()) {
            if (value.getDefaultStringValue().equals(status)) {
                return value;
            }
        }
        return null;
    }
}

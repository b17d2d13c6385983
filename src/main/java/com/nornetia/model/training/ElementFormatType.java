/*
 * Lists the kinds of value an exercise set can be entered with, and converts a format between
 * three forms: the comma separated server string, lists of server names, and int arrays of values
 * for a multiple choice list. Each constant carries an int value, a server name and a fixed
 * English label. The static helpers look constants up by value or by name and drop anything
 * unknown. getValues and toStringArray build parallel arrays in declaration order.
 */
package com.nornetia.model.training;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The values an exercise of a set is entered with. A format travels as the comma separated
 * server names, e.g. "reps,weight".
 */
public enum ElementFormatType {
    REPS(0, "reps", "Reps"),
    WEIGHT(1, "weight", "Weight"),
    TIME(2, "time", "Time"),
    DISTANCE(3, "distance", "Distance"),
    ENERGY(4, "energy", "Energy");

    private static final String SEPARATOR = ",";

    private final int mValue;
    private final String mDefaultStringValue;
    private final String mLabel;

    ElementFormatType(int value, String defaultStringValue, String label) {
        mValue = value;
        mDefaultStringValue = defaultStringValue;
        mLabel = label;
    }

    public int getValue() {
        return mValue;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    @Override
    public String toString() {
        return mLabel;
    }

    public static ElementFormatType fromInteger(int value) {
        for (ElementFormatType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * This is an exact, case-sensitive match on the server name with no trimming, so a null or
     * unknown name gives null.
     */
    public static ElementFormatType fromString(String value) {
        for (ElementFormatType type : values()) {
            if (type.mDefaultStringValue.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static int[] getValues() {
        ElementFormatType[] all = values();
        int[] result = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].mValue;
        }
        return result;
    }

    /**
     * Labels come out in the same order as getValues, so index i of both arrays names the same
     * constant.
     */
    public static String[] toStringArray() {
        ElementFormatType[] all = values();
        String[] result = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].toString();
        }
        return result;
    }

    /**
     * The known names of a format string, in order; empty for an empty string.
     */
    public static ArrayList<String> stringToArray(String format) {
        ArrayList<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(format)) {
            // Example: " reps, weight,reps,foo" splits into four items; after trimming, the second
            // reps is a duplicate and foo is unknown, so the result is [reps, weight].
            for (String item : format.split(SEPARATOR)) {
                String name = item.trim();
                if (fromString(name) != null && !result.contains(name)) {
                    result.add(name);
                }
            }
        }
        return result;
    }

    /**
     * The values of format names, for a multiple choice list.
     */
    public static int[] stringToArray(ArrayList<String> format) {
        // Unlike the string version, this keeps duplicates while dropping unknown names, so
        // [weight, foo, reps] gives [1, 0].
        ArrayList<Integer> values = new ArrayList<>();
        if (format != null) {
            for (String name : format) {
                ElementFormatType type = fromString(name);
                if (type != null) {
                    values.add(type.mValue);
                }
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * The names of chosen values.
     */
    public static ArrayList<String> intToArray(int[] values) {
        ArrayList<String> result = new ArrayList<>();
        if (values != null) {
            for (int value : values) {
                // Values with no constant are skipped, so [0, 7, 2] gives [reps, time].
                ElementFormatType type = fromInteger(value);
                if (type != null) {
                    result.add(type.mDefaultStringValue);
                }
            }
        }
        return result;
    }

    /**
     * The labels of format names, comma separated.
     */
    public static String toPrint(ArrayList<String> format, Context context) {
        StringBuilder builder = new StringBuilder();
        if (format != null) {
            for (String name : format) {
                ElementFormatType type = fromString(name);
                if (type != null) {
                    // The separator goes only between labels, so [weight, reps] prints "Weight,
                    // Reps", and an empty or all-unknown list prints an empty string.
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(type.toString());
                }
            }
        }
        return builder.toString();
    }
}

package com.nornetia.model.meal;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Meals of a diary day, in the day's order. The value is the server's meal type id, also what
 * bundles and preferences store.
 */
public enum MealType {
    @SerializedName("1")
    BREAKFAST(1, R.string.meal_breakfast),
    @SerializedName("2")
    MORNING_SNACKS(2, R.string.meal_morning_snacks),
    @SerializedName("3")
    LUNCH(3, R.string.meal_lunch),
    @SerializedName("4")
    AFTERNOON_SNACKS(4, R.string.meal_afternoon_snacks),
    @SerializedName("5")
    DINNER(5, R.string.meal_dinner),
    @SerializedName("6")
    TRAINING(6, R.string.meal_training),
    @SerializedName("7")
    PRE_TRAINING(7, R.string.meal_pre_training),
    @SerializedName("8")
    POST_TRAINING(8, R.string.meal_post_training);

    private final int mValue;
    private final int mNameResId;

    MealType(int value, int nameResId) {
        mValue = value;
        mNameResId = nameResId;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The meal type ids recipes are filtered on for this meal.
     */
    public String getMealTypeIds() {
        return Integer.toString(mValue);
    }

    @Override
    public String toString() {
        return MyApplication.getInstance().getString(mNameResId);
    }

    public static String[] toStringArray() {
        MealType[] types = values();
        String[] array = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            array[i] = types[i].toString();
        }
        return array;
    }

    public static int[] getValues() {
        MealType[] types = values();
        int[] array = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            array[i] = types[i].getValue();
        }
        return array;
    }

    /**
     * Looks up by value; an unknown value gives null.
     */
    public static MealType fromInteger(int value) {
        for (MealType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}

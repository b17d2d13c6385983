package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Gender;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Training goals offered for a workout. The list depends on the gender: muscle building for men,
 * toning for women; the other goals are shared. Values are the ids sent to the server.
 */
public enum Goal {
    @SerializedName("lose_weight")
    LOSE_WEIGHT(1),
    @SerializedName("build_muscle")
    BUILD_MUSCLE(2),
    @SerializedName("tone")
    TONE(3),
    @SerializedName("stay_fit")
    STAY_FIT(4),
    @SerializedName("improve_performance")
    IMPROVE_PERFORMANCE(5);

    private final int mValue;

    Goal(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        switch (this) {
            case LOSE_WEIGHT:
                return MyApplication.getInstance().getString(R.string.goal_lose_weight);
            case BUILD_MUSCLE:
                return MyApplication.getInstance().getString(R.string.goal_build_muscle);
            case TONE:
                return MyApplication.getInstance().getString(R.string.goal_tone);
            case STAY_FIT:
                return MyApplication.getInstance().getString(R.string.goal_stay_fit);
            case IMPROVE_PERFORMANCE:
            default:
                return MyApplication.getInstance().getString(R.string.goal_improve_performance);
        }
    }

    /**
     * The goals offered to this gender, in display order.
     */
    private static ArrayList<Goal> getList(Gender gender) {
        ArrayList<Goal> goals = new ArrayList<>();
        goals.add(LOSE_WEIGHT);
        goals.add(gender == Gender.FEMALE ? TONE : BUILD_MUSCLE);
        goals.add(STAY_FIT);
        goals.add(IMPROVE_PERFORMANCE);
        return goals;
    }

    public static ArrayList<String> toStringArray(Gender gender) {
        ArrayList<String> array = new ArrayList<>();
        for (Goal goal : getList(gender)) {
            array.add(goal.toString());
        }
        return array;
    }

    public static ArrayList<Integer> getValues(Gender gender) {
        ArrayList<Integer> array = new ArrayList<>();
        for (Goal goal : getList(gender)) {
            array.add(goal.getValue());
        }
        return array;
    }

    /**
     * The goal at this position of the gender's list; out of range gives the first one.
     */
    public static Goal toGoal(Gender gender, int index) {
        ArrayList<Goal> goals = getList(gender);
        return index >= 0 && index < goals.size() ? goals.get(index) : goals.get(0);
    }
}

package com.nornetia.model.nutrition;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's diet parameters: targets (goals) and diary display settings (diaries).
 */
public class DietParams {

    @SerializedName("goals")
    public ArrayList<DietGoal> goals;

    @SerializedName("diaries")
    public ArrayList<DietDiary> diaries;

    /**
     * The goal of that type, or null when the server sent none.
     */
    public DietGoal getGoal(DietGoalType type) {
        if (goals != null) {
            for (DietGoal goal : goals) {
                if (goal != null && goal.id == type) {
                    return goal;
                }
            }
        }
        return null;
    }

    /**
     * The diary setting of that type, or null when the server sent none.
     */
    public DietDiary getDiary(DietDiaryType type) {
        if (diaries != null) {
            for (DietDiary diary : diaries) {
                if (diary != null && diary.id == type) {
                    return diary;
                }
            }
        }
        return null;
    }
}

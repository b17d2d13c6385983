/*
 * Defines the muscles used as filter choices, each with a numeric id, the server's name, and
 * string and drawable resources for display. The ids are grouped by tens (1–3, 10–14, 20–22 and
 * 30–35), and the nested group enum hands out exactly those ranges as its core, arms, back and
 * legs sections. fromTagId maps a server tag id back to a constant by that id rather than by
 * ordinal. Both toString methods read their names from the application's resources.
 */
package com.nornetia.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Gender;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Muscles a content can work, as filter buttons. The value is the filter id and the server's
 * muscle tag id; the default string value is the name the server uses for the muscle.
 */
public enum Muscle implements BaseEnum {
    @SerializedName("abs")
    ABS(1, "abs", R.string.muscle_abs, R.drawable.muscle_abs),
    @SerializedName("obliques")
    OBLIQUES(2, "obliques", R.string.muscle_obliques, R.drawable.muscle_obliques),
    @SerializedName("lower_back")
    LOWER_BACK(3, "lower_back", R.string.muscle_lower_back, R.drawable.muscle_lower_back),
    @SerializedName("chest")
    CHEST(10, "chest", R.string.muscle_chest, R.drawable.muscle_chest),
    @SerializedName("shoulders")
    SHOULDERS(11, "shoulders", R.string.muscle_shoulders, R.drawable.muscle_shoulders),
    @SerializedName("biceps")
    BICEPS(12, "biceps", R.string.muscle_biceps, R.drawable.muscle_biceps),
    @SerializedName("triceps")
    TRICEPS(13, "triceps", R.string.muscle_triceps, R.drawable.muscle_triceps),
    @SerializedName("forearms")
    FOREARMS(14, "forearms", R.string.muscle_forearms, R.drawable.muscle_forearms),
    @SerializedName("trapezius")
    TRAPEZIUS(20, "trapezius", R.string.muscle_trapezius, R.drawable.muscle_trapezius),
    @SerializedName("lats")
    LATS(21, "lats", R.string.muscle_lats, R.drawable.muscle_lats),
    @SerializedName("middle_back")
    MIDDLE_BACK(22, "middle_back", R.string.muscle_middle_back, R.drawable.muscle_middle_back),
    @SerializedName("glutes")
    GLUTES(30, "glutes", R.string.muscle_glutes, R.drawable.muscle_glutes),
    @SerializedName("quadriceps")
    QUADRICEPS(31, "quadriceps", R.string.muscle_quadriceps, R.drawable.muscle_quadriceps),
    @SerializedName("hamstrings")
    HAMSTRINGS(32, "hamstrings", R.string.muscle_hamstrings, R.drawable.muscle_hamstrings),
    @SerializedName("adductors")
    ADDUCTORS(33, "adductors", R.string.muscle_adductors, R.drawable.muscle_adductors),
    @SerializedName("abductors")
    ABDUCTORS(34, "abductors", R.string.muscle_abductors, R.drawable.muscle_abductors),
    @SerializedName("calves")
    CALVES(35, "calves", R.string.muscle_calves, R.drawable.muscle_calves);

    /**
     * This is not the ordinal: the ids have gaps, so constants can be reordered or inserted while
     * each id stays fixed as long as this number is unchanged.
     */
    private final int mValue;
    private final String mDefaultStringValue;
    @StringRes
    private final int mNameResId;
    @DrawableRes
    private final int mImageResId;

    /**
     * Both resource ids are kept as plain ints; the annotations only let lint check that callers
     * pass a string and a drawable.
     */
    Muscle(int value, String defaultStringValue, @StringRes int nameResId, @DrawableRes int imageResId) {
        mValue = value;
        mDefaultStringValue = defaultStringValue;
        mNameResId = nameResId;
        mImageResId = imageResId;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    @Override
    public boolean isDefaultValue() {
        // No muscle stands for a default or an "all" choice, so both flags are false for every
        // constant.
        return false;
    }

    @Override
    public boolean isAllValue() {
        return false;
    }

    /**
     * The same drawing serves both genders.
     */
    @Override
    public int getImageResId(Gender gender) {
        return mImageResId;
    }

    @Override
    public String toString() {
        // Looked up afresh on each call through the application instance, so the label comes from
        // the resources current at that moment.
        return MyApplication.getInstance().getString(mNameResId);
    }

    /**
     * The muscle of a server muscle tag, or null when unknown.
     */
    public static Muscle fromTagId(long tagId) {
        // Compares each constant's int id with the long tag. For example, tag 21 gives LATS, while
        // tag 4, which falls between the core and arms ids, matches nothing and gives null.
        return IntValueEnums.fromValue(values(), Muscle::getValue, tagId);
    }

    /**
     * Body areas the muscle filter shows as sections.
     */
    public enum MusclesGp implements BaseEnumGroup {
        CORE_GP(R.string.muscle_group_core),
        ARMS_GP(R.string.muscle_group_arms),
        BACK_GP(R.string.muscle_group_back),
        LEGS_GP(R.string.muscle_group_legs);

        @StringRes
        private final int mNameResId;

        MusclesGp(@StringRes int nameResId) {
            mNameResId = nameResId;
        }

        /**
         * Builds a new list on each call, so a caller may change it without affecting later calls;
         * within a section, the order is the order added here.
         */
        @Override
        public List<Muscle> getList() {
            ArrayList<Muscle> list = new ArrayList<>();
            switch (this) {
                case CORE_GP:
                    list.add(ABS);
                    list.add(OBLIQUES);
                    list.add(LOWER_BACK);
                    break;
                case ARMS_GP:
                    // CHEST and SHOULDERS sit in the arms section with BICEPS, TRICEPS and
                    // FOREARMS, matching their ids 10 to 14.
                    list.add(CHEST);
                    list.add(SHOULDERS);
                    list.add(BICEPS);
                    list.add(TRICEPS);
                    list.add(FOREARMS);
                    break;
                case BACK_GP:
                    list.add(TRAPEZIUS);
                    list.add(LATS);
                    list.add(MIDDLE_BACK);
                    break;
                case LEGS_GP:
                    // The legs section is the largest, with six muscles whose ids run from 30 to
                    // 35.
                    list.add(GLUTES);
                    list.add(QUADRICEPS);
                    list.add(HAMSTRINGS);
                    list.add(ADDUCTORS);
                    list.add(ABDUCTORS);
                    list.add(CALVES);
                    break;
            }
            return list;
        }

        @Override
        public String toString() {
            // Section titles are looked up the same way as muscle names.
            return MyApplication.getInstance().getString(mNameResId);
        }
    }
}

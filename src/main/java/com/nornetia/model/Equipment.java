/*
 * Defines the pieces of equipment a filter screen can offer. Each constant carries a numeric id,
 * the server name that is also its JSON key, a label resource and an image resource. The nested
 * EquipmentsGp sorts the constants into four sections for display, and fromTagId maps a server tag
 * id back to a constant through IntValueEnums. Each constant also carries a mutable enabled flag.
 * An enum constant exists only once in a process, so setEnable on one screen is seen by every
 * other reader of that constant until it is set again.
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
 * Equipment an exercise can need, as filter buttons. The value is the filter id and the server's
 * equipment tag id; the default string value is the name the server uses. A filter screen can
 * switch an equipment off (setEnable) so it is not offered.
 */
public enum Equipment implements BaseEnumFilter {
    /**
     * Ids are grouped by tens for each section: 101 to 105 for free weights, 110 to 113 for
     * benches and bars, 120 to 124 for machines and 130 to 136 for the rest, matching
     * EquipmentsGp. A duplicate id would make the lookup in fromTagId ambiguous.
     */
    @SerializedName("dumbbells")
    DUMBBELLS(101, "dumbbells", R.string.equipment_dumbbells, R.drawable.equipment_dumbbells),
    @SerializedName("barbell")
    BARBELL(102, "barbell", R.string.equipment_barbell, R.drawable.equipment_barbell),
    @SerializedName("ez_bar")
    EZ_BAR(103, "ez_bar", R.string.equipment_ez_bar, R.drawable.equipment_ez_bar),
    @SerializedName("kettlebell")
    KETTLEBELL(104, "kettlebell", R.string.equipment_kettlebell, R.drawable.equipment_kettlebell),
    @SerializedName("weight_plate")
    WEIGHT_PLATE(105, "weight_plate", R.string.equipment_weight_plate, R.drawable.equipment_weight_plate),
    @SerializedName("bench")
    BENCH(110, "bench", R.string.equipment_bench, R.drawable.equipment_bench),
    @SerializedName("incline_bench")
    INCLINE_BENCH(111, "incline_bench", R.string.equipment_incline_bench, R.drawable.equipment_incline_bench),
    @SerializedName("pull_up_bar")
    PULL_UP_BAR(112, "pull_up_bar", R.string.equipment_pull_up_bar, R.drawable.equipment_pull_up_bar),
    @SerializedName("dip_bars")
    DIP_BARS(113, "dip_bars", R.string.equipment_dip_bars, R.drawable.equipment_dip_bars),
    @SerializedName("cable")
    CABLE(120, "cable", R.string.equipment_cable, R.drawable.equipment_cable),
    @SerializedName("smith_machine")
    SMITH_MACHINE(121, "smith_machine", R.string.equipment_smith_machine, R.drawable.equipment_smith_machine),
    @SerializedName("leg_press")
    LEG_PRESS(122, "leg_press", R.string.equipment_leg_press, R.drawable.equipment_leg_press),
    @SerializedName("machine")
    MACHINE(123, "machine", R.string.equipment_machine, R.drawable.equipment_machine),
    @SerializedName("cardio_machine")
    CARDIO_MACHINE(124, "cardio_machine", R.string.equipment_cardio_machine, R.drawable.equipment_cardio_machine),
    @SerializedName("bands")
    BANDS(130, "bands", R.string.equipment_bands, R.drawable.equipment_bands),
    @SerializedName("swiss_ball")
    SWISS_BALL(131, "swiss_ball", R.string.equipment_swiss_ball, R.drawable.equipment_swiss_ball),
    @SerializedName("medicine_ball")
    MEDICINE_BALL(132, "medicine_ball", R.string.equipment_medicine_ball, R.drawable.equipment_medicine_ball),
    @SerializedName("suspension_trainer")
    SUSPENSION_TRAINER(133, "suspension_trainer", R.string.equipment_suspension_trainer, R.drawable.equipment_suspension_trainer),
    @SerializedName("jump_rope")
    JUMP_ROPE(134, "jump_rope", R.string.equipment_jump_rope, R.drawable.equipment_jump_rope),
    @SerializedName("box")
    BOX(135, "box", R.string.equipment_box, R.drawable.equipment_box),
    @SerializedName("mat")
    MAT(136, "mat", R.string.equipment_mat, R.drawable.equipment_mat);

    private final int mValue;
    private final String mDefaultStringValue;
    @StringRes
    private final int mNameResId;
    @DrawableRes
    private final int mImageResId;
    /**
     * Starts true for every constant, and nothing in this class resets it. It is process-wide
     * state, not per-screen state.
     */
    private boolean mEnable = true;

    Equipment(int value, String defaultStringValue, @StringRes int nameResId, @DrawableRes int imageResId) {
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
        return false;
    }

    @Override
    public boolean isAllValue() {
        return false;
    }

    @Override
    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public int getImageResId(Gender gender) {
        return mImageResId;
    }

    @Override
    public String toString() {
        // Resolved through the application instance on each call, not cached in the constant.
        return MyApplication.getInstance().getString(mNameResId);
    }

    /**
     * The equipment of a server equipment tag, or null when unknown.
     */
    public static Equipment fromTagId(long tagId) {
        // Delegates to IntValueEnums with getValue as the key extractor, so the lookup uses the
        // same ids the filter uses.
        return IntValueEnums.fromValue(values(), Equipment::getValue, tagId);
    }

    /**
     * Kinds of equipment the equipment filter shows as sections.
     */
    public enum EquipmentsGp implements BaseEnumGroup {
        FREE_WEIGHT(R.string.equipment_group_free_weight),
        BENCH_BAR(R.string.equipment_group_bench_bar),
        /**
         * This MACHINE is the group and is separate from Equipment.MACHINE, which is why getList
         * qualifies every constant with Equipment.
         */
        MACHINE(R.string.equipment_group_machine),
        OTHER(R.string.equipment_group_other);

        @StringRes
        private final int mNameResId;

        EquipmentsGp(@StringRes int nameResId) {
            mNameResId = nameResId;
        }

        @Override
        public List<Equipment> getList() {
            // Builds a new list on each call, so a caller can change it without affecting later
            // calls. The four groups together cover each of the 21 constants exactly once (5 + 4 +
            // 5 + 7). A new constant must also be added here, or no section shows it.
            ArrayList<Equipment> list = new ArrayList<>();
            switch (this) {
                case FREE_WEIGHT:
                    list.add(Equipment.DUMBBELLS);
                    list.add(Equipment.BARBELL);
                    list.add(Equipment.EZ_BAR);
                    list.add(Equipment.KETTLEBELL);
                    list.add(Equipment.WEIGHT_PLATE);
                    break;
                case BENCH_BAR:
                    list.add(Equipment.BENCH);
                    list.add(Equipment.INCLINE_BENCH);
                    list.add(Equipment.PULL_UP_BAR);
                    list.add(Equipment.DIP_BARS);
                    break;
                case MACHINE:
                    list.add(Equipment.CABLE);
                    list.add(Equipment.SMITH_MACHINE);
                    list.add(Equipment.LEG_PRESS);
                    list.add(Equipment.MACHINE);
                    list.add(Equipment.CARDIO_MACHINE);
                    break;
                case OTHER:
                    list.add(Equipment.BANDS);
                    list.add(Equipment.SWISS_BALL);
                    list.add(Equipment.MEDICINE_BALL);
                    list.add(Equipment.SUSPENSION_TRAINER);
                    list.add(Equipment.JUMP_ROPE);
                    list.add(Equipment.BOX);
                    list.add(Equipment.MAT);
                    break;
            }
            return list;
        }

        @Override
        public String toString() {
            return MyApplication.getInstance().getString(mNameResId);
        }
    }
}

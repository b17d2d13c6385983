package com.nornetia.model.nutrition;

/**
 * What the nutrition statistics chart: energy or each macronutrient. The value is what the
 * preferences store.
 */
public enum DietType {
    ENERGY(0),
    CARBOHYDRATES(1),
    PROTEINS(2),
    FATS(3);

    private final int mValue;

    DietType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static DietType fromInteger(int value) {
        for (DietType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}

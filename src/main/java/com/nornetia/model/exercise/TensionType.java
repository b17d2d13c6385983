package com.nornetia.model.exercise;

/**
 * How an exercise loads the muscle over its movement.
 */
public enum TensionType {
    CONTINUOUS("continuous", "Continuous tension"),
    PEAK_CONTRACTION("peak_contraction", "Peak contraction"),
    STRETCH("stretch", "Stretch");

    private final String mId;
    private final String mLabel;

    TensionType(String id, String label) {
        mId = id;
        mLabel = label;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return mLabel;
    }

    /**
     * The type with that server id, null when unknown.
     */
    public static TensionType fromString(String id) {
        for (TensionType type : values()) {
            if (type.mId.equals(id)) {
                return type;
            }
        }
        return null;
    }
}

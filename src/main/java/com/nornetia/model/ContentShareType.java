package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a content may be shared. Parcels store the value, which is the ordinal.
 */
public enum ContentShareType {
    @SerializedName("none")
    NONE,
    @SerializedName("internal")
    INTERNAL,
    @SerializedName("external")
    EXTERNAL,
    @SerializedName("all")
    ALL;

    public int getValue() {
        return ordinal();
    }

    public static ContentShareType fromInteger(int ordinal) {
        for (ContentShareType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

package com.nornetia.model.filter;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a filter section allows one choice or several. Parcels store the ordinal.
 */
public enum FilterType {
    @SerializedName("single")
    SINGLE,
    @SerializedName("multiple")
    MULTIPLE;

    public static FilterType fromInteger(int ordinal) {
        for (FilterType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

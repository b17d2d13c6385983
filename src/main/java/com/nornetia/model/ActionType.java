package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a card's action opens: the club form, the sponsorship screen, a popup or the clubs list.
 * Parcels store the ordinal, so keep the order.
 */
public enum ActionType {
    @SerializedName("club")
    CLUB,
    @SerializedName("sponsorship")
    SPONSORSHIP,
    @SerializedName("popup")
    POPUP,
    @SerializedName("clubs_list")
    CLUBS_LIST;

    public static ActionType fromInteger(int ordinal) {
        for (ActionType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

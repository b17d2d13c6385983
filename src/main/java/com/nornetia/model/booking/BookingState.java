/*
 * Names the logged user's state towards a class session; Gson maps it from the server's strings,
 * and fromInteger rebuilds it from a stored ordinal.
 */
package com.nornetia.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * The logged user's state towards a class session. Parcels store the ordinal.
 */
public enum BookingState {
    @SerializedName("can_book")
    CAN_BOOK,
    @SerializedName("booked")
    BOOKED,
    @SerializedName("can_waiting")
    CAN_WAITING,
    @SerializedName("waiting")
    WAITING,
    @SerializedName("attending")
    ATTENDING,
    @SerializedName("full")
    FULL,
    @SerializedName("closed")
    CLOSED;

    /**
     * Scans the values for a matching ordinal, so 1 gives BOOKED; any number outside 0 to 6
     * returns null.
     */
    public static BookingState fromInteger(int ordinal) {
        for (BookingState value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}

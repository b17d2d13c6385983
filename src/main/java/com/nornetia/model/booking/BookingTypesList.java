package com.nornetia.model.booking;

import com.nornetia.model.DataList;

import java.util.ArrayList;

/**
 * The kinds of classes of a club, as the server sends them: a plain JSON array.
 */
public class BookingTypesList extends ArrayList<BookingType> {

    /**
     * The types as a one-page list for the list screens.
     */
    public DataList<BookingType> toDataList() {
        return new DataList<>(new ArrayList<>(this));
    }
}

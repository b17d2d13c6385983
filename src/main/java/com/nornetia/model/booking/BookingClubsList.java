package com.nornetia.model.booking;

import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.club.ClubsList;

import java.util.ArrayList;

/**
 * Clubs linked to the user's account in a club system, as the server sends them: a plain JSON
 * array.
 */
public class BookingClubsList extends ArrayList<ClubPreview> {

    /**
     * The clubs as a one-page club list.
     */
    public ClubsList toDataList() {
        ClubsList clubsList = new ClubsList();
        clubsList.items = new ArrayList<>(this);
        clubsList.total = size();
        return clubsList;
    }
}

package com.nornetia.model.booking;

import java.util.ArrayList;

/**
 * The user's booked classes, as the server sends them: a plain JSON array.
 */
public class MineBookingsList extends ArrayList<BookingPreview> {
}

/*
 * Carries the club, coach and booking-type choice from one booking list to the other lists of the
 * day, with flags saying what the receivers should reload.
 */
package com.nornetia.ui.event;

import com.nornetia.model.booking.BookingCoach;
import com.nornetia.model.club.ClubPreview;

/**
 * A booking type of a club (and coach) was picked; other booking lists of the day close.
 */
public class RefreshBookingDayEvent extends BaseEvent {
    /**
     * Identifies the screen the lists belong to, so only its own lists react.
     */
    public final long mUniqueId;
    public final ClubPreview mClub;
    public final BookingCoach mCoach;
    public final boolean mIsBookingTypeSelected;
    public final boolean mHasBookingGroups;
    /**
     * Separate from mRefreshBookings, so receivers can reload the days and the bookings
     * independently of each other.
     */
    public final boolean mRefreshDays;
    public final boolean mRefreshBookings;

    public RefreshBookingDayEvent(long uniqueId, ClubPreview club, BookingCoach coach,
            boolean isBookingTypeSelected, boolean hasBookingGroups, boolean refreshDays,
            boolean refreshBookings) {
        mUniqueId = uniqueId;
        mClub = club;
        mCoach = coach;
        mIsBookingTypeSelected = isBookingTypeSelected;
        mHasBookingGroups = hasBookingGroups;
        mRefreshDays = refreshDays;
        mRefreshBookings = refreshBookings;
    }
}

/*
 * Coaches of club sessions get their own type over UserCompact, adding no fields, so copying and
 * parceling go wholly through the parent; BookingPreview copies its coach through clone.
 */
package com.nornetia.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.user.UserCompact;

/**
 * A coach who gives a club's classes, as the club's booking system knows him.
 */
public class BookingCoach extends UserCompact {

    public final static String TYPE = "booking_coach";

    public BookingCoach() {
    }

    public BookingCoach(BookingCoach coach) {
        super(coach);
    }

    /**
     * Builds through the copy constructor, so it returns a BookingCoach without Object.clone.
     */
    @Override
    public BookingCoach clone() {
        return new BookingCoach(this);
    }

    public BookingCoach(Parcel in) {
        super(in);
    }

    /**
     * Lets a parcel read rebuild a BookingCoach rather than a UserCompact, using the parent's
     * layout.
     */
    public static final Parcelable.Creator<BookingCoach> CREATOR = new Parcelable.Creator<BookingCoach>() {
        @Override
        public BookingCoach createFromParcel(Parcel in) {
            return new BookingCoach(in);
        }

        @Override
        public BookingCoach[] newArray(int size) {
            return new BookingCoach[size];
        }
    };
}

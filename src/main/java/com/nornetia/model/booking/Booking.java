package com.nornetia.model.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.ExternalCalendar;
import com.nornetia.model.Tag;
import com.nornetia.model.purchase.Purchase;
import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;

/**
 * A class session with its details: description, equipment, level, group options and the links
 * that add it to a calendar.
 */
public class Booking extends BookingPreview {

    public final static String TYPE = "booking";

    @SerializedName("description")
    public String description;
    @SerializedName("material")
    public String material;
    @SerializedName("format")
    public String format;
    @SerializedName("level")
    public Level level;
    @SerializedName("tags")
    public ArrayList<Tag> tags;
    @SerializedName("calendar")
    public ExternalCalendar calendar;
    @SerializedName("subscriptions_info")
    public String subscriptionsInfo;
    @SerializedName("hide_available_places")
    public boolean hideAvailablePlaces;
    /**
     * The user may book several places at once.
     */
    @SerializedName("multiple_booking_enabled")
    public boolean multipleBookingEnabled;
    /**
     * The user may book the session for a private group.
     */
    @SerializedName("private_group_enabled")
    public boolean privateGroupEnabled;

    public static class Level {
        @SerializedName("name")
        public String name;
    }

    public Booking() {
    }

    public Booking(BookingPreview bookingPreview) {
        super(bookingPreview);
    }

    public String getDescription() {
        return description;
    }

    /**
     * A new list on every call; adding to it does not touch the booking.
     */
    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
        if (tags != null) {
            allTags.addAll(tags);
        }
        return allTags;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getPurchaseLabel(String defaultLabel) {
        if (purchase != null && !TextUtils.isEmpty(purchase.urlTitle)) {
            return purchase.urlTitle;
        }
        return defaultLabel;
    }

    public boolean isPurchased() {
        return purchase != null && purchase.isPurchased;
    }

    public void setPurchaseSuccessful() {
        if (purchase == null) {
            purchase = new Purchase();
        }
        purchase.isPurchased = true;
    }

    public boolean isExternalCalendarsAvailable() {
        return calendar != null && (!TextUtils.isEmpty(calendar.google) || !TextUtils.isEmpty(calendar.outlook));
    }

    /**
     * A capped class that the user can still book (or join the waiting list of).
     */
    public boolean canShowStateAndParticipants() {
        return state != null && nbMaxParticipants > 0;
    }

    public boolean canSubscribe() {
        return state == BookingState.CAN_BOOK || state == BookingState.CAN_WAITING;
    }

    public boolean canSubscribeOnWaitingList() {
        return state == BookingState.CAN_WAITING;
    }

    /**
     * "participants/places" for a capped class, the number of participants otherwise.
     */
    public String getParticipantsCount() {
        return nbMaxParticipants > 0 ? nbParticipants + "/" + nbMaxParticipants : Integer.toString(nbParticipants);
    }

    public int getMinAvailableToBook() {
        return 1;
    }

    /**
     * The places left in a capped class (at least one); a single place when there is no cap.
     */
    public int getMaxAvailableToBook() {
        return nbMaxParticipants > 0 ? Math.max(1, nbMaxParticipants - nbParticipants) : 1;
    }

    /**
     * Total for the chosen places: a private group pays one booking, otherwise unit price times
     * quantity. Falls back to the server's formatted price when the amount is unknown.
     */
    public String getPriceFromQuantity() {
        if (purchase == null) {
            return "";
        }
        if (purchase.amount <= 0 || TextUtils.isEmpty(purchase.currency)) {
            return purchase.price != null ? purchase.price : "";
        }
        int quantity = purchase.privateGroup ? 1 : purchase.getQuantity();
        NumberFormat format = NumberFormat.getCurrencyInstance();
        try {
            format.setCurrency(Currency.getInstance(purchase.currency));
        } catch (IllegalArgumentException e) {
            return purchase.price != null ? purchase.price : "";
        }
        return format.format(purchase.amount * quantity);
    }

    /**
     * Only the preview fields and the texts travel in a Parcel.
     */
    public Booking(Parcel in) {
        super(in);
        description = in.readString();
        material = in.readString();
        format = in.readString();
        subscriptionsInfo = in.readString();
        hideAvailablePlaces = in.readByte() == 1;
        multipleBookingEnabled = in.readByte() == 1;
        privateGroupEnabled = in.readByte() == 1;
        calendar = in.readParcelable(ExternalCalendar.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(material);
        dest.writeString(format);
        dest.writeString(subscriptionsInfo);
        dest.writeByte((byte) (hideAvailablePlaces ? 1 : 0));
        dest.writeByte((byte) (multipleBookingEnabled ? 1 : 0));
        dest.writeByte((byte) (privateGroupEnabled ? 1 : 0));
        dest.writeParcelable(calendar, flags);
    }

    public static final Parcelable.Creator<Booking> CREATOR = new Parcelable.Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
}

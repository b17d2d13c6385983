package com.nornetia.model.booking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.Contrast;
import com.nornetia.model.Image;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.purchase.Purchase;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * A class session of a club as the schedule lists show it, with the logged user's state towards
 * it (state) and where it takes place (location).
 */
public class BookingPreview implements GenericItem {

    public final static String TYPE = "booking_simplified";

    /**
     * The booking system's id, as text.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("started_at")
    public DateTime startedAt;
    @SerializedName("ended_at")
    public DateTime endedAt;
    @SerializedName("state")
    public BookingState state;
    @SerializedName("club")
    public ClubPreview club;
    @SerializedName("coach")
    public BookingCoach coach;
    @SerializedName("location")
    public Location location;
    /**
     * Comma-separated labels, shown as tags.
     */
    @SerializedName("category")
    public String category;
    /**
     * Card colour ("#RRGGBB"), with the contrast of the text to put on it.
     */
    @SerializedName("color")
    public String color;
    @SerializedName("contrast")
    public Contrast contrast;
    @SerializedName("is_premium")
    public boolean isPremium;
    @SerializedName("need_subscription")
    public boolean needSubscription;
    @SerializedName("purchase")
    public Purchase purchase;
    @SerializedName("is_visio")
    public boolean isVisio;
    /**
     * Free-access class: no booking needed, so no booking action.
     */
    @SerializedName("is_open")
    public boolean open;
    /**
     * 0 means no cap.
     */
    @SerializedName("nb_max_participants")
    public int nbMaxParticipants;
    @SerializedName("nb_participants")
    public int nbParticipants;
    /**
     * The user's place on the waiting list, as the server formats it.
     */
    @SerializedName("wait_index")
    public String waitIndex;

    /**
     * Where the class takes place: an address, a free text, or a phone call (the user calls in,
     * or is called back on the number he gives).
     */
    public static class Location {
        @SerializedName("type")
        public LocationType type;
        /**
         * The address, the text, or the phone number.
         */
        @SerializedName("location")
        public String location;

        public Location() {
        }

        public Location(Location source) {
            type = source.type;
            location = source.location;
        }
    }

    public enum LocationType {
        @SerializedName("physical")
        PHYSICAL,
        @SerializedName("custom")
        CUSTOM,
        @SerializedName("inbound_call")
        INBOUND_CALL,
        @SerializedName("outbound_call")
        OUTBOUND_CALL
    }

    /**
     * Label and colour of the state badge.
     */
    public static class StateContext {
        @StringRes
        public final int mStringResId;
        @ColorRes
        public final int mColorResId;

        public StateContext(@StringRes int stringResId, @ColorRes int colorResId) {
            mStringResId = stringResId;
            mColorResId = colorResId;
        }
    }

    public BookingPreview() {
    }

    /**
     * A stand-in built from a push notification, until the booking is loaded.
     */
    public BookingPreview(String id, long clubId, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
        club = new ClubPreview();
        club.id = clubId;
    }

    /**
     * A stand-in built from a training planned on a booking.
     */
    public BookingPreview(String id, long clubId, DateTime startedAt, String name, ArrayList<Image> images) {
        this(id, clubId, name, images);
        this.startedAt = startedAt;
    }

    public BookingPreview(BookingPreview booking) {
        id = booking.id;
        name = booking.name;
        if (booking.images != null) {
            images = new ArrayList<>();
            for (Image image : booking.images) {
                images.add(new Image(image));
            }
        }
        startedAt = booking.startedAt;
        endedAt = booking.endedAt;
        state = booking.state;
        club = booking.club != null ? new ClubPreview(booking.club) : null;
        coach = booking.coach != null ? booking.coach.clone() : null;
        location = booking.location != null ? new Location(booking.location) : null;
        category = booking.category;
        color = booking.color;
        contrast = booking.contrast;
        isPremium = booking.isPremium;
        needSubscription = booking.needSubscription;
        purchase = booking.purchase != null ? new Purchase(booking.purchase) : null;
        isVisio = booking.isVisio;
        open = booking.open;
        nbMaxParticipants = booking.nbMaxParticipants;
        nbParticipants = booking.nbParticipants;
        waitIndex = booking.waitIndex;
    }

    /**
     * Same session of the booking system, by id.
     */
    public boolean isSameBooking(BookingPreview booking) {
        return booking != null && id != null && id.equals(booking.id);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * The coach when there is one, else the club.
     */
    public Author getAuthor() {
        return coach != null ? coach : club;
    }

    public boolean isFinished() {
        DateTime end = endedAt != null ? endedAt : startedAt;
        return end != null && end.isBeforeNow();
    }

    public boolean isFull() {
        return state == BookingState.FULL;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Booked, attending or on the waiting list.
     */
    public boolean isSubscribed() {
        return state == BookingState.BOOKED || state == BookingState.ATTENDING || state == BookingState.WAITING;
    }

    /**
     * Registration is closed when the state is CLOSED or unknown.
     */
    public boolean canShowAction() {
        return state != null && state != BookingState.CLOSED;
    }

    /**
     * Places are sold (store product or sale page) and not yet bought.
     */
    public boolean isPurchaseEnabled() {
        return purchase != null && !purchase.isPurchased && (!TextUtils.isEmpty(purchase.sku) || !TextUtils.isEmpty(purchase.url));
    }

    public boolean isPhysicalLocation() {
        return location != null && location.type == LocationType.PHYSICAL;
    }

    public boolean isCustomLocation() {
        return location != null && location.type == LocationType.CUSTOM;
    }

    public boolean isInboundCallLocation() {
        return location != null && location.type == LocationType.INBOUND_CALL;
    }

    public boolean isOutboundCallLocation() {
        return location != null && location.type == LocationType.OUTBOUND_CALL;
    }

    public boolean isCallLocation() {
        return isInboundCallLocation() || isOutboundCallLocation();
    }

    /**
     * The number the user gave to be called back on; null for other locations.
     */
    public String getPhoneNumber() {
        return isOutboundCallLocation() ? location.location : null;
    }

    /**
     * e.g. "1h30" compact, "1 h 30 min" otherwise; empty without both dates.
     */
    public String getFormattedDuration(boolean compact) {
        if (startedAt == null || endedAt == null) {
            return "";
        }
        int seconds = (int) Math.max(0, (endedAt.getMillis() - startedAt.getMillis()) / 1000L);
        return TimeUnits.secondsToHHMMSSWithUnits(seconds, true, compact);
    }

    /**
     * The badge names the state in other words than the card's button (Register, Registered).
     * With purchasableLabel, a booked class that was sold says "booked" rather than "confirmed".
     */
    public StateContext getStateContext(boolean purchasableLabel) {
        if (state == null) {
            return new StateContext(R.string.not_available, R.color.grey);
        }
        switch (state) {
            case BOOKED:
                return new StateContext(purchasableLabel && purchase != null ? R.string.booked : R.string.confirmed, R.color.green);
            case ATTENDING:
                return new StateContext(R.string.registered, R.color.green);
            case WAITING:
                return new StateContext(R.string.waiting, R.color.orange);
            case CAN_WAITING:
                return new StateContext(R.string.booking_waiting_list, R.color.orange);
            case FULL:
            case CLOSED:
                return new StateContext(R.string.not_available, R.color.red);
            default:
                return new StateContext(R.string.available, R.color.grey);
        }
    }

    /**
     * Reads follow writeToParcel; enums and dates are preceded by a presence byte.
     */
    public BookingPreview(Parcel in) {
        id = in.readString();
        name = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        startedAt = in.readByte() == 1 ? new DateTime(in.readLong()) : null;
        endedAt = in.readByte() == 1 ? new DateTime(in.readLong()) : null;
        if (in.readByte() == 1) {
            state = BookingState.fromInteger(in.readInt());
        }
        club = in.readParcelable(ClubPreview.class.getClassLoader());
        coach = in.readParcelable(BookingCoach.class.getClassLoader());
        if (in.readByte() == 1) {
            location = new Location();
            location.type = in.readByte() == 1 ? LocationType.values()[in.readInt()] : null;
            location.location = in.readString();
        }
        category = in.readString();
        color = in.readString();
        if (in.readByte() == 1) {
            contrast = Contrast.values()[in.readInt()];
        }
        isPremium = in.readByte() == 1;
        needSubscription = in.readByte() == 1;
        purchase = in.readParcelable(Purchase.class.getClassLoader());
        isVisio = in.readByte() == 1;
        open = in.readByte() == 1;
        nbMaxParticipants = in.readInt();
        nbParticipants = in.readInt();
        waitIndex = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeList(images);
        writeDate(dest, startedAt);
        writeDate(dest, endedAt);
        writeOrdinal(dest, state);
        dest.writeParcelable(club, flags);
        dest.writeParcelable(coach, flags);
        if (location != null) {
            dest.writeByte((byte) 1);
            writeOrdinal(dest, location.type);
            dest.writeString(location.location);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(category);
        dest.writeString(color);
        writeOrdinal(dest, contrast);
        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeByte((byte) (needSubscription ? 1 : 0));
        dest.writeParcelable(purchase, flags);
        dest.writeByte((byte) (isVisio ? 1 : 0));
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(nbMaxParticipants);
        dest.writeInt(nbParticipants);
        dest.writeString(waitIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static void writeDate(Parcel dest, DateTime date) {
        if (date != null) {
            dest.writeByte((byte) 1);
            dest.writeLong(date.getMillis());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    static void writeOrdinal(Parcel dest, Enum<?> value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<BookingPreview> CREATOR = new Parcelable.Creator<BookingPreview>() {
        @Override
        public BookingPreview createFromParcel(Parcel in) {
            return new BookingPreview(in);
        }

        @Override
        public BookingPreview[] newArray(int size) {
            return new BookingPreview[size];
        }
    };
}

/*
 * Models a kind of class a club offers: read from JSON through Gson, deep-copied by its copy
 * constructor, passed between screens as a Parcel, and shown as a closable mention whose text is
 * its name.
 */
package com.nornetia.model.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A kind of class of a club (yoga, cycling...). isSelected is the user's filter choice in the
 * schedule, where selected types are listed as closable mentions above the list.
 */
public class BookingType extends BaseModel implements CustomMentionable {

    @SerializedName("name")
    public String name;

    @SerializedName("images")
    public ArrayList<Image> images;

    @SerializedName("is_selected")
    public boolean isSelected;

    public BookingType() {
    }

    /**
     * Builds a new images list with each Image copied, so changing the copy's list leaves the
     * source's list as it was; a null images list stays null.
     */
    public BookingType(BookingType bookingType) {
        super(bookingType);
        name = bookingType.name;
        isSelected = bookingType.isSelected;
        if (bookingType.images != null) {
            images = new ArrayList<>();
            for (Image image : bookingType.images) {
                images.add(new Image(image));
            }
        }
    }

    public ArrayList<Image> getImage() {
        return images;
    }

    @Override
    public String getOriginalFullName() {
        return name;
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    /**
     * Booking types are never written into a text; the mention is their name.
     */
    @Override
    public String getMention() {
        return name;
    }

    /**
     * Reads in the order writeToParcel writes: the base fields, then name, images and the
     * selection byte, so the two methods must change together.
     */
    public BookingType(Parcel in) {
        super(in);
        name = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        // writeToParcel writes only 1 or 0, so the selection survives the round trip.
        isSelected = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Android uses CREATOR to rebuild a BookingType from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BookingType> CREATOR = new Parcelable.Creator<BookingType>() {
        @Override
        public BookingType createFromParcel(Parcel in) {
            return new BookingType(in);
        }

        @Override
        public BookingType[] newArray(int size) {
            return new BookingType[size];
        }
    };
}

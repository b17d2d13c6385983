/*
 * Describes a shop entry for lists and the cart, with its quantity bounds and monthly instalments
 * as nested types. The copy constructor makes a deep copy of the mutable parts, so editing the
 * copy leaves the source as it was. Parceling writes every field by hand: enums as a presence byte
 * and an ordinal through writeOrdinal, quantity as a presence byte and three ints, instalments as
 * a count, or -1 for null, then date and amount pairs. The Parcel constructor reads them back in
 * that same order.
 */
package com.nornetia.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Author;
import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A shop entry (product or membership card) as lists and the cart show it. Prices come
 * formatted from the server. The server's ids are strings.
 */
public class ShopItemPreview implements GenericItem {

    public final static String TYPE = "shop_item_simplified";

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public ShopItemType type;
    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    /**
     * The club selling the item.
     */
    @SerializedName("author")
    public Author author;
    @SerializedName("pricing")
    public String pricing;
    /**
     * The price before a discount; empty without one.
     */
    @SerializedName("initial_pricing")
    public String initialPricing;
    /**
     * Activities a card gives access to.
     */
    @SerializedName("activities")
    public String activities;
    @SerializedName("caption")
    public String caption;
    @SerializedName("available")
    public boolean available;
    @SerializedName("quantity")
    public Quantity quantity;
    @SerializedName("payment_option")
    public ShopItemPaymentOptions paymentOption;
    /**
     * The instalments of a monthly payment; null when the item cannot be paid monthly.
     */
    @SerializedName("recurring_payments")
    public ArrayList<RecurringPayment> recurringPayments;

    /**
     * How many of the item are in the cart, and the bounds the user may choose from.
     */
    public static class Quantity {
        @SerializedName("value")
        public int value;
        @SerializedName("min")
        public int min;
        @SerializedName("max")
        public int max;

        public Quantity() {
        }

        /**
         * Copies the three ints; source must not be null.
         */
        public Quantity(Quantity source) {
            value = source.value;
            min = source.min;
            max = source.max;
        }
    }

    /**
     * One instalment: when it is due and how much, as the server formats them.
     */
    public static class RecurringPayment {
        @SerializedName("date")
        public String date;
        @SerializedName("amount")
        public String amount;

        public RecurringPayment() {
        }

        /**
         * source must not be null; the two strings are shared.
         */
        public RecurringPayment(RecurringPayment source) {
            date = source.date;
            amount = source.amount;
        }
    }

    public ShopItemPreview() {
    }

    public ShopItemPreview(String id) {
        this.id = id;
    }

    public ShopItemPreview(ShopItemPreview item) {
        id = item.id;
        type = item.type;
        name = item.name;
        // A null images list stays null in the copy; otherwise each Image is copied.
        if (item.images != null) {
            images = new ArrayList<>();
            for (Image image : item.images) {
                images.add(new Image(image));
            }
        }
        // The author is cloned, not shared, when present.
        author = item.author != null ? item.author.clone() : null;
        pricing = item.pricing;
        initialPricing = item.initialPricing;
        activities = item.activities;
        caption = item.caption;
        available = item.available;
        // A fresh Quantity, so changing the copy's count leaves the source alone.
        quantity = item.quantity != null ? new Quantity(item.quantity) : null;
        paymentOption = item.paymentOption;
        // Null instalments stay null; an empty list gives a new empty list.
        if (item.recurringPayments != null) {
            recurringPayments = new ArrayList<>();
            for (RecurringPayment payment : item.recurringPayments) {
                recurringPayments.add(new RecurringPayment(payment));
            }
        }
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * One when the server gives no quantity.
     */
    public int getQuantity() {
        // A present quantity is returned as it is, even 0; for example value 3 gives 3, and no
        // quantity gives 1.
        return quantity != null ? quantity.value : 1;
    }

    /**
     * Reads follow writeToParcel; enums are a presence byte then the ordinal.
     */
    public ShopItemPreview(Parcel in) {
        id = in.readString();
        // The presence byte decides whether an ordinal follows; an ordinal with no matching
        // constant gives null.
        type = in.readByte() == 1 ? ShopItemType.fromInteger(in.readInt()) : null;
        name = in.readString();
        // Always a list after unparceling, unlike the copy constructor, which keeps null.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        // author may come back null when null was written.
        author = in.readParcelable(Author.class.getClassLoader());
        pricing = in.readString();
        initialPricing = in.readString();
        activities = in.readString();
        caption = in.readString();
        // available travels as one byte, 1 for true.
        available = in.readByte() == 1;
        // Quantity is rebuilt only when its presence byte is 1; otherwise the field stays null.
        if (in.readByte() == 1) {
            quantity = new Quantity();
            quantity.value = in.readInt();
            quantity.min = in.readInt();
            quantity.max = in.readInt();
        }
        paymentOption = in.readByte() == 1 ? ShopItemPaymentOptions.fromInteger(in.readInt()) : null;
        // -1 leaves recurringPayments null and 0 gives an empty list; for example 2 reads date,
        // amount, date, amount.
        int nbPayments = in.readInt();
        if (nbPayments >= 0) {
            recurringPayments = new ArrayList<>();
            for (int i = 0; i < nbPayments; i++) {
                RecurringPayment payment = new RecurringPayment();
                payment.date = in.readString();
                payment.amount = in.readString();
                recurringPayments.add(payment);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // type and paymentOption go through writeOrdinal, so both sides depend on the enums'
        // constant order; reordering the constants changes which value an ordinal reads back as.
        writeOrdinal(dest, type);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeParcelable(author, flags);
        dest.writeString(pricing);
        dest.writeString(initialPricing);
        dest.writeString(activities);
        dest.writeString(caption);
        dest.writeByte((byte) (available ? 1 : 0));
        // Presence byte, then value, min and max, the order the constructor reads them.
        if (quantity != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity.value);
            dest.writeInt(quantity.min);
            dest.writeInt(quantity.max);
        } else {
            dest.writeByte((byte) 0);
        }
        writeOrdinal(dest, paymentOption);
        // -1 keeps a null list apart from an empty one
        dest.writeInt(recurringPayments != null ? recurringPayments.size() : -1);
        if (recurringPayments != null) {
            // Each instalment writes its date, then its amount, as the constructor reads them.
            for (RecurringPayment payment : recurringPayments) {
                dest.writeString(payment.date);
                dest.writeString(payment.amount);
            }
        }
    }

    /**
     * Writes 0 for null, or 1 then the ordinal; for example CARD writes 1 then 1.
     */
    private static void writeOrdinal(Parcel dest, Enum<?> value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShopItemPreview> CREATOR = new Parcelable.Creator<ShopItemPreview>() {
        @Override
        public ShopItemPreview createFromParcel(Parcel in) {
            return new ShopItemPreview(in);
        }

        @Override
        public ShopItemPreview[] newArray(int size) {
            return new ShopItemPreview[size];
        }
    };
}

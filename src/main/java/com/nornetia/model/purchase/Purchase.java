package com.nornetia.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

/**
 * How a content is sold and whether the user bought it: a store product (sku), an outside page
 * (url), or nothing, when only the premium subscription unlocks it. Booked classes add the number
 * of places and the group choice.
 */
public class Purchase extends BaseModel {

    @SerializedName("is_purchased")
    public boolean isPurchased;
    @SerializedName("sku")
    public String sku;
    @SerializedName("url")
    public String url;
    @SerializedName("url_title")
    public String urlTitle;
    /**
     * Formatted unit price, e.g. "9,99 €".
     */
    @SerializedName("price")
    public String price;
    /**
     * Unit price as a number, with its ISO currency, for totals over several places.
     */
    @SerializedName("amount")
    public double amount;
    @SerializedName("currency")
    public String currency;
    /**
     * Promotional line shown next to the price.
     */
    @SerializedName("ads")
    public String ads;
    /**
     * Places booked at once; 0 counts as one.
     */
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("private_group")
    public boolean privateGroup;

    public Purchase() {
    }

    public Purchase(Purchase purchase) {
        super(purchase);
        isPurchased = purchase.isPurchased;
        sku = purchase.sku;
        url = purchase.url;
        urlTitle = purchase.urlTitle;
        price = purchase.price;
        amount = purchase.amount;
        currency = purchase.currency;
        ads = purchase.ads;
        quantity = purchase.quantity;
        privateGroup = purchase.privateGroup;
    }

    public int getQuantity() {
        return Math.max(1, quantity);
    }

    /**
     * True when the content is not sold on its own: it has neither a store product nor a sale
     * page, or it comes from the app's own account. Only the premium subscription unlocks it.
     */
    public boolean isInAppContent(Author author) {
        if (author instanceof UserPreview && ((UserPreview) author).isNornetia()) {
            return true;
        }
        return TextUtils.isEmpty(sku) && TextUtils.isEmpty(url);
    }

    public Purchase(Parcel in) {
        super(in);
        isPurchased = in.readByte() == 1;
        sku = in.readString();
        url = in.readString();
        urlTitle = in.readString();
        price = in.readString();
        amount = in.readDouble();
        currency = in.readString();
        ads = in.readString();
        quantity = in.readInt();
        privateGroup = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isPurchased ? 1 : 0));
        dest.writeString(sku);
        dest.writeString(url);
        dest.writeString(urlTitle);
        dest.writeString(price);
        dest.writeDouble(amount);
        dest.writeString(currency);
        dest.writeString(ads);
        dest.writeInt(quantity);
        dest.writeByte((byte) (privateGroup ? 1 : 0));
    }

    public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in);
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };
}

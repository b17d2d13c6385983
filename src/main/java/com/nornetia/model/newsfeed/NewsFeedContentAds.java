/*
 * Holds a sponsored feed card whose kind string decides which of the lists and texts the card
 * uses. The Parcel constructor and writeToParcel keep the same field order after the type written
 * by the base class, and isBrand tests the kind.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.model.user.UserPreview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A sponsored card; its kind says what it shows: athletes or clubs to follow, products to buy,
 * or a brand's pictures under a banner that opens its url.
 */
public class NewsFeedContentAds extends NewsFeedContent {

    public final static String TYPE = "ads";

    /**
     * These are the known kind values; in this class only KIND_BRAND is tested, by isBrand.
     */
    public final static String KIND_ATHLETES = "athletes";
    public final static String KIND_CLUBS = "clubs";
    public final static String KIND_PRODUCTS = "products";
    public final static String KIND_BRAND = "brand";

    @SerializedName("kind")
    public String kind;

    @SerializedName("users")
    public ArrayList<UserPreview> users;

    @SerializedName("clubs")
    public ArrayList<ClubPreview> clubs;

    @SerializedName("products")
    public ArrayList<ProductPreview> products;

    /**
     * The brand's pictures, its banner and where the banner leads.
     */
    @SerializedName("picture")
    public ArrayList<Image> picture;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("url")
    public String url;

    /**
     * Sets type so an instance built in code carries the same key that the deserializer maps to
     * this class.
     */
    public NewsFeedContentAds() {
        type = TYPE;
    }

    public NewsFeedContentAds(Parcel in) {
        super(in);
        kind = in.readString();
        // Typed lists keep null as null: writeTypedList marks a null list with -1, and
        // createTypedArrayList returns null for it.
        users = in.createTypedArrayList(UserPreview.CREATOR);
        clubs = in.createTypedArrayList(ClubPreview.CREATOR);
        products = in.createTypedArrayList(ProductPreview.CREATOR);
        // The list is created before reading, so a picture that was null when written comes back
        // as an empty list.
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(kind);
        dest.writeTypedList(users);
        dest.writeTypedList(clubs);
        dest.writeTypedList(products);
        dest.writeList(picture);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(url);
    }

    /**
     * Compares from the constant, so a null kind gives false instead of throwing.
     */
    public boolean isBrand() {
        return KIND_BRAND.equals(kind);
    }

    public static final Parcelable.Creator<NewsFeedContentAds> CREATOR = new Parcelable.Creator<NewsFeedContentAds>() {
        @Override
        public NewsFeedContentAds createFromParcel(Parcel in) {
            return new NewsFeedContentAds(in);
        }

        @Override
        public NewsFeedContentAds[] newArray(int size) {
            return new NewsFeedContentAds[size];
        }
    };
}

/*
 * A partner offer that Gson decodes from JSON, typed as a GenericItem and passed between
 * components as a Parcelable. getFullDescription merges the two HTML fields into one text.
 * Parcelling writes the BaseModel part first, then name, images, author, description, conditions,
 * code and url, and the Parcel constructor reads them back in that order.
 */
package com.nornetia.model.partner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An offer a partner makes to members: a promo code and/or a link.
 */
public class PartnerOfferPreview extends BaseModel implements GenericItem {

    public final static String TYPE = "partner_offer_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("author")
    public Author author;
    /**
     * HTML description of the offer.
     */
    @SerializedName("description")
    public String description;
    /**
     * HTML terms of the offer, shown under the description.
     */
    @SerializedName("conditions")
    public String conditions;
    @SerializedName("code")
    public String code;
    @SerializedName("url")
    public String url;

    public PartnerOfferPreview() {
    }

    /**
     * The description followed by the conditions, separated by a blank line; either may be
     * missing.
     */
    public String getFullDescription() {
        // Conditions are checked first: with no conditions the description is returned as is, even
        // when it is null or empty.
        if (TextUtils.isEmpty(conditions)) {
            return description;
        }
        if (TextUtils.isEmpty(description)) {
            return conditions;
        }
        // With both present, "Free delivery" and "Members only" give "Free delivery<br><br>Members
        // only".
        return description + "<br><br>" + conditions;
    }

    public PartnerOfferPreview(Parcel in) {
        // Base fields come first to match writeToParcel, which calls super before writing its own
        // fields.
        super(in);
        name = in.readString();
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        // Author's class loader is used so the nested Parcelable can be rebuilt.
        author = in.readParcelable(Author.class.getClassLoader());
        description = in.readString();
        conditions = in.readString();
        code = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(images);
        dest.writeParcelable(author, flags);
        dest.writeString(description);
        dest.writeString(conditions);
        dest.writeString(code);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<PartnerOfferPreview> CREATOR = new Parcelable.Creator<PartnerOfferPreview>() {
        @Override
        public PartnerOfferPreview createFromParcel(Parcel in) {
            return new PartnerOfferPreview(in);
        }

        @Override
        public PartnerOfferPreview[] newArray(int size) {
            return new PartnerOfferPreview[size];
        }
    };
}

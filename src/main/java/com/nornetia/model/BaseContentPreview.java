/*
 * Holds the fields shared by catalogue previews as Gson reads them, with helpers that lists use to
 * show them. The image helpers pick one wide picture from images, and getTags copies tags into the
 * chip widget type. The purchase helpers choose the button label and record a completed purchase.
 * writeToParcel hands the whole object to ParcelJson instead of writing fields one by one, so
 * there is no field order to keep in step here.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A content of the catalogue (a workout, a program) as lists show it: its name, pictures, author
 * and tags, and what opening it takes (premium, a subscription or a purchase). It is parcelled
 * as JSON.
 */
public abstract class BaseContentPreview extends BaseModel implements GenericItem {

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("author")
    public Author author;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("is_premium")
    public boolean isPremium;
    @SerializedName("need_subscription")
    public boolean needSubscription;
    @SerializedName("subscriptions_info")
    public String subscriptionsInfo;
    @SerializedName("subscription_url")
    public String subscriptionsUrl;
    @SerializedName("purchase_v2")
    public Purchase purchase;
    @SerializedName("tags")
    public ArrayList<Tag> tags;

    protected BaseContentPreview() {
    }

    protected BaseContentPreview(long id) {
        this.id = id;
    }

    protected BaseContentPreview(long id, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * Uses the logged-in user; the overload below takes a user but reads only images here.
     */
    public Serializable getImageUri() {
        return getImageUri(User.getLoggedUser());
    }

    public Serializable getImageUri(UserPreview user) {
        return UIUtils.getLargeWideImageUrl(getImages());
    }

    /**
     * A new list of the tags, empty when there are none.
     */
    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        return toChipTags(tags);
    }

    /**
     * addAll compiles because the model Tag is a chip Tag. A null list gives an empty list, never
     * null.
     */
    protected static ArrayList<com.nornetia.ui.widget.chip.Tag> toChipTags(ArrayList<Tag> list) {
        ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
        if (list != null) {
            allTags.addAll(list);
        }
        return allTags;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getPurchaseLabel(String defaultLabel) {
        Purchase current = getPurchase();
        // The label comes from the purchase only when no subscription is needed and urlTitle is
        // set. With urlTitle "Buy", needSubscription false returns "Buy", while needSubscription
        // true returns defaultLabel.
        if (!needSubscription && current != null && !TextUtils.isEmpty(current.urlTitle)) {
            return current.urlTitle;
        }
        return defaultLabel;
    }

    public void setPurchaseSuccessful() {
        // Creates an empty Purchase when none came from the server, so the flag can still be set.
        if (purchase == null) {
            purchase = new Purchase();
        }
        purchase.isPurchased = true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

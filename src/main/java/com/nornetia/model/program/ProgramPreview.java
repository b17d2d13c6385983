package com.nornetia.model.program;

import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A program as lists show it. A program of the catalogue has no source; a program the user
 * started is a copy whose source is the catalogue program, and a catalogue program the user
 * follows names that copy as userProgram. Dates are server dates (yyyy-MM-dd).
 */
public class ProgramPreview extends BaseModel implements GenericItem {

    public final static String TYPE = "program_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("author")
    public Author author;
    @SerializedName("state")
    public ContentState state;
    @SerializedName("started_at")
    public String startedAt;
    @SerializedName("ended_at")
    public String endedAt;
    // Progress text, e.g. "5/12".
    @SerializedName("achievement")
    public String achievementDays;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    // A phase the user cannot open yet.
    @SerializedName("locked")
    public boolean locked;
    @SerializedName("notes")
    public String notes;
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
    @SerializedName("source")
    public ProgramPreview source;
    @SerializedName("user_program")
    public ProgramPreview userProgram;

    public ProgramPreview() {
    }

    public ProgramPreview(long id) {
        this.id = id;
    }

    public ProgramPreview(long id, String name, ArrayList<Image> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    /**
     * Copy of another program's fields (lists and nested programs are shared).
     */
    public ProgramPreview(ProgramPreview program) {
        ParcelJson.copyFields(program, this);
    }

    public String getName() {
        return source != null && !TextUtils.isEmpty(source.name) ? source.name : name;
    }

    public ArrayList<Image> getImages() {
        return source != null && source.images != null ? source.images : images;
    }

    /**
     * The program's author, else its source's.
     */
    public Author getAuthor() {
        return author != null ? author : (source != null ? source.author : null);
    }

    public Serializable getImageUri() {
        return getImageUri(User.getLoggedUser());
    }

    public Serializable getImageUri(UserPreview user) {
        return UIUtils.getLargeWideImageUrl(getImages());
    }

    /**
     * Id of the catalogue program: the source's for a started copy, else its own.
     */
    public long getSourceId() {
        return source != null ? source.id : id;
    }

    /**
     * A program of the catalogue, not a copy the user started.
     */
    public boolean isSrcProgram() {
        return source == null;
    }

    public Purchase getPurchase() {
        return source != null && source.purchase != null ? source.purchase : purchase;
    }

    public String getPurchaseLabel(String defaultLabel) {
        Purchase current = getPurchase();
        if (!needSubscription && current != null && !TextUtils.isEmpty(current.urlTitle)) {
            return current.urlTitle;
        }
        return defaultLabel;
    }

    public void setPurchaseSuccessful() {
        if (purchase == null) {
            purchase = new Purchase();
        }
        purchase.isPurchased = true;
        if (source != null) {
            source.setPurchaseSuccessful();
        }
    }

    /**
     * Favorites belong to the catalogue program.
     */
    public boolean isFavorite() {
        return source != null ? source.isFavorite : isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        if (source != null) {
            source.isFavorite = favorite;
        }
    }

    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
        ArrayList<Tag> list = source != null && source.tags != null ? source.tags : tags;
        if (list != null) {
            allTags.addAll(list);
        }
        return allTags;
    }

    /**
     * Read-only for anyone but the user who follows it, e.g. a coach looking at an athlete's
     * program.
     */
    public boolean isReadOnly(UserCompact user) {
        User loggedUser = User.getLoggedUser();
        return user == null || loggedUser == null || user.id != loggedUser.id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProgramPreview> CREATOR = ParcelJson.creator(ProgramPreview.class);
}

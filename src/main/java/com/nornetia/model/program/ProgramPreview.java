package com.nornetia.model.program;

import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.BaseContentPreview;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A program as lists show it. A program of the catalogue has no source; a program the user
 * started is a copy whose source is the catalogue program, and a catalogue program the user
 * follows names that copy as userProgram. Dates are server dates (yyyy-MM-dd).
 */
public class ProgramPreview extends BaseContentPreview {

    public final static String TYPE = "program_simplified";

    @SerializedName("state")
    public ContentState state;
    @SerializedName("started_at")
    public String startedAt;
    @SerializedName("ended_at")
    public String endedAt;
    // Progress text, e.g. "5/12".
    @SerializedName("achievement")
    public String achievementDays;
    // A phase the user cannot open yet.
    @SerializedName("locked")
    public boolean locked;
    @SerializedName("notes")
    public String notes;
    @SerializedName("source")
    public ProgramPreview source;
    @SerializedName("user_program")
    public ProgramPreview userProgram;

    public ProgramPreview() {
    }

    public ProgramPreview(long id) {
        super(id);
    }

    public ProgramPreview(long id, String name, ArrayList<Image> images) {
        super(id, name, images);
    }

    /**
     * Copy of another program's fields (lists and nested programs are shared).
     */
    public ProgramPreview(ProgramPreview program) {
        ParcelJson.copyFields(program, this);
    }

    @Override
    public String getName() {
        return source != null && !TextUtils.isEmpty(source.name) ? source.name : name;
    }

    @Override
    public ArrayList<Image> getImages() {
        return source != null && source.images != null ? source.images : images;
    }

    /**
     * The program's author, else its source's.
     */
    @Override
    public Author getAuthor() {
        return author != null ? author : (source != null ? source.author : null);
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

    @Override
    public Purchase getPurchase() {
        return source != null && source.purchase != null ? source.purchase : purchase;
    }

    @Override
    public void setPurchaseSuccessful() {
        super.setPurchaseSuccessful();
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

    @Override
    public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
        return toChipTags(source != null && source.tags != null ? source.tags : tags);
    }

    /**
     * Read-only for anyone but the user who follows it, e.g. a coach looking at an athlete's
     * program.
     */
    public boolean isReadOnly(UserCompact user) {
        User loggedUser = User.getLoggedUser();
        return user == null || loggedUser == null || user.id != loggedUser.id;
    }


    public static final Parcelable.Creator<ProgramPreview> CREATOR = ParcelJson.creator(ProgramPreview.class);
}

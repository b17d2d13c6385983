package com.nornetia.model;

import android.os.Parcel;

import androidx.annotation.DrawableRes;

import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.UIUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Whoever signs a content: a user or a club. Screens show an author by its full name and
 * thumbnail, with a placeholder that depends on its kind. In JSON a user has a first or last
 * name, a club a name.
 */
@JsonAdapter(Author.Adapter.class)
public abstract class Author extends BaseModel {

    /**
     * A stand-in author the server shows without a profile behind it; taps on it do nothing.
     */
    @SerializedName("is_ghost")
    public boolean isGhost;

    public Author() {
    }

    public Author(Author author) {
        super(author);
        if (author != null) {
            isGhost = author.isGhost;
        }
    }

    public Author(Parcel in) {
        super(in);
        isGhost = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isGhost ? 1 : 0));
    }

    /**
     * Whether this is the app's own editorial account; only users can be.
     */
    public boolean isNornetia() {
        return false;
    }

    /**
     * Same, with includeGhost deciding whether a ghost copy of that account counts.
     */
    public boolean isNornetia(boolean includeGhost) {
        return isNornetia() && (includeGhost || !isGhost);
    }

    /**
     * An author without a real account behind it (anonymous or deleted): no id to open.
     */
    public boolean isUnknown() {
        return id <= 0;
    }

    public abstract String getAuthorFullName();

    public abstract ArrayList<Image> getPictures();

    @DrawableRes
    public abstract int getThumbnailPlaceHolderResId();

    public String getThumbnailImageUrl() {
        return UIUtils.getThumbnailImageUrl(getPictures());
    }

    /**
     * A copy that shares no mutable state with this author.
     */
    @Override
    public abstract Author clone();

    public static class Adapter implements JsonSerializer<Author>, JsonDeserializer<Author> {

        @Override
        public Author deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            boolean isUser = object.has("firstname") || object.has("lastname") || object.has("gender");
            return context.deserialize(json, isUser ? UserPreview.class : ClubPreview.class);
        }

        @Override
        public JsonElement serialize(Author src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }
    }
}

/*
 * Is the base of every news feed content kind and turns JSON into the right subclass. Deserializer
 * reads the "type" member, looks it up in the static TYPES map and asks Gson to fill that concrete
 * class. Each subclass's constructor sets type to its own TYPE, so instances built in code match
 * the map. In a Parcel the base writes type first, and each subclass constructor calls super(in)
 * before reading its own fields.
 */
package com.nornetia.model.newsfeed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * What a news feed entry shows. The JSON "type" member names the subclass (see Deserializer);
 * in a Parcel the subclass travels by its class name (writeParcelable).
 */
public abstract class NewsFeedContent implements Parcelable {

    @SerializedName("type")
    public String type;

    /**
     * Filled once in the static block and only read afterwards. A new subclass whose TYPE is not
     * put here always deserializes to null.
     */
    private static final Map<String, Class<? extends NewsFeedContent>> TYPES = new HashMap<>();

    static {
        TYPES.put(NewsFeedContentPost.TYPE, NewsFeedContentPost.class);
        TYPES.put(NewsFeedContentAds.TYPE, NewsFeedContentAds.class);
        TYPES.put(NewsFeedContentStartOnApp.TYPE, NewsFeedContentStartOnApp.class);
        TYPES.put(NewsFeedContentTraining.TYPE, NewsFeedContentTraining.class);
        TYPES.put(NewsFeedContentBadge.TYPE, NewsFeedContentBadge.class);
        TYPES.put(NewsFeedContentBlog.TYPE, NewsFeedContentBlog.class);
        TYPES.put(NewsFeedContentRanking.TYPE, NewsFeedContentRanking.class);
        TYPES.put(NewsFeedContentPremium.TYPE, NewsFeedContentPremium.class);
        TYPES.put(NewsFeedContentNoFriends.TYPE, NewsFeedContentNoFriends.class);
    }

    protected NewsFeedContent() {
    }

    protected NewsFeedContent(Parcel in) {
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Picks the subclass from "type"; an unknown type gives null, so the entry shows no content
     * rather than failing the whole list.
     */
    public static class Deserializer implements JsonDeserializer<NewsFeedContent> {
        @Override
        public NewsFeedContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement typeElement = object.get("type");
            // A numeric type such as 5 becomes the string "5" through getAsString; since that is
            // not a key, it yields null like any unknown type.
            Class<? extends NewsFeedContent> clazz = typeElement != null && typeElement.isJsonPrimitive()
                    ? TYPES.get(typeElement.getAsString()) : null;
            // Deserializing as the concrete class does not loop back here, because the adapter is
            // attached to NewsFeed's content field and not to these classes.
            return clazz != null ? context.deserialize(object, clazz) : null;
        }
    }
}

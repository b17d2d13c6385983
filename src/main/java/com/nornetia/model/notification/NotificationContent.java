/*
 * Base of every notification payload, with the type and author members shared by all subclasses.
 * Deserializer reads the JSON type string and looks it up in the static TYPES map, which is filled
 * once at class load. It then hands the same JSON object back to Gson's context with the found
 * subclass, which fills that subclass's own fields such as data or program.
 */
package com.nornetia.model.notification;

import com.nornetia.model.Author;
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
 * What a notification is about. The JSON "type" member names the subclass; see Deserializer.
 */
public abstract class NotificationContent {

    @SerializedName("type")
    public String type;

    /**
     * Who the notification comes from: a user or a club.
     */
    @SerializedName("author")
    public Author author;

    /**
     * Maps each subclass's TYPE string to its class; a subclass is only reached by deserialization
     * once it is put here. NotificationContentUnknown has no entry and serves only as the
     * fallback. A duplicate TYPE value would replace the earlier entry, since a later put wins.
     */
    private static final Map<String, Class<? extends NotificationContent>> TYPES = new HashMap<>();

    static {
        // Comment and NewPost subclass Post but are registered under their own strings, so a
        // "comment" payload becomes NotificationContentComment rather than
        // NotificationContentPost.
        TYPES.put(NotificationContentAlert.TYPE, NotificationContentAlert.class);
        TYPES.put(NotificationContentAthleteClub.TYPE, NotificationContentAthleteClub.class);
        TYPES.put(NotificationContentBadge.TYPE, NotificationContentBadge.class);
        TYPES.put(NotificationContentBody.TYPE, NotificationContentBody.class);
        TYPES.put(NotificationContentBookingClassFinished.TYPE, NotificationContentBookingClassFinished.class);
        TYPES.put(NotificationContentClubHasManager.TYPE, NotificationContentClubHasManager.class);
        TYPES.put(NotificationContentClubMembership.TYPE, NotificationContentClubMembership.class);
        TYPES.put(NotificationContentClubMessagePush.TYPE, NotificationContentClubMessagePush.class);
        TYPES.put(NotificationContentClubSchedules.TYPE, NotificationContentClubSchedules.class);
        TYPES.put(NotificationContentClubUpdateLive.TYPE, NotificationContentClubUpdateLive.class);
        TYPES.put(NotificationContentCoachClub.TYPE, NotificationContentCoachClub.class);
        TYPES.put(NotificationContentCoachUpdateLive.TYPE, NotificationContentCoachUpdateLive.class);
        TYPES.put(NotificationContentComment.TYPE, NotificationContentComment.class);
        TYPES.put(NotificationContentCustomerTraining.TYPE, NotificationContentCustomerTraining.class);
        TYPES.put(NotificationContentFollower.TYPE, NotificationContentFollower.class);
        TYPES.put(NotificationContentFollowerRelation.TYPE, NotificationContentFollowerRelation.class);
        TYPES.put(NotificationContentJoinTeam.TYPE, NotificationContentJoinTeam.class);
        TYPES.put(NotificationContentNewForm.TYPE, NotificationContentNewForm.class);
        TYPES.put(NotificationContentNewMemberTeam.TYPE, NotificationContentNewMemberTeam.class);
        TYPES.put(NotificationContentNewNutritionPlan.TYPE, NotificationContentNewNutritionPlan.class);
        TYPES.put(NotificationContentNewPost.TYPE, NotificationContentNewPost.class);
        TYPES.put(NotificationContentNewProgram.TYPE, NotificationContentNewProgram.class);
        TYPES.put(NotificationContentNewWorkout.TYPE, NotificationContentNewWorkout.class);
        TYPES.put(NotificationContentNote.TYPE, NotificationContentNote.class);
        TYPES.put(NotificationContentPartner.TYPE, NotificationContentPartner.class);
        TYPES.put(NotificationContentPost.TYPE, NotificationContentPost.class);
        TYPES.put(NotificationContentProgramFinished.TYPE, NotificationContentProgramFinished.class);
        TYPES.put(NotificationContentSponsorship.TYPE, NotificationContentSponsorship.class);
    }

    /**
     * Picks the subclass from "type"; a missing or unknown type gives NotificationContentUnknown,
     * so newer server notifications still show as text.
     */
    public static class Deserializer implements JsonDeserializer<NotificationContent> {
        @Override
        public NotificationContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A null element, or one that is not an object (an array or a string), gives null
            // content rather than an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement typeElement = object.get("type");
            Class<? extends NotificationContent> clazz = null;
            // Only a primitive type is looked up; a missing type, or one that is an object or
            // array, leaves clazz null. A number is read through getAsString, so 5 becomes "5",
            // which matches no key.
            if (typeElement != null && typeElement.isJsonPrimitive()) {
                clazz = TYPES.get(typeElement.getAsString());
            }
            // Deserializing the same object again with the concrete class is what fills the
            // subclass fields. For example, {"type":"badge","badge":{...}} yields a
            // NotificationContentBadge with badge set. An unlisted type yields
            // NotificationContentUnknown, which holds only the inherited type and author.
            return context.deserialize(object, clazz != null ? clazz : NotificationContentUnknown.class);
        }
    }
}

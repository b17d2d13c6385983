/*
 * Turns JSON into the right GenericItem class and back, for lists whose entries mix many kinds. On
 * first use, getClassesByType loads each listed class by name and maps the TYPE and TYPE_2
 * constants it declares to that class. deserialize looks up the entry's "object" name in that map,
 * then tries the user data kinds, then the shape of a section, and hands the JSON to Gson as the
 * class it found. serialize writes the item using its runtime class and adds its "object" name, so
 * the written item reads back as the same class.
 */
package com.nornetia.model.generic;

import com.nornetia.util.LogUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Reads a GenericItem as the class its JSON "object" names: every item class declares that name
 * as its TYPE (and TYPE_2 for a second name). User data blocks carry their data kind in
 * "object" instead; a section has no "object" but a "type" and its "items". Unknown items read
 * as null.
 */
public class GenericItemAdapter implements JsonSerializer<GenericItem>, JsonDeserializer<GenericItem> {

    private static final String TAG = LogUtils.makeLogTag(GenericItemAdapter.class);

    private static final String KEY_OBJECT = "object";

    /**
     * The classes a list can hold; those that are GenericItems and declare a TYPE are registered.
     */
    private static final String[] ITEM_CLASSES = {
            "com.nornetia.model.generic.ItemCallToAction",
            "com.nornetia.model.generic.ItemClub",
            "com.nornetia.model.generic.ItemCodeAttachment",
            "com.nornetia.model.generic.ItemConnector",
            "com.nornetia.model.generic.ItemDiaryBooking",
            "com.nornetia.model.generic.ItemExternalProduct",
            "com.nornetia.model.generic.ItemFilter",
            "com.nornetia.model.generic.ItemFreeTrainingAction",
            "com.nornetia.model.generic.ItemIdentification",
            "com.nornetia.model.generic.ItemMeasurements",
            "com.nornetia.model.generic.ItemRequestContents",
            "com.nornetia.model.generic.ItemWhiteLabel",
            "com.nornetia.model.note.NotesList",
            "com.nornetia.model.note.NotePreview",
            "com.nornetia.model.note.Note",
            "com.nornetia.model.form.FormPreview",
            "com.nornetia.model.form.Form",
            "com.nornetia.model.recipe.RecipePreview",
            "com.nornetia.model.recipe.Recipe",
            "com.nornetia.model.food.FoodPreview",
            "com.nornetia.model.food.Food",
            "com.nornetia.model.food.FoodCategory",
            "com.nornetia.model.statistic.ActivityTrendList",
            "com.nornetia.model.product.ProductPreview",
            "com.nornetia.model.product.Product",
            "com.nornetia.model.nutritionplan.NutritionPlanPreview",
            "com.nornetia.model.nutritionplan.NutritionPlan",
            "com.nornetia.model.training.TrainingPreview",
            "com.nornetia.model.workout.WorkoutPreview",
            "com.nornetia.model.program.ProgramPreview",
            "com.nornetia.model.exercise.ExercisePreview",
            "com.nornetia.model.team.TeamPreview",
            "com.nornetia.model.team.Team",
            "com.nornetia.model.club.Club",
            "com.nornetia.model.user.User",
            "com.nornetia.model.user.UserPreview",
            "com.nornetia.model.booking.BookingPreview",
            "com.nornetia.model.booking.Booking",
            "com.nornetia.model.partner.PartnerOfferPreview",
            "com.nornetia.model.shop.ShopCategory",
            "com.nornetia.model.shop.ShopItemPreview",
            "com.nornetia.model.shop.ShopItem",
    };

    private static HashMap<String, Class<? extends GenericItem>> sClassesByType;

    /**
     * The map is built once, under the class lock, and then reused for every read; the static
     * field is only set after the map is complete. A class that fails to load is logged and
     * skipped. When two classes declare the same name, the one later in ITEM_CLASSES wins.
     */
    private static synchronized HashMap<String, Class<? extends GenericItem>> getClassesByType() {
        if (sClassesByType == null) {
            HashMap<String, Class<? extends GenericItem>> classes = new HashMap<>();
            for (String name : ITEM_CLASSES) {
                try {
                    Class<?> type = Class.forName(name);
                    // Listed classes that are not GenericItems are passed over, so asSubclass
                    // below cannot fail.
                    if (!GenericItem.class.isAssignableFrom(type)) {
                        continue;
                    }
                    // Only constants the class itself declares count, so Food maps "food" and
                    // FoodPreview maps "food_simplified", instead of Food inheriting the preview's
                    // name.
                    for (String field : new String[]{"TYPE", "TYPE_2"}) {
                        String value = readDeclaredConstant(type, field);
                        if (value != null) {
                            classes.put(value, type.asSubclass(GenericItem.class));
                        }
                    }
                } catch (ClassNotFoundException e) {
                    LogUtils.LOGW(TAG, "Item class not found: " + name);
                }
            }
            sClassesByType = classes;
        }
        return sClassesByType;
    }

    /**
     * The class's own static String constant of that name (not an inherited one), or null.
     */
    private static String readDeclaredConstant(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            // A field of that name that is not static or not a String is ignored; get(null) reads
            // only a static field.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.setAccessible(true);
                return (String) field.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // No constant of that name on this class.
        }
        return null;
    }

    /**
     * ItemUserData is not in ITEM_CLASSES, so its data kinds are matched here against its own
     * constants, and only after the map has no class for the name.
     */
    private static boolean isUserDataKind(String object) {
        return ItemUserData.WEIGHT.equals(object) || ItemUserData.CALORIES.equals(object)
                || ItemUserData.ACTIVITY.equals(object) || ItemUserData.GOAL.equals(object)
                || ItemUserData.LEVEL.equals(object) || ItemUserData.MONTH_STEPS.equals(object)
                || ItemUserData.MONTH_WEIGHT.equals(object) || ItemUserData.MONTH_DURATION.equals(object)
                || ItemUserData.MONTH_DISTANCE.equals(object) || ItemUserData.MONTH_CALORIES_BURNED.equals(object)
                || ItemUserData.MONTH_TRAINING_COUNT.equals(object);
    }

    @Override
    public GenericItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything but a JSON object, including a JSON null, reads as a null item.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement kind = object.get(KEY_OBJECT);
        // A missing or non-primitive "object" leaves name null, so only the section check below
        // can still match.
        String name = kind != null && kind.isJsonPrimitive() ? kind.getAsString() : null;

        Class<? extends GenericItem> type = name != null ? getClassesByType().get(name) : null;
        if (type == null && name != null && isUserDataKind(name)) {
            type = ItemUserData.class;
        }
        // An entry with no known name is taken as a section when it has both the section's type
        // key and an "items" key.
        if (type == null && object.has(Section.TYPE) && object.has("items")) {
            type = Section.class;
        }
        // An unknown entry becomes null instead of failing the whole read, so a list read through
        // this adapter can hold null entries.
        if (type == null) {
            LogUtils.LOGW(TAG, "Unknown item: object=" + name);
            return null;
        }
        // Passing the concrete class makes Gson read the class's fields reflectively; the
        // @JsonAdapter sits on the interface, not on the class, so this adapter is not called
        // again for the same entry.
        return context.deserialize(json, type);
    }

    /**
     * Writes the item's own fields plus its "object" name, so it reads back as the same class.
     */
    @Override
    public JsonElement serialize(GenericItem src, Type typeOfSrc, JsonSerializationContext context) {
        // The runtime class is used for the same reason as in deserialize: Gson writes the class's
        // own fields instead of coming back here.
        JsonElement json = context.serialize(src, src.getClass());
        if (json.isJsonObject() && !json.getAsJsonObject().has(KEY_OBJECT)) {
            String name = readDeclaredConstant(src.getClass(), "TYPE");
            // An item that already has an "object" field keeps it. Sections get no name because
            // they are recognized by their shape on reading. A class without its own TYPE is
            // written without a name.
            if (name != null && !(src instanceof Section)) {
                json.getAsJsonObject().addProperty(KEY_OBJECT, name);
            }
        }
        return json;
    }
}

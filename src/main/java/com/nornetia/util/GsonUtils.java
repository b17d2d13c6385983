package com.nornetia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

/**
 * The JSON setup shared by the REST layer, the files of the provider and the models.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    /**
     * Dates go out as ISO-8601 text and are read from ISO-8601 text or epoch milliseconds.
     */
    public static GsonBuilder createGsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) ->
                        src == null ? null : new JsonPrimitive(src.toString()))
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> {
                    if (json == null || json.isJsonNull()) {
                        return null;
                    }
                    JsonPrimitive primitive = json.getAsJsonPrimitive();
                    return primitive.isNumber() ? new DateTime(primitive.getAsLong()) : new DateTime(primitive.getAsString());
                });
    }

    /**
     * @param keepHtmlCharacters true to write characters such as &lt; and &amp; as they are
     *                           rather than as unicode escapes.
     */
    public static Gson createGsonBuilder(boolean keepHtmlCharacters) {
        GsonBuilder builder = createGsonBuilder();
        if (keepHtmlCharacters) {
            builder.disableHtmlEscaping();
        }
        return builder.create();
    }
}

/*
 * Base of the steps of a set, read and written by Gson through ContentAdapter. On read, the
 * adapter takes the JSON "type" member, maps it with classOf to a subclass and lets the context
 * fill that class. On write, it uses the runtime class, so subclass fields survive inside lists
 * declared as TrainingSetContent. Each subclass passes its constant to the protected constructor,
 * which keeps type in step with the class.
 */
package com.nornetia.model.training;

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

/**
 * One step of a set: a rest or an exercise. The JSON "type" names the concrete class, so lists of
 * contents read back with their own kinds (see ContentAdapter).
 */
@JsonAdapter(TrainingSetContent.ContentAdapter.class)
public class TrainingSetContent {

    /**
     * Values of the JSON "type" member; classOf ties each one to a single class.
     */
    public static final String TYPE_REST = "rest";
    public static final String TYPE_EXERCISE = "exercise";
    public static final String TYPE_DURATION = "duration";
    public static final String TYPE_DURATION_DISTANCE = "duration_distance";
    public static final String TYPE_DURATION_ENERGY = "duration_energy";
    public static final String TYPE_DURATION_ENERGY_DISTANCE = "duration_energy_distance";
    public static final String TYPE_DURATION_REP_WEIGHT_BAND = "duration_rep_weight_band";

    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public String type;

    /**
     * Leaves type null, so such an object reads back as a plain exercise.
     */
    public TrainingSetContent() {
    }

    protected TrainingSetContent(String type) {
        this.type = type;
    }

    /**
     * Null or unknown types fall back to the plain exercise. For example, "duration_energy" gives
     * TrainingSetContentDurationEnergy and "foo" gives TrainingSetContentExercise.
     */
    static Class<? extends TrainingSetContent> classOf(String type) {
        if (type == null) {
            return TrainingSetContentExercise.class;
        }
        switch (type) {
            case TYPE_REST:
                return TrainingSetContentRest.class;
            case TYPE_DURATION:
                return TrainingSetContentDuration.class;
            case TYPE_DURATION_DISTANCE:
                return TrainingSetContentDurationDistance.class;
            case TYPE_DURATION_ENERGY:
                return TrainingSetContentDurationEnergy.class;
            case TYPE_DURATION_ENERGY_DISTANCE:
                return TrainingSetContentDurationEnergyDistance.class;
            case TYPE_DURATION_REP_WEIGHT_BAND:
                return TrainingSetContentDurationRepWeightBand.class;
            case TYPE_EXERCISE:
            default:
                return TrainingSetContentExercise.class;
        }
    }

    /**
     * Reads a content as the class its "type" names and writes it with all the fields of its
     * own class.
     */
    public static class ContentAdapter implements JsonSerializer<TrainingSetContent>, JsonDeserializer<TrainingSetContent> {

        @Override
        public TrainingSetContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A JSON null element becomes a null content instead of failing.
            if (json == null || json.isJsonNull()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement type = object.get("type");
            // A missing or JSON-null type is treated like null, so the element reads as an
            // exercise.
            return context.deserialize(json, classOf(type != null && !type.isJsonNull() ? type.getAsString() : null));
        }

        @Override
        public JsonElement serialize(TrainingSetContent src, Type typeOfSrc, JsonSerializationContext context) {
            // Uses the runtime class, not the declared one, so a rest keeps its duration fields.
            return context.serialize(src, src.getClass());
        }
    }
}

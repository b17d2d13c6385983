package com.nornetia.model.training;

import android.text.TextUtils;

import com.nornetia.model.ContentState;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One part of a training. The JSON "type" picks the class: bodybuilding parts hold sets of
 * exercises, the other types are cross-training parts (warm-up, strength, WOD, cool-down) with
 * a free description. The part id is a string, as a part created offline gets a temporary one.
 */
@JsonAdapter(TrainingPart.PartAdapter.class)
public class TrainingPart {

    @SerializedName("id")
    public String id;
    // Local id of a part created on the device until the server gives its own.
    @SerializedName("temp_id")
    public String tempId;
    @SerializedName("type")
    public TrainingPartType type;
    @SerializedName("position")
    public int position;
    @SerializedName("state")
    public ContentState state;
    @SerializedName("started_at")
    public DateTime startedAt;
    // Seconds spent on the part.
    @SerializedName("duration")
    public String duration;
    @SerializedName("caption")
    public String caption;
    @SerializedName("description")
    public String description;
    @SerializedName("exercises")
    public ArrayList<ExercisePreview> exercises;
    @SerializedName("equipments")
    public ArrayList<Equipment> equipments;
    // Whether the finish button may show; recomputed on the device from the part's content.
    @SerializedName("can_be_finished")
    public boolean canBeFinished;
    // Added on the device and not yet known by the server.
    @SerializedName("is_add")
    public boolean isAdd;

    public TrainingPart() {
    }

    protected TrainingPart(TrainingPartType type) {
        this.type = type;
    }

    /**
     * The server id, or the temporary one while the part only exists on the device.
     */
    public String getId() {
        return !TextUtils.isEmpty(id) ? id : tempId;
    }

    public String getName() {
        return type != null ? type.toString() : null;
    }

    public ContentState getState() {
        return state;
    }

    public String typeToString() {
        return type != null ? type.toString() : null;
    }

    public String getDescription() {
        return getDescription(false);
    }

    /**
     * The description with its exercise mentions; withEmptyHint gives the type's hint when the
     * description is empty.
     */
    public String getDescription(boolean withEmptyHint) {
        if (TextUtils.isEmpty(description) && withEmptyHint && type != null) {
            return type.toHintString();
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Never null, so callers can loop and count without checks.
     */
    public ArrayList<ExercisePreview> getExercises() {
        if (exercises == null) {
            exercises = new ArrayList<>();
        }
        return exercises;
    }

    public ArrayList<Equipment> getEquipments() {
        return equipments;
    }

    /**
     * Replaces the exercises (those the description mentions) and the equipment list.
     */
    public void addExercises(ArrayList<ExercisePreview> exercisesList, ArrayList<Equipment> equipmentsList) {
        exercises = exercisesList != null ? new ArrayList<>(exercisesList) : new ArrayList<>();
        equipments = equipmentsList;
    }

    /**
     * The part's own copy of a mentioned exercise, matched by id, or null.
     */
    public ExercisePreview getExercise(ExercisePreview exercise) {
        if (exercise != null) {
            for (ExercisePreview item : getExercises()) {
                if (item.id == exercise.id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Takes the server's view of the part after an update, keeping what only the device knows.
     */
    public void consolidate(TrainingPart part) {
        if (part == null) {
            return;
        }
        if (!TextUtils.isEmpty(part.id)) {
            id = part.id;
        }
        position = part.position;
        state = part.state;
        startedAt = part.startedAt != null ? part.startedAt : startedAt;
        duration = part.duration;
        caption = part.caption;
        description = part.description;
        if (part.exercises != null) {
            exercises = part.exercises;
        }
        if (part.equipments != null) {
            equipments = part.equipments;
        }
        isAdd = false;
    }

    private boolean isTrainingRunning(Training training) {
        return training != null && training.state != ContentState.FINISHED && training.state != ContentState.CANCELED;
    }

    public boolean isDeleteEnable(Training training) {
        return isTrainingRunning(training) && training.canAddPart;
    }

    public boolean isStartEnable(Training training) {
        return isTrainingRunning(training) && state == ContentState.TODO;
    }

    public boolean isFinishEnable(Training training) {
        return isTrainingRunning(training) && state == ContentState.IN_PROGRESS && canBeFinished;
    }

    public boolean isResumeEnable(Training training) {
        return false;
    }

    public boolean isSetScoreEnable(Training training) {
        return false;
    }

    public boolean isSetScoreDone(Training training) {
        return false;
    }

    static Class<? extends TrainingPart> classOf(String type) {
        TrainingPartType partType = TrainingPartType.fromString(type);
        if (partType == null) {
            return TrainingPartBodybuilding.class;
        }
        switch (partType) {
            case WARMUP:
                return TrainingPartWarmup.class;
            case STRENGTH:
                return TrainingPartStrength.class;
            case WOD:
                return TrainingPartWod.class;
            case COOLDOWN:
                return TrainingPartCoolDown.class;
            case BODYBUILDING:
            default:
                return TrainingPartBodybuilding.class;
        }
    }

    /**
     * Reads a part as the class its "type" names and writes it with all its own fields.
     */
    public static class PartAdapter implements JsonSerializer<TrainingPart>, JsonDeserializer<TrainingPart> {

        @Override
        public TrainingPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            JsonElement type = json.getAsJsonObject().get("type");
            return context.deserialize(json, classOf(type != null && !type.isJsonNull() ? type.getAsString() : null));
        }

        @Override
        public JsonElement serialize(TrainingPart src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }
    }
}

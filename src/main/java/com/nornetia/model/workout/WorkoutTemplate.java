package com.nornetia.model.workout;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.BaseModel;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.ParcelJson;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.user.User;
import com.nornetia.util.ParcelableUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A ready-made content for a cross-training part (warm-up, strength, WOD, cool-down) of the
 * library or of the user's own templates: name, description with exercise mentions, tips,
 * exercises and equipment. The JSON "type" selects WorkoutTemplateWod for WODs.
 */
@JsonAdapter(WorkoutTemplate.TemplateAdapterFactory.class)
public class WorkoutTemplate extends BaseModel {

    @SerializedName("type")
    public TrainingPartType type;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("tips")
    public String tips;
    @SerializedName("exercises")
    public ArrayList<ExercisePreview> exercises;
    @SerializedName("equipments")
    public ArrayList<Equipment> equipments;
    @SerializedName("user_id")
    public long userId;

    public WorkoutTemplate() {
    }

    protected WorkoutTemplate(TrainingPartType type) {
        this.type = type;
    }

    /**
     * An empty template for a new one of that part type.
     */
    public static WorkoutTemplate createWorkoutTemplate(TrainingPartType type) {
        return type == TrainingPartType.WOD ? new WorkoutTemplateWod() : new WorkoutTemplate(type);
    }

    /**
     * A template read back from its marshalled bytes, as the class of its part type.
     */
    public static WorkoutTemplate createWorkoutTemplate(TrainingPartType type, byte[] bytes) {
        if (type == TrainingPartType.WOD) {
            return ParcelableUtils.unmarshall(bytes, WorkoutTemplateWod.CREATOR);
        }
        return ParcelableUtils.unmarshall(bytes, CREATOR);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Never null.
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
     * Created by the logged user.
     */
    public boolean isMine() {
        User user = User.getLoggedUser();
        return user != null && userId != 0 && userId == user.id;
    }

    /**
     * Whether the template can be saved: in write mode, for a new template or one of the user's.
     */
    public boolean updateAvailable(boolean isWriteMode) {
        return isWriteMode && (id == 0 || isMine());
    }

    /**
     * Deep copy, so that edits leave the original untouched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public WorkoutTemplate clone() {
        return ParcelJson.copy(this, (Class<WorkoutTemplate>) getClass());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        WorkoutTemplate other = (WorkoutTemplate) obj;
        return id == other.id
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(description, other.description)
                && TextUtils.equals(tips, other.tips)
                && sameExercises(getExercises(), other.getExercises());
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    private static boolean sameExercises(ArrayList<ExercisePreview> a, ArrayList<ExercisePreview> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).id != b.get(i).id) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelJson.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WorkoutTemplate> CREATOR = ParcelJson.creator(WorkoutTemplate.class);

    /**
     * Reads a WOD template as WorkoutTemplateWod and writes each template with its own fields.
     */
    public static class TemplateAdapterFactory implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Skips this factory, so the base class gets its plain field by field adapter.
            final TypeAdapter<WorkoutTemplate> base = gson.getDelegateAdapter(this, TypeToken.get(WorkoutTemplate.class));
            final TypeAdapter<WorkoutTemplateWod> wod = gson.getAdapter(WorkoutTemplateWod.class);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<WorkoutTemplate>() {
                @Override
                public void write(JsonWriter out, WorkoutTemplate value) throws IOException {
                    if (value instanceof WorkoutTemplateWod) {
                        wod.write(out, (WorkoutTemplateWod) value);
                    } else {
                        base.write(out, value);
                    }
                }

                @Override
                public WorkoutTemplate read(JsonReader in) throws IOException {
                    JsonElement json = elements.read(in);
                    if (json == null || json.isJsonNull()) {
                        return null;
                    }
                    JsonElement partType = json.isJsonObject() ? json.getAsJsonObject().get("type") : null;
                    boolean isWod = partType != null && !partType.isJsonNull()
                            && TrainingPartType.WOD.getType().equals(partType.getAsString());
                    return isWod ? wod.fromJsonTree(json) : base.fromJsonTree(json);
                }
            };
        }
    }
}

/*
 * Gson reads and writes diary day contents through the nested adapter. On reading, it picks the
 * concrete class from the "object" property; on writing, it puts that property back for forms and
 * measurements. Each content is also Parcelable and gives the calendar a title to show.
 */
package com.nornetia.model.diary;

import android.os.Parcelable;

import com.nornetia.model.form.Form;
import com.nornetia.model.form.FormPreview;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Something a day of the training diary holds: a workout, a form to fill, measures to log, or the
 * entry that adds a session. In JSON, "object" tells which; anything else is a training.
 */
@JsonAdapter(DiaryDayContent.Adapter.class)
public interface DiaryDayContent extends Parcelable {

    String getTitle();

    class Adapter implements JsonSerializer<DiaryDayContent>, JsonDeserializer<DiaryDayContent> {

        private static final String KEY_OBJECT = "object";

        @Override
        public DiaryDayContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A JSON null or a non-object (array, primitive) gives null instead of an error.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement kind = object.get(KEY_OBJECT);
            // A missing or non-primitive "object" leaves name null, which matches no type constant
            // and so falls through to the workout case. For example, {"object":"measurements"}
            // yields the measurements class, while {"title":"x"} yields a workout.
            String name = kind != null && kind.isJsonPrimitive() ? kind.getAsString() : null;
            // Both form type names lead to the same diary form class.
            if (FormPreview.TYPE.equals(name) || Form.TYPE.equals(name)) {
                return context.deserialize(json, DiaryTrainingContentForm.class);
            }
            if (DiaryTrainingContentMeasurements.TYPE.equals(name)) {
                return context.deserialize(json, DiaryTrainingContentMeasurements.class);
            }
            return context.deserialize(json, DiaryTrainingContentWorkout.class);
        }

        @Override
        public JsonElement serialize(DiaryDayContent src, Type typeOfSrc, JsonSerializationContext context) {
            // Passing the concrete class makes Gson use that class's own field-based adapter,
            // since the annotation sits only on the interface, so this adapter is not entered
            // again and subclass fields are written.
            JsonElement json = context.serialize(src, src.getClass());
            if (json.isJsonObject()) {
                if (src instanceof DiaryTrainingContentForm) {
                    // Forms are always tagged with the preview type, even if they were read under
                    // Form.TYPE; either name reads back as a form.
                    json.getAsJsonObject().addProperty(KEY_OBJECT, FormPreview.TYPE);
                } else if (src instanceof DiaryTrainingContentMeasurements) {
                    json.getAsJsonObject().addProperty(KEY_OBJECT, DiaryTrainingContentMeasurements.TYPE);
                }
            }
            return json;
        }
    }
}

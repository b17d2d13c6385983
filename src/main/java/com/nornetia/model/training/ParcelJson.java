package com.nornetia.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.util.GsonUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Parcels the deep training, workout, program and exercise trees as their own JSON, the form the
 * server and the local cache already use. Polymorphic parts, set contents and templates keep their
 * concrete class through their JSON "type", so no per-field parcel code can drift out of sync.
 */
public final class ParcelJson {

    private ParcelJson() {
    }

    public static void write(Parcel dest, Object model) {
        dest.writeString(model != null ? GsonUtils.createGsonBuilder(true).toJson(model) : null);
    }

    public static <T> T read(Parcel in, Class<T> type) {
        String json = in.readString();
        return json != null ? GsonUtils.createGsonBuilder(true).fromJson(json, type) : null;
    }

    /**
     * Deep copy through JSON, used where a screen edits a copy and compares it with the source.
     */
    public static <T> T copy(T model, Class<T> type) {
        if (model == null) {
            return null;
        }
        return GsonUtils.createGsonBuilder(true).fromJson(GsonUtils.createGsonBuilder(true).toJson(model), type);
    }

    /**
     * Copies every instance field that source and target share (the fields of source's classes
     * that target's class also has), e.g. a preview's fields into the full model built from it.
     * References are shared, not cloned.
     */
    public static void copyFields(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            if (!type.isAssignableFrom(target.getClass())) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy " + field, e);
                }
            }
        }
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return read(in, type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}

package com.nornetia.model;

import java.util.function.ToIntFunction;

/**
 * Lookups over the constants of an enum that carries an int value: the value the server or the
 * preferences store, and the choice a single-choice list hands back.
 */
public final class IntValueEnums {

    private IntValueEnums() {
    }

    /**
     * By value, not ordinal; null for an unknown value.
     */
    public static <E> E fromValue(E[] all, ToIntFunction<E> valueOf, long value) {
        for (E item : all) {
            if (valueOf.applyAsInt(item) == value) {
                return item;
            }
        }
        return null;
    }

    public static <E> int[] toValueArray(E[] all, ToIntFunction<E> valueOf) {
        int[] result = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = valueOf.applyAsInt(all[i]);
        }
        return result;
    }

    public static String[] toStringArray(Object[] all) {
        String[] result = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            result[i] = all[i].toString();
        }
        return result;
    }
}

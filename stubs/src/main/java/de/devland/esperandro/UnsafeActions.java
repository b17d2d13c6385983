// Stands in for esperandro's UnsafeActions (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro;

import android.content.Context;

/**
 * Untyped access to a preference whose key is the text of a string resource.
 */
public interface UnsafeActions {

    <V> V getValue(Context context, int prefNameResId) throws UnknownKeyException;

    <V> void setValue(Context context, int prefNameResId, V value) throws UnknownKeyException;

    /** Thrown when the resource text names no key of the interface. */
    class UnknownKeyException extends Exception {
        public UnknownKeyException(String key) {
            super("Unknown preference key: " + key);
        }
    }
}

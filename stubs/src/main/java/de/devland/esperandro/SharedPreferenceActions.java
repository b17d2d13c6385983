// Stands in for esperandro's SharedPreferenceActions (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro;

import android.content.SharedPreferences;

/**
 * Operations on the whole preferences file behind an esperandro interface, beside its typed
 * getters and setters.
 */
public interface SharedPreferenceActions {

    SharedPreferences get();

    boolean contains(String key);

    void remove(String key);

    void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    /** Removes every key of the file. */
    void clear();

    /** Removes only the keys the interface declares. */
    void clearDefined();

    /** Stores each declared key with its current (or default) value. */
    void initDefaults();
}

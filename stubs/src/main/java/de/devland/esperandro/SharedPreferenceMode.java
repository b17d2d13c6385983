// Stands in for esperandro's SharedPreferenceMode (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro;

/**
 * File modes an @SharedPreferences interface can ask for. PRIVATE is Context.MODE_PRIVATE, the
 * mode the $$Impl classes open their file with.
 */
public enum SharedPreferenceMode {
    PRIVATE
}

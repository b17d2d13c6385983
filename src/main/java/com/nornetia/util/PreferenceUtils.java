/*
 * Adds, removes and re-labels items of a settings screen by their keys, in two parallel sets of
 * overloads: one for androidx preference fragments and one for framework preference fragments.
 * Each method looks the group or item up in the fragment and does nothing when a lookup fails.
 * Callers may therefore pass the key of an item that is already gone.
 */
package com.nornetia.util;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

/**
 * Changes to the items of a settings screen, found by their keys.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void removeItem(PreferenceFragmentCompat fragment, String groupKey, String itemKey) {
        // Both keys are looked up across the whole screen, so the item is found even when it sits
        // outside the named group. The group's own removal then decides whether anything changes.
        PreferenceGroup group = fragment.findPreference(groupKey);
        Preference item = fragment.findPreference(itemKey);
        if (group != null && item != null) {
            group.removePreference(item);
        }
    }

    /**
     * Adds the item to the group unless it is already there.
     */
    public static void addItem(PreferenceFragmentCompat fragment, String groupKey, Preference item) {
        PreferenceGroup group = fragment.findPreference(groupKey);
        // A keyless item is searched under an empty key instead of null. Duplicates are judged by
        // key only, so a different item object with the same key blocks the add.
        if (group != null && item != null && group.findPreference(item.getKey() != null ? item.getKey() : "") == null) {
            group.addPreference(item);
        }
    }

    public static void setItemSummary(PreferenceFragmentCompat fragment, String itemKey, CharSequence summary) {
        Preference item = fragment.findPreference(itemKey);
        if (item != null) {
            item.setSummary(summary);
        }
    }

    /*
     * The same for the settings pages of the app, which are framework preference fragments.
     */

    public static void removeItem(android.preference.PreferenceFragment fragment, String groupKey, String itemKey) {
        removeItem(fragment, groupKey, fragment.findPreference(itemKey));
    }

    public static void removeItem(android.preference.PreferenceFragment fragment, String groupKey, android.preference.Preference item) {
        android.preference.Preference group = fragment.findPreference(groupKey);
        // findPreference returns a plain Preference, so the group is checked to be a
        // PreferenceGroup before the cast; a key that names a single item leaves the screen
        // unchanged.
        if (group instanceof android.preference.PreferenceGroup && item != null) {
            ((android.preference.PreferenceGroup) group).removePreference(item);
        }
    }

    /**
     * Adds the item to the group unless it is already there.
     */
    public static void addItem(android.preference.PreferenceFragment fragment, String groupKey, android.preference.Preference item) {
        android.preference.Preference group = fragment.findPreference(groupKey);
        if (group instanceof android.preference.PreferenceGroup && item != null
                && ((android.preference.PreferenceGroup) group).findPreference(item.getKey() != null ? item.getKey() : "") == null) {
            ((android.preference.PreferenceGroup) group).addPreference(item);
        }
    }

    public static void setItemSummary(android.preference.PreferenceFragment fragment, String itemKey, CharSequence summary) {
        android.preference.Preference item = fragment.findPreference(itemKey);
        if (item != null) {
            item.setSummary(summary);
        }
    }
}

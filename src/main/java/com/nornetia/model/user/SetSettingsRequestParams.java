package com.nornetia.model.user;

import java.util.HashMap;

/**
 * A partial settings change for PATCH users/me/settings: each entry becomes one JSON member, so
 * only the settings put here change.
 */
public class SetSettingsRequestParams extends HashMap<String, Object> {

    public SetSettingsRequestParams() {
    }

    public SetSettingsRequestParams(String key, Object value) {
        put(key, value);
    }
}

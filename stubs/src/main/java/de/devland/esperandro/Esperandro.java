// Stands in for esperandro's Esperandro entry point (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the implementation of a preferences interface: the class named after it with the
 * "$$Impl" suffix, built with the application context. One instance per interface is kept for
 * that context, so every caller shares it; another application context gets instances of its own.
 */
public final class Esperandro {

    private static final String IMPL_SUFFIX = "$$Impl";

    private static final Map<Class<?>, Object> sInstances = new HashMap<>();
    private static Context sContext;

    private Esperandro() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getPreferences(Class<T> preferencesClass, Context context) {
        // The application context keeps no activity alive through the cached instances.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != sContext) {
            sInstances.clear();
            sContext = appContext;
        }
        Object instance = sInstances.get(preferencesClass);
        if (instance == null) {
            try {
                Class<?> implClass = Class.forName(preferencesClass.getName() + IMPL_SUFFIX, true,
                        preferencesClass.getClassLoader());
                Constructor<?> constructor = implClass.getConstructor(Context.class);
                instance = constructor.newInstance(appContext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No preferences implementation for "
                        + preferencesClass.getName(), e);
            }
            sInstances.put(preferencesClass, instance);
        }
        return (T) instance;
    }
}

// Stands in for esperandro's @SharedPreferences annotation (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro.annotations;

import de.devland.esperandro.SharedPreferenceMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface whose getter/setter pairs are stored in one preferences file. The file name
 * and mode are the ones its $$Impl class opens.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SharedPreferences {
    String name() default "";

    SharedPreferenceMode mode() default SharedPreferenceMode.PRIVATE;
}

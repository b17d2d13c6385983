// Stands in for esperandro's @Default annotation (de.devland.esperandro), which the registry does not serve.
package de.devland.esperandro.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The value a preference getter returns while its key is unset. Only the member matching the
 * getter's type is read.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Default {
    boolean ofBoolean() default false;

    int ofInt() default 0;

    long ofLong() default 0L;

    String ofString() default "";
}

// Stands in for androidx.databinding's @Bindable (databinding runtime), which the registry does not serve.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a binding variable or getter whose changes are announced with notifyPropertyChanged and
 * its BR id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
